/*
 * The store-server stand-in's address analysis (profile.shop.example/app/address/analyse/text, and
 * analyse/image when the app sends a text part "address" there, as the map does with a picked place).
 * It finds in the text the 11-digit phone, the region, matched level by level against the served
 * region lists (data/profile.shop.example/app/region/list/<parent id>.json) down to the street where
 * the text names it, the receiver's name and the rest as the detail.
 *
 * No text recognition runs here: a picture sent to analyse/image is not read, and the answer is the
 * server's answer when it recognises nothing (code 200 with every field empty). A text in which
 * neither a phone nor a region is found answers the same.
 */
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AddressAnalysis {

    private static final Pattern PHONE = Pattern.compile("(?<!\\d)1\\d{10}(?!\\d)");
    private static final Pattern LABEL = Pattern.compile("(收货人|收件人|姓名|联系电话|手机号码|手机号|电话|所在地区|详细地址|地址)[:：]");
    private static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5·]{2,4}");
    private static final String PLACE_ENDINGS = "省市区县镇乡街道路巷号栋楼室村园苑院厦城场";
    private static final String[] LEVELS = {"province", "city", "area", "town"};

    private AddressAnalysis() {
    }

    /** The analysis answer for the text, against the region lists by parent id ("0" holds the provinces). */
    static JsonObject answer(String text, Map<String, JsonArray> regionLists) {
        return StoreServer.obj("code", 200, "msg", "ok", "data", analyse(text == null ? "" : text, regionLists));
    }

    private static JsonObject analyse(String text, Map<String, JsonArray> regionLists) {
        String phone = "";
        Matcher m = PHONE.matcher(text);
        if (m.find()) {
            phone = m.group();
            text = text.substring(0, m.start()) + " " + text.substring(m.end());
        }
        text = LABEL.matcher(text).replaceAll(" ");
        String name = "";
        StringBuilder place = new StringBuilder();
        for (String part : text.split("[\\s,，;；:：、]+")) {
            if (name.isEmpty() && NAME.matcher(part).matches() && PLACE_ENDINGS.indexOf(part.charAt(part.length() - 1)) < 0
                    && match(regionLists, "0", part, 0, true) == null) {
                name = part;
            } else {
                place.append(part);
            }
        }
        String rest = place.toString();
        JsonObject found = empty();
        String parent = "0";
        int at = 0;
        int first = -1;
        for (int level = 0; level < LEVELS.length; level++) {
            JsonObject region = match(regionLists, parent, rest, at, true);
            if (region == null) {
                break;
            }
            if (region.has("skipped")) {
                // The text names a region one level down (a city without its province, a district of a
                // municipality): the level between is its parent.
                JsonObject between = region.getAsJsonObject("skipped");
                found.addProperty(LEVELS[level] + "Id", between.get("id").getAsInt());
                found.addProperty(LEVELS[level], StoreServer.str(between, "name"));
                level++;
                if (level == LEVELS.length) {
                    break;
                }
            }
            int start = region.get("start").getAsInt();
            first = first < 0 ? start : first;
            at = region.get("end").getAsInt();
            parent = StoreServer.str(region, "id");
            found.addProperty(LEVELS[level] + "Id", region.get("id").getAsInt());
            found.addProperty(LEVELS[level], StoreServer.str(region, "name"));
        }
        if (phone.isEmpty() && first < 0) {
            return empty();
        }
        String detail = first < 0 ? rest : rest.substring(0, first) + rest.substring(at);
        String complete = "";
        for (String level : LEVELS) {
            complete += StoreServer.str(found, level);
        }
        found.addProperty("receiver", name);
        found.addProperty("telNumber", phone);
        found.addProperty("address", detail);
        found.addProperty("completeAddress", complete + detail);
        return found;
    }

    private static JsonObject empty() {
        return StoreServer.obj("id", 0, "isOld", 0, "isDefault", 0, "receiver", "", "telNumber", "", "address", "",
                "completeAddress", "", "provinceId", 0, "province", "", "cityId", 0, "city", "", "areaId", 0, "area", "",
                "townId", 0, "town", "");
    }

    /**
     * The region under the parent that the text names first from index at, by its name or its name
     * without the ending (省, 市, 区, 街道...), with "start" and "end" in the text; else, when skip, one
     * of their children so named, with the region between as "skipped"; null for none.
     */
    private static JsonObject match(Map<String, JsonArray> regionLists, String parent, String text, int at, boolean skip) {
        JsonObject best = null;
        JsonArray list = regionLists.getOrDefault(parent, new JsonArray());
        for (JsonElement e : list) {
            JsonObject region = e.getAsJsonObject();
            String name = StoreServer.str(region, "name");
            String shortName = name.replaceAll("(省|市|自治区|特别行政区|区|县|街道|镇|乡)$", "");
            for (String named : new String[]{name, shortName.length() >= 2 ? shortName : name}) {
                int start = text.indexOf(named, at);
                if (start >= 0 && (best == null || start < best.get("start").getAsInt())) {
                    best = region.deepCopy();
                    best.addProperty("start", start);
                    best.addProperty("end", start + named.length());
                }
            }
        }
        if (best == null && skip) {
            for (JsonElement e : list) {
                JsonObject below = match(regionLists, StoreServer.str(e.getAsJsonObject(), "id"), text, at, false);
                if (below != null && (best == null || below.get("start").getAsInt() < best.get("start").getAsInt())) {
                    best = below;
                    best.add("skipped", e);
                }
            }
        }
        return best;
    }
}

/*
 * The store-server stand-in's cut-price answers (api.shop.example/shop/share/discount/detail, share,
 * buy and log) for the activities of the served list (data/api.shop.example/shop/share/discount/list.json).
 * A user's first look at an activity's detail starts that user's cut order with the user's own cut, a
 * fifth of the way from the original price to the lowest; the detail then shows the price after that
 * user's cuts, the log of the cuts, the time left of the day the order runs and how many users joined;
 * share answers the order's link, buy its checkout page, log the user's orders.
 */
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Map;

final class CutPrice {

    private static final long DAY = 86_400_000L;

    private CutPrice() {
    }

    static JsonObject answer(String action, Map<String, String> p, StoreServer.User user, Collection<StoreServer.User> users) {
        if (action.equals("log")) {
            JsonArray joined = new JsonArray();
            for (JsonObject order : user.cutOrders.values()) {
                JsonObject item = activity(StoreServer.str(order, "activityId")).deepCopy();
                item.addProperty("orderId", StoreServer.str(order, "orderId"));
                item.add("button", StoreServer.obj("enable", true, "text", "继续砍价"));
                joined.add(item);
            }
            return StoreServer.obj("code", 6000, "message", "", "data",
                    StoreServer.obj("page", StoreServer.obj("lastId", 0, "hasNext", false), "activityItemList", joined));
        }
        String id = p.getOrDefault("activityId", "");
        JsonObject activity = activity(id);
        if (activity == null || !(p.getOrDefault("skuId", "").isEmpty() || p.get("skuId").equals(StoreServer.str(activity, "skuId")))) {
            return StoreServer.obj("code", 6001, "message", "砍价活动不存在");
        }
        double origin = Double.parseDouble(StoreServer.str(activity, "originPrice"));
        double floor = Double.parseDouble(StoreServer.str(activity, "floorPrice"));
        JsonObject order = user.cutOrders.get(id);
        if (order == null && action.equals("detail")) {
            order = StoreServer.obj("activityId", id, "orderId", "C" + StoreServer.nextId++, "started", System.currentTimeMillis(),
                    "log", StoreServer.arr(StoreServer.obj("avatar", "https://img.shop.example/u/me.png", "nickname", "我",
                            "price", price(Math.round((origin - floor) / 5)), "tag", "发起人")));
            user.cutOrders.put(id, order);
        } else if (order == null) {
            return StoreServer.obj("code", 6001, "message", "请先发起砍价");
        }
        String orderId = StoreServer.str(order, "orderId");
        String name = StoreServer.str(activity, "name");
        switch (action) {
            case "share":
                return StoreServer.obj("code", 6000, "message", "", "data", StoreServer.obj("imgUrl", StoreServer.str(activity, "imgUrl"),
                        "title", "帮我砍一刀", "description", name + "，最低" + price(floor) + "元就能带回家",
                        "url", "https://www.shop.example/cut/" + orderId));
            case "buy":
                return StoreServer.obj("code", 6000, "message", "", "data", "https://checkout.shop.example/order/mall/add.html?skuId="
                        + StoreServer.str(activity, "skuId") + "&orderId=" + orderId);
            default:
                double cut = 0;
                for (JsonElement e : order.getAsJsonArray("log")) {
                    cut += Double.parseDouble(StoreServer.str(e.getAsJsonObject(), "price"));
                }
                int joined = 0;
                for (StoreServer.User other : users) {
                    joined += other.cutOrders.containsKey(id) ? 1 : 0;
                }
                JsonArray log = order.getAsJsonArray("log");
                return StoreServer.obj("code", 6000, "message", "", "data", StoreServer.obj("activityId", activity.get("activityId"),
                        "skuId", activity.get("skuId"), "orderId", orderId, "name", name, "imgUrl", StoreServer.str(activity, "imgUrl"),
                        "imgText", "", "originPrice", price(origin), "price", price(Math.max(floor, origin - cut)), "floorPrice", price(floor),
                        "lastTime", Math.max(0, order.get("started").getAsLong() + DAY - System.currentTimeMillis()), "userNum", joined,
                        "discountLogNum", log.size(), "description", "邀请好友帮你砍价，最低可砍到<b>" + price(floor) + "</b>元",
                        "discountLogList", log, "buttons", StoreServer.arr(
                                StoreServer.obj("operateType", 2, "text", "邀请好友砍价", "color", "#FF6252", "url", ""),
                                StoreServer.obj("operateType", 3, "text", "现价购买", "color", "#FF9500", "url", ""))));
        }
    }

    /** The activity of the served list with the id; null for none. */
    private static JsonObject activity(String id) {
        for (JsonElement e : StoreServer.load("api.shop.example/shop/share/discount/list").getAsJsonObject("data").getAsJsonArray("activityItemList")) {
            if (StoreServer.str(e.getAsJsonObject(), "activityId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A price as the served texts write it: no decimals when whole. */
    private static String price(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}

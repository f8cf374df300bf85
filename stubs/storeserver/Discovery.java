/*
 * Stand-in for the store server's discovery articles at api.shop.example, for StoreServer:
 * mzstore/discovery/list answers the tabs and a page of the articles of the category asked for (the
 * first tab's when none is asked); mzstore/discovery/item/detail answers the article of the id asked
 * for, with its text and picture blocks, the good it features (type 12, from data/catalogue.json)
 * and its related articles (type 13), or an error for an id it does not know. The articles stand in
 * data/articles.json.
 */
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Discovery {

    private Discovery() {
    }

    /** The answer to a discovery request, or null for one a data file answers. */
    static JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "api.shop.example/mzstore/discovery/list":
                return list(p);
            case "api.shop.example/mzstore/discovery/item/detail":
                return detail(p.getOrDefault("id", ""));
            default:
                return null;
        }
    }

    private static JsonObject list(Map<String, String> p) {
        JsonObject data = load("articles");
        JsonArray categories = data.getAsJsonArray("categoryList");
        String category = p.getOrDefault("categoryId", "0");
        if ("0".equals(category)) {
            category = categories.get(0).getAsJsonObject().get("categoryId").getAsString();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            if (category.equals(e.getAsJsonObject().get("categoryId").getAsString())) {
                found.add(e.getAsJsonObject());
            }
        }
        // The list screen asks for page 0 and its tabs from page 1: both mean the first page.
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "10")));
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject a = found.get(i);
            JsonObject card = new JsonObject();
            for (String key : new String[]{"articleId", "title", "cover", "summary", "views", "viewsText", "author", "isTop"}) {
                card.add(key, a.get(key));
            }
            shown.add(card);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("current", page);
        pageInfo.addProperty("pageSize", size);
        pageInfo.addProperty("totalCount", found.size());
        pageInfo.addProperty("totalPages", Math.max(1, (found.size() + size - 1) / size));
        pageInfo.add("resultList", shown);
        JsonObject answer = new JsonObject();
        answer.add("title", data.get("title"));
        answer.add("categoryList", categories);
        answer.add("pageInfo", pageInfo);
        return ok(answer);
    }

    private static JsonObject detail(String id) {
        JsonObject a = article(id);
        if (a == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 404);
            error.addProperty("message", "文章不存在");
            return error;
        }
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"title", "author", "cover", "createTime", "summary", "views", "viewsText", "content"}) {
            detail.add(key, a.get(key));
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : load("catalogue").getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").equals(a.get("itemId"))) {
                JsonObject good = new JsonObject();
                good.add("itemId", g.get("id"));
                good.add("itemName", g.get("name"));
                good.add("subTitle", g.get("subTitle"));
                good.add("itemImg", g.get("image"));
                good.add("price", g.get("price"));
                good.add("originPrice", g.get("originPrice"));
                goods.add(good);
            }
        }
        JsonArray related = new JsonArray();
        for (JsonElement r : a.getAsJsonArray("related")) {
            JsonObject other = article(r.getAsString());
            JsonObject item = new JsonObject();
            for (String key : new String[]{"articleId", "title", "author", "views", "viewsText"}) {
                item.add(key, other.get(key));
            }
            item.add("thumb", other.get("cover"));
            related.add(item);
        }
        JsonArray components = new JsonArray();
        components.add(component(12, goods));
        components.add(component(13, related));
        detail.add("components", components);
        return ok(detail);
    }

    /** The article of the id; null for none. */
    private static JsonObject article(String id) {
        for (JsonElement e : load("articles").getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("articleId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject component(int type, JsonArray items) {
        JsonObject c = new JsonObject();
        c.addProperty("type", type);
        c.add("items", items);
        return c;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 6000);
        answer.addProperty("message", "ok");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject load(String name) {
        try {
            return JsonParser.parseString(Files.readString(new File(StoreServer.dataFolder(), name + ".json").toPath())).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * The store-server stand-in's flash sale (api.shop.example/shop/xsgBatchs/get, xsgActivity/get and
 * xsgProgress/get). The batches and their goods stand in data/catalogue.json ("flashSale": each batch's
 * catalogue skus with their sale price, sale stock and how many are sold). The batches are timed from
 * the clock: the first began at this hour and lasts two hours, each next one follows. A batch's goods
 * are on sale while it runs and announced before; its progress is the part of its stock sold. The
 * home's flash-sale floor shows the running batch, and a good's detail carries its sale while it runs.
 */
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FlashSale {

    private static final long HOUR = 3_600_000L;

    private FlashSale() {
    }

    static JsonObject batches(JsonObject catalogue) {
        JsonArray batches = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("flashSale")) {
            long from = start(e.getAsJsonObject().get("id").getAsInt());
            batches.add(StoreServer.obj("id", e.getAsJsonObject().get("id"), "startTime", from, "endTime", from + 2 * HOUR,
                    "time", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(from))));
        }
        return StoreServer.obj("code", 6000, "data", StoreServer.obj("systemTime", System.currentTimeMillis(), "batchs", batches));
    }

    static JsonObject goods(JsonObject catalogue, String batchId) {
        JsonObject batch = batch(catalogue, batchId);
        if (batch == null) {
            return StoreServer.obj("code", 6001, "message", "活动不存在");
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : batch.getAsJsonArray("goods")) {
            JsonObject sale = e.getAsJsonObject();
            JsonObject sku = StoreServer.sku(sale.get("skuId").getAsInt());
            JsonObject g = sku.getAsJsonObject("good");
            String url = "https://detail.shop.example/item/" + StoreServer.str(g, "itemNumber") + ".html";
            goods.add(StoreServer.obj("type", 1, "activityId", batch.get("id"), "originPrice", StoreServer.str(sku, "price"),
                    "price", StoreServer.str(sale, "price"), "name", StoreServer.str(g, "name"), "sellTitle", StoreServer.str(g, "subTitle"),
                    "itemId", g.get("id"), "skuId", sku.get("skuId"), "grade", 1, "imgWebp", StoreServer.str(g, "image"), "labelName", "",
                    "isShowStock", 1, "stock", sale.get("stock").getAsInt() - sale.get("sold").getAsInt(),
                    "itemUrl", url, "buyingItemUrl", url + "?buy=1"));
        }
        boolean running = start(batch.get("id").getAsInt()) <= System.currentTimeMillis();
        return StoreServer.obj("code", 6000, "data", StoreServer.obj("getInterval", 30, "buyingData", running ? goods : new JsonArray(),
                "xsgData", running ? new JsonArray() : goods, "bottomData", new JsonArray()));
    }

    static JsonObject progress(JsonObject catalogue, String batchId) {
        JsonObject batch = batch(catalogue, batchId);
        JsonArray progress = new JsonArray();
        for (JsonElement e : batch == null ? new JsonArray() : batch.getAsJsonArray("goods")) {
            JsonObject sale = e.getAsJsonObject();
            int stock = sale.get("stock").getAsInt();
            int sold = sale.get("sold").getAsInt();
            progress.add(StoreServer.obj("id", sale.get("skuId"), "progress", sold * 100 / stock, "stockStatus", sold < stock ? 1 : 3));
        }
        return StoreServer.obj("code", 6000, "data", StoreServer.obj("systemTime", System.currentTimeMillis(),
                "limitTimeBuyProgressResponses", progress));
    }

    /** Fills the home's flash-sale floor item with the running batch's times and goods. */
    static void floor(JsonObject catalogue, JsonObject item) {
        JsonObject batch = running(catalogue);
        long from = start(batch.get("id").getAsInt());
        JsonArray goods = new JsonArray();
        for (JsonElement e : batch.getAsJsonArray("goods")) {
            JsonObject sku = StoreServer.sku(e.getAsJsonObject().get("skuId").getAsInt());
            JsonObject g = sku.getAsJsonObject("good");
            goods.add(StoreServer.obj("itemId", g.get("id"), "type", 1, "imgUrlX", StoreServer.str(g, "image"),
                    "sellTitle", StoreServer.str(g, "name") + " 限时价", "price", StoreServer.str(e.getAsJsonObject(), "price"),
                    "originPrice", StoreServer.str(sku, "price")));
        }
        item.addProperty("startTime", from);
        item.addProperty("endTime", from + 2 * HOUR);
        item.add("limitTimeBuyItem", goods);
    }

    /** The running batch's sale of the good's skus, as the product detail reads it ("discount"); null when it has none. */
    static JsonObject discount(JsonObject catalogue, JsonObject good) {
        JsonObject batch = running(catalogue);
        JsonObject cspuMap = new JsonObject();
        for (JsonElement e : batch.getAsJsonArray("goods")) {
            JsonObject sale = e.getAsJsonObject();
            if (StoreServer.sku(sale.get("skuId").getAsInt()).getAsJsonObject("good").get("id").equals(good.get("id"))) {
                cspuMap.add("3:" + sale.get("skuId"), StoreServer.obj("priceCent", Long.parseLong(StoreServer.str(sale, "price")) * 100));
            }
        }
        return cspuMap.size() == 0 ? null
                : StoreServer.obj("name", "限时抢购", "endTime", start(batch.get("id").getAsInt()) + 2 * HOUR, "cspuMap", cspuMap);
    }

    private static JsonObject running(JsonObject catalogue) {
        long now = System.currentTimeMillis();
        for (JsonElement e : catalogue.getAsJsonArray("flashSale")) {
            long from = start(e.getAsJsonObject().get("id").getAsInt());
            if (from <= now && now < from + 2 * HOUR) {
                return e.getAsJsonObject();
            }
        }
        return catalogue.getAsJsonArray("flashSale").get(0).getAsJsonObject();
    }

    private static long start(int id) {
        long now = System.currentTimeMillis();
        return now - now % HOUR + (id - 1) * 2 * HOUR;
    }

    private static JsonObject batch(JsonObject catalogue, String id) {
        for (JsonElement e : catalogue.getAsJsonArray("flashSale")) {
            if (StoreServer.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}

/*
 * Stand-in for the store server at https://*.shop.example (and the other *.example hosts the app
 * calls), for the tests and the start example (JVM only). start() serves on a free port of
 * 127.0.0.1 and sets the system property "store.server" to http://127.0.0.1:<port>;
 * app.store.StoreServerRedirect (in every OkHttpClient the app builds) then sends
 * https://<host>/<path>?<query> to http://127.0.0.1:<port>/<host>/<path>?<query>.
 *
 * It reads what the app sends (query, form, multipart or JSON body, the sid param or the session
 * cookie) and does the server's work: the goods stand once in data/catalogue.json, and the product
 * detail, search, category and product lists, evaluations, add-on goods and flash-sale batches are
 * computed from them for the id, item number, keyword, category or batch asked; the address analysis
 * (AddressAnalysis), cut-price orders (CutPrice), flash sale (FlashSale) and shop lists (Shops) have
 * their own files. No text recognition runs on a picture sent for address analysis: it answers as the
 * server does when it recognises nothing. What a user changes (cart with its add-ons, addresses,
 * favourites, coupons, points and gift orders, cut-price orders, bank cards, new-user presents) is
 * kept per session token while the server runs; each user starts from the data files of those lists.
 * Payments stay unpaid.
 *
 * Anything else answers from data/<host>/<path>.json (GET or POST alike), or data/<host>/<path>
 * itself when the path already names a file (e.g. .../add.html), or 404. The system property
 * "store.data" may name another data folder.
 */
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Each request is answered in one of three ways. First, compute() tries to build a reply from the
 * catalogue, the region lists and the caller's User. If it returns null, a data file under the
 * data folder is sent as it is. If there is no such file, the answer is 404. start() must run
 * before any request: it fills data, catalogue and the region maps that load(), compute() and the
 * helpers read. The per-session User objects in users, and nextId, are only changed under the lock
 * on StoreServer.class, which answer() takes around compute() and which the synchronized start()
 * also holds.
 */
public final class StoreServer {

    private static final String DETAIL = "https://api.shop.example/shop/item/detail/v2?id=";
    private static HttpServer server;
    private static File data;
    private static JsonObject catalogue;
    private static final Map<String, String> regions = new HashMap<>();
    private static final Map<String, JsonArray> regionLists = new HashMap<>();
    private static final Map<String, User> users = new HashMap<>();
    /**
     * One counter is shared by cart lines, new addresses, cut orders and gift orders. start() does
     * not reset it, so ids keep rising across tests in the same JVM.
     */
    static int nextId = 9001;

    /** What one signed-in user (or the guest) changed. */
    static final class User {
        final JsonArray cart = new JsonArray();
        final JsonArray addresses = load("profile.shop.example/app/address/list").getAsJsonArray("data");
        final List<Integer> favourites = new ArrayList<>();
        final Set<String> coupons = new HashSet<>();
        final JsonObject flow = load("community.shop.example/user-center/u/user/point/flow/M_COIN").getAsJsonObject("data");
        final JsonArray orders = load("community.shop.example/user-center/u/giftorder/list").getAsJsonObject("data").getAsJsonArray("rows");
        final JsonArray cards = load("orders.shop.example/bank/get").getAsJsonArray("data");
        final Map<String, JsonObject> cutOrders = new java.util.LinkedHashMap<>();
        boolean signed;
        boolean presentsReceived;

        User() {
            for (JsonElement e : load("api.shop.example/shop/itemcollect/list").getAsJsonObject("data").getAsJsonArray("resultList")) {
                favourites.add(e.getAsJsonObject().get("itemId").getAsInt());
            }
        }
    }

    /**
     * Starts the server once per JVM and returns its address, also set as "store.server". Each call
     * forgets what users changed, so each test starts from the data.
     */
    public static synchronized String start() throws IOException {
        // Only the first call reads the catalogue and the region lists; later calls reuse them, so
        // later edits to those files are not seen. load() still rereads the other data files on
        // every request.
        if (server == null) {
            data = dataFolder();
            catalogue = load("catalogue");
            for (File f : new File(data, "profile.shop.example/app/region/list").listFiles()) {
                JsonArray list = JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject().getAsJsonArray("data");
                regionLists.put(f.getName().replace(".json", ""), list);
                for (JsonElement e : list) {
                    regions.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("name").getAsString());
                }
            }
            // Port 0 makes the system pick a free port, and a backlog of 0 takes the system
            // default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StoreServer::answer);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "store-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        users.clear();
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("store.server", address);
        return address;
    }

    public static File dataFolder() {
        String named = System.getProperty("store.data");
        if (named != null) {
            return new File(named);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/storeserver/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/storeserver/data not found above " + new File("").getAbsolutePath());
    }

    static JsonObject load(String path) {
        try {
            return JsonParser.parseString(Files.readString(new File(data, path + ".json").toPath())).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        read(exchange.getRequestURI().getRawQuery(), params);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JsonObject json = null;
        if (type.contains("json") && body.startsWith("{")) {
            json = JsonParser.parseString(body).getAsJsonObject();
        } else if (type.contains("form-urlencoded")) {
            read(body, params);
        } else if (type.contains("multipart/form-data")) {
            // The text parts; a file part (one with a filename) is left unread.
            for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int blank = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (blank > 0 && name.find() && !part.substring(0, blank).contains("filename=")) {
                    params.put(name.group(1), part.substring(blank + 4).replaceAll("\r\n$", ""));
                }
            }
        }
        String token = params.get("sid");
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        // The cookie value runs from just after "user_session_id=" (16 characters) to the next
        // ";". A non-empty sid parameter takes precedence over the cookie.
        if ((token == null || token.isEmpty()) && cookie != null && cookie.contains("user_session_id=")) {
            token = cookie.substring(cookie.indexOf("user_session_id=") + 16).split(";")[0].trim();
        }
        Object reply;
        synchronized (StoreServer.class) {
            // Requests that carry neither a sid nor the cookie all share one guest User, kept
            // under the empty key.
            User user = users.computeIfAbsent(token == null ? "" : token, t -> new User());
            reply = compute(path.substring(1), params, json, user);
        }
        if (reply != null) {
            send(exchange, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        File file = new File(data, path + ".json");
        if (!file.isFile()) {
            file = new File(data, path);
        }
        // Any path containing ".." gets 404, even when a matching file exists.
        if (path.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String fileType = file.getName().endsWith(".json") ? "application/json"
                : URLConnection.guessContentTypeFromName(file.getName());
        send(exchange, Files.readAllBytes(file.toPath()), fileType == null ? "text/plain" : fileType);
    }

    private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void read(String encoded, Map<String, String> into) {
        if (encoded == null) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The answer to a request the server works out, or null for one that a data file answers. */
    private static Object compute(String path, Map<String, String> p, JsonObject json, User user) {
        switch (path) {
            case "member.shop.example/member/community_login": {
                String token = p.getOrDefault("token", "");
                JsonObject session = obj("uid", "1001", "session_value", token);
                return obj("code", 200, "data", arr(obj("key", "MEIZUSTORESESSIONVAL", "value", session, "expire", 7200),
                        obj("key", "user_session_id", "value", token, "expire", 7200)));
            }
            case "api.shop.example/mzstore/discovery/list":
            case "api.shop.example/mzstore/discovery/item/detail":
                return Discovery.answer(path, p);
            case "api.shop.example/shop/home/get/v3": {
                JsonObject home = load(path);
                for (JsonElement floor : home.getAsJsonObject("data").getAsJsonArray("floors")) {
                    for (JsonElement e : floor.getAsJsonObject().getAsJsonArray("items")) {
                        JsonObject item = e.getAsJsonObject();
                        if (floor.getAsJsonObject().get("floorType").getAsInt() == 104) {
                            FlashSale.floor(catalogue, item);
                        }
                        JsonObject g = item.has("title") || !item.has("param") ? null : good(str(item.getAsJsonObject("param"), "id"));
                        if (g != null) {
                            for (String[] field : new String[][]{{"title", "name"}, {"subTitle", "subTitle"}, {"price", "price"},
                                    {"originPrice", "originPrice"}, {"imgUrl", "image"}}) {
                                item.addProperty(field[0], str(g, field[1]));
                            }
                        }
                    }
                }
                return home;
            }
            case "api.shop.example/shop/xsgBatchs/get":
                return FlashSale.batches(catalogue);
            case "api.shop.example/shop/xsgActivity/get":
                return FlashSale.goods(catalogue, p.getOrDefault("batchId", ""));
            case "api.shop.example/shop/xsgProgress/get":
                return FlashSale.progress(catalogue, p.getOrDefault("activityId", ""));
            case "api.shop.example/shop/map/store/list":
            case "api.shop.example/shop/city/store/list":
                return Shops.answer(p);
            case "api.shop.example/shop/share/discount/detail":
            case "api.shop.example/shop/share/discount/share":
            case "api.shop.example/shop/share/discount/buy":
            case "api.shop.example/shop/share/discount/log":
                return CutPrice.answer(path.substring(path.lastIndexOf('/') + 1), p, user, users.values());
            case "profile.shop.example/app/address/analyse/text":
            case "profile.shop.example/app/address/analyse/image":
                return AddressAnalysis.answer(p.get("address"), regionLists);
            case "api.shop.example/shop/item/detail/v2":
            case "api.shop.example/shop/sku/detail/v2":
            case "api.shop.example/shop/itemnumber/detail/v2":
                return detail(p);
            case "api.shop.example/shop/search/get": {
                String q = p.getOrDefault("q", "").toLowerCase();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : goods(null)) {
                    if (!q.isEmpty() && str(g, "name").toLowerCase().contains(q) && (!"1".equals(p.get("showInStock")) || inStock(g))) {
                        found.add(g);
                    }
                }
                sort(found, p.get("sortName"), "1".equals(p.get("sortDirection")));
                // With nothing found, the goods in stock are suggested under the answer's text.
                List<JsonObject> shown = new ArrayList<>(found);
                if (found.isEmpty()) {
                    for (JsonObject g : goods(null)) {
                        if (inStock(g)) {
                            shown.add(g);
                        }
                    }
                }
                JsonArray items = new JsonArray();
                for (JsonObject g : shown) {
                    items.add(obj("title", str(g, "name"), "subTitle", str(g, "subTitle"), "imgurl", str(g, "image"),
                            "price", str(g, "price"), "originPrice", str(g, "originPrice"), "showAppPrice", false,
                            "request", DETAIL + g.get("id"), "param", obj("id", str(g, "id")), "apiType", 1));
                }
                return obj("code", 6000, "text", found.isEmpty() ? "没有找到相关商品" : "", "currentPage", 1, "totalPages", 1, "items", items);
            }
            case "api.shop.example/shop/category/dnaitem": {
                String id = p.getOrDefault("id", "");
                JsonObject top = category(id);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : goods(id)) {
                    if (!"true".equals(p.get("onlyShowInStock")) || inStock(g)) {
                        found.add(g);
                    }
                }
                sort(found, p.get("sortName"), "-1".equals(p.get("sortDirection")));
                JsonArray items = new JsonArray();
                for (JsonObject g : found) {
                    items.add(obj("name", str(g, "name"), "title", "", "imageUrl", str(g, "image"), "price", str(g, "price"),
                            "sellingTag", str(g, "subTitle"), "tag", "", "tagColor", "", "titleColor", "#000000", "showAppPrice", false,
                            "apiType", 1, "index", items.size(), "param", obj("id", str(g, "id")), "request", DETAIL + g.get("id")));
                }
                JsonArray subs = new JsonArray();
                if (top != null) {
                    subs.add(obj("text", "全部", "value", str(top, "id"), "mobileShowName", "全部", "tag", 0, "father", true, "selected", id.equals(str(top, "id"))));
                    for (JsonElement s : top.getAsJsonArray("subs")) {
                        String sub = str(s.getAsJsonObject(), "id");
                        subs.add(obj("text", str(s.getAsJsonObject(), "name"), "value", sub, "mobileShowName", str(s.getAsJsonObject(), "name"),
                                "tag", 0, "father", false, "selected", id.equals(sub)));
                    }
                }
                return obj("code", 6000, "id", top == null ? id : str(top, "id"), "title", top == null ? "" : str(top, "name"), "current", 1,
                        "totalPages", 1, "appBottomShowType", 0, "classifyTag", 1, "recommendTag", 0, "items", items,
                        "props", new JsonArray(), "saleCategoryList", obj("sub", subs), "saleCatBottomAppAdList", new JsonArray());
            }
            case "api.shop.example/shop/productlist/get": {
                JsonArray items = new JsonArray();
                for (JsonObject g : goods(p.get("id"))) {
                    items.add(obj("title", str(g, "name"), "imgurl", str(g, "image"), "price", str(g, "price"), "request", DETAIL + g.get("id")));
                }
                JsonObject top = category(p.get("id"));
                return obj("code", 6000, "category", obj("name", top == null ? "" : str(top, "name"), "columnNum", 2, "fType", 0, "imgType", 0, "items", items));
            }
            case "store.example/api/category/recommend/v1": {
                JsonArray list = new JsonArray();
                for (JsonElement c : catalogue.getAsJsonArray("categories")) {
                    JsonObject top = c.getAsJsonObject();
                    list.add(obj("categoryId", str(top, "id"), "categoryName", str(top, "name"), "mobileShowName", str(top, "name"), "type", 1,
                            "subCategoryData", subCategories(str(top, "id"))));
                }
                return obj("code", 6000, "category", list);
            }
            case "app.store.example/category/store/v1":
                return subCategories(p.getOrDefault("id", ""));
            case "api.shop.example/shop/category/recommoned/item": {
                JsonArray list = new JsonArray();
                for (JsonObject g : goods(null)) {
                    list.add(obj("id", str(g, "id"), "goodsId", str(g, "id"), "itemId", str(g, "id"), "goodsType", 2, "name", str(g, "name"),
                            "img", str(g, "image"), "url", DETAIL + g.get("id"), "currentPrice", str(g, "price"), "originalPrice", str(g, "originPrice"),
                            "autoPrice", str(g, "price"), "displayOriginalPrice", 1, "displayStartPriceTag", 0, "displayTag", 0, "discountFlag", false,
                            "sellingPoint", str(g, "subTitle"), "tag", "", "tagColor", "", "order", list.size() + 1));
                }
                return obj("code", 6000, "recommonedItem", list);
            }
            case "product.shop.example/api/review": {
                JsonArray content = new JsonArray();
                Map<String, Integer> tags = new java.util.LinkedHashMap<>();
                for (JsonElement e : catalogue.getAsJsonArray("reviews")) {
                    JsonObject r = e.getAsJsonObject();
                    if (str(r, "itemId").equals(p.get("itemId"))) {
                        tags.merge(str(r, "tag"), 1, Integer::sum);
                        // A tagId is the 1-based position of a tag in the order the tags are first
                        // seen for this item. For example, with reviews tagged A, B, A, tag A is 1
                        // and tag B is 2, so tagId 2 keeps only the review tagged B.
                        if ("-1".equals(p.getOrDefault("tagId", "-1")) || String.valueOf(new ArrayList<>(tags.keySet()).indexOf(str(r, "tag")) + 1).equals(p.get("tagId"))) {
                            content.add(obj("reviewId", str(r, "reviewId"), "nickname", str(r, "nickname"), "reviewDate", str(r, "reviewDate"),
                                    "content", str(r, "content"), "skuDesc", str(r, "skuDesc"), "score", r.get("score").getAsInt(), "likeNum", 0,
                                    "liked", false, "tags", arr(obj("name", str(r, "tag"))), "images", r.get("images")));
                        }
                    }
                }
                JsonArray statistics = new JsonArray();
                for (Map.Entry<String, Integer> t : tags.entrySet()) {
                    statistics.add(obj("tagId", statistics.size() + 1, "name", t.getKey(), "count", t.getValue()));
                }
                // The good rate is always the fixed "98%" and hasMore is always false, so every
                // matching review comes back in a single answer.
                return obj("success", true, "code", 200, "data", obj("goodRate", "98%", "hasMore", false, "lastMark", "",
                        "hotReviewTagStatistics", statistics, "content", content));
            }
            case "api.shop.example/shop/cart/add": {
                JsonElement items = JsonParser.parseString(p.getOrDefault("cartItems", "[]"));
                for (JsonElement e : items.isJsonArray() ? items.getAsJsonArray() : arr(items)) {
                    JsonObject item = e.getAsJsonObject();
                    int skuId = item.get("skuId").getAsInt();
                    if (sku(skuId) == null) {
                        return obj("code", 6001, "msg", "商品不存在");
                    }
                    JsonObject line = cartLine(user, "skuId", skuId);
                    if (line == null) {
                        user.cart.add(obj("cartItemId", nextId++, "skuId", skuId, "quantity", item.get("quantity").getAsInt(), "selected", true));
                    } else {
                        line.addProperty("quantity", line.get("quantity").getAsInt() + item.get("quantity").getAsInt());
                    }
                }
                return obj("code", 6000, "msg", "");
            }
            case "api.shop.example/shop/cart/modify":
            case "api.shop.example/shop/cart/selected":
            case "api.shop.example/shop/cart/del":
                for (JsonElement e : JsonParser.parseString(p.getOrDefault("cartItems", "[]")).getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject line = cartLine(user, "cartItemId", item.get("id").getAsInt());
                    if (line != null && path.endsWith("del")) {
                        user.cart.remove(line);
                    } else if (line != null && path.endsWith("modify")) {
                        line.add("quantity", item.get("quantity"));
                    } else if (line != null) {
                        line.add("selected", item.get("selected"));
                    }
                }
                return obj("code", 200, "success", true, "message", "");
            case "listing.shop.example/exempt/list": {
                double min = Double.parseDouble(p.getOrDefault("minPrice", "0"));
                double max = Double.parseDouble(p.getOrDefault("maxPrice", "0"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : goods(null)) {
                    double price = Double.parseDouble(str(g, "price"));
                    if (inStock(g) && price >= min && (max <= min || price <= max)) {
                        found.add(g);
                    }
                }
                sort(found, "PRICE", false);
                JsonArray content = new JsonArray();
                for (JsonObject g : found) {
                    content.add(obj("skuId", g.getAsJsonArray("skus").get(0).getAsJsonObject().get("skuId"), "itemNumber", str(g, "itemNumber"),
                            "itemName", str(g, "name"), "skuImageUrl", str(g, "image"), "appPrice", Double.parseDouble(str(g, "price")),
                            "originalPrice", Double.parseDouble(str(g, "originPrice")), "priceForAppFlag", false));
                }
                return obj("code", 200, "data", obj("totalElements", content.size(), "content", content));
            }
            case "api.shop.example/shop/cart/get/v2": {
                JsonArray main = new JsonArray();
                JsonArray invalids = new JsonArray();
                double total = 0;
                for (JsonElement e : user.cart) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject sku = sku(line.get("skuId").getAsInt());
                    JsonObject g = sku.getAsJsonObject("good");
                    int quantity = line.get("quantity").getAsInt();
                    double price = Double.parseDouble(str(sku, "price"));
                    JsonArray offered = binders(g);
                    JsonArray chosen = new JsonArray();
                    double added = 0;
                    for (JsonElement b : line.has("theBinders") ? line.getAsJsonArray("theBinders") : new JsonArray()) {
                        JsonObject binder = binder(offered, b.getAsJsonObject().get("skuId").getAsInt()).deepCopy();
                        binder.add("quantity", b.getAsJsonObject().get("quantity"));
                        chosen.add(binder);
                        added += binder.get("price").getAsDouble() * binder.get("quantity").getAsInt();
                    }
                    JsonObject shown = obj("cartItemId", line.get("cartItemId"), "itemId", g.get("id"), "skuId", sku.get("skuId"),
                            "itemNumber", str(g, "itemNumber"), "itemName", str(g, "name"), "cspuDesc", str(sku, "name"), "quantity", quantity,
                            "maxBuy", 5, "price", price, "originPrice", Double.parseDouble(str(g, "originPrice")), "image", str(g, "image"),
                            "merchantName", "官方自营", "totalOriginPrice", Double.parseDouble(str(g, "originPrice")), "totalPrice", price,
                            "subtotal", price * quantity + added, "packageId", 0, "showAppPrice", false, "selected", line.get("selected"),
                            "hasTheBinder", offered.size() > 0, "theBinderLowestPrice", lowestPrice(offered), "theBinders", chosen);
                    if (sku.get("stock").getAsInt() == 0) {
                        invalids.add(shown);
                    } else {
                        main.add(shown);
                        total += line.get("selected").getAsBoolean() ? price * quantity + added : 0;
                    }
                }
                JsonArray merchants = main.size() == 0 ? new JsonArray()
                        : arr(obj("merchantId", 1, "merchantName", "官方自营", "totalPrice", total, "mainSkus", main));
                // The express fee is always the fixed 99.0, whatever the cart holds.
                return obj("code", 200, "message", "", "data", obj("cart", obj("expressFee", obj("cost", 99.0), "merchants", merchants, "invalids", invalids)));
            }
            case "api.shop.example/shop/cart/binder/list": {
                JsonObject sku = sku(Integer.parseInt(p.getOrDefault("skuId", "0")));
                if (sku == null) {
                    return obj("code", 6001, "message", "商品不存在");
                }
                JsonObject g = sku.getAsJsonObject("good");
                JsonObject line = cartLine(user, "skuId", sku.get("skuId").getAsInt());
                int quantity = Integer.parseInt(p.getOrDefault("quantity", "1"));
                double price = Double.parseDouble(str(sku, "price"));
                double originPrice = Double.parseDouble(str(g, "originPrice"));
                JsonArray offered = binders(g);
                return obj("code", 6000, "message", "", "data", obj("cartItemId", line == null ? 0 : line.get("cartItemId"),
                        "skuId", sku.get("skuId"), "itemId", g.get("id"), "itemName", str(g, "name"), "cspuDesc", str(sku, "name"),
                        "image", str(g, "image"), "merchantName", "官方自营", "quantity", quantity, "maxBuy", 5, "price", price,
                        "originPrice", originPrice, "subtotal", price * quantity, "totalOriginPrice", originPrice * quantity,
                        "totalPrice", price * quantity, "packageId", 0, "hasTheBinder", offered.size() > 0,
                        "theBinderLowestPrice", lowestPrice(offered), "theBinders", offered));
            }
            case "api.shop.example/shop/cart/binder/add": {
                JsonObject item = JsonParser.parseString(p.getOrDefault("cartItems", "{}")).getAsJsonObject();
                JsonObject sku = sku(item.has("skuId") ? item.get("skuId").getAsInt() : 0);
                if (sku == null) {
                    return obj("code", 6001, "message", "商品不存在");
                }
                JsonArray offered = binders(sku.getAsJsonObject("good"));
                JsonArray chosen = item.has("theBinder") ? item.getAsJsonArray("theBinder") : new JsonArray();
                for (JsonElement b : chosen) {
                    if (binder(offered, b.getAsJsonObject().get("skuId").getAsInt()) == null) {
                        return obj("code", 6001, "message", "加价购商品不存在");
                    }
                }
                JsonObject line = cartLine(user, "skuId", sku.get("skuId").getAsInt());
                if (line == null) {
                    line = obj("cartItemId", nextId++, "skuId", sku.get("skuId"), "quantity", item.get("quantity"), "selected", true);
                    user.cart.add(line);
                }
                line.add("theBinders", chosen);
                return obj("code", 6000, "message", "");
            }
            case "api.shop.example/shop/cart/buycheck":
                for (JsonElement e : JsonParser.parseString(p.getOrDefault("cartItems", "[]")).getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject sku = sku(item.get("skuId").getAsInt());
                    if (sku == null || sku.get("stock").getAsInt() < item.get("quantity").getAsInt()) {
                        return obj("code", 6001, "message", "库存不足");
                    }
                }
                return obj("code", 6000, "message", "");
            case "profile.shop.example/app/address/list":
                return obj("code", 200, "msg", "ok", "data", user.addresses);
            case "profile.shop.example/app/address/get":
                return obj("code", 200, "msg", "ok", "data", address(user, p.get("id")));
            case "profile.shop.example/app/address/get_default":
                for (JsonElement a : user.addresses) {
                    if (a.getAsJsonObject().get("isDefault").getAsInt() == 1) {
                        return obj("code", 200, "msg", "ok", "data", a);
                    }
                }
                return obj("code", 200, "msg", "ok", "data", null);
            case "profile.shop.example/app/address/add":
            case "profile.shop.example/app/address/modify": {
                Map<String, String> f = new HashMap<>(p);
                if (json != null) {
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        f.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                    }
                }
                JsonObject a = address(user, f.get("id"));
                if (a == null) {
                    a = obj("id", nextId++, "isOld", 0);
                    user.addresses.add(a);
                }
                String complete = "";
                for (String level : new String[]{"province", "city", "area", "town"}) {
                    String id = f.getOrDefault(level + "Id", "");
                    String name = level.equals("town") && f.containsKey("town") ? f.get("town") : regions.getOrDefault(id, "");
                    a.addProperty(level + "Id", id.isEmpty() ? 0 : Long.parseLong(id));
                    a.addProperty(level, name);
                    complete += name;
                }
                a.addProperty("receiver", f.get("receiver"));
                a.addProperty("telNumber", f.get("telNumber"));
                a.addProperty("address", f.getOrDefault("address", ""));
                a.addProperty("completeAddress", complete + f.getOrDefault("address", ""));
                a.addProperty("isDefault", 0);
                if ("1".equals(f.get("isDefault")) || user.addresses.size() == 1) {
                    setDefault(user, a);
                }
                return obj("code", 200, "msg", "ok", "data", a.get("id"));
            }
            case "profile.shop.example/app/address/delete":
            case "profile.shop.example/app/address/set_default": {
                JsonObject a = address(user, p.get("addressId"));
                if (a == null) {
                    return obj("code", 404, "msg", "地址不存在");
                }
                if (path.endsWith("delete")) {
                    user.addresses.remove(a);
                } else {
                    setDefault(user, a);
                }
                return obj("code", 200, "msg", "ok");
            }
            case "api.shop.example/shop/itemcollect/list": {
                JsonArray list = new JsonArray();
                for (int id : user.favourites) {
                    JsonObject g = good(String.valueOf(id));
                    list.add(obj("itemId", id, "title", str(g, "name"), "subTitle", str(g, "subTitle"), "imgUrl", str(g, "image"),
                            "price", str(g, "price"), "request", DETAIL + id));
                }
                return obj("code", 6000, "message", "", "success", true, "data", obj("current", 0, "totalPages", 1, "resultList", list));
            }
            case "api.shop.example/shop/itemcollect/cancel":
                for (String id : p.getOrDefault("itemIds", "").split(",")) {
                    user.favourites.remove(Integer.valueOf(id.isEmpty() ? "0" : id));
                }
                return obj("code", 6000, "message", "", "success", true, "data", null);
            case "api.shop.example/shop/coupon/list": {
                JsonObject list = load(path);
                for (JsonElement e : list.getAsJsonObject("data").getAsJsonArray("couponList")) {
                    if (user.coupons.contains(str(e.getAsJsonObject(), "couponId"))) {
                        e.getAsJsonObject().addProperty("receiveStatus", 1);
                    }
                }
                return list;
            }
            case "api.shop.example/shop/coupon/receive":
                user.coupons.add(p.get("couponId"));
                return obj("code", 6000, "message", "");
            case "api.shop.example/shop/sign/guide": {
                JsonObject guide = signGuide();
                JsonObject state = guide.getAsJsonObject("data").getAsJsonObject("signState");
                guide.getAsJsonObject("data").add("totalPoints", user.flow.get("mcoin"));
                state.addProperty("todaySigned", user.signed);
                state.addProperty("continuous", state.get("continuous").getAsInt() + (user.signed ? 1 : 0));
                return guide;
            }
            case "api.shop.example/shop/sign/add": {
                JsonObject state = signGuide().getAsJsonObject("data").getAsJsonObject("signState");
                if (!user.signed) {
                    user.signed = true;
                    addPoints(user, state.get("points").getAsInt(), "每日签到");
                }
                return obj("code", 6000, "message", "", "data", obj("totalPoints", user.flow.get("mcoin"), "continuous", state.get("continuous").getAsInt() + 1));
            }
            case "community.shop.example/user-center/u/user/point/flow/M_COIN": {
                // expenses: 0 all rows, 1 income, -1 spending.
                int expenses = Integer.parseInt(p.getOrDefault("expenses", "0"));
                JsonObject flow = user.flow.deepCopy();
                JsonArray rows = new JsonArray();
                for (JsonElement e : user.flow.getAsJsonArray("rows")) {
                    if (expenses == 0 || Integer.signum(e.getAsJsonObject().get("point").getAsInt()) == expenses) {
                        rows.add(e);
                    }
                }
                flow.add("rows", rows);
                flow.addProperty("totalCount", rows.size());
                return obj("code", 200, "data", flow);
            }
            case "community.shop.example/user-center/ug/gift/list": {
                // The gifts of the classify asked; 0 (the app's 全部 tab) or none: all.
                String classify = p.getOrDefault("classifyId", "0");
                JsonObject list = load(path);
                JsonObject page = list.getAsJsonObject("data").getAsJsonObject("pageList");
                JsonArray rows = new JsonArray();
                for (JsonElement e : page.getAsJsonArray("rows")) {
                    if (Integer.parseInt(classify) <= 0 || str(e.getAsJsonObject(), "classifyId").equals(classify)) {
                        rows.add(e);
                    }
                }
                page.add("rows", rows);
                page.addProperty("totalCount", rows.size());
                list.getAsJsonObject("data").add("mcoin", user.flow.get("mcoin"));
                return list;
            }
            case "community.shop.example/user-center/u/giftorder/exchange": {
                String refused = exchange(user, json == null ? "" : str(json, "giftId"), json);
                return refused == null ? obj("code", 200, "msg", "", "data", null)
                        : obj("code", refused.equals("礼品不存在") ? 404 : 400, "msg", refused, "data", null);
            }
            case "api.shop.example/shop/score/exchange/detail": {
                String id = p.getOrDefault("id", "");
                if (!isGift(id)) {
                    return obj("code", 6001, "message", "礼品不存在");
                }
                JsonObject gift = gift(user, id);
                boolean open = "EXCHANGE".equals(str(gift, "exchangeStatus")) && gift.get("stock").getAsInt() > 0;
                String action = open ? "立即兑换" : gift.get("stock").getAsInt() == 0 ? "已兑完" : "积分不足";
                return obj("code", 6000, "data", obj("type", Integer.parseInt(p.getOrDefault("type", "0")),
                        "product", obj("title", str(gift, "name"), "price", str(gift, "price"), "scopeText", "剩余 " + gift.get("stock") + " 件",
                                "action", obj("operateType", 1, "url", "", "param", null)),
                        "applyAction", obj("enable", open, "text", action),
                        "exchangeDesc", obj("title", "兑换说明", "exchangeDescItems", arr(
                                obj("icon", "", "title", "我的积分", "content", "当前可用 <b>" + user.flow.get("mcoin") + "</b> 积分"),
                                obj("icon", "", "title", "兑换限制", "content", "每人限兑 <b>" + gift.get("exchangeLimit") + "</b> 件")))));
            }
            case "api.shop.example/shop/score/exchange/apply": {
                String refused = exchange(user, p.getOrDefault("id", ""), null);
                if (refused != null) {
                    return obj("code", 6001, "message", refused);
                }
                JsonObject none = obj("operateType", 1, "url", "", "param", null);
                return obj("code", 6000, "data", obj("type", Integer.parseInt(p.getOrDefault("type", "0")), "moreText", "兑换记录",
                        "successText", "兑换成功", "moreAction", none, "useAction", none));
            }
            case "community.shop.example/user-center/u/giftorder/list":
                return obj("code", 200, "msg", "", "data", obj("currentPage", 0, "hasMore", false, "pageSize", 10,
                        "totalCount", user.orders.size(), "totalPages", 1, "rows", user.orders));
            case "orders.shop.example/bank/get":
                return obj("code", 200, "msg", "", "data", user.cards);
            case "orders.shop.example/bank/unBind":
                for (JsonElement card : user.cards) {
                    if (str(card.getAsJsonObject(), "id").equals(p.get("bankCardId"))) {
                        user.cards.remove(card);
                        return obj("code", 200, "msg", "ok", "data", null);
                    }
                }
                return obj("code", 404, "msg", "银行卡不存在", "data", null);
            case "api.shop.example/shop/gift/data": {
                JsonObject present = load(path);
                for (JsonElement e : present.getAsJsonObject("data").getAsJsonArray("giftContents")) {
                    e.getAsJsonObject().addProperty("get", user.presentsReceived);
                }
                return present;
            }
            case "api.shop.example/shop/gift/recieve":
                user.presentsReceived = true;
                return obj("code", 6000, "message", "", "success", true, "data", true);
            case "api.community.example/myplus-muc/u/user/point/task/M_EXPERIENCE": {
                JsonObject tasks = load(path);
                tasks.getAsJsonObject("data").add("mcoin", user.flow.get("mcoin"));
                return tasks;
            }
            case "api.community.example/myplus-muc/u/user/point/flow/M_EXPERIENCE": {
                JsonObject flow = load(path).getAsJsonObject("data");
                JsonArray rows = flow.getAsJsonArray("rows");
                int page = Integer.parseInt(p.getOrDefault("currentPage", "0"));
                JsonArray shown = new JsonArray();
                for (int i = page * 10; i < Math.min(rows.size(), page * 10 + 10); i++) {
                    shown.add(rows.get(i));
                }
                return obj("code", 200, "data", obj("currentPage", page, "hasMore", rows.size() > page * 10 + 10, "rows", shown,
                        "mcoin", user.flow.get("mcoin"), "mexperience", flow.get("mexperience")));
            }
            default:
                if (path.matches("community.shop.example/user-center/ug/gift/\\d+") && new File(data, path + ".json").isFile()) {
                    return obj("code", 200, "msg", "", "data", gift(user, path.substring(path.lastIndexOf('/') + 1)));
                }
                if (path.matches("profile.shop.example/app/region/list/\\d+") && !regionLists.containsKey(path.substring(path.lastIndexOf('/') + 1))) {
                    // A region with no list of its own (a street) has nothing below it.
                    return obj("success", true, "data", new JsonArray());
                }
                return null;
        }
    }

    /**
     * The sign-in guide: its week's rules (data: 周一 to 周日) named from the clock, beginning
     * yesterday, as the points mall's second slot is today; today's points are today's rule's.
     */
    private static JsonObject signGuide() {
        JsonObject guide = load("api.shop.example/shop/sign/guide");
        JsonArray week = guide.getAsJsonObject("data").getAsJsonArray("rules");
        int today = java.time.LocalDate.now().getDayOfWeek().getValue() - 1;
        JsonArray rules = new JsonArray();
        for (int i = 0; i < 7; i++) {
            // Index (today + 6) % 7 is yesterday, so the list starts one day back. For example, on
            // a Wednesday today is 2: the rules run Tuesday, Wednesday, Thursday through Sunday,
            // then Monday, which puts today in the second slot.
            rules.add(week.get((today + 6 + i) % 7));
        }
        guide.getAsJsonObject("data").add("rules", rules);
        guide.getAsJsonObject("data").getAsJsonObject("signState").addProperty("points", week.get(today).getAsJsonObject().get("points").getAsInt());
        return guide;
    }

    private static boolean isGift(String id) {
        return id.matches("\\d+") && new File(data, "community.shop.example/user-center/ug/gift/" + id + ".json").isFile();
    }

    /**
     * Exchanges the gift for the user's points and adds its order (with the receiver of the form, if
     * any: the user's address of its addressId, else its own fields); answers why it is refused, or
     * null when done.
     */
    private static String exchange(User user, String giftId, JsonObject form) {
        if (!isGift(giftId)) {
            return "礼品不存在";
        }
        JsonObject gift = gift(user, giftId);
        if (gift.get("stock").getAsInt() == 0) {
            return "礼品已兑完";
        }
        if (!"EXCHANGE".equals(str(gift, "exchangeStatus"))) {
            return "积分不足";
        }
        addPoints(user, -gift.get("price").getAsInt(), "兑换礼品：" + str(gift, "name"));
        JsonObject to = form == null ? null : address(user, str(form, "addressId"));
        if (to != null) {
            form = obj("name", str(to, "receiver"), "telephone", str(to, "telNumber"), "address", str(to, "completeAddress"));
        }
        // orderTime is read from the first flow row, which addPoints has just prepended, so it
        // holds the time of this exchange.
        user.orders.add(obj("orderNo", "G" + nextId++, "giftName", str(gift, "name"), "giftImg", str(gift, "headImag"),
                "price", gift.get("price"), "quantity", 1, "orderTime", user.flow.getAsJsonArray("rows").get(0).getAsJsonObject().get("date"),
                "orderStatus", "NOT_SHIPPED", "giftItemType", str(gift, "giftItemType"), "name", form == null ? "" : str(form, "name"),
                "telephone", form == null ? "" : str(form, "telephone"), "address", form == null ? "" : str(form, "address")));
        return null;
    }

    /** A gift of the points mall, exchangeable when in stock and the user's points reach its price. */
    private static JsonObject gift(User user, String id) {
        JsonObject gift = load("community.shop.example/user-center/ug/gift/" + id).getAsJsonObject("data");
        gift.addProperty("exchangeStatus", gift.get("price").getAsInt() > user.flow.get("mcoin").getAsInt() ? "POINT_LACK" : "EXCHANGE");
        return gift;
    }

    private static void addPoints(User user, int points, String remark) {
        user.flow.addProperty("mcoin", user.flow.get("mcoin").getAsInt() + points);
        JsonArray rows = new JsonArray();
        rows.add(obj("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()), "point", points, "remark", remark));
        rows.addAll(user.flow.getAsJsonArray("rows"));
        user.flow.add("rows", rows);
        user.flow.addProperty("totalCount", rows.size());
    }

    private static JsonObject address(User user, String id) {
        for (JsonElement a : user.addresses) {
            if (str(a.getAsJsonObject(), "id").equals(id)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static void setDefault(User user, JsonObject chosen) {
        for (JsonElement a : user.addresses) {
            a.getAsJsonObject().addProperty("isDefault", a == chosen ? 1 : 0);
        }
    }

    private static JsonObject detail(Map<String, String> p) {
        String key = p.getOrDefault("id", p.getOrDefault("itemId", ""));
        String url = p.get("url");
        if (key.isEmpty() && url != null) {
            key = url.substring(url.lastIndexOf('/') + 1).split("[?.]")[0];
        }
        JsonObject g = good(key);
        if (g == null) {
            return obj("code", 404, "message", "商品不存在");
        }
        JsonArray values = new JsonArray();
        JsonObject cspuMap = new JsonObject();
        JsonObject stockMap = new JsonObject();
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            int skuId = sku.get("skuId").getAsInt();
            int stock = sku.get("stock").getAsInt();
            values.add(obj("id", skuId, "name", str(sku, "name"), "imageColor", str(g, "image")));
            cspuMap.add("3:" + skuId, obj("skuId", skuId, "price", str(sku, "price"), "priceCent", Integer.parseInt(str(sku, "price")) * 100,
                    "stock", stock, "buyButton", "", "images", new JsonArray(), "mainImages", arr(str(g, "image")), "packageIds", new JsonArray()));
            stockMap.add("3:" + skuId, obj("skuId", skuId, "type", 1, "stock", stock, "activeStatus", sku.has("buyButton") ? 2 : 1,
                    "buyButton", str(sku, "buyButton"), "isPreSale", 0,
                    "supportCart", true, "showAppPrice", false));
        }
        String first = "3:" + values.get(0).getAsJsonObject().get("id").getAsInt();
        JsonObject template = obj("itemId", g.get("id").getAsInt(), "title", str(g, "name"), "subTitle", str(g, "subTitle"), "compare", 0,
                "buyLimit", 5, "supplier", "官方自营", "afterSalesService", "7天无理由退货", "enabled", true, "selfMerchant", true,
                "supportHuaBei", false, "timestamp", System.currentTimeMillis(),
                "salesAttrs", arr(obj("id", 3, "name", str(g, "attr"), "order", 1, "values", values)));
        JsonObject front = obj("type", 0, "itemNumber", str(g, "itemNumber"), "recommend", p.containsKey("skuid") ? "3:" + p.get("skuid") : first,
                "showItemRecommend", false, "isSupportCart", true, "supportFastArrival", false, "packageMap", new JsonObject(),
                "packageItems", new JsonObject(), "notifySkus", new JsonArray(), "cspuMap", cspuMap, "packageStockMap", stockMap,
                "discount", FlashSale.discount(catalogue, g));
        return obj("code", 6000, "skuid", Integer.parseInt(p.getOrDefault("skuid", "0")), "coupon", new JsonArray(),
                "itemPushBo", obj("shareUrl", "https://detail.shop.example/item/" + str(g, "itemNumber") + ".html",
                        "templateData", template, "frontJson", front));
    }

    /** The add-on goods the good offers, in the shape the add-on list and cart lines read. */
    private static JsonArray binders(JsonObject g) {
        JsonArray list = new JsonArray();
        for (JsonElement e : g.has("binders") ? g.getAsJsonArray("binders") : new JsonArray()) {
            JsonObject binder = e.getAsJsonObject();
            JsonObject sku = sku(binder.get("skuId").getAsInt());
            JsonObject bg = sku.getAsJsonObject("good");
            list.add(obj("id", list.size() + 1, "itemId", bg.get("id"), "itemNumber", str(bg, "itemNumber"), "skuId", sku.get("skuId"),
                    "quantity", 1, "maxBuy", binder.get("maxBuy"), "itemName", str(bg, "name"), "cspuDesc", str(sku, "name"),
                    "price", Double.parseDouble(str(binder, "price")), "originPrice", Double.parseDouble(str(sku, "price")), "image", str(bg, "image")));
        }
        return list;
    }

    private static JsonObject binder(JsonArray offered, int skuId) {
        for (JsonElement e : offered) {
            if (e.getAsJsonObject().get("skuId").getAsInt() == skuId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double lowestPrice(JsonArray offered) {
        double lowest = 0;
        for (JsonElement e : offered) {
            double price = e.getAsJsonObject().get("price").getAsDouble();
            // A lowest of 0 is read as "none yet", so an offered price of 0 never becomes the
            // lowest. An empty list gives 0.
            lowest = lowest == 0 || price < lowest ? price : lowest;
        }
        return lowest;
    }

    /** The good of the id or item number; null for none. */
    private static JsonObject good(String key) {
        for (JsonObject g : goods(null)) {
            if (key.equals(str(g, "id")) || key.equals(str(g, "itemNumber"))) {
                return g;
            }
        }
        return null;
    }

    /** The goods of a category (top or sub) id; all goods for null. */
    private static List<JsonObject> goods(String category) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject top = category(category);
        for (JsonElement e : catalogue.getAsJsonArray("goods")) {
            String sub = str(e.getAsJsonObject(), "category");
            // A top category takes a good when the category's JSON text contains the good's sub id
            // in quotes, so any quoted value equal to that id counts as a match.
            if (category == null || sub.equals(category) || (top != null && str(top, "id").equals(category) && top.toString().contains("\"" + sub + "\""))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The top category that is or holds the id. */
    private static JsonObject category(String id) {
        for (JsonElement e : catalogue.getAsJsonArray("categories")) {
            // The id is found anywhere in the category's JSON as "id":"<id>", so a sub's id also
            // returns its top category.
            if (id != null && (str(e.getAsJsonObject(), "id").equals(id) || e.toString().contains("\"id\":\"" + id + "\""))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject subCategories(String id) {
        JsonArray list = new JsonArray();
        JsonObject top = category(id);
        if (top != null) {
            for (JsonElement s : top.getAsJsonArray("subs")) {
                JsonArray items = new JsonArray();
                for (JsonObject g : goods(str(s.getAsJsonObject(), "id"))) {
                    items.add(obj("id", g.get("id").getAsInt(), "name", str(g, "name"), "title", "", "price", str(g, "price"),
                            "imageUrl", str(g, "image"), "operateType", 1, "param", obj("id", str(g, "id"))));
                }
                list.add(obj("category_id", str(s.getAsJsonObject(), "id"), "categoryName", str(s.getAsJsonObject(), "name"),
                        "mobileShowName", str(s.getAsJsonObject(), "name"), "operateType", 0, "items", items));
            }
        }
        return obj("code", 6000, "categorys", list);
    }

    /** The catalogue's sku of the id, with its good as "good"; null for none. */
    static JsonObject sku(int skuId) {
        for (JsonObject g : goods(null)) {
            for (JsonElement sku : g.getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("skuId").getAsInt() == skuId) {
                    JsonObject found = sku.getAsJsonObject().deepCopy();
                    found.add("good", g);
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean inStock(JsonObject g) {
        for (JsonElement sku : g.getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("stock").getAsInt() > 0) {
                return true;
            }
        }
        return false;
    }

    private static void sort(List<JsonObject> list, String sortName, boolean descending) {
        if ("PRICE".equals(sortName)) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> Double.parseDouble(str(g, "price")));
            list.sort(descending ? byPrice.reversed() : byPrice);
        }
    }

    private static JsonObject cartLine(User user, String key, int value) {
        for (JsonElement e : user.cart) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], element(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(element(v));
        }
        return a;
    }

    private static JsonElement element(Object v) {
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        // Adding the value to a JsonArray and reading it back turns a number, boolean or string
        // into a JSON primitive. null becomes JsonNull, and any other object is stored as its
        // toString().
        JsonArray holder = new JsonArray();
        if (v instanceof Number) {
            holder.add((Number) v);
        } else if (v instanceof Boolean) {
            holder.add((Boolean) v);
        } else {
            holder.add(v == null ? null : v.toString());
        }
        return holder.get(0);
    }
}

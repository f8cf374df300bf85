/*
 * The store-server stand-in's shop lists (api.shop.example/shop/map/store/list and city/store/list)
 * from the shops of data/shops.json: by location, the shops within 100 km of it; by city, the shops
 * of the city asked for. Where a location is sent, each shop carries its distance in metres and the
 * nearest comes first; without one the distance is 0.
 */
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Shops {

    private static final double NEAR = 100_000;

    private Shops() {
    }

    static JsonObject answer(Map<String, String> p) {
        String city = p.get("cityId");
        boolean located = !p.getOrDefault("latitude", "").isEmpty() && !p.getOrDefault("longitude", "").isEmpty();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : StoreServer.load("shops").getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            double distance = located ? distance(shop, Double.parseDouble(p.get("latitude")), Double.parseDouble(p.get("longitude"))) : 0;
            if (city != null ? city.equals(StoreServer.str(shop, "cityId")) : distance <= NEAR) {
                found.add(StoreServer.obj("storeName", StoreServer.str(shop, "storeName"), "address", StoreServer.str(shop, "address"),
                        "workdayServiceTime", StoreServer.str(shop, "workdayServiceTime"), "phone", StoreServer.str(shop, "phone"),
                        "distance", Math.round(distance)));
            }
        }
        found.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return StoreServer.obj("code", 200, "msg", "ok", "data", StoreServer.obj("resultList", list));
    }

    /** Metres along the earth's surface from the point to the shop. */
    private static double distance(JsonObject shop, double latitude, double longitude) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(shop.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(shop.get("longitude").getAsDouble() - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6_371_000 * 2 * Math.asin(Math.sqrt(a));
    }
}

// Stand-in for the AMap place (POI) search service (a server). It answers from the places the
// setting gives: system property "amap.pois" as "title|snippet|lat|lon|province|city|district"
// entries joined by ';'. A keyword matches a place whose title or snippet holds it; an empty
// keyword matches every place.
package poi;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the configured places that match the keyword, then returns page pageNum of pageSize
 * matches: page 2 of size 20 holds matches 21 to 40, and pages below 1 give the first page.
 * Entries with fewer than seven fields are skipped. The query's type and city, and any Bound, are
 * ignored, whereas AMap uses a bound to limit the search area.
 */
public class PlaceSearch {
    public static final String SETTING = "amap.pois";
    private static final String DEFAULT = "科技园|深南大道10000号|22.5431|114.0579|广东省|深圳市|南山区;"
            + "海岸城|文心五路33号|22.5170|113.9380|广东省|深圳市|南山区;"
            + "世界之窗|深南大道9037号|22.5360|113.9730|广东省|深圳市|南山区";

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class Bound {
        public Bound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
        }
    }

    public static class Result {
        private final ArrayList<PoiItemV2> pois;

        Result(ArrayList<PoiItemV2> pois) {
            this.pois = pois;
        }

        public ArrayList<PoiItemV2> pois() {
            return pois;
        }
    }

    private final Query query;

    public PlaceSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(Bound bound) {
    }

    public Result search() {
        List<PoiItemV2> matches = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword;
        for (String entry : System.getProperty(SETTING, DEFAULT).split(";")) {
            String[] f = entry.split("\\|", -1);
            if (f.length < 7) continue;
            if (keyword.isEmpty() || f[0].contains(keyword) || f[1].contains(keyword)) {
                matches.add(new PoiItemV2(f[0], f[1],
                        new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3])), f[4], f[5], f[6]));
            }
        }
        ArrayList<PoiItemV2> page = new ArrayList<>();
        int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
        for (int i = from; i < matches.size() && i < from + query.pageSize; i++) {
            page.add(matches.get(i));
        }
        return new Result(page);
    }
}

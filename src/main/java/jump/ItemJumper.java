package jump;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import operate.OperateTypeMapper;
import product.detail.ItemType;

/**
 * Opens what an item's operate type names, with the item's params, on top of the extras the
 * caller already put in the intent. Unknown types and a web type without a url open nothing.
 * The screens are named by class name, so that this helper of many pages doesn't wait on them.
 */
public class ItemJumper {

    private static final String DETAIL = "com.meizu.store.screen.detail.DetailActivity";
    private static final String WEB = "com.meizu.store.activity.WebViewPluginActivity";
    private static final String CATEGORY_LIST = "com.meizu.store.screen.newcategory.cateproduct.CateProductListActivity";
    private static final String POINTS = "com.meizu.store.screen.points.PointsActivity";
    private static final String LIMIT_BUY = "com.meizu.store.screen.timelimitpurchase.TimeLimitPurchaseActivity";

    public static void jump(Activity activity, int operateType, Intent intent, Map<String, String> params) {
        OperateTypeMapper type = OperateTypeMapper.fromValue(operateType);
        if (activity == null || type == null) {
            return;
        }
        if (intent == null) {
            intent = new Intent();
        }
        HashMap<String, String> paramMap = params == null ? null : new HashMap<>(params);
        switch (type) {
            case DETAIL_ITEM:
            case DETAIL_SKU: {
                intent.setClassName(activity, DETAIL);
                Bundle bundle = new Bundle();
                bundle.putSerializable("params", paramMap);
                intent.putExtras(bundle);
                intent.putExtra("item_type", (type == OperateTypeMapper.DETAIL_ITEM ? ItemType.ITEM : ItemType.SKU).getValue());
                break;
            }
            case WEB: {
                String url = paramMap == null ? null : paramMap.get("url");
                if (url == null || url.length() < 1) {
                    return;
                }
                intent.setClassName(activity, WEB);
                intent.putExtra("url", url);
                break;
            }
            case LIST:
                intent.setClassName(activity, CATEGORY_LIST);
                intent.putExtra("CATEGORY_BIZ_FLAG_CATEGORY_ITEM_FRAGMENT_PARAMS_MAP", paramMap);
                break;
            case POINT:
                intent.setClassName(activity, POINTS);
                break;
            case LIMIT_BUY:
                intent.setClassName(activity, LIMIT_BUY);
                break;
            default:
                return;
        }
        activity.startActivity(intent);
    }
}

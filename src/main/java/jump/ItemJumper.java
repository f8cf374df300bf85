package jump;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.screen.newcategory.cateproduct.CateProductListActivity;
import com.meizu.store.screen.points.PointsActivity;
import com.meizu.store.screen.timelimitpurchase.TimeLimitPurchaseActivity;

import java.util.HashMap;
import java.util.Map;

import operate.OperateTypeMapper;
import product.detail.ItemType;

/**
 * Opens what an item's operate type names, with the item's params, on top of the extras the
 * caller already put in the intent. Unknown types and a web type without a url open nothing.
 */
public class ItemJumper {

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
                intent.setClass(activity, DetailActivity.class);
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
                intent.setClass(activity, WebViewPluginActivity.class);
                intent.putExtra("url", url);
                break;
            }
            case LIST:
                intent.setClass(activity, CateProductListActivity.class);
                intent.putExtra("CATEGORY_BIZ_FLAG_CATEGORY_ITEM_FRAGMENT_PARAMS_MAP", paramMap);
                break;
            case POINT:
                intent.setClass(activity, PointsActivity.class);
                break;
            case LIMIT_BUY:
                intent.setClass(activity, TimeLimitPurchaseActivity.class);
                break;
            default:
                return;
        }
        activity.startActivity(intent);
    }
}

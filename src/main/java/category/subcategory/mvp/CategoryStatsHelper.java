/*
 * Builds click-tracking event names for the category page and sends them through TrackReporter,
 * along with the page the user came from as given by HomePageTracker. Item clicks get a name built
 * from the tab position and the bean's concrete type. Tab clicks use the tab position alone.
 */
package category.subcategory.mvp;

import app.cache.Logger;

import com.meizu.store.log.trackv2.TrackEvent;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.newhome.HomePageTracker;
import com.meizu.store.newhome.category.subCategory.model.bean.AbstractCategoryBean;
import com.meizu.store.newhome.category.subCategory.model.bean.CategoryBannerBean;
import com.meizu.store.newhome.category.subCategory.model.bean.CategoryItemBean;
import com.meizu.store.newhome.category.subCategory.model.bean.CategoryMoreBean;

import operate.OperateTypeMapper;
import page.PageId;

public class CategoryStatsHelper {

    /**
     * Tag used only for the log lines below.
     */
    private static final String TAG = "CategoryStatsHelper";

    public static final String pageName = PageId.HOME_CATEGORY.pageIdName;


    /**
     * Example: a CategoryItemBean on tab 2 with sub 0 and index 3 gives "list_floor_2_1_kw_4". Sub
     * and index are shifted to one-based, but the tab position is not. A bean of any other type
     * leaves the name ending in "_".
     */
    public static void reportItemClick(int tabPosition, AbstractCategoryBean abstractCategoryBean) {
        String eventName = "list_floor_" + tabPosition + "_";
        if (abstractCategoryBean instanceof CategoryItemBean){
            eventName += (((CategoryItemBean) abstractCategoryBean).getSub() + 1) + "_kw_" + (((CategoryItemBean) abstractCategoryBean).getIndex() + 1);
        } else if(abstractCategoryBean instanceof CategoryBannerBean) {
            eventName += "banner" ;
        } else if (abstractCategoryBean instanceof CategoryMoreBean) {
            eventName += (((CategoryMoreBean) abstractCategoryBean).getSub() + 1 ) + "_more";
        }

        Logger.logInfoTagged(TAG, "Category Click event: " + eventName + " pageName: " + pageName);
        String previousPageName = HomePageTracker.getPreviousPageName();
        // The product argument pairs the mapped operate type with the bean's param, and the third
        // argument stays null.
        TrackReporter.sendEvent(previousPageName, PageId.HOME_CATEGORY.pageIdName,null, TrackEvent.Product.get(OperateTypeMapper.map(abstractCategoryBean.getOperateType()),abstractCategoryBean.getParam()),eventName);
    }


    public static void reportTabClick(int tabPosition) {
        // Example: tab 3 gives "list_floor_3", and no product is attached when it is sent.
        String eventName = "list_floor_" + tabPosition;
        Logger.logInfoTagged(TAG, "Category tab Click event: " + eventName + " pageName: " + pageName);

        String previousPageName = HomePageTracker.getPreviousPageName();
        TrackReporter.sendEvent(previousPageName, PageId.HOME_CATEGORY.pageIdName,null,null,eventName);
    }
}

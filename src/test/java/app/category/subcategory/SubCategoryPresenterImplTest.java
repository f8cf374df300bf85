/*
 * Checks how the sub-category presenter flattens a category response into rows: one banner, then
 * each block's title and items. A More row follows the items only for the block that has four
 * items and a request parameter. The one-item block with a parameter and the four-item block
 * without one get none. RecordingView turns each row into short text, so the expected list reads
 * like the screen.
 */
package app.category.subcategory;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.meizu.store.newhome.category.model.bean.SubCategoryItemBean;
import com.meizu.store.newhome.category.subCategory.model.bean.AbstractCategoryBean;
import com.meizu.store.widget.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubCategoryPresenterImplTest {

    /** Public, as the view proxy calls it by reflection, like the fragments it stands for. */
    public static class RecordingView implements SubCategoryView {
        /**
         * Rows as text in the order showCategories got them.
         */
        final List<String> shown = new ArrayList<>();

        @Override
        public void showCategories(List<AbstractCategoryBean> dataList) {
            for (AbstractCategoryBean bean : dataList) {
                // Strips Category and Bean from the simple class name and appends a colon and the
                // name when it is not null, so the title row of block full reads Title:full.
                shown.add(bean.getClass().getSimpleName().replace("Category", "").replace("Bean", "")
                        + (bean.getName() == null ? "" : ":" + bean.getName()));
            }
        }

        @Override
        public void showError() {
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public void setLoadingState(LoadingView.LoadingState state) {
        }

        @Override
        public void setPresenter(SubCategoryPresenter presenter) {
        }
    }

    /**
     * Builds one item's JSON with name g plus the id, so item(3) shows as Item:g3.
     */
    private static String item(int id) {
        return "{\"id\":" + id + ",\"name\":\"g" + id + "\",\"operateType\":2}";
    }

    @Test
    public void bannerTitlesItemsAndAMoreEntryOnlyForFullBlocksWithParams() {
        String json = "{\"categoryId\":\"1\",\"subCategoryData\":{\"topImgUrl\":\"https://img.shop.example/top.png\",\"categorys\":["
                + "{\"mobileShowName\":\"full\",\"requestParam\":{\"id\":\"7\"},\"items\":[" + item(1) + "," + item(2) + "," + item(3) + "," + item(4) + "]},"
                + "{\"mobileShowName\":\"short\",\"requestParam\":{\"id\":\"8\"},\"items\":[" + item(5) + "]},"
                + "{\"mobileShowName\":\"plain\",\"items\":[" + item(6) + "," + item(7) + "," + item(8) + "," + item(9) + "]}]}}";
        RecordingView view = new RecordingView();

        // The JSON is parsed with Gson and handed straight to loadCategory, and the assertion runs
        // right after, so the rows must have reached the view by the time the call returns.
        new SubCategoryPresenterImpl(null, view).loadCategory(new Gson().fromJson(json, SubCategoryItemBean.class));

        assertEquals(List.of("Banner", "Title:full", "Item:g1", "Item:g2", "Item:g3", "Item:g4", "More:full",
                "Title:short", "Item:g5", "Title:plain", "Item:g6", "Item:g7", "Item:g8", "Item:g9"), view.shown);
    }
}

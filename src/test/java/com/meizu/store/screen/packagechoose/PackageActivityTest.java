/*
 * Builds the package-choice screen's input from a parsed product response, opens PackageActivity
 * with it, and checks the totals and the confirm button as the user pages from the phone-only
 * package to the phone with earphones and a case. The JSON holds one colour value, so the only
 * cspu key is 1:10. The package stock map gives the phone-only package no stock and the bundle
 * two. The chosen bean comes back under the same extra key the screen was started with.
 */
package com.meizu.store.screen.packagechoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.meizu.store.R;
import com.meizu.store.bean.product.AttrId;
import com.meizu.store.bean.product.PackageBean;
import com.meizu.store.bean.product.PackageChooseBean;
import com.meizu.store.bean.product.PackageSerializableBean;
import com.meizu.store.bean.product.ProductDetailBean;
import com.meizu.store.networkhelper.ProductDetailParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PackageActivityTest {

    // The phone alone (sold out) or with earphones and a case (in stock).
    private static final String PRODUCT = "{\"code\":6000,\"itemPushBo\":{"
            + "\"templateData\":{\"itemId\":7,\"title\":\"Phone\",\"salesAttrs\":[{\"id\":1,\"name\":\"Colour\",\"order\":1,"
            + "\"values\":[{\"id\":10,\"name\":\"Black\"}]}]},"
            + "\"frontJson\":{\"recommend\":\"1:10+5\","
            + "\"cspuMap\":{\"1:10\":{\"skuId\":900,\"priceCent\":199900,\"stock\":5,\"packageIds\":[\"5\",\"6\"]}},"
            + "\"packageMap\":{\"5\":{\"id\":5,\"name\":\"Phone\",\"available\":true,\"items\":[]},"
            + "\"6\":{\"id\":6,\"name\":\"Phone and earphones\",\"available\":true,\"items\":[\"a\",\"b\"]}},"
            + "\"packageItems\":{\"a\":{\"name\":\"Earphones\",\"versionList\":["
            + "{\"skuId\":801,\"name\":\"White\",\"priceCent\":9900,\"originPriceCent\":19900},"
            + "{\"skuId\":802,\"name\":\"Black\",\"priceCent\":12900,\"originPriceCent\":19900}]},"
            + "\"b\":{\"name\":\"Case\",\"versionList\":[{\"skuId\":803,\"name\":\"Clear\",\"priceCent\":4900,\"originPriceCent\":9900}]}},"
            + "\"packageStockMap\":{\"1:10+5\":{\"skuId\":901,\"stock\":0},\"1:10+6\":{\"skuId\":902,\"stock\":2}}}}}";

    /**
     * Runs the production response parser on a raw body through a local subclass that calls the
     * inherited parseBody. The body parameter must be effectively final for the local class to
     * capture it.
     */
    private static ProductDetailBean parse(String body) throws Exception {
        class Parser extends ProductDetailParser {
            ProductDetailBean parse() throws Exception {
                return parseBody(body);
            }
        }
        return new Parser().parse();
    }

    @Test
    public void choosesAPackageAndHandsItBack() throws Exception {
        ProductDetailBean detail = parse(PRODUCT);
        PackageChooseBean choose = new PackageChooseBean();
        choose.mPkgList = new ArrayList<>();
        // Each package from the parsed PACKAGE config becomes a serializable entry, in parsed
        // order. The test relies on the pager's second page being package 6.
        for (PackageBean pkg : detail.configMap.get(AttrId.PACKAGE).configItemBeanList) {
            choose.mPkgList.add(new PackageSerializableBean(pkg));
        }
        choose.mSpuItem = detail.frontJson.getCspuMap().get("1:10");
        choose.mStockMap = detail.frontJson.getPackageStockMap();
        choose.mSpuKey = "1:10";
        choose.mBuyCount = 1;
        choose.mTitle = detail.mTitle;
        // Starting on package 5 makes the first page current. Its stock entry 1:10+5 holds 0,
        // which is why confirm starts disabled.
        choose.mCurPackageId = 5;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PackageActivity.class)
                .putExtra("package_choose_bean", choose);
        PackageActivity activity = Robolectric.buildActivity(PackageActivity.class, intent).setup().get();
        // Lets tasks posted to the main looper during setup run before the views are read.
        ShadowLooper.idleMainLooper();

        TextView total = activity.findViewById(R.id.tv_total_price);
        TextView confirm = activity.findViewById(R.id.tv_confirm);
        // 199900 cents for the phone shows as ¥1999, and package 5 has no items to add.
        assertEquals("¥1999", total.getText().toString());
        assertFalse(confirm.isEnabled());

        ViewPager pager = activity.findViewById(R.id.vp_choose);
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // The phone plus the first version of each item: 1999 + 99 + 49.
        assertEquals("¥2147", total.getText().toString());
        // The original price uses each item's originPriceCent instead: 1999 + 199 + 99 = 2297.
        assertEquals("¥2297", ((TextView) activity.findViewById(R.id.tv_original_price)).getText().toString());
        // Package 6's stock entry 1:10+6 holds 2, so confirm is now enabled.
        assertTrue(confirm.isEnabled());

        // Confirming finishes the activity with RESULT_OK and returns the bean under
        // package_choose_bean, carrying the current page's package id.
        confirm.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PackageChooseBean chosen = (PackageChooseBean) shadowOf(activity).getResultIntent()
                .getSerializableExtra("package_choose_bean");
        assertEquals(6, chosen.mCurPackageId);
    }
}

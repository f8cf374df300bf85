/*
 * Exercises DetailActivity in Robolectric against StoreServer. It covers loading products by id,
 * error states, colour choice and stock, cart and buy-now, the SKU panel's count, the share sheet
 * and a malformed deep link. Most tests go through openProduct, which packs a HashMap holding the
 * id into the params extra with the ITEM item type, then wait for a known text before tapping.
 * Colours are found by climbing from their text to the child of a ProductPropertyButton, which is
 * the view that takes the tap. The click guard is reset around each test and between taps.
 */
package com.meizu.store.screen.detail;

import static testsupport.Views.find;
import static testsupport.Views.findText;
import testsupport.ClickGuards;
import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;
import com.meizu.store.screen.order.ProductOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;


import product.detail.ItemType;
import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        app = ApplicationProvider.getApplicationContext();
    }

    /** The click guard keeps the time of the last tap for the whole process; each test starts afresh. */
    @Before
    @After
    public void forgetLastTap() throws Exception {
        ClickGuards.reset();
    }

    private DetailActivity open(Intent intent) {
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private DetailActivity openProduct() {
        return openProduct("1001");
    }

    /**
     * Packs the id into a HashMap stored as a Serializable under params, with the ITEM type's
     * value as item_type.
     */
    private DetailActivity openProduct(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        Bundle extras = new Bundle();
        extras.putSerializable("params", params);
        Intent intent = new Intent(app, DetailActivity.class)
                .putExtra("item_type", ItemType.ITEM.getValue())
                .putExtras(extras);
        return open(intent);
    }

    @Test
    public void productShowsItsNameAndPriceWithNoTravellerTip() throws Exception {
        DetailActivity activity = openProduct();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "星河手机 20") != null);
        assertNotNull(findText(root, "2999"));
        // No toast may have been shown while this product loaded.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGoodInTheRunningFlashSaleShowsItsSalePrice() throws Exception {
        View root = openProduct("1002").getWindow().getDecorView();
        waitFor(() -> findText(root, "无线耳机 Pro") != null);
        // Product 1002 is in the running flash sale, so both the sale price 199 and the price 699
        // appear.
        assertNotNull(findText(root, "199"));
        assertNotNull(findText(root, "699"));
    }

    @Test
    public void anIdTheCatalogueLacksShowsTheError() throws Exception {
        // Id 9999 is not in the catalogue, so the page shows the loading-fail text and never the
        // name of product 1001.
        View root = openProduct("9999").getWindow().getDecorView();
        String failed = app.getString(R.string.loading_state_fail);
        waitFor(() -> findText(root, failed) != null);
        assertNull(findText(root, "星河手机 20"));
    }

    @Test
    public void failedDetailResponseKeepsTheErrorShown() throws Exception {
        // StoreServer.start returns the server's address. Pointing the store.server property at a
        // path under that address makes the detail request end in the network-error state.
        String server = StoreServer.start();
        System.setProperty("store.server", server + "/missing");
        try {
            DetailActivity activity = openProduct();
            View root = activity.getWindow().getDecorView();
            String failed = app.getString(R.string.loading_state_network_error);
            waitFor(() -> findText(root, failed) != null);
            // The presenter then hides its loading; the error stays.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertNotNull(findText(root, failed));
        } finally {
            // Called again in finally so StoreServer is started afresh even when this test fails.
            StoreServer.start();
        }
    }

    @Test
    public void choosingAColourShowsItsStock() throws Exception {
        DetailActivity activity = openProduct();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "月光银") != null);
        View item = findText(root, "月光银");
        // Climbs from the text to the child view of the ProductPropertyButton, the same climb
        // colourItem does; that child takes the tap.
        while (!(item.getParent() instanceof com.meizu.store.screen.detail.product.widget.button.ProductPropertyButton)) {
            item = (View) item.getParent();
        }
        // 月光银 has no stock, so choosing it brings up the no-stock text.
        item.performClick();
        waitFor(() -> findText(root, app.getString(R.string.product_no_stock_txt)) != null);
    }

    /** A tapped colour stays the chosen one once the colour row has redrawn. */
    @Test
    public void aChosenColourStaysChosen() throws Exception {
        DetailActivity activity = openProduct();
        View root = activity.getWindow().getDecorView();
        chooseColour(root, "月光银");
        waitFor(() -> findText(root, app.getString(R.string.product_no_stock_txt)) != null);
        // Idling the main looper lets the colour row finish redrawing before the selection states
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(colourItem(findText(root, "月光银")).isSelected());
        assertFalse(colourItem(findText(root, "星空黑")).isSelected());
    }

    @Test
    public void addToCartPostsTheChosenSku() throws Exception {
        DetailActivity activity = openProduct();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "星河手机 20") != null);
        // Success is seen only through the add-to-cart success toast, which arrives asynchronously
        // and so is waited for.
        activity.findViewById(R.id.add_cart_view).performClick();
        waitFor(() -> app.getString(R.string.add_to_cart_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyNowOpensTheOrderPageWithTheChosenSkuAndNumber() throws Exception {
        DetailActivity activity = openProduct();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "星河手机 20") != null);
        activity.findViewById(R.id.buy_now).performClick();
        // Buy-now starts the order page straight away, so the started intent is read without a
        // wait.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductOrderActivity.class.getName(), started.getComponent().getClassName());

        // The order page loads the order centre for 星空黑 (SKU 5001), one piece.
        ProductOrderActivity order = Robolectric.buildActivity(ProductOrderActivity.class, started).setup().get();
        // Idling lets the order page's WebView load its URL before its shadow is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        Uri loaded = Uri.parse(shadowOf(find(order.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertEquals("/mall/order/list", loaded.getPath());
        assertEquals("5001", loaded.getQueryParameter("sku_id"));
        assertEquals("1", loaded.getQueryParameter("numbers"));

        // The SKU panel's buy-now buys too, and closes the panel.
        ClickGuards.reset();
        // Tapping the price layout opens the SKU panel as a popup window.
        activity.findViewById(R.id.product_price_layout).performClick();
        PopupWindow panel = shadowOf(app).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        // The chosen colour's chip is marked in the panel.
        assertTrue(((View) findText(panel.getContentView().findViewById(R.id.detail_config), "星空黑").getParent()).isSelected());
        panel.getContentView().findViewById(R.id.buy_now).performClick();
        assertFalse(panel.isShowing());
        assertEquals(ProductOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSkuPanelsPlusRaisesTheNumberThatBuyNowSends() throws Exception {
        DetailActivity activity = openProduct();
        waitFor(() -> findText(activity.getWindow().getDecorView(), "星河手机 20") != null);
        activity.findViewById(R.id.product_price_layout).performClick();
        View panel = shadowOf(app).getLatestPopupWindow().getContentView();
        // Two taps on plus take the count from 1 to 3. The guard is reset before each tap so the
        // second one is not dropped for coming too soon.
        for (int i = 0; i < 2; i++) {
            ClickGuards.reset();
            panel.findViewById(R.id.detail_plus).performClick();
        }
        assertEquals("3", ((TextView) panel.findViewById(R.id.detail_count)).getText().toString());
        ClickGuards.reset();
        panel.findViewById(R.id.buy_now).performClick();
        // The order page's params extra is a bare query string, so it is parsed after a leading ?
        // to read numbers.
        String params = shadowOf(activity).getNextStartedActivity().getStringExtra("params");
        assertEquals("3", Uri.parse("?" + params).getQueryParameter("numbers"));
    }

    /** The share sheet: 复制链接 copies the good's share link; WeChat's two targets say it is missing; the delivery row is no share. */
    @Test
    public void shareCopiesTheLinkAndTellsWeChatIsNotInstalled() throws Exception {
        DetailActivity activity = openProduct();
        waitFor(() -> findText(activity.getWindow().getDecorView(), "星河手机 20") != null);
        // The targets and toasts arrays pair up by index: the copy target expects the copy-success
        // toast, and both other share targets expect the same not-installed message.
        int[] targets = {R.id.copy_to_clip_broad, R.id.share_to_friend, R.id.share_to_friends};
        String[] toasts = {app.getString(R.string.cut_price_copy_share_success), "微信客户端没有安装", "微信客户端没有安装"};
        for (int i = 0; i < targets.length; i++) {
            // Each round resets the click guard and the toast record, reopens the share sheet with
            // iv_action and taps one target, so the latest toast belongs to that tap.
            ClickGuards.reset();
            ShadowToast.reset();
            activity.findViewById(R.id.iv_action).performClick();
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(targets[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard still holds the text from the copy target, and only its ending share link
        // is checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("https://detail.shop.example/item/star20.html"));
        // The delivery row still opens the address list.
        ClickGuards.reset();
        activity.findViewById(R.id.layout_delivery).performClick();
        assertEquals("com.meizu.store.address.AddressListActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inStockSkuShowsTheBuyButton() throws Exception {
        DetailActivity activity = openProduct();
        View bar = activity.findViewById(R.id.product_detail_bottom_buttons);
        TextView title = bar.findViewById(R.id.title);
        String buy = app.getString(R.string.product_detail_buy_button_buy_text);
        // The bottom bar's title switches to the buy text once the in-stock SKU has loaded, so
        // that switch is waited for.
        waitFor(() -> buy.contentEquals(title.getText()));
        assertTrue(bar.findViewById(R.id.buy_now).isEnabled());
    }

    /** Branches of the chosen SKU's state: no stock, and a SKU not on sale yet. */
    @Test
    public void buyingAnOutOfStockSkuTellsItIsOutOfStock() throws Exception {
        DetailActivity activity = openProduct();
        View root = activity.getWindow().getDecorView();
        chooseColour(root, "月光银");
        waitFor(() -> findText(root, app.getString(R.string.product_no_stock_txt)) != null);
        // Tapping buy-now with the out-of-stock colour chosen is answered by the
        // selected_sku_no_stock toast.
        activity.findViewById(R.id.buy_now).performClick();
        waitFor(() -> app.getString(R.string.selected_sku_no_stock).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void skuNotOnSaleYetShowsTheServersButtonText() throws Exception {
        DetailActivity activity = openProduct();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "星空黑") != null);
        // The colour chips sit in a RecyclerView, the parent of each chip. Scrolling to its last
        // position makes sure the chip for 海洋蓝 is bound before findText looks for it.
        RecyclerView colours = (RecyclerView) colourItem(findText(root, "星空黑")).getParent();
        colours.scrollToPosition(colours.getAdapter().getItemCount() - 1);
        chooseColour(root, "海洋蓝");
        TextView title = activity.findViewById(R.id.product_detail_bottom_buttons).findViewById(R.id.title);
        // The title is waited for as the literal 即将开售 rather than a string resource.
        waitFor(() -> "即将开售".contentEquals(title.getText()));
    }

    @Test
    public void aLinkWhoseTypeIsNoNumberClosesThePageInsteadOfFailing() {
        // The type query value is item, not a number, so opening this link must end with the
        // activity finishing rather than a thrown exception.
        Intent link = new Intent(app, DetailActivity.class).setData(Uri.parse("mzstore://mall/detail?type=item&id=1001"));
        assertTrue(open(link).isFinishing());
    }

    /**
     * Walks up the parents from the text until the next parent is a ProductPropertyButton, and
     * returns that child, whose click and selection state the tests use.
     */
    private static View colourItem(View text) {
        View item = text;
        while (!(item.getParent() instanceof com.meizu.store.screen.detail.product.widget.button.ProductPropertyButton)) {
            item = (View) item.getParent();
        }
        return item;
    }

    /**
     * Waits for the colour's text to appear before climbing to its item and clicking it.
     */
    private static void chooseColour(View root, String name) throws Exception {
        waitFor(() -> findText(root, name) != null);
        colourItem(findText(root, name)).performClick();
    }
}

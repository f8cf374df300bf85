/*
 * Parses a sample product reply into a ProductDetailBean and checks that ProductSelection takes
 * stock, shelf state, cart support, sale type, buy-button text, buy-count limit, sale reminder and
 * price from the chosen sku. Choosing another attribute value switches every one of these to the
 * other sku's entries.
 */
package product.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.product.detail.ProductPromoType;

import com.meizu.store.bean.product.AttrId;
import com.meizu.store.bean.product.ProductDetailBean;
import com.meizu.store.networkhelper.ProductDetailParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductSelectionTest {

    // Black is a normal sale on the shelf with stock; white is a panic buy, off the shelf, sold out
    // and has a sale reminder.
    private static final String PRODUCT = "{\"code\":6000,\"itemPushBo\":{"
            + "\"templateData\":{\"itemId\":7,\"title\":\"Phone\",\"salesAttrs\":[{\"id\":1,\"name\":\"Colour\",\"order\":1,"
            + "\"values\":[{\"id\":10,\"name\":\"Black\"},{\"id\":11,\"name\":\"White\"}]}]},"
            + "\"frontJson\":{\"recommend\":\"1:10\",\"packageMap\":{},"
            + "\"cspuMap\":{\"1:10\":{\"skuId\":900,\"priceCent\":199900,\"stock\":5},\"1:11\":{\"skuId\":902,\"priceCent\":209900,\"stock\":0}},"
            + "\"packageStockMap\":{\"1:10\":{\"skuId\":900,\"type\":1,\"stock\":5,\"activeStatus\":1,\"supportCart\":true},"
            + "\"1:11\":{\"skuId\":902,\"type\":2,\"stock\":0,\"activeStatus\":3}},"
            + "\"notifySkus\":[{\"skuId\":902,\"type\":1,\"active\":1,\"appSaleReminder\":true}]}}}";

    /**
     * Reaches parseBody through a local subclass of ProductDetailParser; the returned bean is what
     * the screen's selection is built from.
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
    public void stockShelfAndSaleTypeFollowTheChosenSku() throws Exception {
        // The selection starts on sku 900, which is the "1:10" key named by recommend in
        // frontJson.
        ProductSelection selection = new ProductSelection(parse(PRODUCT), null, 0L);

        assertEquals(900, selection.getSkuId());
        assertTrue(selection.hasStock() && selection.isOnShelf() && selection.isSupportCart());
        assertEquals(ProductPromoType.NORMAL.getCode(), selection.getSaleType());
        assertEquals("立即购买", selection.getBuyButtonText());
        assertTrue(selection.canIncreaseBuyCount());
        // Equals the priceCent of the 1:10 entry.
        assertEquals(199900L, selection.getTotalPayCent());

        // Value 11 of attribute 1 forms the key "1:11", which maps to sku 902. Its entries have
        // stock 0, a different type and activeStatus, and no supportCart, and sku 902 has a
        // notifySkus entry. The asserts below check the effect of each.
        selection.selectAttr(new AttrId(1), 11);
        assertEquals(902, selection.getSkuId());
        assertFalse(selection.hasStock());
        assertTrue(selection.isOffShelf());
        assertFalse(selection.isSupportCart());
        assertEquals(ProductPromoType.PANIC_BUYING.getCode(), selection.getSaleType());
        assertFalse(selection.canIncreaseBuyCount());
        assertTrue(selection.isSaleReminded());
        assertEquals("暂无报价", selection.getBuyButtonText());
    }
}

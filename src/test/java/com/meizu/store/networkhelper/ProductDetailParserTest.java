/*
 * Feeds ProductDetailParser one product body built by product() and checks the parsed bean. It
 * checks how SKUs are keyed by sales attribute and package, which discount entries are kept, and
 * which first selection is made for the requested SKU. A failing code must surface as
 * ErrorCodeException.
 */
package com.meizu.store.networkhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.meizu.store.bean.product.AttrId;
import com.meizu.store.bean.product.ProductDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import exception.ErrorCodeException;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailParserTest {

    /**
     * Only the code varies: 6000 parses and 500 throws. The body asks for sku 901 and has one
     * sales attribute, id 1, with values 10 and 11. Value 10 lists packages 5 (available) and 6
     * (not available), and packageStockMap maps 1:10+5 to sku 901.
     */
    private static String product(int code) {
        return "{\"code\":" + code + ",\"skuid\":901,\"itemPushBo\":{"
                + "\"templateData\":{\"itemId\":7,\"title\":\"Phone\",\"salesAttrs\":[{\"id\":1,\"name\":\"Colour\",\"order\":1,"
                + "\"values\":[{\"id\":10,\"name\":\"Black\"},{\"id\":11,\"name\":\"White\"}]}]},"
                + "\"frontJson\":{\"recommend\":\"1:11\","
                + "\"cspuMap\":{\"1:10\":{\"skuId\":900,\"packageIds\":[\"5\",\"6\"]},\"1:11\":{\"skuId\":902}},"
                + "\"packageMap\":{\"5\":{\"id\":5,\"name\":\"Set\",\"price\":10,\"profits\":0,\"available\":true},"
                + "\"6\":{\"id\":6,\"name\":\"Old set\",\"price\":20,\"profits\":0,\"available\":false}},"
                + "\"packageStockMap\":{\"1:10+5\":{\"skuId\":901}},"
                + "\"discount\":{\"cspuMap\":{\"1:10+5\":{},\"1:10+6\":{},\"1:10\":{},\"1:11\":{}}}}}}";
    }

    @Test
    public void keysSkusByPackageAndKeepsDiscountsOfBuyableSkusOnly() throws Exception {
        ProductDetailBean bean = new ProductDetailParser().parseBody(product(6000));

        // The expected map has no plain 1:10 (sku 900) and no 1:10+6. Value 10 is keyed only with
        // its available package and takes 901 from packageStockMap, while 11, which has no
        // packages, keeps 1:11 with 902.
        Map<String, String> skus = new HashMap<>();
        skus.put("1:10+5", "901");
        skus.put("1:11", "902");
        assertEquals(skus, bean.frontJson.getSkuHashMap());
        assertEquals(new HashSet<>(Arrays.asList("1:10+5", "1:11")), new HashSet<>(bean.frontJson.getAllSkuList()));
        // The discount entries for 1:10+6 and bare 1:10 are expected to be dropped, leaving the
        // same two keys as the buyable SKUs.
        assertEquals(new HashSet<>(Arrays.asList("1:10+5", "1:11")), bean.frontJson.getDiscount().getCspuMap().keySet());
        // The requested sku 901 picks its colour and package as the first selection.
        assertEquals(Integer.valueOf(10), bean.selectedConfig.get(new AttrId(1)));
        assertEquals(Integer.valueOf(5), bean.selectedConfig.get(AttrId.PACKAGE));
    }

    @Test
    public void refusesAnErrorCode() throws Exception {
        // The test passes only if parseBody throws ErrorCodeException for code 500; reaching
        // fail() means the error code was accepted.
        try {
            new ProductDetailParser().parseBody(product(500));
            fail();
        } catch (ErrorCodeException expected) {
        }
    }
}

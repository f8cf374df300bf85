/*
 * Builds the product detail model from the root and detail responses in four steps. It creates one
 * ProductConfigBean column per sales attribute, with one option per value. It then picks the
 * initial selection and appends a package column from the front JSON's package map. Last, it
 * builds a tree of SKU paths under skuRootNode. Columns are looked up through configMap, and both
 * the selection and the tree come from SKU keys decoded by getMapFromString, so that key format
 * ties the steps together.
 */
package com.meizu.store.bean.product;

import app.cache.StringUtils;

import androidx.annotation.NonNull;

import com.meizu.store.bean.BaseBean;
import com.meizu.store.net.response.coupon.CouponInfo;
import com.meizu.store.net.response.product.PackageItem;
import com.meizu.store.net.response.product.PackageResponse;
import com.meizu.store.net.response.product.PackageStockItem;
import com.meizu.store.net.response.product.ProductDetailResponse;
import com.meizu.store.net.response.product.ProductFrontJson;
import com.meizu.store.net.response.product.ProductRootResponse;
import com.meizu.store.net.response.product.ProductTemplateData;
import com.meizu.store.net.response.product.TemplateProductConfigResponse;
import com.meizu.store.net.response.product.TemplateProductConfigValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductDetailBean extends BaseBean {

    private ProductTemplateData productTemplateData;
    private ProductRootResponse productRootResponse;
    public  List<ProductTravelBean> productTravelBeanList;
    public ProductFrontJson frontJson;
    public int itemId;
    public String mTitle;
    public int compare;                    //划线价格
    public String mInfoStr;                 //商品说明
    public int buyLimit;
    public String supplier;
    public String afterSalesService;
    public boolean enable;              //是否能购买，true可以购买，false不可购买
    public boolean selfMerchant;        //是否是自营商品
    public List<ProductConfigBean> configListBeans;//多规格商品 记录了每一个配置的列表以及每一个config，方便更新相应属性和数据
    public boolean supportHuaBei;         //是否支持花呗分期
    public int curBuyCount = 0;          //这个商品的购买数量
    /**
     * Indexes the same column objects as configListBeans by attribute id; both are filled together
     * in the constructor.
     */
    public Map<AttrId, ProductConfigBean> configMap;
    public boolean supportFastArrival;//是否支持当日达
    /**
     * Maps attributes to option ids in key order, taken from the SKU that matches the requested id
     * or else from the recommended key; it is empty if neither parses.
     */
    public LinkedHashMap<AttrId, Integer> selectedConfig;// 初始化推荐的商品包
    /**
     * The root sits at depth 0; each SKU adds a path whose level i carries the column and option
     * for its i-th attribute.
     */
    public Node skuRootNode;
    public long timestamp;         //时间戳
    public List<CouponInfo> coupons;
    public String travelName;
    public String returnShowTitle;
    public String returnShowDesc;

    /**
     * productDetailResponse, its template data and its front JSON are dereferenced without checks
     * and must be non-null; skuId may be null.
     */
    public ProductDetailBean(@NonNull ProductRootResponse productRootResponse, ProductDetailResponse productDetailResponse,
                             Integer skuId) {
        this.productRootResponse = productRootResponse;
        productTemplateData = productDetailResponse.getTemplateData();
        itemId = productTemplateData.getItemId();
        mTitle = productTemplateData.getTitle();
        compare = productTemplateData.getCompare();
        mInfoStr = productTemplateData.getSubTitle();
        buyLimit = productTemplateData.getBuyLimit();
        supplier = productTemplateData.getSupplier();
        afterSalesService = productTemplateData.getAfterSalesService();
        enable = productTemplateData.isEnabled();
        selfMerchant = productTemplateData.isSelfMerchant();
        supportHuaBei = productTemplateData.isSupportHuaBei();
        timestamp = productTemplateData.getTimestamp();
        returnShowTitle = productTemplateData.getReturnShowTitle();
        returnShowDesc = productTemplateData.getReturnShowDesc();
        //1.构造出configListBeans和configMap。将所有规格都展示出来，作为初始化的数据
        configListBeans = new ArrayList<>();
        configMap = new HashMap<>();
        // Each value goes into its column's list and into its map under the value id, so later
        // lookups by option id reach the same PackageBean.
        List<TemplateProductConfigResponse> salesAttrs = productTemplateData.getSalesAttrs();
        for (TemplateProductConfigResponse node : salesAttrs) {
            AttrId attrId = new AttrId(node.getId());
            ProductConfigBean productConfigBean = new ProductConfigBean(attrId, node.getName(), node.getOrder());
            configListBeans.add(productConfigBean);
            configMap.put(productConfigBean.id, productConfigBean);
            List<TemplateProductConfigValue> values = node.getValues();
            for (TemplateProductConfigValue value : values) {
                PackageBean packageBean = new PackageBean();
                packageBean.id = value.getId();
                packageBean.name = value.getName();
                packageBean.setImageColor(value.getImageColor());

                productConfigBean.configItemBeanList.add(packageBean);
                productConfigBean.configItemMap.put(packageBean.id, packageBean);
            }
        }
        //2.解析后台传来的真正要展示的规格数据
        frontJson = productDetailResponse.getFrontJson();
        supportFastArrival = frontJson.isSupportFastArrival();
        // Searches allSkuList for the key whose stock entry has the requested skuId. The first
        // match wins, and keys without a stock entry are skipped.
        if (skuId != null && frontJson.getAllSkuList() != null && frontJson.getPackageStockMap() != null) {
            for (String skuKey : frontJson.getAllSkuList()) {
                PackageStockItem packageStockItem = frontJson.getPackageStockMap().get(skuKey);
                if (packageStockItem == null) continue;
                int id = packageStockItem.getSkuId();
                // skuId is unboxed here for a numeric comparison.
                if (skuId != id) continue;

                selectedConfig = getMapFromString(skuKey);
                break;
            }
        }
        // Falls back to the recommended key when no skuId was given or none matched.
        if (selectedConfig == null) selectedConfig = getMapFromString(frontJson.getRecommend());
        //3.读取后台套餐属性数据
        ProductConfigBean packagesListBean = new ProductConfigBean(AttrId.PACKAGE, "套餐", 1000);
        Set<String> packagekeys = frontJson.getPackageMap().keySet();
        for (String packagekey : packagekeys) {
            PackageResponse packageResponse = frontJson.getPackageMap().get(packagekey);
            PackageBean packageBean = new PackageBean(packagekey, packageResponse);
            packageBean.packageItemBeanList = new ArrayList<>();
            List<String> itemskeys = packageBean.items;
            if (itemskeys != null) {
                // Resolves each item key through getPackageItems; keys without an entry are left
                // out of packageItemBeanList.
                for (String itemskey : itemskeys) {
                    PackageItem packageItem = frontJson.getPackageItems().get(itemskey);
                    if (packageItem != null) {
                        PackageItemBean packageItemBean = new PackageItemBean(packageItem);
                        packageBean.packageItemBeanList.add(packageItemBean);
                    }
                }
            }
            packagesListBean.configItemBeanList.add(packageBean);
            packagesListBean.configItemMap.put(packageBean.id, packageBean);
        }
        // An empty package map adds no package column, so configMap then has no AttrId.PACKAGE
        // entry.
        if (packagesListBean.configItemBeanList.size() > 0) {
            configListBeans.add(packagesListBean);
            configMap.put(packagesListBean.id, packagesListBean);
        }
        //4.构造成树
        skuRootNode = new Node(0, "root");
        skuRootNode.childNodes = new ArrayList<>();
        if (frontJson.getAllSkuList() != null) for (String allSku : frontJson.getAllSkuList()) {
            //将每个sku分解为attrId到属性值的map，再根据map得到PackageBean并构造节点
            LinkedHashMap<AttrId, Integer> keymap = getMapFromString(allSku);
            Node node = skuRootNode;
            int i = 1;
            // Walks the attributes in key order, so each SKU becomes a path as deep as its
            // attribute count. With two attributes and a package, the path has depths 1, 2 and 3.
            for (AttrId attrId : keymap.keySet()) {
                Integer attrValueId = keymap.get(attrId);
                ProductConfigBean productConfigBean = configMap.get(attrId);
                PackageBean packageBean = productConfigBean.configItemMap.get(attrValueId);
                // Labels the node with the AttrId's string form and the option id, joined by a
                // colon.
                Node childNode = new Node(i, attrId + ":" + attrValueId);
                childNode.configBean = productConfigBean;
                childNode.configItemBean = packageBean;
                // Continues from whatever addChildNode returns, so the next attribute is attached
                // beneath it.
                node = node.addChildNode(childNode);
                i++;
            }
        }
        travelName = productDetailResponse.getFrontJson().getModuleName();
        productTravelBeanList = productDetailResponse.getFrontJson().getRelatedItems();
    }

    /**
     * Decodes a SKU key of the form attributes+package. The part before the first plus holds
     * attrId:valueId pairs separated by semicolons, and the part after it holds the package id.
     * For example, "12:123;14:143+7" yields 12→123, then 14→143, then PACKAGE→7, in that insertion
     * order.
     */
    private LinkedHashMap<AttrId, Integer> getMapFromString(String allSKu) {
        LinkedHashMap<AttrId, Integer> mselectedConfig = new LinkedHashMap<>();
        // Returns an empty map when StringUtils reports the key empty.
        if (StringUtils.isEmpty(allSKu)) {
            return mselectedConfig;
        }
        String[] attrs = allSKu.split("\\+");
        // 0存普通属性，形式为12:123;14:143
        if (attrs.length >= 1) {
            String[] items = attrs[0].split(";");
            for (String pair : items) {
                String[] itemArray = pair.split(":");
                // Pairs with fewer than two parts are ignored, and a non-numeric id throws and is
                // skipped, so one bad pair does not drop the rest.
                if (itemArray.length >= 2) {
                    try {
                        Integer attrIdValue = Integer.valueOf(itemArray[0]);
                        Integer itemIdValue = Integer.valueOf(itemArray[1]);
                        mselectedConfig.put(new AttrId(attrIdValue), itemIdValue);
                    } catch (Exception e) {
                        //do nothing，不做处理
                    }

                }
            }
        }
        // 1存套餐
        if (attrs.length >= 2) {
            // A non-numeric package part leaves the map without a PACKAGE entry.
            try {
                String pmsStr = attrs[1];
                mselectedConfig.put(AttrId.PACKAGE, Integer.valueOf(pmsStr));
            } catch (Exception e) {
                //do nothing
            }
        }
        return mselectedConfig;
    }

    public ProductRootResponse getProductRootResponse() {
        return productRootResponse;
    }

    public ProductTemplateData getProductTemplateData() {
        return productTemplateData;
    }
}

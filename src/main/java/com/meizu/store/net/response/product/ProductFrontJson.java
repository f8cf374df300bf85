/*
 * Holds one product's detail payload as plain mutable fields. Each field has a getter and setter
 * that store or return it with no checks, copies or derived values. No method relates one field to
 * another, so any rule linking them belongs to the code that fills or reads this object. Object
 * fields start as null and primitives as 0 or false until a setter runs. Getters return the stored
 * references, so callers share the same collections and array with this object.
 */
package com.meizu.store.net.response.product;

import promotion.ActivityDescriptor;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.meizu.store.bean.detail.DetailPreferential;
import com.meizu.store.bean.detail.DetailSkuBO;
import com.meizu.store.bean.gift.Gift;
import com.meizu.store.bean.product.ProductReserveBean;
import com.meizu.store.bean.product.ProductTravelBean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@Keep
public class ProductFrontJson {

    /**
     * Plain int with no range check; it stays 0 when never set, so an explicit 0 cannot be told
     * apart from an absent value.
     */
    private int type;
    private ProductDiscount discount;
    private List<Gift> presentItemBOs;
    /**
     * Values are looked up by string key; no key format is enforced here, and the map is null
     * until set.
     */
    private Map<String, ActivityDescriptor> activityDescInfo;
    /**
     * Each key maps to a whole list, so readers face two separate empty cases: a missing key (get
     * returns null) and a key holding an empty list.
     */
    private Map<String, List<ProductInstallmentInfo>> skuBanksInstallments;
    /**
     * Same shape as skuBanksInstallments: a string key maps to a list, and the map is null when
     * unset.
     */
    private Map<String, List<ProductBankDeduction>> skuBanksDeductions;
    private List<String> activityDescList;
    private String recommend;
    private String moduleName;
    private Map<String, ProductEngravingInfo> engravingInfoMap;
    private String videoUrl;
    private List<DetailPreferential> itemActivities;
    private List<InstallmentRate> huabei;
    /**
     * A long that defaults to 0 when the payload never sets it.
     */
    private long merchantId;

    /**
     * The four maps from here on are separate lookups keyed by strings; nothing keeps their key
     * sets in step, so a key present in one may be missing from another.
     */
    private Map<String, PackageResponse> packageMap;
    private Map<String, ProductSpuItem> cspuMap;
    private Map<String, PackageItem> packageItems;
    private Map<String, PackageStockItem> packageStockMap;
    /**
     * BigDecimal keeps the amount exact; compare values with compareTo, because equals also checks
     * scale, so 2.0 and 2.00 are not equal.
     */
    private BigDecimal expressFreePay;
    /**
     * The only field whose getter is marked nullable; it stays null until setReservation stores a
     * non-null value.
     */
    private ProductReserveBean reservation;
    private ProductLiveAd liveAd;
    private String shareUrl;
    private CrowdFunding crowdFunding;
    private CategoryCommonConfigure categoryCommonConfigure;
    private List<String> mainFeatures;
    private List<String> allSkuList;
    private List<ProductTravelBean> relatedItems;
    private boolean showItemRecommend;
    private String receptionTeamId;

    /**
     * Unlike the other booleans, the field carries an is prefix, while its accessors are
     * isSupportCart and setSupportCart; bean-style accessors name the property supportCart, but
     * code that reads fields by name must use isSupportCart.
     */
    private boolean isSupportCart;
    private String itemNumber;
    private List<DetailSkuBO> addPriceSku;
    private List<SaleReminder> notifySkus;
    private boolean showXiaoNeng;
    private Map<String, String> skuHashMap;
    /**
     * Stored and returned as the same array reference, so element writes through either side
     * change this object.
     */
    private String[] postIds;
    private boolean supportFastArrival;

    /**
     * Returns the stored map itself, so changes made through it appear in later calls and in other
     * holders of the reference.
     */
    public Map<String, ActivityDescriptor> getActivityDescInfo() {
        return activityDescInfo;
    }

    public List<String> getActivityDescList() {
        return activityDescList;
    }

    public List<DetailSkuBO> getAddPriceSku() {
        return addPriceSku;
    }

    public List<String> getAllSkuList() {
        return allSkuList;
    }

    public CategoryCommonConfigure getCategoryCommonConfigure() {
        return categoryCommonConfigure;
    }

    public CrowdFunding getCrowdFunding() {
        return crowdFunding;
    }

    public Map<String, ProductSpuItem> getCspuMap() {
        return cspuMap;
    }

    public ProductDiscount getDiscount() {
        return discount;
    }

    public Map<String, ProductEngravingInfo> getEngravingInfoMap() {
        return engravingInfoMap;
    }

    public BigDecimal getExpressFreePay() {
        return expressFreePay;
    }

    public List<InstallmentRate> getHuabei() {
        return huabei;
    }

    public List<DetailPreferential> getItemActivities() {
        return itemActivities;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public ProductLiveAd getLiveAd() {
        return liveAd;
    }

    public List<String> getMainFeatures() {
        return mainFeatures;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public List<SaleReminder> getNotifySkus() {
        return notifySkus;
    }

    public Map<String, PackageItem> getPackageItems() {
        return packageItems;
    }

    public Map<String, PackageResponse> getPackageMap() {
        return packageMap;
    }

    public Map<String, PackageStockItem> getPackageStockMap() {
        return packageStockMap;
    }

    public String[] getPostIds() {
        return postIds;
    }

    public List<Gift> getPresentItemBOs() {
        return presentItemBOs;
    }

    public String getReceptionTeamId() {
        return receptionTeamId;
    }

    public String getRecommend() {
        return recommend;
    }

    public List<ProductTravelBean> getRelatedItems() {
        return relatedItems;
    }

    @Nullable
    public ProductReserveBean getReservation() {
        return reservation;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Map<String, List<ProductBankDeduction>> getSkuBanksDeductions() {
        return skuBanksDeductions;
    }

    public Map<String, List<ProductInstallmentInfo>> getSkuBanksInstallments() {
        return skuBanksInstallments;
    }

    public Map<String, String> getSkuHashMap() {
        return skuHashMap;
    }

    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isShowItemRecommend() {
        return showItemRecommend;
    }

    public boolean isShowXiaoNeng() {
        return showXiaoNeng;
    }

    /**
     * Reads the isSupportCart field, which stays false until setSupportCart(true) is called.
     */
    public boolean isSupportCart() {
        return isSupportCart;
    }

    public boolean isSupportFastArrival() {
        return supportFastArrival;
    }

    public void setActivityDescInfo(Map<String, ActivityDescriptor> activityDescInfo) {
        this.activityDescInfo = activityDescInfo;
    }

    public void setActivityDescList(List<String> activityDescList) {
        this.activityDescList = activityDescList;
    }

    public void setAddPriceSku(List<DetailSkuBO> addPriceSku) {
        this.addPriceSku = addPriceSku;
    }

    public void setAllSkuList(List<String> allSkuList) {
        this.allSkuList = allSkuList;
    }

    public void setCategoryCommonConfigure(CategoryCommonConfigure categoryCommonConfigure) {
        this.categoryCommonConfigure = categoryCommonConfigure;
    }

    public void setCrowdFunding(CrowdFunding crowdFunding) {
        this.crowdFunding = crowdFunding;
    }

    public void setCspuMap(Map<String, ProductSpuItem> cspuMap) {
        this.cspuMap = cspuMap;
    }

    public void setDiscount(ProductDiscount discount) {
        this.discount = discount;
    }

    public void setEngravingInfoMap(Map<String, ProductEngravingInfo> engravingInfoMap) {
        this.engravingInfoMap = engravingInfoMap;
    }

    public void setExpressFreePay(BigDecimal expressFreePay) {
        this.expressFreePay = expressFreePay;
    }

    public void setHuabei(List<InstallmentRate> huabei) {
        this.huabei = huabei;
    }

    public void setItemActivities(List<DetailPreferential> itemActivities) {
        this.itemActivities = itemActivities;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setLiveAd(ProductLiveAd liveAd) {
        this.liveAd = liveAd;
    }

    public void setMainFeatures(List<String> mainFeatures) {
        this.mainFeatures = mainFeatures;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setNotifySkus(List<SaleReminder> notifySkus) {
        this.notifySkus = notifySkus;
    }

    public void setPackageItems(Map<String, PackageItem> packageItems) {
        this.packageItems = packageItems;
    }

    public void setPackageMap(Map<String, PackageResponse> packageMap) {
        this.packageMap = packageMap;
    }

    public void setPackageStockMap(Map<String, PackageStockItem> packageStockMap) {
        this.packageStockMap = packageStockMap;
    }

    /**
     * Keeps the caller's array, not a copy.
     */
    public void setPostIds(String[] postIds) {
        this.postIds = postIds;
    }

    public void setPresentItemBOs(List<Gift> presentItemBOs) {
        this.presentItemBOs = presentItemBOs;
    }

    public void setReceptionTeamId(String receptionTeamId) {
        this.receptionTeamId = receptionTeamId;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setRelatedItems(List<ProductTravelBean> relatedItems) {
        this.relatedItems = relatedItems;
    }

    public void setReservation(ProductReserveBean reservation) {
        this.reservation = reservation;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowItemRecommend(boolean showItemRecommend) {
        this.showItemRecommend = showItemRecommend;
    }

    public void setShowXiaoNeng(boolean showXiaoNeng) {
        this.showXiaoNeng = showXiaoNeng;
    }

    public void setSkuBanksDeductions(Map<String, List<ProductBankDeduction>> skuBanksDeductions) {
        this.skuBanksDeductions = skuBanksDeductions;
    }

    public void setSkuBanksInstallments(Map<String, List<ProductInstallmentInfo>> skuBanksInstallments) {
        this.skuBanksInstallments = skuBanksInstallments;
    }

    public void setSkuHashMap(Map<String, String> skuHashMap) {
        this.skuHashMap = skuHashMap;
    }

    /**
     * The parameter drops the is prefix, so the assignment reaches the field without a this
     * qualifier.
     */
    public void setSupportCart(boolean supportCart) {
        isSupportCart = supportCart;
    }

    public void setSupportFastArrival(boolean supportFastArrival) {
        this.supportFastArrival = supportFastArrival;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

/*
 * Keeps the buyer's current choice on a product detail screen: the selected attribute values, the
 * package and the quantity. From the server's product data it derives the matching SPU entry, the
 * stock item, prices, countdown texts, installment options, cart items and request parameters.
 * Attribute changes go through selectAttr, which writes the shared selection map and calls
 * refreshSkuSelection so that selectedSpu, selectedSkuKey and stockItem follow the map. Most other
 * methods read those three fields. Timed texts combine a server time with the device's
 * elapsed-realtime clock. Timers started by startCountdown and the two shelf watches run until
 * release or releaseTimers stops them.
 */
package product.detail;

import app.product.detail.ProductPromoType;
import app.store.LocalizedStrings;
import app.store.ParamKey;

import promotion.ActivityDescriptor;
import app.cache.CacheStore;
import app.cache.CacheTicker;
import app.cache.PrefKey;
import app.cache.PriceFormatter;
import app.cache.StringUtils;
import app.cache.Logger;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.store.R;
import com.meizu.store.application.MApplication;
import com.meizu.store.bean.detail.DetailPreferential;
import com.meizu.store.bean.detail.DetailSkuBO;
import com.meizu.store.bean.detail.FastArrivalSku;
import com.meizu.store.bean.detail.FullDeductionDescription;
import com.meizu.store.bean.detail.InstallmentProviderBean;
import com.meizu.store.bean.detail.InstallmentTypeBean;
import com.meizu.store.bean.evaluate.ProductEvaluateDetail;
import com.meizu.store.bean.gift.Gift;
import com.meizu.store.bean.present.ProductPresentBean;
import com.meizu.store.bean.product.AttrId;
import com.meizu.store.bean.product.Node;
import com.meizu.store.bean.product.PackageBean;
import com.meizu.store.bean.product.PackageItemBean;
import com.meizu.store.bean.product.ProductConfigBean;
import com.meizu.store.bean.product.ProductDetailBean;
import com.meizu.store.bean.product.ProductReserveBean;
import com.meizu.store.bean.product.ProductReserveDelivery;
import com.meizu.store.bean.product.ProductTravelers;
import com.meizu.store.bean.shoppingcart.CartItemBean;
import com.meizu.store.net.response.coupon.CouponInfo;
import com.meizu.store.net.response.product.CrowdFunding;
import com.meizu.store.net.response.product.FullDeductionRuler;
import com.meizu.store.net.response.product.InstallmentRate;
import com.meizu.store.net.response.product.PackageStockItem;
import com.meizu.store.net.response.product.ProductBankDeduction;
import com.meizu.store.net.response.product.ProductDiscount;
import com.meizu.store.net.response.product.ProductDiscountItem;
import com.meizu.store.net.response.product.ProductEngravingInfo;
import com.meizu.store.net.response.product.ProductFrontJson;
import com.meizu.store.net.response.product.ProductInstallmentInfo;
import com.meizu.store.net.response.product.ProductSpuItem;
import com.meizu.store.net.response.product.ProductTemplateData;
import com.meizu.store.net.response.product.RecoveryInfoData;
import com.meizu.store.net.response.product.SaleReminder;
import com.meizu.store.net.response.product.ServiceInfo;
import com.meizu.store.screen.detail.InstallmentPlan;
import com.meizu.store.screen.detail.JdPayInstallment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance wraps one ProductDetailBean and changes it in place: the buy count, the active
 * status of stock items, engraving flags, sale-reminder flags and the share URL. Other holders of
 * the same bean see these changes.
 */
class ProductSelection {
    
    private final ProductDetailBean productDetail;
    private final ProductEvaluateDetail evaluateDetail;
    /**
     * Same map object as productDetail.selectedConfig, so writes here also change the bean. Its
     * LinkedHashMap iteration order sets the order of entries in the keys built by buildSkuKey.
     */
    private final LinkedHashMap<AttrId, Integer> selectedAttrs;
    /**
     * Keyed by SKU id and filled only in the constructor. isSaleReminded looks up the current SKU
     * here.
     */
    private final SparseArray<SaleReminder> saleReminders;




    /**
     * Device elapsed-realtime at the moment serverTime was last set. Remaining time is computed as
     * target − serverTime − (now − baseElapsedTime). For example, serverTime 1,000,000, shelf time
     * 1,060,000 and 20,000 ms elapsed leave 40,000 ms.
     */
    private long baseElapsedTime;
    /**
     * Server clock in milliseconds used for the shelf countdowns. It falls back to the product
     * timestamp when the constructor gets a non-positive value, and resetServerTime replaces it.
     */
    private long serverTime;
    /**
     * Product timestamp captured once at construction. getTimestamp returns it even after
     * resetServerTime changes serverTime.
     */
    private long productTimestamp;
    


    /**
     * The frontJson expressFreePay amount in cents, or 0 when absent. isFastArrivalEligible
     * compares the order total against it.
     */
    private final long expressFreePayCent;
    /**
     * SPU entry for the selection key without the package part. It is null when cspuMap has no
     * such key.
     */
    private ProductSpuItem selectedSpu;
    /**
     * Stock entry for the full key including the package part. Many status checks return false
     * when it is null.
     */
    private PackageStockItem stockItem;
    private String reserveToken;
    private ReservationCountdown countdown;
    private CacheTicker onShelvesCountdown;
    private CacheTicker timingShelvesCountdown;
    private String selectedSkuKey;
    private String selectedSpecDesc;
    private ProductTravelers travelers;
    private List<ProductPresentBean> presentBeans;
    
    /**
     * Reused result object, so every buildPriceBreakdown call overwrites and returns the same
     * instance.
     */
    private PriceBreakdown priceCache = null;
    private String cachedInstallmentHint = null;
    /**
     * SKU id whose installment hint is cached. −1 means nothing has been computed yet, since SKU
     * ids from getSkuId are 0 or real ids.
     */
    private int cachedSkuId = -1;
    
    /**
     * The steps run in this order: sale reminders, clocks, the stored lifetimes, the express
     * amount, and finally refreshSkuSelection, which fills the selection-derived fields that later
     * getters read.
     */
    ProductSelection(ProductDetailBean productDetailBean, ProductEvaluateDetail evaluateDetail, long serverTime) {
        
        selectedSpecDesc = "";
        saleReminders = new SparseArray<>();
        
        this.productDetail = productDetailBean;
        this.evaluateDetail = evaluateDetail;
        this.selectedAttrs = productDetailBean.selectedConfig;
        // Every new selection starts with a quantity of 1 on the shared bean.
        this.productDetail.curBuyCount = 1;
        this.baseElapsedTime = SystemClock.elapsedRealtime();
        if (productDetailBean.frontJson.getNotifySkus() != null) {
            for (SaleReminder saleReminder : productDetailBean.frontJson.getNotifySkus()) {
                // Entries without a SKU id or active flag are skipped so the unboxing calls below
                // cannot hit null.
                if (saleReminder == null || saleReminder.getSkuId() == null || saleReminder.getActive() == null) {
                    continue;
                }
                // Only reminders whose active flag is 1, that are app reminders, and whose type is
                // 1 or 2 are kept.
                if (1 != saleReminder.getActive().byteValue()) {
                    continue;
                }
                if (!saleReminder.isAppSaleReminder()) {
                    continue;
                }
                if (saleReminder.getType() == null) {
                    continue;
                }
                if (saleReminder.getType() != 1 && saleReminder.getType() != 2 ) {
                    continue;
                }
                // A later reminder for the same SKU id replaces an earlier one in the SparseArray.
                this.saleReminders.put(saleReminder.getSkuId().intValue(), saleReminder);
                // Flags the first stock entry with the reminder's SKU id so it can take a sale
                // reminder. The search stops at that first match.
                if (productDetail.frontJson.getPackageStockMap() != null) {
                    for (PackageStockItem stockItem : this.productDetail.frontJson.getPackageStockMap().values()) {
                        if (stockItem.getSkuId() == saleReminder.getSkuId().intValue()) {
                            stockItem.setCanAddSaleReminder(true);
                            break;
                        }
                    }
                }
            }
        }
        // A non-positive server time means none was supplied, so the product's own timestamp is
        // used instead.
        if (serverTime > 0L) {
            this.serverTime = serverTime;
        } else {
            this.serverTime = this.productDetail.timestamp;
        }
        this.productTimestamp = this.productDetail.timestamp;
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null) {
            // The two lifecycle values from the push data are written to CacheStore under their
            // PrefKey entries for code that reads them from there.
            long mkidLifeCycle = this.productDetail.getProductRootResponse().getItemPushBo().getMkidLifeCycle();
            CacheStore.putLong(PrefKey.MKID_LIFE_TIME, mkidLifeCycle);
            long invitationCodeLifeCycle = this.productDetail.getProductRootResponse().getItemPushBo().getInvitationCodeLifeCycle();
            CacheStore.putLong(PrefKey.INVITATION_CODE_LIFE_TIME, invitationCodeLifeCycle);
        }
        // Converts to cents by multiplying by 100. longValue drops any fractional cent, so 99.50
        // becomes 9950 and 99.505 becomes 9950.
        this.expressFreePayCent = productDetailBean.frontJson.getExpressFreePay() != null ? productDetailBean.frontJson.getExpressFreePay().multiply(BigDecimal.valueOf(100)).longValue() : 0L;
        refreshSkuSelection();
    }

    
    /**
     * Stops and clears all three timers by delegating to releaseTimers.
     */
    void release() {
        releaseTimers();
    }

    /**
     * Builds the "attrId:itemId;..." key of the current selection; with includePackage
     * the selected package id is appended as "+packageId".
     */
    private String buildSkuKey(boolean includePackage) {
        StringBuilder sb = new StringBuilder();
        for (AttrId attrId : this.selectedAttrs.keySet()) {
            if (attrId != null) {
                Integer num = this.selectedAttrs.get(attrId);
                if (attrId.isPackage) {
                    if (includePackage) {
                        // Removes the ';' left by the previous entry before the package part is
                        // added. For example, "1:10;2:20;" with package 5 becomes "1:10;2:20+5".
                        // With a null package value only the ';' is removed.
                        sb.deleteCharAt(sb.length() - 1);
                        if (num != null) {
                            sb.append("+");
                            sb.append(num);
                        }
                    }
                } else {
                    // Regular attributes are written as "id:value;". A null value is written as
                    // the text "null".
                    sb.append(attrId.id);
                    sb.append(":");
                    sb.append(num);
                    sb.append(";");
                }
            }
        }
        // Strips the final separator when no package part was appended. For example, "1:10;2:20;"
        // becomes "1:10;2:20".
        if (sb.toString().endsWith(";")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    
    /**
     * Returns null both when there is no discount and when its per-SKU map is null or empty, so
     * callers need only one null check.
     */
    private ProductDiscount getDiscount() {
        ProductDiscount discount = this.productDetail.frontJson.getDiscount();
        if (discount == null || discount.getCspuMap() == null || discount.getCspuMap().size() <= 0) {
            return null;
        }
        return discount;
    }

    
    /**
     * Looks up the discount price by selectedSkuKey, the key that includes the package. It returns
     * 0 when not in discount status or when the key or price is missing.
     */
    private long getDiscountPriceCent() {
        Long num;
        ProductDiscount discount = getDiscount();
        if (isDiscountStatus() && discount != null) {
            ProductDiscountItem productDiscountItem = discount.getCspuMap().get(this.selectedSkuKey);
            if (productDiscountItem != null && (num = productDiscountItem.getPriceCent()) != null) {
                return num.longValue();
            }
        }
        return 0L;
    }

    
    private String getItemNumber() {
        return this.productDetail.frontJson.getItemNumber();
    }

    
    /**
     * Returns the bean only when a package is selected and the PACKAGE config entry is flagged
     * isPackage. Otherwise it returns null.
     */
    private PackageBean getPackageBean() {
        Integer packageId;
        ProductConfigBean productConfigBean;
        PackageBean packageBean = null;
        if (hasPackage() && this.productDetail != null && this.productDetail.configMap != null && (packageId = getPackageId()) != null && (productConfigBean = this.productDetail.configMap.get(AttrId.PACKAGE)) != null && productConfigBean.id.isPackage) {
            packageBean = productConfigBean.configItemMap.get(packageId.intValue());
        }
        return packageBean;
    }

    
    @Nullable
    private Integer getPackageId() {
        return getSelectedAttr(AttrId.PACKAGE);
    }

    
    /**
     * Sums the priceCent of each package item's selected version. Items with a null price are
     * skipped. For example, items of 1000 and 2500 give 3500. The result is 0 when no package is
     * selected or the key is not listed.
     */
    private long getPackagePriceCent() {
        long sum = 0L;
        if (hasPackage() && isSkuListed()) {
            PackageBean selectedPackageBean = getSelectedPackageBean();
            if (selectedPackageBean != null && selectedPackageBean.packageItemBeanList != null) {

                for (PackageItemBean packageItemBean : selectedPackageBean.packageItemBeanList) {
                    Long priceCent = packageItemBean.selectedVersion.priceCent;
                    if (priceCent != null) {
                        sum += priceCent.longValue();
                    }
                }
            }

        }
        return sum;
    }

    
    private boolean isAppPriceShown() {
        return this.stockItem != null && this.stockItem.isShowAppPrice();
    }

    
    /**
     * Builds two keys from the same map. The key without the package part finds the SPU in
     * cspuMap, and the key with the package part finds the stock item. For example, "1:10;2:20"
     * finds the SPU and "1:10;2:20+5" finds the stock item. Either field becomes null when its map
     * has no entry, and selectedSpu is left unchanged when cspuMap itself is null.
     */
    private void refreshSkuSelection() {
        Map<String, ProductSpuItem> cspuMap;
        String buildSpuKey = buildSkuKey(false);
        if (this.productDetail != null && this.productDetail.frontJson != null) {
            if ((cspuMap = this.productDetail.frontJson.getCspuMap()) != null) {
                this.selectedSpu = cspuMap.get(buildSpuKey);
            }
            this.selectedSkuKey = buildSkuKey(true);
            this.stockItem = this.productDetail.frontJson.getPackageStockMap().get(this.selectedSkuKey);
        }
    }

    @NonNull
    private String buildSpecText(Node node) {
        String str = "";
        if (!(node == null || node.childNodes == null || node.childNodes.size() == 0)) {
            Node selectedNode = null;
            for (Node child : node.childNodes) {
                AttrId attrId = child.configBean.id;
                Integer num = this.selectedAttrs.get(attrId);
                // Every item on this level is marked enabled, whether or not it is chosen.
                child.configBean.setItemEnable(child.configItemBean.id);
                if (num != null && child.configItemBean.id == num.intValue()) {
                    selectedNode = child;
                }
            }
            
            boolean usedDefault = false;
            // With no match the first child is taken, so a non-package level always ends up with a
            // selection.
            if (selectedNode == null) {
                selectedNode = node.childNodes.get(0);
                usedDefault = true;
            }
            // A non-package level is always written back. A package level is written back only
            // when it was chosen explicitly, so a default package is neither selected nor named in
            // the text.
            if (!selectedNode.configBean.id.isPackage) {
                selectedNode.configBean.setItemSelected(selectedNode.configItemBean.id);
                // selectAttr refreshes the SPU and stock item after each level, so deeper levels
                // see the updated selection.
                selectAttr(selectedNode.configBean.id, selectedNode.configItemBean.id);
                str = selectedNode.configItemBean.name + " \uff0c";
            } else if (!usedDefault) {
                selectedNode.configBean.setItemSelected(selectedNode.configItemBean.id);
                selectAttr(selectedNode.configBean.id, selectedNode.configItemBean.id);
                str = selectedNode.configItemBean.name + " \uff0c";
            }
            return str + buildSpecText(selectedNode);
        }
        return "";
    }

    
    private Integer getSelectedAttr(@NonNull AttrId attrId) {
        return selectedAttrs.get(attrId);
    }

    @SuppressLint("DefaultLocale")
    private static String formatCountdown(boolean showAllUnits, long leftMs, long targetTime) {
        String formatted;
        if (showAllUnits) {
            long totalSec = leftMs / 1000;
            long sec = totalSec % 60;
            long totalMin = totalSec / 60;
            long min = totalMin % 60;
            long totalHour = totalMin / 60;
            long hour = totalHour % 24;
            long day = totalHour / 24;
            if (day > 0L) {
                formatted = String.format(LocalizedStrings.shelveCountdownWithDays, day, String.format("%02d", hour),
                        String.format("%02d", min), String.format("%02d", sec));
            } else {
                formatted = String.format(LocalizedStrings.shelveCountdown, String.format("%02d", hour),
                        String.format("%02d", min), String.format("%02d", sec));
            }
        } else {
            long totalSec = leftMs / 1000;
            long sec = totalSec % 60;
            long totalMin = totalSec / 60;
            long min = totalMin % 60;
            long totalHour = totalMin / 60;
            long hour = totalHour % 24;
            long day = totalHour / 24;
            
            if (day > 0L) {
                // Without showAllUnits, three days or more returns an empty string. For example,
                // 259,200,000 ms gives "", while 172,800,000 ms gives 2 days and 00:00:00.
                if (day >= 3L) {
                    return "";
                }
                formatted = String.format(LocalizedStrings.shelfCountdownWithDays, day, String.format("%02d", hour),
                        String.format("%02d", min), String.format("%02d", sec));
            } else {
                formatted = String.format(LocalizedStrings.shelfCountdown, String.format("%02d", hour),
                        String.format("%02d", min), String.format("%02d", sec));
            }
        }
        return formatted;
    }

    
    /**
     * Reads the PACKAGE entry of the config map using the selected package value. It returns null
     * when there is no PACKAGE config or no item with that id.
     */
    private PackageBean getSelectedPackageBean() {
        Integer num = this.selectedAttrs.get(AttrId.PACKAGE);
        ProductConfigBean productConfigBean = this.productDetail.configMap.get(AttrId.PACKAGE);
        if (productConfigBean != null) {
            return productConfigBean.configItemMap.get(num.intValue());
        }
        return null;
    }

    /**
     * Checks in a fixed order, and the first match wins: product type 6, type 5, crowd-funding
     * data, pre-sale or reservation, panic buy, timed discount, other promotion, then normal.
     * Types 5 and 6 only distinguish promotion from normal.
     */
    public int getSaleType() {
        if (isTypeSixProduct()) {
            if (hasSalePromotion()) {
                return ProductPromoType.NORMAL_DISCOUNT.getCode();
            }
            return ProductPromoType.NORMAL.getCode();
        } else if (isTypeFiveProduct()) {
            if (hasSalePromotion()) {
                return ProductPromoType.NORMAL_DISCOUNT.getCode();
            }
            return ProductPromoType.NORMAL.getCode();
        } else if (getCrowdFunding2() != null) {
            return ProductPromoType.CROWD_FUNDING.getCode();
        } else {
            if (isPreSale() || isUnavailable()) {
                return ProductPromoType.PRE_SALE.getCode();
            }
            if (isPanicBuy()) {
                return ProductPromoType.PANIC_BUYING.getCode();
            }
            if (hasLimitTimeDiscount()) {
                return ProductPromoType.LITMIT_TIME_DISCOUNT.getCode();
            }
            if (hasSalePromotion()) {
                return ProductPromoType.NORMAL_DISCOUNT.getCode();
            }
            return ProductPromoType.NORMAL.getCode();
        }
    }

    /**
     * Returns null unless the stock item is on shelves with a shelf time still in the future. The
     * remaining time uses the serverTime baseline, with the three-day cut-off from
     * formatCountdown.
     */
    String getOnShelfCountdown() {
        if (isOnShelf() && stockItem.getShelfTime() != null) {
            long elapsedSinceStart = SystemClock.elapsedRealtime() - baseElapsedTime;
            long countdownInMillis = stockItem.getShelfTime() - serverTime - elapsedSinceStart;
            if (countdownInMillis > 0) {
                return formatCountdown(false, countdownInMillis, stockItem.getShelfTime());
            }
        }
        return null;
    }

    String getCountdownText() {
        return countdown != null ? countdown.getDisplayText() : null;
    }

    /**
     * Like getOnShelfCountdown, but for the timing-shelves status and shelve time, formatted with
     * all units and no day cut-off.
     */
    String getShelveCountdown() {
        if (isTimingShelfStatus() && stockItem.getShelveTime() != null) {
            long elapsedSinceStart = SystemClock.elapsedRealtime() - baseElapsedTime;
            long countdownInMillis = stockItem.getShelveTime() - serverTime - elapsedSinceStart;
            if (countdownInMillis > 0) {
                return formatCountdown(true, countdownInMillis, stockItem.getShelveTime());
            }
        }
        return null;
    }

    String getDiscountName() {
        ProductDiscount discount = getDiscount();
        return discount != null ? discount.getName() : null;
    }

    String getReserveToken() {
        return reserveToken;
    }

    /**
     * The unit price is the discount price when discounted and listed, otherwise the SPU price,
     * plus the package price, times the quantity. For example, discount 8000, package 2000 and
     * quantity 2 give 20000. A positive app price, such as 5.00, then takes 500 off once to give
     * 19500, and the result is clamped at 0. Unlike buildPriceBreakdown, the app price here is
     * subtracted from the total rather than per unit and is not capped at the SPU price.
     */
    long getTotalPayCent() {
        long packagePrice = getPackagePriceCent();
        long spuPrice = getSpuPriceCent();
        long totalPrice;
        if (isDiscountStatus() && isSkuListed()) {
            long discountPrice = getDiscountPriceCent() + packagePrice;
            totalPrice = discountPrice * getBuyCount();
        } else {
            totalPrice = (spuPrice + packagePrice) * getBuyCount();
        }
        BigDecimal appPrice = getAppPrice();
        if (appPrice != null && BigDecimal.ZERO.compareTo(appPrice) < 0) {
            BigDecimal subtractAmount = appPrice.multiply(new BigDecimal(100));
            totalPrice -= subtractAmount.intValue();
            if (totalPrice < 0) {
                Logger.logDebugTagged("ProductRepository", "impossible is nothing");
                totalPrice = 0;
            }
        }
        return totalPrice;
    }

    @Nullable
    public ProductEngravingInfo getEngravingInfo() {
        if (!hasEngraving()) {
            return null;
        }
        Map<String, ProductEngravingInfo> engravingMap = productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getEngravingInfoMap();
        return engravingMap.get(String.valueOf(getSkuId()));
    }

    @Nullable
    String getVideoUrl() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            return productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getVideoUrl();
        }
        return null;
    }

    /**
     * Relies on the same hasEngraving guard to make the map lookup non-null before reading its
     * selected flag.
     */
    public boolean isEngravingSelected() {
        if (!hasEngraving()) {
            return false;
        }
        Map<String, ProductEngravingInfo> engravingMap = productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getEngravingInfoMap();
        return engravingMap.get(String.valueOf(getSkuId())).isSelected();
    }
    
    /**
     * True when there is a non-empty activity description list, non-empty important-sale content,
     * or an app price shown on the stock item.
     */
    public boolean hasSalePromotion() {
        return (getActivityDescList2() != null && !getActivityDescList2().isEmpty())
                || (getImportantSaleContent() != null && !getImportantSaleContent().isEmpty())
                || isAppPriceShown();
    }

    public ProductEvaluateDetail getEvaluateDetail() {
        return evaluateDetail;
    }

    /**
     * SKU id 0 means no SPU or stock entry is selected, so there is nothing to look up.
     */
    boolean hasBankDeduction() {
        int skuId = getSkuId();
        if (skuId == 0) return false;
        if (productDetail.frontJson.getSkuBanksDeductions() == null || productDetail.frontJson.getSkuBanksDeductions().isEmpty()) {
            return false;
        }
        List<ProductBankDeduction> deductions = productDetail.frontJson.getSkuBanksDeductions().get(String.valueOf(skuId));
        return deductions != null && deductions.size() > 0;
    }

    @Nullable
    List<FullDeductionDescription> getFullDeductionDescriptions() {
        int skuId = getSkuId();
        if (skuId == 0) return null;
        
        List<ProductBankDeduction> deductions = null;
        if (productDetail.frontJson.getSkuBanksDeductions() != null && !productDetail.frontJson.getSkuBanksDeductions().isEmpty()) {
            deductions = productDetail.frontJson.getSkuBanksDeductions().get(String.valueOf(skuId));
        }
        if (deductions == null) return null;
        
        List<FullDeductionDescription> result = new ArrayList<>();
        for (ProductBankDeduction deduction : deductions) {
            List<FullDeductionRuler> rulers = deduction.getFullDeductionRuler();
            if (rulers == null || rulers.isEmpty()) continue;
            
            for (FullDeductionRuler ruler : rulers) {
                if (ruler == null) break;
                
                FullDeductionDescription fullDeduction = new FullDeductionDescription(ruler.getDescription(), ruler.getDetails());
                if (!result.contains(fullDeduction)) {
                    result.add(fullDeduction);
                }
            }
        }
        return result;
    }


    boolean hasPackage() {
        return this.selectedAttrs.containsKey(AttrId.PACKAGE);
    }

    @Nullable
    InstallmentRate getBestHuabeiRate() {
        if (!isSupportHuabei()) {
            return null;
        }
        List<InstallmentRate> huabeiRates = getHuabeiRates();
        if (huabeiRates != null && huabeiRates.size() > 0) {
            List<InstallmentRate> zeroRateList = new ArrayList<>();
            for (InstallmentRate rate : huabeiRates) {
                if (BigDecimal.ZERO.compareTo(BigDecimal.valueOf(rate.getRate().doubleValue())) == 0) {
                    zeroRateList.add(rate);
                }
            }
            if (zeroRateList.size() == 0) {
                zeroRateList.addAll(huabeiRates);
            }
            InstallmentRate bestRate = zeroRateList.get(0);
            for (InstallmentRate rate : zeroRateList) {
                if (rate != null && rate.getPeriod().intValue() > bestRate.getPeriod().intValue()) {
                    bestRate = rate;
                }
            }
            return bestRate;
        }
        return null;
    }

    /**
     * Chooses the countdown by product state. For a reservation, the old countdown is cancelled
     * and the listener either gets the finished text at once or a reservation countdown is
     * started. Types 5 and 6 only cancel. Otherwise a discount countdown runs from the product
     * timestamp to the discount end time, but only if that end time is still later.
     */
    void startCountdown(ReservationCountdown.CountdownListener countdownListener) {
        if (isUnavailable()) {
            if (countdown != null) {
                countdown.cancel();
            }

            ReserveHelper reserveHelper = ReserveHelper.INSTANCE;
            if (reserveHelper.isReserveDone(getReserveBean())) {
                // Returns after sending the finished text, so no new countdown is created. The
                // cancelled one stays referenced in the field.
                countdownListener.onTextChanged(MApplication.getApp().getString(R.string.product_detail_reserve_finish));
                return;
            }
            ReservationCountdown reserveInfo = reserveHelper.getReserveInfo(getReserveBean());
            this.countdown = reserveInfo;
            if (reserveInfo != null) {
                reserveInfo.setListener(countdownListener);
                countdown.start();
            }
        } else if (isTypeFiveProduct() || isTypeSixProduct()) {
            if (countdown != null) {
                countdown.cancel();
            }
        } else {
            ProductDetailBean detail = productDetail;
            long timestamp = detail.timestamp;
            ProductFrontJson frontJson = detail.frontJson;
            if (frontJson != null) {
                if (frontJson.getDiscount() != null) {
                    ProductDiscount discount = getDiscount();
                    if (discount != null && timestamp > 0 && discount.getEndTime() > timestamp) {
                        if (countdown != null) {
                            countdown.cancel();
                        }
                        // Starts at productDetail.timestamp, not at serverTime. The countdown
                        // object is replaced each time, and the old one was cancelled just before.
                        countdown = ReservationCountdown.create(ReservationCountdown.CountdownPhase.Discount, timestamp, discount.getEndTime());
                        countdown.setListener(countdownListener);
                        countdown.start();
                    }
                }
            }
        }
    }

    @Nullable
    List<InstallmentRate> getHuabeiRates() {
        return productDetail.frontJson.getHuabei();
    }
    
    void startOnShelvesWatch(CacheTicker.TickListener listener) {
        // The ticker is created only once. It is started only when some stock item is on shelves
        // with a positive shelf time. If none is, the ticker still exists and later calls do
        // nothing until releaseTimers clears it.
        if (onShelvesCountdown == null) {
            onShelvesCountdown = new CacheTicker();
            onShelvesCountdown.setListener(listener);
            if (getProductDetail().frontJson.getCspuMap() != null) {
                for (PackageStockItem stockItem : getProductDetail().frontJson.getPackageStockMap().values()) {
                    if (stockItem != null && stockItem.getActiveStatus() != null && isOnShelvesCode(stockItem.getActiveStatus().intValue()) && stockItem.getShelfTime() != null && stockItem.getShelfTime() > 0) {
                        onShelvesCountdown.start();
                        return;
                    }
                }
            }
        }
    }

    @Nullable
    public String getImportantSaleUrl() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null) {
            if (productDetail.getProductRootResponse().getItemPushBo().getTemplateData() != null) {
                return productDetail.getProductRootResponse().getItemPushBo().getTemplateData().getImportantSaleUrl();
            }
        }
        return null;
    }

    void startTimingShelvesWatch(CacheTicker.TickListener listener) {
        // Same pattern as startOnShelvesWatch, but for stock items in timing-shelves status with a
        // positive shelve time.
        if (timingShelvesCountdown == null) {
            timingShelvesCountdown = new CacheTicker();
            timingShelvesCountdown.setListener(listener);
            if (getProductDetail().frontJson.getCspuMap() != null) {
                for (PackageStockItem stockItem : getProductDetail().frontJson.getPackageStockMap().values()) {
                    if (stockItem != null && stockItem.getActiveStatus() != null && isTimingShelvesCode(stockItem.getActiveStatus().intValue()) && stockItem.getShelveTime() != null && stockItem.getShelveTime() > 0) {
                        timingShelvesCountdown.start();
                        return;
                    }
                }
            }
        }
    }

    @Nullable
    public String getImportantSaleContent() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null) {
            if (productDetail.getProductRootResponse().getItemPushBo().getTemplateData() != null) {
                return productDetail.getProductRootResponse().getItemPushBo().getTemplateData().getImportantSaleContent();
            }
        }
        return null;
    }

    public boolean isTypeSixProduct() {
        return productDetail != null && productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getType() == 6;
    }

    /**
     * Builds one provider for each installment entry of the current SKU. Each rate becomes a type
     * line, priced from getTotalPayCent, so the quantity, package and app price are included.
     * Labels are the entry's subtitle, then the largest full-deduction rule of the deduction whose
     * code equals the entry's code. It returns null for SKU 0, missing installment data, or no
     * entry for the SKU.
     */
    @Nullable  List<InstallmentProviderBean> getInstallmentProviders() {
        int skuId = getSkuId();
        if (skuId == 0) {
            return null;
        }
        Logger.logVerboseTagged("Installment", "select skuId:" + skuId);
        if (productDetail == null || productDetail.frontJson == null) {
            return null;
        }
        if (productDetail.frontJson.getSkuBanksInstallments() == null) {
            return null;
        }
        Map<String, List<ProductInstallmentInfo>> installmentsByBank = productDetail.frontJson.getSkuBanksInstallments();
        List<ProductBankDeduction> deductions = null;
        if (productDetail.frontJson.getSkuBanksDeductions() != null && !productDetail.frontJson.getSkuBanksDeductions().isEmpty()) {
            deductions = productDetail.frontJson.getSkuBanksDeductions().get(String.valueOf(skuId));
        }
        List<ProductInstallmentInfo> bankList = installmentsByBank.get(String.valueOf(skuId));
        if (bankList == null) {
            return null;
        }
        long priceCent = getTotalPayCent();
        List<InstallmentProviderBean> providers = new ArrayList<>();
        for (ProductInstallmentInfo info : bankList) {
            if (info.getInstallment() == null) {
                continue;
            }
            List<InstallmentTypeBean> typeList = new ArrayList<>();
            ProductBankDeduction matchedDeduction = null;
            for (InstallmentRate rate : info.getInstallment()) {
                String period;
                String feeDesc;
                // A missing or zero period means paying in full. That line shows the whole price
                // in yuan, for example 19900 cents as 199, and is marked interest-free.
                if (rate.getPeriod() == null || rate.getPeriod().intValue() == 0) {
                    period = MApplication.getApp().getString(R.string.product_detail_installment_type_no_stage, PriceFormatter.formatFloat(((float)priceCent * 1.0f) / 100));
                    feeDesc = MApplication.getApp().getString(R.string.product_detail_free_interest);
                } else {
                    // This provider code, compared ignoring case, is computed by JdPayInstallment,
                    // which formats its own amounts. All other codes go through InstallmentPlan
                    // and PriceFormatter.formatDecimal.
                    if (info.getCode().equalsIgnoreCase("JDPAY")) {
                        JdPayInstallment jdPayRate = JdPayInstallment.Companion.create(rate, priceCent);
                        period = MApplication.getApp().getString(R.string.product_detail_installment_line, jdPayRate.getPerPeriodAmount(), jdPayRate.getPeriods());
                        if (jdPayRate.isInterestFree()) {
                            feeDesc = MApplication.getApp().getString(R.string.product_detail_free_interest);
                        } else {
                            feeDesc = MApplication.getApp().getString(R.string.product_detail_installment_type_fee, jdPayRate.getFee());
                        }
                    } else {
                        InstallmentPlan installmentInfo = InstallmentPlan.of(rate, priceCent);
                        period = MApplication.getApp().getString(R.string.product_detail_installment_line, PriceFormatter.formatDecimal(installmentInfo.perPeriodAmount), installmentInfo.periods);
                        if (installmentInfo.interestFree) {
                            feeDesc = MApplication.getApp().getString(R.string.product_detail_free_interest);
                        } else {
                            feeDesc = MApplication.getApp().getString(R.string.product_detail_installment_type_fee, PriceFormatter.formatDecimal(installmentInfo.fee));
                        }
                    }
                }
                // A null period is stored as 0 so the type bean always gets a number. The final
                // false leaves each type unselected.
                typeList.add(new InstallmentTypeBean(rate.getPeriod() == null ? 0 : rate.getPeriod().intValue(), period, feeDesc, false));
            }
            ArrayList<String> labels = new ArrayList<>();
            if (info.getSubtitle() != null && !info.getSubtitle().isEmpty()) {
                labels.add(info.getSubtitle());
            }
            if (deductions != null && !deductions.isEmpty()) {
                for (ProductBankDeduction deductionItem : deductions) {
                    if (info.getCode().equals(deductionItem.getCode())) {
                        matchedDeduction = deductionItem;
                        break;
                    }
                }
            }
            if (matchedDeduction != null) {
                FullDeductionRuler maxRuler = matchedDeduction.findMaxFullDeduction();
                if (maxRuler != null && maxRuler.getDeductionMoney() != null && maxRuler.getThreshold() != null) {
                    // The label joins the threshold and the deduction money of the largest rule.
                    // It is added only when both are present.
                    labels.add("满" + maxRuler.getThreshold() + "-" + maxRuler.getDeductionMoney());
                }
            }
            providers.add(new InstallmentProviderBean(info.getIcon(), info.getName(), info.getCode(), labels, info.getActivity(), typeList, false));
        }
        return providers;
    }

    public boolean hasEngraving() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            Map<String, ProductEngravingInfo> engravingMap = productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getEngravingInfoMap();
            if (engravingMap != null && !engravingMap.isEmpty() && engravingMap.get(String.valueOf(getSkuId())) != null && engravingMap.get(String.valueOf(getSkuId())).getStatus() != null && engravingMap.get(String.valueOf(getSkuId())).getStatus().intValue() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cache is keyed only by SKU id. A change of quantity or package that keeps the same SKU
     * id returns the earlier hint even though getTotalPayCent would differ.
     */
    public String getInstallmentHint() {
        if (cachedSkuId == getSkuId()) {
            return cachedInstallmentHint;
        }
        cachedSkuId = getSkuId();
        long priceCent = getTotalPayCent();
        List<ProductInstallmentInfo> installmentList = null;
        if (productDetail.frontJson.getSkuBanksInstallments() != null && productDetail.frontJson.getSkuBanksInstallments().size() > 0) {
            installmentList = productDetail.frontJson.getSkuBanksInstallments().get(String.valueOf(getSkuId()));
        }
        // −1 marks that no amount has been found yet, so the first positive-period plan is always
        // taken.
        BigDecimal amount = new BigDecimal(-1);
        if (installmentList == null) {
            return null;
        }
        for (ProductInstallmentInfo info : installmentList) {
            if (info.getInstallment() == null) {
                continue;
            }
            for (InstallmentRate rate : info.getInstallment()) {
                if (rate.getPeriod() == null || rate.getPeriod().intValue() <= 0) {
                    continue;
                }
                InstallmentPlan installmentInfo = InstallmentPlan.of(rate, priceCent);
                // Keeps the smallest per-period amount across all providers and positive periods.
                // For example, a 3-period plan at 100.00 and a 12-period plan at 25.00 give 25.00.
                if (amount.floatValue() <= 0.0f || amount.compareTo(installmentInfo.perPeriodAmount) > 0) {
                    amount = installmentInfo.perPeriodAmount;
                }
            }
        }
        // With no positive-period rate the amount stays −1, so the cached hint becomes null.
        if (amount.floatValue() > 0.0f) {
            cachedInstallmentHint = "或低至¥" + PriceFormatter.formatDecimal(amount) + "/期";
        } else {
            cachedInstallmentHint = null;
        }
        return cachedInstallmentHint;
    }

    public boolean isTypeFiveProduct() {
        return productDetail != null && productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getType() == 5;
    }

    int getItemId() {
        return this.productDetail.itemId;
    }

    /**
     * True only in discount status with a live countdown text, which exists only while a
     * ReservationCountdown object is held.
     */
    public boolean hasLimitTimeDiscount() {
        String text = isDiscountStatus() ? getCountdownText() : null;
        return text != null;
    }

    boolean isNormalStock() {
        return this.stockItem != null && this.stockItem.getType() != null && this.stockItem.getType() == SaleType.NORMAL.getValue();
    }

    @Nullable public List<String> getDetailImages() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            return productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getMainFeatures();
        }
        return null;
    }

    boolean isPanicBuy() {
        return this.stockItem != null && this.stockItem.getType() != null && this.stockItem.getType() == SaleType.PANIC_BUY.getValue();
    }

    @Nullable List<ProductTemplateData.ProductDetailImage> getMainImages2() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            if (productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getCategoryCommonConfigure() != null) {
                return productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getCategoryCommonConfigure().getNote();
            }
        }
        return null;
    }

    boolean isPreSale() {
        return this.stockItem != null && this.stockItem.getIsPreSale() != null && this.stockItem.getIsPreSale() == 1;
    }

    /**
     * legacyParamNames picks between the two sets of ParamKey names. The quantity is always added.
     * The token is added only for panic-buy stock with a non-empty token. With a package, it adds
     * the SKU id, the package id and the comma-joined SKU ids of the package items' selected
     * versions, for example "101,102", or "" when there are none. Without a package, only the
     * SPU's SKU id is added, and only when an SPU is selected.
     */
    HashMap<String, String> buildTrackParams(boolean legacyParamNames) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ParamKey.PARAMS_NUMBERS.getName(), String.valueOf(productDetail.curBuyCount));
        if (stockItem != null && stockItem.getType() == SaleType.PANIC_BUY.getValue() && StringUtils.isNotEmpty(reserveToken)) {
            params.put(ParamKey.PARAMS_TOKEN.getName(), reserveToken);
        }
        String skuParam = legacyParamNames ? ParamKey.PARAMS_SKU_ID.getName() : ParamKey.X_PARAMS_SKUID.getName();
        String packageParam = legacyParamNames ? ParamKey.PARAMS_PACKAGE_ID.getName() : ParamKey.X_PARAMS_PACKAGEID.getName();
        String packageSkuParam = legacyParamNames ? ParamKey.PARAMS_PACKAGE_SKU_ID_LIST.getName() : ParamKey.X_PARAMS_PACKAGESKUIDLISt.getName();
        
        if (this.selectedAttrs.containsKey(AttrId.PACKAGE)) {
            params.put(skuParam, String.valueOf(getSkuId()));
            Integer packageId = this.selectedAttrs.get(AttrId.PACKAGE);
            if (packageId != null) {
                params.put(packageParam, String.valueOf(packageId));
            }
            ProductConfigBean configBean = this.productDetail.configMap.get(AttrId.PACKAGE);
            PackageBean selectedPackage = null;
            if (configBean != null && packageId != null) {
                selectedPackage = configBean.configItemMap.get(packageId.intValue());
            }
            List<String> skuIds = new ArrayList<>();
            if (selectedPackage != null && selectedPackage.packageItemBeanList != null) {
                for (PackageItemBean item : selectedPackage.packageItemBeanList) {
                    if (item != null && item.selectedVersion != null) {
                        skuIds.add(String.valueOf(item.selectedVersion.skuId));
                    }
                }
            }
            StringBuilder joinedIds = new StringBuilder();
            if (!skuIds.isEmpty()) {
                for (int i = 0; i < skuIds.size(); i++) {
                    if (i > 0) {
                        joinedIds.append(",");
                    }
                    joinedIds.append(skuIds.get(i));
                }
            }
            params.put(packageSkuParam, joinedIds.toString());
        } else if (selectedSpu != null) {
            params.put(skuParam, String.valueOf(selectedSpu.getSkuId()));
        }
        return params;
    }
    
    /**
     * Delegates to ReserveHelper.hasReserve on the product. getSaleType, startCountdown and
     * isSupportCart all branch on this result.
     */
    public boolean isUnavailable() {
        return ReserveHelper.INSTANCE.hasReserve(this.productDetail);
    }

    /**
     * Adds the SPU price and the originPriceCent of each package item's selected version, skipping
     * null prices. The quantity is not applied. The package part is included only when a package
     * is selected and the key is listed.
     */
    long getOriginTotalCent() {
        long total = 0L;
        if (this.selectedSpu != null) {
            total = 0L + this.selectedSpu.getPriceCent().longValue();
        }
        if (hasPackage() && isSkuListed()) {
            PackageBean packageBean = getSelectedPackageBean();
            if (packageBean != null && packageBean.packageItemBeanList != null) {
                for (PackageItemBean itemBean : packageBean.packageItemBeanList) {
                    Long originPrice = itemBean.selectedVersion.originPriceCent;
                    if (originPrice != null) {
                        total += originPrice.longValue();
                    }
                }
            }
        }
        return total;
    }

    boolean isOffShelf() {
        return this.stockItem != null && this.stockItem.getActiveStatus() != null && isOffShelfCode(this.stockItem.getActiveStatus().intValue());
    }

    boolean isOffShelfCode(int active) {
        return active == ShelfStatus.OFF_THE_SHELF.getValue();
    }

    boolean isOnShelf() {
        return this.stockItem != null && this.stockItem.getActiveStatus() != null && this.isOnShelvesCode(this.stockItem.getActiveStatus().intValue());
    }

    @Nullable List<PackageItemBean> getPackageItems() {
        PackageBean packageBean = getPackageBean();
        if (packageBean != null) {
            return packageBean.packageItemBeanList;
        }
        return null;
    }

    boolean isOnShelvesCode(int active) {
        return active == ShelfStatus.ON_SHELVES.getValue();
    }

    /**
     * Use this instead of writing to the map directly, so the SPU, stock item and keys are rebuilt
     * after each change.
     */
    void selectAttr(@NonNull AttrId attr, int value) {
        selectedAttrs.put(attr, value);
        refreshSkuSelection();
    }

    /**
     * Returns the comma-joined SKU ids of the selected package's item versions. Null items and
     * versions are skipped, and the result is "" when no package or items are found.
     */
    public String getPackageSkuIds() {
        Integer packageId = this.selectedAttrs.get(AttrId.PACKAGE);
        ProductConfigBean configBean = this.productDetail.configMap.get(AttrId.PACKAGE);
        PackageBean selectedPackage = null;
        if (configBean != null && packageId != null) {
            selectedPackage = configBean.configItemMap.get(packageId.intValue());
        }
        List<String> skuIds = new ArrayList<>();
        if (selectedPackage != null && selectedPackage.packageItemBeanList != null) {
            for (PackageItemBean item : selectedPackage.packageItemBeanList) {
                if (item != null && item.selectedVersion != null) {
                    skuIds.add(String.valueOf(item.selectedVersion.skuId));
                }
            }
        }
        StringBuilder joinedIds = new StringBuilder();
        if (!skuIds.isEmpty()) {
            for (int i = 0; i < skuIds.size(); i++) {
                if (i > 0) {
                    joinedIds.append(",");
                }
                joinedIds.append(skuIds.get(i));
            }
        }
        return joinedIds.toString();
    }

    /**
     * Does nothing unless hasEngraving holds. The flag is stored on the SKU's entry, so
     * isEngravingSelected reads it back until the SKU changes.
     */
    public void setEngravingSelected(boolean flag) {
        if (!hasEngraving()) {
            return;
        }
        Map<String, ProductEngravingInfo> engravingMap = productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getEngravingInfoMap();
        ProductEngravingInfo productEngravingInfo = engravingMap.get(String.valueOf(getSkuId()));
        productEngravingInfo.setSelected(flag);
    }

    void resetBuyCount() {
        // Only normal-sale stock keeps its quantity. A missing stock item or any other sale type
        // goes back to 1.
        if (stockItem == null || SaleType.NORMAL.value != stockItem.getType()) {
            productDetail.curBuyCount = 1;
        }
    }

    public ActivityDescriptor getActivityDescSix() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            Map<String, ActivityDescriptor> descMap = productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getActivityDescInfo();
            if (descMap != null && !descMap.isEmpty() && descMap.get("6") != null) {
                return descMap.get("6");
            }
        }
        return null;
    }

    /**
     * Changes the shared stock item in place, so isOffShelf and the status checks that depend on
     * it switch at once.
     */
    void setOffShelfStatus() {
        if (stockItem != null) {
            stockItem.setActiveStatus(ShelfStatus.OFF_THE_SHELF.getValue());
        }
    }

    /**
     * Both values must be set together. The countdowns measure elapsed time from the new baseline,
     * so a stale baseElapsedTime would shorten or lengthen every remaining time.
     */
    void resetServerTime(long time) {
        serverTime = time;
        baseElapsedTime = SystemClock.elapsedRealtime();
    }

    public ActivityDescriptor getActivityDescFour() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            Map<String, ActivityDescriptor> descMap = productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getActivityDescInfo();
            if (descMap != null && !descMap.isEmpty() && descMap.get("4") != null) {
                return descMap.get("4");
            }
        }
        return null;
    }

    void setOnShelfStatus() {
        if (stockItem != null) {
            stockItem.setActiveStatus(ShelfStatus.ON_SHELVES.getValue());
        }
    }

    /**
     * Normal and crowd-funding stock use the product's limit. Every other case, including no stock
     * item, allows 1.
     */
    int getBuyLimit() {
        if (stockItem != null && (SaleType.NORMAL.value == stockItem.getType() || SaleType.CROWD_FUNDING.value == stockItem.getType())) {
            return productDetail.buyLimit;
        }
        return 1;
    }

    @Nullable public String[] getPostIds2() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            return productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getPostIds();
        }
        return null;
    }

    public void setPresentBeans(List<ProductPresentBean> beans) {
        this.presentBeans = beans;
    }

    /**
     * True only when the SKU has a stored reminder and the item is either waiting in
     * timing-shelves status or off the shelf.
     */
    boolean isSaleReminded() {
        int skuId = getSkuId();
        return saleReminders.get(skuId) != null && (isTimingShelfStatus() || isOffShelf());
    }

    int getDelaySendDays() {
        if (stockItem != null && stockItem.getDelaySendDayNum() != null) {
            return stockItem.getDelaySendDayNum().intValue();
        }
        return 0;
    }

    void setReserveToken(String token) {
        reserveToken = token;
    }

    boolean isMultipleBuy() {
        return productDetail.curBuyCount > 1;
    }

    /**
     * Replaces type-4 activities with one type-4 entry per non-null gift, using each gift's
     * display description. Existing type-4 entries are removed first, so calling this again on the
     * same list does not duplicate the gift entries. A null activity list is replaced by a new
     * list only when gifts exist, so without gifts it may return null.
     */
    List<DetailPreferential> getItemActivities() {
        List<DetailPreferential> activities = this.productDetail.frontJson.getItemActivities();
        List<Gift> gifts = this.productDetail.frontJson.getPresentItemBOs();
        if (gifts != null && 1 <= gifts.size()) {
            if (activities == null) {
                activities = new ArrayList<>();
            }
            List<DetailPreferential> giftToRemove = new ArrayList<>();
            for (DetailPreferential activity : activities) {
                if (activity != null && 4 == activity.getType()) {
                    giftToRemove.add(activity);
                }
            }
            if (giftToRemove.size() > 0) {
                activities.removeAll(giftToRemove);
            }
            for (int i = 0; i < gifts.size(); i++) {
                Gift gift = gifts.get(i);
                if (gift != null) {
                    DetailPreferential gs = new DetailPreferential();
                    gs.setType((byte) 4);
                    gs.setDesc(gift.getShowDesc());
                    activities.add(gs);
                }
            }
        }
        return activities;
    }

    /**
     * Requires a self-run merchant, a breakdown total below expressFreePayCent, cart support, a
     * listed key, normal stock, on-shelf status, stock above zero and no pending sale reminder.
     * The total comes from buildPriceBreakdown, so the quantity and app price count. For example,
     * a total of 9000 against 9950 passes that test.
     */
    boolean isFastArrivalEligible() {
        ProductSelection.PriceBreakdown breakdown = buildPriceBreakdown();
        return getProductDetail().selfMerchant && PriceBreakdown.totalOf(breakdown) < expressFreePayCent && isSupportCart() && isSkuListed() && isNormalStock() && isOnShelf() && hasStock() && isSupportCart() && !isSaleReminded();
    }

    /**
     * A buyLimit of 0 means no limit from the product, but 999 is always the hard ceiling. For
     * example, with buyLimit 5 and a count of 5 it returns false.
     */
    boolean canIncreaseBuyCount() {
        return stockItem != null && (SaleType.NORMAL.value == stockItem.getType() || SaleType.CROWD_FUNDING.value == stockItem.getType()) && (productDetail.curBuyCount < productDetail.buyLimit || productDetail.buyLimit == 0) && productDetail.curBuyCount < 999;
    }

    long getSpuPriceCent() {
        if (selectedSpu != null && selectedSpu.getPriceCent() != null) {
            return selectedSpu.getPriceCent().longValue();
        }
        return 0L;
    }

    public void setReserveState(int state) {
        ProductReserveBean bean = getReserveBean();
        if (bean != null) {
            bean.setReserveState(state);
        }
    }

    ProductDetailBean getProductDetail() {
        return productDetail;
    }

    /**
     * False without a stock item or status. Otherwise isPromotionStatus decides using that status
     * code.
     */
    boolean isDiscountStatus() {
        if (stockItem != null && stockItem.getActiveStatus() != null) {
            return isPromotionStatus(stockItem.getActiveStatus());
        }
        return false;
    }

    /**
     * Checks the full key including the package part against the server's list of sellable keys.
     */
    boolean isSkuListed() {
        return productDetail.frontJson.getAllSkuList().contains(selectedSkuKey);
    }

    @Nullable ProductSpuItem getSpuItem() {
        return selectedSpu;
    }

    /**
     * Types 5 and 6 count as promoted whenever the key is listed and a discount exists, without
     * needing a countdown. For other types, a countdown must be running and unfinished, the key
     * must be listed and present in the discount's map, and the status must not be off-shelf.
     */
    boolean isPromotionStatus(int code) {
        if (isTypeFiveProduct() || isTypeSixProduct()) {
            if (isSkuListed() && getDiscount() != null) {
                return true;
            }
        }
        ReservationCountdown current = countdown;
        if (current == null || current.isFinished()) {
            return false;
        }
        ProductDiscount discount = getDiscount();
        return (!isSkuListed() || discount == null || !discount.getCspuMap().containsKey(selectedSkuKey) || isOffShelfCode(code)) ? false : true;
    }

    /**
     * The stock item's count overrides the SPU's count when both exist. With no SPU the result is
     * false even if a stock item exists.
     */
    boolean hasStock() {
        if (this.selectedSpu == null) return false;
        int stock = this.selectedSpu.getStock();
        return (this.stockItem != null ? this.stockItem.getStock() : stock) > 0;
    }

    /**
     * Created on first use from the product's travel data and reused afterwards.
     */
    @NonNull ProductTravelers getTravelers() {
        if (travelers == null) {
            travelers = new ProductTravelers(productDetail.itemId, productDetail.travelName, productDetail.productTravelBeanList);
        }
        return travelers;
    }

    /**
     * Reservation products and types 5 and 6 never support the cart. Otherwise the stock item's
     * flag decides, and a missing item or flag means false.
     */
    boolean isSupportCart() {
        if (isUnavailable()) {
            return false;
        }
        if (isTypeFiveProduct() || isTypeSixProduct()) {
            return false;
        }
        return stockItem != null && stockItem.getSupportCart() != null ? stockItem.getSupportCart() : false;
    }

    int getBuyCount() {
        return productDetail.curBuyCount;
    }

    public ActivityDescriptor getActivityDescSeven() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            Map<String, ActivityDescriptor> descMap = productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getActivityDescInfo();
            if (descMap != null && !descMap.isEmpty() && descMap.get("7") != null) {
                return descMap.get("7");
            }
        }
        return null;
    }

    boolean isSupportFastArrival() {
        return productDetail.supportFastArrival;
    }

    /**
     * Stops and clears each timer. Clearing the fields lets startOnShelvesWatch and
     * startTimingShelvesWatch create new ones afterwards.
     */
    void releaseTimers() {
        if (onShelvesCountdown != null) {
            onShelvesCountdown.stop();
        }
        onShelvesCountdown = null;
        if (timingShelvesCountdown != null) {
            timingShelvesCountdown.stop();
        }
        timingShelvesCountdown = null;
        if (countdown != null) {
            countdown.cancel();
        }
        countdown = null;
    }


    @Nullable public ProductReserveBean getReserveBean() {
        return ReserveHelper.INSTANCE.findReserveBean(this.productDetail);
    }

    boolean isSupportHuabei() {
        return productDetail.supportHuaBei;
    }

    /**
     * Returns null without a reserve bean. Otherwise it looks up delivery by the key that includes
     * the package part.
     */
    @Nullable
    public ProductReserveDelivery getReserveDelivery() {
        if (getReserveBean() != null) {
            String buildSpuKey = buildSkuKey(true);
            return ReserveHelper.INSTANCE.getDeliveryBySpu(productDetail, buildSpuKey);
        }
        return null;
    }

    boolean isTimingShelfStatus() {
        return stockItem != null && stockItem.getActiveStatus() != null && isTimingShelvesCode(stockItem.getActiveStatus());
    }

    public Map<String, ActivityDescriptor> getActivityDescMap() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            return productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getActivityDescInfo();
        }
        return null;
    }

    @Nullable ArrayList<String> getImages() {
        if (selectedSpu != null) {
            return selectedSpu.getImages();
        }
        return null;
    }

    boolean isTimingShelvesCode(int active) {
        return active == ShelfStatus.TIMING_SHELVES.getValue();
    }

    @Nullable
    public List<String> getActivityDescList2() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            return productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getActivityDescList();
        }
        return null;
    }

    @Nullable ArrayList<String> getMainImages() {
        if (selectedSpu != null) {
            return selectedSpu.getMainImages();
        }
        return null;
    }

    List<DetailSkuBO> getAddPriceSkus() {
        return productDetail.frontJson.getAddPriceSku();
    }

    public int getSelectedPackageId() {
        return hasPackage() ? this.selectedAttrs.get(AttrId.PACKAGE).intValue() : 0;
    }

    /**
     * Only −1 and +1 change the count. Other values are ignored. There is no bounds check here,
     * and the upper limits live in canIncreaseBuyCount.
     */
    void adjustBuyCount(int delta) {
        if (-1 == delta) {
            productDetail.curBuyCount--;
        } else if (1 == delta) {
            productDetail.curBuyCount++;
        }
    }

    @Nullable
    public BigDecimal getAppPrice() {
        if (stockItem != null) {
            return stockItem.getAppPrice();
        }
        return null;
    }

    public long getTimestamp() {
        return productTimestamp;
    }

    /**
     * Starts from the SPU's button text, which the stock item's text replaces when a stock item
     * exists. When the item is on the shelf and either has no stock item but has packages, or is
     * listed with stock, the text becomes the panic or buy label. Otherwise an empty text falls
     * back to the no-price label.
     */
    String getBuyButtonText() {
        if (selectedSpu == null) {
            return "";
        }
        String buyButtonText = selectedSpu.getBuyButton();
        if (stockItem != null) {
            buyButtonText = stockItem.getBuyButton();
        }
        if (((stockItem == null && selectedSpu.getPackageIds().size() > 0)
                || (isSkuListed() && hasStock())) && isOnShelf()) {
            if (isPanicBuy()) {
                buyButtonText = StringUtils.getString(R.string.product_detail_buy_button_panic_text);
            } else {
                buyButtonText = StringUtils.getString(R.string.product_detail_buy_button_buy_text);
            }
        } else if (StringUtils.isEmpty(buyButtonText)) {
            buyButtonText = StringUtils.getString(R.string.product_detail_noprize);
        }
        return buyButtonText;
    }

    @Nullable List<ServiceInfo> getServices() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            if (productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getCategoryCommonConfigure() != null) {
                return productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getCategoryCommonConfigure().getService();
            }
        }
        return null;
    }

    /**
     * Resets every config's state first and then re-walks the tree from the root, so buildSpecText
     * re-enables items and re-selects attributes through selectAttr. The text is then trimmed of
     * spaces and the fullwidth comma, so "Black ，128G ，" becomes "Black ，128G".
     */
    void restoreSpecSelection() {
        for (ProductConfigBean config : productDetail.configListBeans) {
            config.restoreState();
        }
        selectedSpecDesc = buildSpecText(productDetail.skuRootNode).trim();
        selectedSpecDesc = StringUtils.trimChar(selectedSpecDesc, '，');
    }

    /**
     * The cart item gets the SKU id and quantity. With a package it also gets the package id and
     * the comma-joined SKU ids of the package items' selected versions, built the same way as in
     * getPackageSkuIds.
     */
    CartItemBean buildCartItem() {
        CartItemBean item = new CartItemBean();
        item.setSkuId(getSkuId());
        if (hasPackage()) {
            item.setPackageId(getPackageId());
            Integer packageId = this.selectedAttrs.get(AttrId.PACKAGE);
            ProductConfigBean configBean = this.productDetail.configMap.get(AttrId.PACKAGE);
            PackageBean selectedPackage = null;
            if (configBean != null && packageId != null) {
                selectedPackage = configBean.configItemMap.get(packageId.intValue());
            }
            List<String> skuIds = new ArrayList<>();
            if (selectedPackage != null && selectedPackage.packageItemBeanList != null) {
                for (PackageItemBean itemBean : selectedPackage.packageItemBeanList) {
                    if (itemBean != null && itemBean.selectedVersion != null) {
                        skuIds.add(String.valueOf(itemBean.selectedVersion.skuId));
                    }
                }
            }
            StringBuilder joinedIds = new StringBuilder();
            if (!skuIds.isEmpty()) {
                for (int i = 0; i < skuIds.size(); i++) {
                    if (i > 0) {
                        joinedIds.append(",");
                    }
                    joinedIds.append(skuIds.get(i));
                }
            }
            item.setPackageSkuIds(joinedIds.toString());
        }
        item.setQuantity(getBuyCount());
        return item;
    }

    /**
     * Uses the push data's share URL. When it is missing or empty, it builds a fallback URL from
     * the item number.
     */
    String getShareUrl() {
        String url = "";
        if(productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null){
            url = productDetail.getProductRootResponse().getItemPushBo().getShareUrl();
        }
        if(url == null || 1 > url.length()){
            url = "https://detail.shop.example/item/"+ getItemNumber()+".html";
        }
        return url;
    }

    /**
     * If the share URL has no invitation parameter, it is appended. Otherwise the existing value
     * is replaced in place; for example "…&<key>=old" becomes "…&<key>=new". The result is written
     * back into the item push data, so getShareUrl returns it afterwards.
     */
    void appendInvitationCode(String invitationCode) {
        if (invitationCode != null && !invitationCode.isEmpty() && productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null) {
            String url = productDetail.getProductRootResponse().getItemPushBo().getShareUrl();
            if (url != null && !url.isEmpty()) {
                Uri uri = Uri.parse(url);
                Set<String> paramNames = uri.getQueryParameterNames();
                if (!paramNames.contains(PrefKey.INVITATION_CODE)) {
                    Uri.Builder uriBuilder = uri.buildUpon();
                    uriBuilder.appendQueryParameter(PrefKey.INVITATION_CODE, invitationCode);
                    url = uriBuilder.build().toString();
                } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(PrefKey.INVITATION_CODE)) {
                    // Replaces each occurrence of the key, '=' and the value up to the next '&'
                    // with the new pair. The other parameters are left in place.
                    url = url.replaceAll("(" + PrefKey.INVITATION_CODE + "=[^&]*)", PrefKey.INVITATION_CODE +
                            "=" + invitationCode);
                }
                // The URL is written back even when unchanged, so later getShareUrl calls return
                // the updated value.
                productDetail.getProductRootResponse().getItemPushBo().setShareUrl(url);
            }
        }
    }

    Long getShelfTime() {
        return stockItem != null ? stockItem.getShelfTime() : null;
    }

    boolean hasPackageConfig() {
        return productDetail.configMap.containsKey(AttrId.PACKAGE);
    }

    List<ProductConfigBean> getConfigList() {
        return productDetail.configListBeans;
    }

    Long getShelveTime() {
        return stockItem != null ? stockItem.getShelveTime() : null;
    }

    @Nullable RecoveryInfoData getRecoveryInfo() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            if (productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getCategoryCommonConfigure() != null) {
                return productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getCategoryCommonConfigure().getMcycle();
            }
        }
        return null;
    }

    List<CouponInfo> getCoupons() {
        return productDetail.coupons;
    }

    @Nullable public String getBackgroundColor() {
        if (selectedSpu != null) {
            return selectedSpu.getBackgroundColor();
        }
        return null;
    }

    @Nullable
    CrowdFunding getCrowdFunding2() {
        if (productDetail.getProductRootResponse() != null && productDetail.getProductRootResponse().getItemPushBo() != null && productDetail.getProductRootResponse().getItemPushBo().getFrontJson() != null) {
            return productDetail.getProductRootResponse().getItemPushBo().getFrontJson().getCrowdFunding();
        }
        return null;
    }

    /**
     * Reads the config entry for attribute id 3 from the config map. It returns null only when the
     * product detail is null.
     */
    public ProductConfigBean getSecondaryConfig() {
        if (this.productDetail != null) {
            return this.productDetail.configMap.get(new AttrId(3));
        }
        return null;
    }

    /**
     * The stock item's SKU id wins over the SPU's, because the stock key includes the package. It
     * returns 0 when neither is selected, which other methods treat as no SKU.
     */
    public int getSkuId() {
        ProductSpuItem spu = this.selectedSpu;
        PackageStockItem item = this.stockItem;
        if (item != null) {
            return item.getSkuId();
        }
        if (spu != null) {
            return spu.getSkuId();
        }
        return 0;
    }

    String getSelectedSpecDesc() {
        return this.selectedSpecDesc;
    }

    /**
     * With a package, the list holds the main SKU from the stock item followed by each package
     * item's selected version. Without a package, it holds only the SPU's SKU. Every entry uses
     * the current quantity.
     */
    List<FastArrivalSku> getFastArrivalSkus() {
        int buyCount = productDetail.curBuyCount;
        List<FastArrivalSku> fastArrivalSkuList = new ArrayList<>();
        if (selectedAttrs.containsKey(AttrId.PACKAGE)) {
            fastArrivalSkuList.add(new FastArrivalSku(stockItem.getSkuId(), buyCount));
            Integer num = selectedAttrs.get(AttrId.PACKAGE);
            ProductConfigBean bean = this.productDetail.configMap.get(AttrId.PACKAGE);
            PackageBean packageBean = null;
            if (bean != null && num != null) {
                packageBean = bean.configItemMap.get(num.intValue());
            }
            if(packageBean != null && packageBean.packageItemBeanList != null){
                for(PackageItemBean itemBean : packageBean.packageItemBeanList) {
                    if(itemBean == null || itemBean.selectedVersion == null){
                        continue;
                    }
                    fastArrivalSkuList.add(new FastArrivalSku(itemBean.selectedVersion.skuId, buyCount));
                }
            }
        } else {
            ProductSpuItem spu = selectedSpu;
            if (null != spu) {
                fastArrivalSkuList.add(new FastArrivalSku(spu.getSkuId(), buyCount));
            }
        }
        return fastArrivalSkuList;
    }
    
    /**
     * Computes the price shown for the current selection, taking the timed discount,
     * the app-only price reduction and the package add-ons into account.
     */
    @NonNull 
    PriceBreakdown buildPriceBreakdown() {
        long packagePriceCent = getPackagePriceCent();
        long spuPriceCent = getSpuPriceCent();
        long finalPriceCent;
        boolean isDiscountApplied = isDiscountStatus();
        BigDecimal appPrice = getAppPrice();

        boolean isAppPriceApplied = false;
        boolean isSpecialOffer = false;
        long appPriceCent = 0;
        
        if (isAppPriceShown() && appPrice != null && BigDecimal.ZERO.compareTo(appPrice) < 0) {
            // intValue drops fractional cents. The reduction is capped at the SPU price, so an app
            // price of 150.00 against an SPU of 10000 reduces by 10000.
            appPriceCent = appPrice.multiply(new BigDecimal(100)).intValue();
            if (appPriceCent > spuPriceCent) {
                appPriceCent = spuPriceCent;
            }
            isAppPriceApplied = true;
            isSpecialOffer = true;
        }
        
        long baseAddon = spuPriceCent + packagePriceCent;
        if (isDiscountApplied && isSkuListed()) {
            long discountPriceCent = getDiscountPriceCent();

            // If the app reduction is at least the discount price, for example 300 against 200, it
            // is not applied on top of the discount.
            if (appPriceCent >= discountPriceCent) {
                isAppPriceApplied = false;
            }
            // Under a discount, special offer means only that the discount price differs from the
            // SPU price, whatever the app price did.
            isSpecialOffer = discountPriceCent != spuPriceCent;
            
            finalPriceCent = discountPriceCent + packagePriceCent;
            if (isAppPriceApplied) {
                finalPriceCent -= appPriceCent;
            }
        } else {

            // Without a discount the app reduction always applies, and the discount flag is
            // cleared, so the breakdown reports no discount even if isDiscountStatus was true but
            // the key was not listed.
            finalPriceCent = baseAddon - appPriceCent;
            isDiscountApplied = false;
        }
        
        long totalPriceCent = getBuyCount() * finalPriceCent;
        
        // When there is no special offer, the app reduction is folded into the pay price, floored
        // at 0. With a special offer the pay price keeps the undiscounted SPU-plus-package amount.
        if (!isSpecialOffer) {
            baseAddon = Math.max(0, baseAddon - appPriceCent);
        }
        
        if (priceCache == null) {
            priceCache = new ProductSelection.PriceBreakdown();
        }
        return priceCache.setTotalPriceCent(totalPriceCent)
                .setPayPriceCent(baseAddon)
                .setBasePriceCent(spuPriceCent)
                .setPackageAddPriceCent(packagePriceCent)
                .setUnitPriceCent(finalPriceCent)
                .setDiscountApplied(isDiscountApplied)
                .setSpecialOffer(isSpecialOffer)
                .setAppPriceApplied(isAppPriceApplied);
    }

    /**
     * Returns the first present bean whose main SKU id equals the current SKU id, or null when
     * there is none or no beans were set.
     */
    public ProductPresentBean getPresentForSku() {
        int skuId = getSkuId();
        if (this.presentBeans == null || this.presentBeans.isEmpty()) {
            return null;
        }
        for (int i = 0; i < this.presentBeans.size(); i++) {
            if (this.presentBeans.get(i).getMainSkuId() == skuId) {
                return this.presentBeans.get(i);
            }
        }
        return null;
    }
    
    /**
     * Mutable result filled by buildPriceBreakdown through chained setters. The unit price is the
     * final per-unit price, the total is the unit price times the quantity, the base is the SPU
     * price, and the package add-on is the summed package price. The pay price is SPU plus
     * package, reduced by the app price only when there is no special offer.
     */
    static class PriceBreakdown {
        private long unitPriceCent;
        private long basePriceCent;
        private long payPriceCent;
        private long packageAddPriceCent;
        private boolean discountApplied;
        private boolean specialOffer;
        private boolean appPriceApplied;
        private long totalPriceCent;

        public long getUnitPriceCent() {
            return unitPriceCent;
        }

        public long getBasePriceCent() {
            return basePriceCent;
        }

        public long getPayPriceCent() {
            return payPriceCent;
        }

        public long getPackageAddPriceCent() {
            return packageAddPriceCent;
        }

        public long getTotalPriceCent() {
            return totalPriceCent;
        }

        public boolean isAppPriceApplied() {
            return appPriceApplied;
        }

        /**
         * Static accessor for the total. isFastArrivalEligible reads the total through it.
         */
        static long totalOf(ProductSelection.PriceBreakdown breakdown) {
            return breakdown.totalPriceCent;
        }

        ProductSelection.PriceBreakdown setTotalPriceCent(long totalPriceCent) {
            this.totalPriceCent = totalPriceCent;
            return this;
        }

        ProductSelection.PriceBreakdown setUnitPriceCent(long unitPriceCent) {
            this.unitPriceCent = unitPriceCent;
            return this;
        }

        ProductSelection.PriceBreakdown setBasePriceCent(long basePriceCent) {
            this.basePriceCent = basePriceCent;
            return this;
        }

        ProductSelection.PriceBreakdown setPayPriceCent(long payPriceCent) {
            this.payPriceCent = payPriceCent;
            return this;
        }

        ProductSelection.PriceBreakdown setPackageAddPriceCent(long packageAddPriceCent) {
            this.packageAddPriceCent = packageAddPriceCent;
            return this;
        }

        ProductSelection.PriceBreakdown setAppPriceApplied(boolean appPriceApplied) {
            this.appPriceApplied = appPriceApplied;
            return this;
        }

        ProductSelection.PriceBreakdown setDiscountApplied(boolean discountApplied) {
            this.discountApplied = discountApplied;
            return this;
        }

        ProductSelection.PriceBreakdown setSpecialOffer(boolean specialOffer) {
            this.specialOffer = specialOffer;
            return this;
        }

        public boolean isDiscountApplied() {
            return discountApplied;
        }

        public boolean isSpecialOffer() {
            return specialOffer;
        }
    }
}

/*
 * Builds a bottom sheet for choosing a product's configuration, quantity, installment plan and
 * package, along with its buy and cart buttons. The constructor inflates the layout, sets the
 * window up, looks up child views and wires taps, and each tap is forwarded to the listener given
 * to addCallback. After that, callers push state through the setters. The fields mode, showCart,
 * soldOut, buyEnabled and wholeSelected carry state between calls, so later calls such as
 * setPurchaseMode, onTravelLoaded and the crowdfunding taps depend on values stored earlier.
 * setTravelers must come before setPackageInfo, and setHuaBeiRates before setHuaBeiTotal, because
 * the later call works on what the earlier one stored or built.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.config.ConfigHolder;
import com.meizu.store.bean.product.PackageBean;
import com.meizu.store.bean.product.PackageItemBean;
import com.meizu.store.bean.product.ProductConfigBean;
import com.meizu.store.bean.product.ProductTravelBean;
import com.meizu.store.bean.product.ProductTravelers;
import app.cache.ClickGuard;
import app.cache.DensityUtil;
import app.cache.ImageLoader;
import com.meizu.store.util.ListUtil;
import com.meizu.store.util.ViewUtil;
import com.meizu.store.net.response.product.HuaBeiRate;
import com.meizu.store.net.response.product.ProductSpuItem;
import com.meizu.store.screen.detail.PackageAdapter;
import com.meizu.store.screen.detail.view.ProductAttrGroup;
import com.meizu.store.ui.widget.BasePopupWindow;
import com.meizu.store.widget.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

import me.daemon.AdaptiveLabelGroup;

/**
 * Bottom popup for choosing a product's configuration, quantity, Huabei installment and package.
 * Taps are forwarded to the single SelectListener set by addCallback, and every tap handler first
 * passes through ClickGuard.
 */
public class ProductSelectPopupWindow extends BasePopupWindow
{
    private final Context context;
    private ImageView picImage;
    private View otherInfo;
    private View normalGoodsSelect;
    private TextView priceText;
    private TextView discountEndTimeText;
    private TextView selectInfo;
    private ProductConfigLayout configLayout;
    private TextView priceInfoView;
    private View crowdfundingTitleSelect;
    private LinearLayout crowdfundingTipsBox;
    private TextView crowdfundingTitleWhole;
    private TextView crowdfundingTitleOne;
    private ImageView buyMinusButton;
    private TextView buyCountText;
    private ImageView buyPlusButton;
    private TextView buyLimitText;
    private TextView buyNowButton;
    private ProgressBar progressBar;
    private ProductAttrGroup huabeiInstallmentRegion;
    private TextView huabeiTitle;
    private TextView addToCartButton;
    private ImageView closeButton;
    private TextView preSaleLabel;
    private TextView deliveryInfo;
    private TextView saleReminderText;
    private RecyclerView packageChildren;
    /**
     * Set only by addCallback. Every tap handler checks it for null, so taps made before
     * addCallback reach nothing.
     */
    private SelectListener listener;
    private ProductTravelers travelers;
    private List<ProductConfigBean> configBeans;
    /**
     * Stored by setBuyNowResId and setBuyNowText so that onTravelLoaded can give the buy button
     * back its enabled state after showProgress disabled it.
     */
    private boolean buyEnabled = true;
    /**
     * Starts as SELECT_BAR, which is the case the constructor's first updateButtonsForMode call
     * lays out.
     */
    private PurchaseMode mode = PurchaseMode.SELECT_BAR;
    /**
     * showCart and soldOut are written only by updateButtonsForMode. setPurchaseMode reuses them,
     * and updateButtons reads soldOut.
     */
    private boolean showCart = true;
    private boolean soldOut = false;
    private boolean crowdfunding;
    private String[] wholeTags;
    private String[] oneTags;
    /**
     * True while the whole-purchase title is the active one. The two title tap handlers use it to
     * ignore a tap on the title that is already active.
     */
    private boolean wholeSelected;
    /**
     * Kept from setCrowdfunding and written into selectInfo when the one-yuan title is tapped.
     */
    private String selectInfoText;

    /**
     * Picked by setPurchaseMode and read by the switch in updateButtonsForMode.
     */
    public enum PurchaseMode
    {
        SELECT_BAR, ADD_TO_CART, BUY_BUTTON
    }

    /**
     * Leaves crowdfunding mode: it marks the whole title as selected, notifies the listener, shows
     * the normal sections and hides the crowdfunding title, tips and both title views.
     */
    public void switchToNormal(){
        crowdfunding = false;
        wholeSelected = true;
        if(listener != null) {
            listener.onWholeSelected();
        }
        if(otherInfo != null){
            otherInfo.setVisibility(View.VISIBLE);
        }
        if(discountEndTimeText != null){
            discountEndTimeText.setVisibility(View.VISIBLE);
        }
        if(normalGoodsSelect != null){
            normalGoodsSelect.setVisibility(View.VISIBLE);
        }
        if(crowdfundingTitleSelect != null) {
            crowdfundingTitleSelect.setVisibility(View.GONE);
        }
        if(crowdfundingTipsBox != null) {
            crowdfundingTipsBox.setVisibility(View.GONE);
        }
        if(crowdfundingTitleWhole != null) {
            crowdfundingTitleWhole.setVisibility(View.GONE);
        }
        if(crowdfundingTitleOne != null) {
            crowdfundingTitleOne.setVisibility(View.GONE);
        }
    }
    /**
     * Always resets to the whole-purchase state: wholeSelected becomes true, onWholeSelected
     * fires, the whole title is styled as selected and the whole tags are shown. When b is false,
     * the crowdfunding views are hidden and both title click listeners are set to null.
     */
    public void setCrowdfunding(boolean b, String selectInfoText, String[] oneTags, String[] wholeTags) {
        this.crowdfunding = b;
        this.oneTags = oneTags;
        this.wholeTags = wholeTags;
        this.selectInfoText = selectInfoText;
        if(crowdfundingTitleSelect != null) {
            crowdfundingTitleSelect.setVisibility(crowdfunding?View.VISIBLE:View.GONE);
        }
        if(crowdfundingTipsBox != null) {
            crowdfundingTipsBox.setVisibility(crowdfunding?View.VISIBLE:View.GONE);
        }
        if(crowdfundingTitleWhole != null) {
            crowdfundingTitleWhole.setVisibility(crowdfunding?View.VISIBLE:View.GONE);
        }
        if(crowdfundingTitleOne != null) {
            crowdfundingTitleOne.setVisibility(crowdfunding?View.VISIBLE:View.GONE);
        }
        if(otherInfo != null){
            otherInfo.setVisibility(View.VISIBLE);
        }
        if(listener != null) {
            listener.onWholeSelected();
        }
        this.wholeSelected = true;
        styleTitle(crowdfundingTitleWhole, true);
        styleTitle(crowdfundingTitleOne, false);
        // With a null or empty array the tips box is only cleared, and its visibility stays as set
        // above.
        setTips(wholeTags);
        if(normalGoodsSelect != null){
            normalGoodsSelect.setVisibility(View.VISIBLE);
        }
        if(discountEndTimeText != null){
            discountEndTimeText.setVisibility(View.VISIBLE);
        }
        if(crowdfundingTitleWhole != null){
            crowdfundingTitleWhole.setFocusable(true);
            crowdfundingTitleWhole.setClickable(true);
            // The handler returns early when the whole title is already active, so repeated taps
            // neither restyle the views nor notify the listener again.
            crowdfundingTitleWhole.setOnClickListener(crowdfunding?new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ClickGuard.isClickAllowed()) {
                        return;
                    }
                    if(wholeSelected){
                        return;
                    }
                    wholeSelected = true;
                    if(otherInfo != null){
                        otherInfo.setVisibility(View.VISIBLE);
                    }
                    if(discountEndTimeText != null){
                        discountEndTimeText.setVisibility(View.VISIBLE);
                    }
                    styleTitle(crowdfundingTitleWhole, true);
                    styleTitle(crowdfundingTitleOne, false);
                    setTips(wholeTags);
                    if(normalGoodsSelect != null){
                        normalGoodsSelect.setVisibility(View.VISIBLE);
                    }
                    if(listener != null) {
                        listener.onWholeSelected();
                    }
                }
            }:null);
        }
        if(crowdfundingTitleOne != null){
            crowdfundingTitleOne.setFocusable(true);
            crowdfundingTitleOne.setClickable(true);
            // Switches to one-yuan mode. The price becomes the one_yuan string, the selection text
            // becomes the stored selectInfoText, and the normal selection area is removed.
            crowdfundingTitleOne.setOnClickListener(crowdfunding?new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ClickGuard.isClickAllowed()) {
                        return;
                    }
                    if(v == null){
                        return;
                    }
                    if(!wholeSelected){
                        return;
                    }
                    Resources res = v.getResources();
                    if(priceText != null && res != null) {
                        priceText.setText(res.getString(R.string.one_yuan));
                    }
                    wholeSelected = false;
                    if(otherInfo != null){
                        // INVISIBLE, unlike GONE, keeps the view's space, so these rows still hold
                        // their place in the layout while hidden.
                        otherInfo.setVisibility(View.INVISIBLE);
                    }
                    if(discountEndTimeText != null){
                        discountEndTimeText.setVisibility(View.INVISIBLE);
                    }
                    if(selectInfo != null) {
                        selectInfo.setText(ProductSelectPopupWindow.this.selectInfoText);
                    }
                    styleTitle(crowdfundingTitleWhole, false);
                    styleTitle(crowdfundingTitleOne, true);
                    setTips(oneTags);
                    if(normalGoodsSelect != null){
                        normalGoodsSelect.setVisibility(View.GONE);
                    }
                    if(listener != null) {
                        listener.onOneSelected();
                    }
                }
            }:null);
        }
    }

    public boolean isWholeSelected() {
        return wholeSelected;
    }

    /**
     * Rebuilds the tips box with one inflated TextView per non-null tip, and hides the box if none
     * was added. For example, {"a", null, "b"} adds 2 views and shows the box, while {null} adds
     * none and sets the box to GONE.
     */
    private void setTips(String[] tips) {
        if(crowdfundingTipsBox == null){
            return;
        }
        crowdfundingTipsBox.removeAllViews();
        if(tips == null){
            return;
        }
        int size = tips.length;
        if(size >= 1){
            int num = 0;
            for (String tip: tips) {
                // Null entries are skipped and do not count toward num.
                if(tip == null) continue;
                View view = LayoutInflater.from(crowdfundingTipsBox.getContext()).inflate(R.layout.crowdfunding_tips_layout, crowdfundingTipsBox, false);
                // A layout root that is not a TextView is skipped and not counted, so num counts
                // only views actually added.
                if(!(view instanceof TextView)) continue;
                num++;
                ((TextView)view).setText(tip);

                crowdfundingTipsBox.addView(view);
            }
            if(num <= 0){
                crowdfundingTipsBox.setVisibility(View.GONE);
            } else {
                crowdfundingTipsBox.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Selected titles get white text on the selected background. Unselected titles use the
     * disabled tag colour on the unselected background.
     */
    private void styleTitle(TextView view, boolean isSelected) {
        if(view == null){
            return;
        }
        Resources res = view.getResources();
        if(res == null){
            return;
        }
        view.setTextColor(res.getColor(isSelected?R.color.white:R.color.tag_crowdfunding_bg_disable));
        view.setBackground(res.getDrawable(isSelected?R.drawable.crowdfunding_title_selected_bg:R.drawable.crowdfunding_title_unselected_bg));
    }

    /**
     * Order matters here: bindListeners dereferences fields that bindViews assigns. With the
     * default SELECT_BAR mode, showCart true and soldOut false, the first updateButtonsForMode
     * call shows both the cart and buy buttons.
     */
    public ProductSelectPopupWindow(Context context)
    {
        super(context);
        this.context = context;
        View popupView = LayoutInflater.from(context).inflate(R.layout.popwindow_product_select, null);

        initPopup();
        bindViews(context, popupView);
        bindListeners();

        setContentView(popupView);
        updateButtonsForMode(showCart, soldOut, false);
        // 宽度占满，高度为 480

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The fixed height is given in dp and converted to pixels for the current screen density.
        setHeight(DensityUtil.dpToPx(480, context));
    }

    /**
     * Makes the window focusable and dismissible by an outside touch, gives it a transparent
     * background, and applies the stored style as the enter/exit animation.
     */
    private void initPopup()
    {
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyleRes(R.style.AnimationPopup);
        setAnimationStyle(getStyleRes());
    }

    /**
     * The casts assume each id in popwindow_product_select has the matching view type. A wrong
     * type there throws ClassCastException during construction.
     */
    private void bindViews(@NonNull Context context, View popupView)
    {
        picImage = (ImageView) popupView.findViewById(R.id.pop_pic);
        picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isClickAllowed()) {
                    return;
                }
                if(listener != null) {
                    listener.onPicClick();
                }
            }
        });
        otherInfo = popupView.findViewById(R.id.other_info);
        normalGoodsSelect = popupView.findViewById(R.id.normal_goods_select);
        crowdfundingTitleSelect = popupView.findViewById(R.id.crowdfunding_title_select);
        crowdfundingTipsBox = (LinearLayout)popupView.findViewById(R.id.crowdfunding_tips_box);
        crowdfundingTitleWhole = (TextView)popupView.findViewById(R.id.crowdfunding_title_whole);
        crowdfundingTitleOne = (TextView)popupView.findViewById(R.id.crowdfunding_title_one);
        priceText = (TextView) popupView.findViewById(R.id.pop_price);
        discountEndTimeText = (TextView)popupView.findViewById(R.id.pop_discount_end_time);
        selectInfo = (TextView) popupView.findViewById(R.id.pop_select_info);
        configLayout = (ProductConfigLayout) popupView.findViewById(R.id.pop_config_layout);
        priceInfoView = (TextView) popupView.findViewById(R.id.priceinfo);
        packageChildren = (RecyclerView) popupView.findViewById(R.id.package_children);
        // The package item list scrolls horizontally.
        packageChildren.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

        buyMinusButton = (ImageView) popupView.findViewById(R.id.pop_buy_cut);
        buyPlusButton = (ImageView) popupView.findViewById(R.id.pop_buy_add);
        // The count row and both stepper buttons are scaled by the configured factor. The minus
        // and plus buttons use the height dimension for both sides, so they come out square.
        ViewUtil.resize(popupView.findViewById(R.id.pop_buy_count_layout),
                R.dimen.cart_number_select_height, R.dimen.cart_number_select_width,
                ConfigHolder.getInstance().getScale());
        ViewUtil.resize(buyMinusButton,
                R.dimen.cart_number_select_height, R.dimen.cart_number_select_height,
                ConfigHolder.getInstance().getScale());
        ViewUtil.resize(buyPlusButton,
                R.dimen.cart_number_select_height, R.dimen.cart_number_select_height,
                ConfigHolder.getInstance().getScale());

        buyLimitText = (TextView) popupView.findViewById(R.id.pop_buy_limit);
        buyCountText = (TextView) popupView.findViewById(R.id.pop_buy_count);
        buyNowButton = (TextView) popupView.findViewById(R.id.pop_buy_now);
        closeButton = (ImageView) popupView.findViewById(R.id.pop_close);

        progressBar = (ProgressBar) popupView.findViewById(R.id.progress);
        addToCartButton = (TextView) popupView.findViewById(R.id.add_to_cart);

        huabeiTitle = (TextView) popupView.findViewById(R.id.huabei_title);
        huabeiInstallmentRegion = (ProductAttrGroup) popupView.findViewById(R.id.huabei_installment_region);
        preSaleLabel = (TextView) popupView.findViewById(R.id.pre_sale_label);
        deliveryInfo = (TextView) popupView.findViewById(R.id.delivery_info);
        saleReminderText = (TextView) popupView.findViewById(R.id.sale_reminder);
    }

    /**
     * Every handler first asks ClickGuard whether the tap is allowed and drops it otherwise.
     */
    private void bindListeners()
    {
        buyMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isClickAllowed()) {
                    return;
                }
                if (listener != null) {
                    listener.onMinusClick();
                }
            }
        });
        buyPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isClickAllowed()) {
                    return;
                }
                if (listener != null) {
                    listener.onPlusClick();
                }
            }
        });
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isClickAllowed()) {
                    return;
                }
                if (listener != null) {
                    listener.onBuyNowClick();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isClickAllowed()) {
                    return;
                }
                // The close button does not notify SelectListener; it only dismisses, with true.
                dismissWithCallbacks(true);
            }
        });
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isClickAllowed()) {
                    return;
                }
                // Add to cart notifies the listener first and then dismisses with false, so the
                // popup closes after each allowed tap.
                if (listener != null) {
                    listener.onAddToCartClick();
                }
                dismissWithCallbacks(false);
            }
        });
        saleReminderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isClickAllowed()) {
                    return;
                }
                if(listener != null){
                    listener.onSaleReminderClick();
                }
            }
        });
    }

    /**
     * configBeans is kept because setPackageInfo later walks it to update package prices. When it
     * has not been set, setPackageInfo skips the price update.
     */
    public void setTravelers(@NonNull ProductTravelers travelers, List<ProductConfigBean> configBeans) {
        this.travelers = travelers;
        this.configBeans = configBeans;
        configLayout.setData(travelers, configBeans, priceInfoView);
    }

    public void setItemClickListener(ProductConfigLayout.ConfigItemClickListener listener)
    {
        configLayout.setItemClickListener(listener);
    }

    /**
     * Only 0 hides the limit text. Any other value, negative included, is shown. For example, 2 is
     * formatted into str_buy_limit.
     */
    public void setBuyLimit(int buyLimit)
    {
        if (buyLimit == 0)
        {
            buyLimitText.setVisibility(View.GONE);
        }
        else
        {
            buyLimitText.setVisibility(View.VISIBLE);
            buyLimitText.setText(context.getString(R.string.str_buy_limit, buyLimit));
        }
    }

    /**
     * Quantity state is computed by the caller. This method only shows the count and enables or
     * disables the minus and plus buttons as told.
     */
    public void bindSummary(String picUrl, String selectInfoText, boolean minusEnabled, int buyCount, boolean plusEnabled)
    {
        ImageLoader.load(picUrl, picImage);
        selectInfo.setText(selectInfoText);
        buyMinusButton.setEnabled(minusEnabled);
        buyCountText.setText(String.valueOf(buyCount));
        buyPlusButton.setEnabled(plusEnabled);
    }

    /**
     * The background encodes three states: red when buying is enabled, grey_999 when it is
     * disabled but a travel exists, and grey_c when there is no travel. setBuyNowText applies the
     * same rules with a string label.
     */
    public void setBuyNowResId(int resId, boolean hasEnableTravel, boolean hasTravel)
    {
        buyNowButton.setText(resId);
        buyNowButton.setEnabled(hasEnableTravel);
        buyEnabled = hasEnableTravel;
        if(hasEnableTravel) {
            buyNowButton.setBackgroundResource(R.color.red);
        } else {
            if (hasTravel) {
                buyNowButton.setBackgroundResource(R.color.grey_999);
            } else {
                buyNowButton.setBackgroundResource(R.color.grey_c);
            }
        }
    }

    public void setBuyNowText(String text, boolean hasEnableTravel, boolean hasTravel){
        buyNowButton.setText(text);
        buyNowButton.setEnabled(hasEnableTravel);
        buyEnabled = hasEnableTravel;
        if(hasEnableTravel) {
            buyNowButton.setBackgroundResource(R.color.red);
        } else {
            if (hasTravel) {
                buyNowButton.setBackgroundResource(R.color.grey_999);
            } else {
                buyNowButton.setBackgroundResource(R.color.grey_c);
            }
        }
    }

    public void setPrice(String text)
    {
        priceText.setText(text);
    }

    // 折扣截止时间显示
    public void setDiscountEndTime(String discountEndTime)
    {
        if(discountEndTime == null) {
            discountEndTimeText.setVisibility(View.GONE);
            discountEndTimeText.setText("");
        } else {
            discountEndTimeText.setVisibility(View.VISIBLE);
            discountEndTimeText.setText(discountEndTime);
        }
    }

    /**
     * Disables buying while a load runs. onTravelLoaded is the call that hides the bar and
     * restores buyEnabled.
     */
    public void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
        buyNowButton.setEnabled(false);
    }

    /**
     * If isShow is false, the user sees the load_data_failed toast and the traveler selections are
     * reset, when travelers has been set.
     */
    public void onTravelLoaded(ProductTravelBean travel, boolean isShow)
    {
        progressBar.setVisibility(View.GONE);
        buyNowButton.setEnabled(buyEnabled);
        if (!isShow)
        {
            ToastUtil.show(R.string.load_data_failed);
            if (travelers != null)
            {
                travelers.resetSelect();
            }
        }
    }

    /**
     * The soldOut argument is passed on as isEmptyStock, while the stored showCart and soldOut
     * flags are reused unchanged.
     */
    public void setPurchaseMode(@NonNull PurchaseMode mode, boolean soldOut)
    {
        this.mode = mode;
        updateButtonsForMode(showCart, this.soldOut, soldOut);
    }

    /**
     * Ignores mode. When soldOut is set both buttons are hidden. Otherwise b shows only the cart
     * button, and when b is false the buy button is shown, with the cart button too only if c is
     * true.
     */
    public void updateButtons(boolean b, boolean c) {
        if(!soldOut) {
            if (b) {
                addToCartButton.setVisibility(View.VISIBLE);
                buyNowButton.setVisibility(View.GONE);
            } else {
                if (c) {
                    addToCartButton.setVisibility(View.VISIBLE);
                } else {
                    addToCartButton.setVisibility(View.GONE);
                }
                buyNowButton.setVisibility(View.VISIBLE);
            }
        } else {
            addToCartButton.setVisibility(View.GONE);
            buyNowButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stores showCart and soldOut, then places the buttons according to mode. For example,
     * SELECT_BAR with showCart true, soldOut false and isEmptyStock true shows the cart button and
     * hides the buy button. ADD_TO_CART ignores isEmptyStock.
     */
    public void updateButtonsForMode(boolean showCart, boolean soldOut, boolean isEmptyStock)
    {
        this.showCart = showCart;
        this.soldOut = soldOut;
        switch (mode)
        {
            case SELECT_BAR:
                addToCartButton.setVisibility(showCart && !soldOut ? View.VISIBLE : View.GONE);
                buyNowButton.setVisibility(!soldOut && !isEmptyStock ? View.VISIBLE : View.GONE);
                break;
            case ADD_TO_CART:
                if (soldOut)
                {
                    addToCartButton.setVisibility(View.GONE);
                    buyNowButton.setVisibility(View.GONE);
                }
                else if (showCart)
                {
                    addToCartButton.setVisibility(View.VISIBLE);
                    buyNowButton.setVisibility(View.GONE);
                }
                else
                {
                    addToCartButton.setVisibility(View.GONE);
                    buyNowButton.setVisibility(View.VISIBLE);
                }
                break;
            case BUY_BUTTON:
                addToCartButton.setVisibility(View.GONE);
                buyNowButton.setVisibility(!soldOut && !isEmptyStock ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Rebuilds the installment items from scratch. Both the title and the region are hidden when
     * the total-price flag is off or the list is null or empty.
     */
    public void setHuaBeiRates(boolean isTotalPriceHuaBei, List<HuaBeiRate> rates, final long price)
    {
        huabeiInstallmentRegion.removeAllViews();
        if (!isTotalPriceHuaBei || !ListUtil.isNotEmpty(rates)) {
            huabeiTitle.setVisibility(View.GONE);
            huabeiInstallmentRegion.setVisibility(View.GONE);
            return;
        }

        huabeiTitle.setVisibility(View.VISIBLE);
        huabeiInstallmentRegion.setVisibility(View.VISIBLE);
        for (final HuaBeiRate rate : rates)
        {
            final ProductConfigHuaBeiItem item = new ProductConfigHuaBeiItem(context);
            item.setData(rate, price);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ClickGuard.isClickAllowed()) {
                        return;
                    }
                    // The selection is read before the loop, because the loop then marks only the
                    // tapped view as selected. The listener gets null as the rate if the item was
                    // already selected before the tap, and the rate otherwise. The position comes
                    // from indexOf, which returns the first equal element.
                    boolean itemSelected = item.isSelected();
                    for (int i = 0; i < huabeiInstallmentRegion.getChildCount(); i++) {
                        // The cast holds as long as only this method adds children to the region.
                        ProductConfigHuaBeiItem itemAt = (ProductConfigHuaBeiItem) huabeiInstallmentRegion.getChildAt(i);
                        itemAt.setSelected(itemAt == v);
                    }

                    if (listener != null) {
                        listener.onHuaBeiSelected(item, itemSelected ? null : rate, rates.indexOf(rate));
                    }
                }
            });

            huabeiInstallmentRegion.addView(item, new AdaptiveLabelGroup.LayoutParams(
                    AdaptiveLabelGroup.LayoutParams.WRAP_CONTENT, AdaptiveLabelGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Updates the total on the items already built by setHuaBeiRates without rebuilding them. It
     * does nothing if the region is empty.
     */
    public void setHuaBeiTotal(long price)
    {
        for (int i = 0; i < huabeiInstallmentRegion.getChildCount(); i++)
        {
            ProductConfigHuaBeiItem item = (ProductConfigHuaBeiItem) huabeiInstallmentRegion.getChildAt(i);
            item.setTotalPriceCent(price);
        }
    }

    /**
     * Registers the callbacks with the base popup and keeps the same object as the tap listener. A
     * later call replaces the listener field.
     */
    public void addCallback(SelectListener callbacks) {
        super.addCallback(callbacks);
        listener = callbacks;
    }

    /**
     * Extends ChildPopup so that one object can be passed both to the base addCallback and used
     * here for taps.
     */
    public interface SelectListener extends BasePopupWindow.ChildPopup
    {
        void onPlusClick();

        void onMinusClick();

        void onBuyNowClick();

        void onAddToCartClick();

        void onSaleReminderClick();

        void onHuaBeiSelected(ProductConfigHuaBeiItem item, HuaBeiRate selectedHuaBei, int position);

        void onPicClick();

        void onWholeSelected();

        void onOneSelected();
    }

    /**
     * A pre-sale overwrites the delivery text with a hint that includes noticeDay. A non-pre-sale
     * only hides the label and leaves the delivery text as it was.
     */
    public void setPreSale(boolean isPreSale, int noticeDay)
    {
        if (isPreSale)
        {
            preSaleLabel.setVisibility(View.VISIBLE);
            deliveryInfo.setText(context.getString(R.string.pre_sale_delivery_hint, noticeDay));
        }
        else
        {
            preSaleLabel.setVisibility(View.GONE);
        }
    }

    public void setDeliveryInfo(boolean isShow, String info)
    {
        if (isShow)
        {
            deliveryInfo.setText(info);
        }
        else
        {
            deliveryInfo.setText("");
        }
    }

    /**
     * A reminder hides both buttons and shows the reminder text. saleVisibility alone hides only
     * the buy button. The cart button is never made visible again here.
     */
    public void updateSaleReminder(boolean isReminder, boolean saleVisibility)
    {
        if (isReminder)
        {
            addToCartButton.setVisibility(View.GONE);
        }
        buyNowButton.setVisibility(isReminder || saleVisibility ? View.GONE : View.VISIBLE);
        saleReminderText.setVisibility(isReminder ? View.VISIBLE : View.GONE);
    }

    public void setPackageInfo(boolean isPackage, ProductSpuItem mainProduct, long mainProductPrice, String mainProductAttr, List<PackageItemBean> packageList)
    {
        if (isPackage)
        {
            packageChildren.setVisibility(View.VISIBLE);

            // Falls back to zero price and no image when the main product or its images are
            // missing. Only the first image is used.
            BigDecimal mainprice = (mainProduct != null)?mainProduct.getPrice() : BigDecimal.ZERO;
            String imgUrl = null;
            if(mainProduct != null && mainProduct.getImages() != null && mainProduct.getImages().size() > 0)
            imgUrl = mainProduct.getImages().get(0);
            PackageAdapter packageAdapter = new PackageAdapter(mainProductAttr, mainprice,imgUrl, packageList);
            packageChildren.setAdapter(packageAdapter);

            //选择套装时，更新主商品加套装总价显示
            if(configBeans != null){
                for(ProductConfigBean configBean: configBeans){
                    if(configBean == null) continue;

                    if(configBean.id.isPackage){
                        for(PackageBean bean: configBean.configItemBeanList){
                            if(bean == null) continue;
                            if(bean.getItemView() == null) continue;

                            ProductConfigItemView view = bean.getItemView();
                            if(view.isEnabled() && view.isSelected() && (mainProductPrice > 0) ){
                                view.setMoney(true, mainProductPrice);
                                return;
                            }
                            view.setMoney(false, 0);
                        }
                    }
                }
            }
        }else {
            packageChildren.setVisibility(View.GONE);
            // 清空套装的总价显示
            if(configBeans != null){
                for(ProductConfigBean configBean: configBeans){
                    if(configBean == null) continue;
                    if(configBean.id.isPackage){
                        for(PackageBean bean: configBean.configItemBeanList){
                            if(bean == null) continue;
                            if(bean.getItemView() == null) continue;
                            ProductConfigItemView view = bean.getItemView();
                            view.setMoney(false, 0);
                        }
                    }
                }
            }
        }
    }


}

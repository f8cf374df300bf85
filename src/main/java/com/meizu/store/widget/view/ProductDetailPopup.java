/*
 * A bottom-sheet popup for a product's detail options. The constructor inflates one layout,
 * bindViews looks up its views once, and bindListeners wires the quantity, buy, help and coupon
 * clicks. After that the host screen pushes data in through public setters for price, stock,
 * title, coupon, presents, service packages, installment plans and button modes. User actions go
 * back out through PopupListener, which setListener also registers as the base window's callback.
 * Installment choices live in two nested RecyclerView adapters, whose selections showInstallments
 * reads back so they survive a refresh. Shared flags such as installmentSelected, cartEnabled,
 * unavailable and buttonMode decide which tab and which buttons are shown.
 */
package com.meizu.store.widget.view;

import com.meizu.store.ui.widget.BasePopupWindow;
import app.cache.ClickGuard;
import app.cache.RecyclerHelper;
import util.ScreenUtil;
import app.cache.DensityUtil;
import adapter.BindingAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meizu.store.R;
import com.meizu.store.application.MApplication;
import com.meizu.store.bean.detail.InstallmentProviderBean;
import com.meizu.store.bean.detail.InstallmentTypeBean;
import com.meizu.store.bean.present.ProductPresentBean;
import com.meizu.store.bean.product.PackageBean;
import com.meizu.store.bean.product.PackageItemBean;
import com.meizu.store.bean.product.ProductConfigBean;
import com.meizu.store.bean.product.ProductTravelBean;
import com.meizu.store.bean.product.ProductTravelers;
import com.meizu.store.net.response.product.ProductSpuItem;
import com.meizu.store.screen.detail.PackageChildrenAdapter;
import com.meizu.store.screen.detail.product.view.FixedAccessibilityDelegate;
import com.meizu.store.screen.detail.product.widget.button.ProductDetailButton;
import com.meizu.store.screen.detail.product.widget.present.ProductPresentView;
import com.meizu.store.widget.ToastHelper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

/**
 * 商品详情弹窗
 */
public class ProductDetailPopup extends BasePopupWindow {

    /**
     * Chooses how updateButtonsForMode splits visibility between add-to-cart and buy-now.
     * SELECT_BAR can show both, ADD_TO_CART shows one of them depending on the cart flag, and
     * BUY_BUTTON never shows the cart button.
     */
    public enum ButtonMode {
        SELECT_BAR,
        ADD_TO_CART,
        BUY_BUTTON
    }

    /**
     * Kept from the constructor for formatting string resources and reading dimensions in the
     * setters.
     */
    private final Context context;

    private ImageView closeButton;             // 关闭按钮
    private View installmentPanel;             // 中间分期选择区域
    private View cashPanel;
    private View planView;
    private LinearLayout tagContainer;         // 标签容器
    private TextView tabInstallment;           // TAB:分期
    private TextView tabCash;                  // TAB:现金
    private TextView priceText;                // 商品主价格
    private TextView promoText;                // 优惠/提示
    private TextView depositText;              // 定金信息
    private TextView titleText;                // 商品标题
    private ProductConfigLayout configLayout;  // 配置选项
    private TextView totalText;
    private RecyclerView packageList;          // 服务包列表
    private ScrollView scrollView;             // 滚动容器
    private LinearLayout installmentContainer; // 分期容器
    private TextView installmentHeader;        // 分期标题
    private TextView installmentLabel;         // 分期项目标签
    private RecyclerView providerList;         // 分期平台列表
    private TextView installmentTip;           // 分期提示
    private RecyclerView typeList;             // 分期期数列表

    private ImageView minusButton;             // 数量 -
    private ImageView plusButton;              // 数量 +
    private TextView stockText;                // 库存信息
    private TextView quantityText;             // 购买数量
    private ImageView helpButton;
    private ProgressBar loadingBar;            // 加载进度

    /* 分期状态 */
    private boolean installmentSelected;                // 是否选分期
    /**
     * Set by setInstallmentData. When false, both tab click listeners are set to null, so the tabs
     * cannot switch. resetState sets it back to false.
     */
    private boolean installmentEnabled;                 // 是否允许分期
    /**
     * Written into titleText when the user switches to the cash tab.
     */
    private String defaultLabel;                        // 默认标题

    private TextView periodLabel;
    private TextView periodText;               // 分期总期数

    private LinearLayout couponRow;            // 优惠券区域
    private TextView couponCheck;              // 优惠券勾选
    private TextView couponDetail;             // 优惠券文案
    private ImageView couponArrow;             // 优惠券箭头

    @Nullable
    private PopupListener listener;            // 回调外抛监听

    private ProductDetailButton buyButton;           //购买按钮

    // 展示文案
    private String[] plainTexts;         // 普通标签
    /**
     * The two tag arrays that fillTagContainer swaps into tagContainer: plainTexts for the cash
     * tab and installmentTexts for the installment tab.
     */
    private String[] installmentTexts;   // 分期标签

    // 赠品
    private LinearLayout presentContainer;
    private ProductPresentView presentView;

    // 状态缓存
    private boolean buyEnabled = true;
    /**
     * The last flags passed to updateButtonsForMode. setButtonMode reuses them so that changing
     * the mode keeps them, and unavailable also gates updateCartButtons.
     */
    private boolean cartEnabled = true;
    private boolean unavailable = false;
    /**
     * Starts as SELECT_BAR, so the constructor's first updateButtonsForMode call takes that
     * branch.
     */
    private ButtonMode buttonMode = ButtonMode.SELECT_BAR;

    /**
     * Set only by bindTravelers. updatePackageSelection returns early while it is null, so package
     * prices stay untouched until bindTravelers has run.
     */
    @Nullable
    private List<ProductConfigBean> configBeans;
    @Nullable
    private ProductTravelers travelers;

    /* 主线程 */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 100 ms after scrollToInstallment starts its scroll, and removed at the start of
     * showInstallments so that a refresh is not followed by a pending hide.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (installmentLabel != null) {
                installmentLabel.setVisibility(View.GONE);
                typeList.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The order matters: bindViews must fill the view fields before bindListeners attaches
     * handlers to them, and updateButtonsForMode then relies on buyButton being bound.
     */
    public ProductDetailPopup(Context context) {
        super(context);
        this.context = context;

        // 加载主体布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.widget_detail_dialog, null);

        // Window flags and animation are set before any content, using the style resource kept by
        // the base window.
        initWindow();
        bindViews(context, contentView);
        bindListeners();

        setContentView(contentView);

        // 初始化按钮与尺寸
        updateButtonsForMode(cartEnabled, unavailable, false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is 88% of the screen height, truncated by the int cast. For example, a 2400 px
        // screen gives 2112 px; the width fills the parent.
        setHeight((int) (ScreenUtil.getScreenHeight() * 0.88));
    }

    /**
     * Focusable plus outside-touchable lets a tap outside close the window. A transparent
     * ColorDrawable serves as the window background, so only the layout's own drawing is visible.
     */
    private void initWindow() {
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // 弹窗动画等样式
        setBackgroundDrawable(new ColorDrawable(0));
        setStyleRes(R.style.diaLog_retro_animStyle_from_bottom);
        this.setAnimationStyle(getStyleRes());
    }

    /** 帮助按钮 */
    private void onHelpClick(View view) {
        // Returns early when ClickGuard refuses the click. Otherwise it dismisses through the base
        // window, passing true, whereas buy-now passes false.
        if(!ClickGuard.isClickAllowed()) return;
        dismissWithCallbacks(true);
    }

    /** 优惠券勾选 */
    private void onCouponCheckClick(View view) {
        // Flips the checkbox state. Checking also reveals the detail text, while unchecking leaves
        // the detail's visibility as it was; the listener receives the new state.
        boolean checked = couponCheck.isSelected();
        couponCheck.setSelected(!checked);
        if (!checked) couponDetail.setVisibility(View.VISIBLE);
        listener.onCouponChecked(!checked);
    }

    /** 优惠券箭头切换 */
    private void onCouponDetailToggle(View view) {
        // The arrow toggles only the detail text and does not change the check state or notify the
        // listener.
        if (couponDetail.getVisibility() == View.VISIBLE) {
            couponDetail.setVisibility(View.GONE);
        } else {
            couponDetail.setVisibility(View.VISIBLE);
        }
    }

    /** 分期平台选择 */
    private void onProviderSelected(InstallmentProviderBean provider) {
        // A null provider means the selected provider was tapped again. The type list scrolls away
        // and hides, and onProviderChanged receives null for this case.
        if (provider == null) {
            scrollToInstallment();
            if (listener != null) listener.onProviderChanged(null);
            return;
        }
        // For a newly chosen provider, the type list gets a fresh TypeAdapter with index -1, so
        // any earlier period choice is dropped. The scroll to the bottom is posted 100 ms later so
        // it runs after the list has been made visible.
        installmentLabel.setVisibility(View.VISIBLE);
        typeList.setVisibility(View.VISIBLE);
        typeList.setAdapter(new TypeAdapter(provider.getTypes(), -1, type -> onTypeSelected(type)));
        if (listener != null) listener.onProviderChanged(provider);
        typeList.postDelayed(this::scrollToBottom, 100);
    }

    /** 分期期数选择 */
    private void onTypeSelected(InstallmentTypeBean type) {
        // Used by type adapters built here on a provider tap. onTypeChosen does the same for
        // adapters that showInstallments rebuilds.
        if (listener != null) listener.onInstallmentTypeSelected(type);
    }

    /** 赠品选择 */
    private Unit onPresentItemClick(String text, Integer count) {
        // Forwards the present's text and count to onPresentSelected. It returns null to fit the
        // Kotlin Unit return type expected by ProductPresentView's callback.
        listener.onPresentSelected(text, count);
        return null;
    }

    /** 分期期数选择 */
    private void onTypeChosen(InstallmentTypeBean present) {
        if (listener != null) listener.onInstallmentTypeSelected(present);
    }

    /** 服务包选择回调 */
    private Unit onPackageSelectionChanged(long totalPrice, Long diff) {
        // diff comes from PackageChildrenAdapter's selection callback. With a zero diff the full
        // totalPrice is shown; otherwise totalPrice minus diff is shown when it is positive, and
        // all prices are cleared when it is not. Example: totalPrice 5000 and diff 1200 give 3800,
        // while diff 6000 gives -1000 and clears every item.
        if (diff == 0L) updatePackageSelection(true, totalPrice);
        else {
            long val = totalPrice - diff;
            if (val > 0L) updatePackageSelection(true, val);
            else updatePackageSelection(false, 0L);
        }
        return null;
    }

    /** 服务包列表选择 */
    private void updatePackageSelection(boolean flag, Long value) {
        // Walks every package-type config. With flag true, the first item that is enabled,
        // selected and has a positive value gets the price, and the method returns at once.
        // Non-matching items before it are cleared, and items after it keep their current price.
        // With flag false, every item is cleared.
        if (configBeans == null) {
            return;
        }
        for (ProductConfigBean configBean : configBeans) {
            if (configBean != null && configBean.id.isPackage) {
                for (PackageBean packageBean : configBean.configItemBeanList) {
                    if (packageBean != null && packageBean.getItemView() != null) {
                        PackagePriceItemView item = packageBean.getItemView();
                        if (flag) {
                            if (item.isEnabled() && item.isSelected() && value > 0L) {
                                item.setPrice(true, value);
                                return;
                            } else {
                                item.setPrice(false, 0L);
                            }
                        } else {
                            item.setPrice(false, 0L);
                        }
                    }
                }
            }
        }
    }

    /** 标签列表 */
    private void fillTagContainer(String[] html) {
        // Clears old tags first, so a null or empty array leaves the container empty. Null strings
        // are skipped, and an inflated root that is not a TextView is dropped.
        if (tagContainer == null) {
            return;
        }
        tagContainer.removeAllViews();
        if (html == null || html.length < 1) {
            return;
        }

        for (String str : html) {
            if (str == null) {
                continue;
            }
            View tag = LayoutInflater.from(tagContainer.getContext()).inflate(R.layout.product_detail_dialog_tag_item, tagContainer, false);
            if (tag instanceof TextView) {
                ((TextView) tag).setText(str);
                tagContainer.addView(tag);
            }
        }
    }

    /** 分期/现金 标签样式 */
    private void applyTabStyle(TextView tab, boolean selected) {
        if (tab == null) {
            return;
        }

        // The text colour and background drawable are both chosen by the selected flag; a null tab
        // or Resources leaves the style untouched.
        Resources res = tab.getResources();
        if (res == null) {
            return;
        }

        tab.setTextColor(res.getColor(selected ? R.color.product_tab_text_selected : R.color.product_tab_text_normal));
        tab.setBackground(res.getDrawable(selected ? R.drawable.product_tab_bg_selected : R.drawable.product_tab_bg_normal));
    }

    /**
     * Looks up every view once. The other methods use these fields mostly without null checks, so
     * the layout must contain each id.
     */
    private void bindViews(@NonNull final Context context, View contentView) {

        // A guarded close click only notifies onClose; this listener does not dismiss the popup
        // itself.
        closeButton = contentView.findViewById(R.id.detail_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isClickAllowed()) return;
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        installmentPanel = contentView.findViewById(R.id.installment_panel);
        cashPanel = contentView.findViewById(R.id.cash_panel);
        planView = contentView.findViewById(R.id.plan_row);
        tagContainer = contentView.findViewById(R.id.tag_container);

        tabInstallment = contentView.findViewById(R.id.tab_installment);
        tabCash = contentView.findViewById(R.id.tab_cash);

        priceText = contentView.findViewById(R.id.detail_price);
        promoText = contentView.findViewById(R.id.detail_promo);
        depositText = contentView.findViewById(R.id.detail_deposit);
        titleText = contentView.findViewById(R.id.detail_title);
        configLayout = contentView.findViewById(R.id.detail_config);
        totalText = contentView.findViewById(R.id.detail_total_price);
        packageList = contentView.findViewById(R.id.detail_package_list);
        // Service packages scroll horizontally, and the accessibility delegate is attached to the
        // list.
        packageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        packageList.setAccessibilityDelegateCompat(new FixedAccessibilityDelegate(packageList));

        scrollView = contentView.findViewById(R.id.detail_scroll);
        installmentContainer = contentView.findViewById(R.id.installment_container);
        installmentHeader = contentView.findViewById(R.id.installment_header);
        installmentLabel = contentView.findViewById(R.id.installment_label);
        providerList = contentView.findViewById(R.id.installment_providers);
        installmentTip = contentView.findViewById(R.id.installment_period_tip);
        // Both installment lists scroll horizontally, and each gets the same accessibility
        // delegate and RecyclerHelper configuration.
        providerList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        typeList = contentView.findViewById(R.id.installment_types);
        typeList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        providerList.setAccessibilityDelegateCompat(new FixedAccessibilityDelegate(providerList));
        typeList.setAccessibilityDelegateCompat(new FixedAccessibilityDelegate(typeList));
        RecyclerHelper.configure(providerList);
        RecyclerHelper.configure(typeList);

        minusButton = contentView.findViewById(R.id.detail_minus);
        plusButton = contentView.findViewById(R.id.detail_plus);
        stockText = contentView.findViewById(R.id.detail_stock);
        quantityText = contentView.findViewById(R.id.detail_count);
        helpButton = contentView.findViewById(R.id.detail_help);
        loadingBar = contentView.findViewById(R.id.detail_loading);

        periodLabel = contentView.findViewById(R.id.tv_period_label);
        periodText = contentView.findViewById(R.id.fq_total_number);

        couponRow = contentView.findViewById(R.id.coupon_row);
        couponCheck = contentView.findViewById(R.id.coupon_check);
        couponDetail = contentView.findViewById(R.id.coupon_detail);
        couponArrow = contentView.findViewById(R.id.coupon_arrow);

        presentContainer = contentView.findViewById(R.id.gift_layout);
        presentView = contentView.findViewById(R.id.gift_product_layout);

        buyButton = contentView.findViewById(R.id.detail_buy_button);
    }

    /** 点击事件 */
    private void bindListeners() {
        // The quantity buttons only notify the listener; the displayed count changes when the host
        // calls setProductInfo again.
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isClickAllowed()) return;
                if (listener != null) {
                    listener.onDecrement();
                }
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isClickAllowed()) return;
                if (listener != null) {
                    listener.onIncrement();
                }
            }
        });

        // Each buy-button action is guarded by ClickGuard and forwarded to the listener. onOneYuan
        // does nothing.
        buyButton.setClickListener(new ProductDetailButton.OnClickListener() {
            @Override
            public void onAddCart() {
                if(!ClickGuard.isClickAllowed()) return;
                if (listener != null) {
                    listener.onAddToCart();
                }
            }

            @Override
            public void onBuyNow() {
                if(!ClickGuard.isClickAllowed()) return;
                if (listener != null) {
                    listener.onBuyNow();
                }
                // Dismisses after notifying, so the host receives onBuyNow before the dismissal
                // runs.
                dismissWithCallbacks(false);
            }

            @Override
            public void onSaleReminder() {
                if(!ClickGuard.isClickAllowed()) return;
                if (listener != null) {
                    listener.onSaleReminder();
                }
            }

            @Override
            public void onOneYuan() {
            }
        });
        helpButton.setOnClickListener(this::onHelpClick);
        couponCheck.setOnClickListener(this::onCouponCheckClick);
        couponArrow.setOnClickListener(this::onCouponDetailToggle);
    }

    /**
     * 设置优惠标签
     */
    public void setPromoText(String promo, boolean invalid) {
        // With invalid set, only the promo is hidden. Otherwise the deposit is hidden, and a null
        // promo hides and clears the promo text. A non-null promo only changes the text, so a
        // promo hidden earlier stays hidden.
        if (invalid) {
            promoText.setVisibility(View.GONE);
        } else {
            depositText.setVisibility(View.GONE);
            if (promo == null) {
                promoText.setVisibility(View.GONE);
                promoText.setText("");
            } else {
                promoText.setText(promo);
            }
        }
    }

    /**
     * 切换按钮展示模式
     */
    public void setButtonMode(@NonNull ButtonMode mode, boolean enabled) {
        // Stores the mode and re-runs the layout with the stored cart and unavailable flags; the
        // enabled argument arrives as the changed flag.
        buttonMode = mode;
        updateButtonsForMode(cartEnabled, unavailable, enabled);
    }

    /**
     * 更新按钮显示
     */
    public void updateButtonsForMode(boolean enabled, boolean unavailable, boolean changed) {
        // Stores both flags for later calls, then sets visibility per mode. Example: SELECT_BAR
        // with enabled true, unavailable false and changed true shows cart and hides buy-now.
        // ADD_TO_CART with enabled false shows buy-now only. Any mode with unavailable true hides
        // buy-now.
        cartEnabled = enabled;
        this.unavailable = unavailable;

        switch (buttonMode) {
            case SELECT_BAR:
                buyButton.setAddCartVisible(enabled && !unavailable);
                buyButton.setBuyNowVisible(!unavailable && !changed);
                updateButtonState();
                break;

            case ADD_TO_CART:
                if(!unavailable){
                    if (enabled) {
                        buyButton.setAddCartVisible(true);
                        buyButton.setBuyNowVisible(false);
                        updateButtonState();
                    } else {
                        buyButton.setAddCartVisible(false);
                        buyButton.setBuyNowVisible(true);
                    }
                } else {
                    buyButton.setAddCartVisible(false);
                    buyButton.setBuyNowVisible(false);
                }
                break;

            case BUY_BUTTON:
                buyButton.setAddCartVisible(false);
                buyButton.setBuyNowVisible(!unavailable && !changed);
                break;

            default:
                break;
        }

    }

    /**
     * 购物按钮
     **/
    public void setBuyButtonData(String title, boolean enabled, boolean s2cButtonIsHidden) {
        // Sets the title with a null tag. It records buyEnabled so that onTravelResult can restore
        // the same enabled state later.
        buyButton.setTitle(title, null);
        buyButton.setButtonsEnabled(enabled, false);
        this.buyEnabled = enabled;
    }

    /**
     * 设置按钮标题
     **/
    public void setBuyButtonDetails(String btnTitle, boolean enabled, boolean isShowSoldOutButton, boolean isSellOut, String tag) {
        // Like setBuyButtonData, but forwards a tag to the title and the sell-out flag to the
        // enabled state.
        buyButton.setTitle(btnTitle, tag);
        buyButton.setButtonsEnabled(enabled, isSellOut);
        buyEnabled = enabled;
    }

    /** 服务包展示 */
    public void showPackages(boolean showPackages, ProductSpuItem mainPackage, long packagePrice, String packageSubtitle, List<PackageItemBean> packages) {
        // When shown, the first image and the price of the main package are handed to a new
        // PackageChildrenAdapter. A missing package gives a zero price and a null image.
        if (showPackages) {
            packageList.setVisibility(View.VISIBLE);
            // 主包价格
            BigDecimal mainPrice = mainPackage != null ? mainPackage.getPrice() : BigDecimal.ZERO;
            // 主包图片
            String mainImage = (mainPackage != null && mainPackage.getImages() != null && mainPackage.getImages().size() > 0) ? mainPackage.getImages().get(0) : null;
            // 设置适配器
            PackageChildrenAdapter adapter = new PackageChildrenAdapter(packageSubtitle, mainPrice, mainImage, packages, select -> onPackageSelectionChanged(packagePrice, select));
            // The selection callback captures this call's packagePrice, so later changes are
            // measured against it.
            packageList.setAdapter(adapter);
            // The list is reused across calls, so the 8dp left and right item spacing is added
            // only when no decoration exists yet.
            if (packageList.getItemDecorationCount() <= 0) {
                packageList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        outRect.left = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8);
                        outRect.right = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8);
                    }
                });
            }
            // Marks the initially selected package with the full packagePrice, or clears all
            // prices when the packages are hidden.
            updatePackageSelection(true, packagePrice);
        } else {
            packageList.setVisibility(View.GONE);
            updatePackageSelection(false, 0L);
        }
    }

    /**
     * 设置产品信息
     */
    public void setProductInfo(String image, String title, boolean minusEnable, int t, boolean plusEnable) {
        // Loads the image into the view held in closeButton, using a 19dp dimension. The quantity
        // t is shown as plain text.
        BindingAdapters.loadImage(closeButton, image, context.getResources().getDimensionPixelSize(R.dimen.dp_19));
        titleText.setText(title);
        minusButton.setEnabled(minusEnable);
        quantityText.setText(String.valueOf(t));
        plusButton.setEnabled(plusEnable);
    }

    /**
     * Applies only when the product is available. A true x shows cart only; a false x shows
     * buy-now, with the cart shown only if y is true. When unavailable, both buttons are hidden.
     */
    public void updateCartButtons(boolean x, boolean y) {
        if (!unavailable) {
            if (x) {
                buyButton.setAddCartVisible(true);
                buyButton.setBuyNowVisible(false);
            } else {
                if(y) {
                    buyButton.setAddCartVisible(true);
                } else {
                    buyButton.setAddCartVisible(false);
                }
                buyButton.setBuyNowVisible(true);
            }
            updateButtonState();
        } else {
            buyButton.setBuyNowVisible(false);
            buyButton.setAddCartVisible(false);
        }
    }

    /**
     * Example: showSaleReminder true hides cart and buy-now and shows the reminder. With it false
     * and showAddToCartOnly true, buy-now and the reminder are hidden.
     */
    public void updateSaleButtons(boolean showSaleReminder, boolean showAddToCartOnly) {
        // A false showSaleReminder leaves the cart button as it was. Buy-now shows only when
        // neither showSaleReminder nor showAddToCartOnly is set.
        if(showSaleReminder) buyButton.setAddCartVisible(false);
        buyButton.setBuyNowVisible(!showSaleReminder && !showAddToCartOnly);
        buyButton.setSaleReminderVisible(showSaleReminder);
        updateButtonState();
    }

    private void updateButtonState() {
        buyButton.getBuyNowView().getVisibility();
    }

    /**
     * Cancels any pending hide first. A null or empty list hides the container, the providers and
     * the tip. Otherwise, unless reset is set, it reads the old adapters' selected indexes and
     * rebuilds both lists with them. Example: old provider 1 and type 2 with three new providers
     * reselect provider 1 and its type 2. With only one new provider, index 1 is out of range, so
     * nothing is selected and the type list becomes empty.
     */
    public void showInstallments(@Nullable List<InstallmentProviderBean> plans, boolean reset, boolean showTip) {
        mainHandler.removeCallbacks(hideRunnable);

        int providerIndex = -1, typeIndex = -1;
        if (plans == null || plans.isEmpty()) {
            installmentContainer.setVisibility(View.GONE);
            providerList.setVisibility(View.GONE);
            installmentTip.setVisibility(View.GONE);
        } else {
            // 非重置时保留当前选择
            if (!reset) {
                // Both adapters are either null before the first call or ones created in this
                // class, so the casts match.
                ProviderAdapter pa = (ProviderAdapter) providerList.getAdapter();
                TypeAdapter ta = (TypeAdapter) typeList.getAdapter();
                providerIndex = pa != null ? pa.getSelectedIndex() : -1;
                typeIndex = ta != null ? ta.getSelectedIndex() : -1;
            }

            installmentContainer.setVisibility(View.VISIBLE);
            providerList.setVisibility(View.VISIBLE);
            if (showTip) {
                installmentTip.setVisibility(View.VISIBLE);
            } else {
                installmentTip.setVisibility(View.GONE);
            }
            providerList.setAdapter(new ProviderAdapter(plans, providerIndex, plan -> onProviderSelected(plan)));
            if (!reset) {
                // 更新期数列表
                typeList.setAdapter(new TypeAdapter(providerIndex >= 0 && providerIndex < plans.size() ? plans.get(providerIndex).getTypes() : null,
                        typeIndex, type -> onTypeChosen(type)));
            }
        }

        // A reset hides the label and the type list but keeps the old type adapter. The next
        // non-reset call then reads index -1 from the fresh provider adapter and empties the type
        // list.
        if (reset) {
            installmentLabel.setVisibility(View.GONE);
            typeList.setVisibility(View.GONE);
        }
    }

    /**
     * onTravelResult hides this indicator again.
     */
    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    public void setPrice(String price) {
        // Removes every "¥" before display; for example, "¥1999" becomes "1999".
        priceText.setText(price.replace("¥", ""));
    }

    public void setStock(int stock) {
        // Zero hides the stock line. Any other value, negative included, is formatted into the
        // stock label.
        if (stock == 0) {
            stockText.setVisibility(View.GONE);
        } else {
            stockText.setVisibility(View.VISIBLE);
            stockText.setText(context.getString(R.string.detail_stock_label, stock));
        }
    }

    /**
     * A null bean, a null activity list or an empty activity list hides the whole present area.
     */
    public void showPresents(ProductPresentBean present) {
        if (present == null || present.getPresentActivityList() == null || present.getPresentActivityList().size() <= 0) {
            presentContainer.setVisibility(View.GONE);
            return;
        }

        presentContainer.setVisibility(View.VISIBLE);
        presentView.setData(present);
        // Each call replaces the previous click listener. The lambda returns null for the Kotlin
        // Unit result.
        presentView.setItemClickListener((text, count) -> {
            onPresentItemClick(text, count);
            return null;
        });
    }

    public void setDepositText(String dep, String min) {
        if (depositText == null) return;

        // Builds "定金 ¥dep" and adds " 可抵 ¥min" unless min is exactly "0". For example, dep "100"
        // and min "200" give "定金 ¥100 可抵 ¥200", and min "0" gives "定金 ¥100". Visibility is not
        // changed here.
        StringBuilder sb = new StringBuilder();
        sb.append("定金 ¥").append(dep);
        if (!"0".equals(min)) {
            sb.append(" ").append("可抵 ¥").append(min);
        }
        depositText.setText(sb);
    }

    public void setPeriodCount(boolean show, int peroid) {
        // A true show formats the count into periodText. A false one hides only the label and
        // leaves periodText as it was; this method never makes the label visible again.
        if (show) {
            periodText.setText(context.getString(R.string.product_data_installment_total_number, peroid));
        } else {
            periodLabel.setVisibility(View.GONE);
        }
    }

    public void setPeriodText(boolean is, String period) {
        // A false flag clears the text but leaves periodText visible.
        if (is) {
            periodText.setText(period);
        } else {
            periodText.setText("");
        }
    }

    public void showCoupon(boolean hasCoupon, String text, boolean defaultChecked) {
        // With a coupon, the check state and the detail visibility both follow defaultChecked
        // before the row is shown; without one, the whole row is hidden.
        if (hasCoupon) {
            couponCheck.setSelected(defaultChecked);
            couponDetail.setText(text);
            couponRow.setVisibility(View.VISIBLE);
            if (defaultChecked) couponDetail.setVisibility(View.VISIBLE);
            else couponDetail.setVisibility(View.GONE);
        } else couponRow.setVisibility(View.GONE);
    }

    /** 滚动到底部 */
    private void scrollToBottom() {
        // Called from a delayed post after a provider is picked, so the type list is brought into
        // view.
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /** 回滚至分期区域并延迟隐藏期数列表 */
    public void scrollToInstallment() {
        // Scrolls up by the span from the label's top to the list's bottom plus 20dp. For example,
        // label top 400, list bottom 640 and 20dp = 60 px give 300 px upward. The label and list
        // are hidden 100 ms later through hideRunnable.
        int distance = typeList.getBottom() - installmentLabel.getTop() + DensityUtil.dpToPx(scrollView.getContext(), 20.0);
        scrollView.smoothScrollBy(0, -distance);
        mainHandler.postDelayed(hideRunnable, 100);
    }

    /**
     * A single-choice adapter for installment periods. The chosen item is held as an object and
     * compared by reference; tapping the chosen item again clears the choice.
     */
    private static class TypeAdapter extends RecyclerView.Adapter<TypeViewHolder2> {

        public interface TypeListener {
            void onSelected(@Nullable InstallmentTypeBean type);
        }

        @Nullable
        private final List<InstallmentTypeBean> types;
        private final TypeListener listener;
        private InstallmentTypeBean selected;

        /**
         * Returns -1 when types is null; otherwise it is indexOf of the held entry, which is -1
         * when the entry is not in the list.
         */
        public int getSelectedIndex() {
            return types == null ? -1 : types.indexOf(selected);
        }

        private TypeAdapter(@Nullable List<InstallmentTypeBean> types, int selectIndex, @NonNull TypeListener listener) {
            this.types = types;
            this.listener = Objects.requireNonNull(listener);
            // An index outside 0..size-1 leaves nothing selected. For example, with size 3, index
            // 3 or -1 selects none.
            if (types != null && selectIndex >= 0 && selectIndex <= types.size() - 1) {
                selected = types.get(selectIndex);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull TypeViewHolder2 holder, int position) {
            // getItemCount is 0 when types is null, so binding only runs with a list present.
            InstallmentTypeBean type = Objects.requireNonNull(types).get(position);
            boolean isSelected = type == selected;
            holder.bind(type, isSelected);
            holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        }

        @Override
        public void onBindViewHolder(@NonNull TypeViewHolder2 holder, int position, @NonNull List<Object> payloads) {
            // Delegates to the base method, which falls back to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads);
        }

        private void onItemClick(@NonNull TypeViewHolder2 holder, View v) {
            // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to a
            // position; such clicks are ignored.
            int holderIndex = holder.getAdapterPosition();
            if (holderIndex == -1) return;
            // Example: with item 0 selected, tapping 2 rebinds rows 0 and 2 and reports item 2.
            // Tapping 2 again rebinds row 2 and reports null.
            int selectedIndex = selected != null ? types.indexOf(selected) : -1;
            if (holderIndex == selectedIndex) {
                selected = null;
                notifyItemChanged(holderIndex);
                listener.onSelected(null);
            } else {
                selected = types.get(holderIndex);
                if (selectedIndex >= 0) notifyItemChanged(selectedIndex);
                notifyItemChanged(holderIndex);
                listener.onSelected(selected);
            }
        }

        @Override
        @NonNull
        public TypeViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TypeViewHolder2(parent);
        }

        @Override
        public int getItemCount() {
            return types == null ? 0 : types.size();
        }
    }

    /**
     * Inflates one period cell and fills in its fee, interest and recommend badge.
     */
    private static class TypeViewHolder2 extends RecyclerView.ViewHolder {

        private final TextView feeText, interestText, recommendText;

        public TypeViewHolder2(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_installment_type_item, parent, false));
            feeText = itemView.findViewById(R.id.type_fee);
            interestText = itemView.findViewById(R.id.type_interest);
            recommendText = itemView.findViewById(R.id.type_recommend);
        }

        public void bind(InstallmentTypeBean type, boolean selected) {
            // Only the fee string's first character gets an absolute 10sp size; the rest keeps the
            // layout's text size.
            SpannableString spannableString = new SpannableString(type.getFeeString());
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.spToPx(MApplication.getApp(), 10)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemView.setSelected(selected);
            feeText.setText(spannableString);
            interestText.setText(type.getInterestText());
            if (type.getRecommend()) {
                recommendText.setVisibility(View.VISIBLE);
            } else {
                recommendText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors TypeAdapter for providers. Its null report on a second tap reaches
     * onProviderSelected, which scrolls back and hides the period list.
     */
    private static class ProviderAdapter extends RecyclerView.Adapter<ProviderViewHolder> {

        public interface ProviderListener {
            void onSelected(@Nullable InstallmentProviderBean provider);
        }

        @Nullable
        private final List<InstallmentProviderBean> providers;
        @NonNull
        private final ProviderListener listener;
        private InstallmentProviderBean selected;

        public int getSelectedIndex() {
            return providers == null ? -1 : providers.indexOf(selected);
        }

        private ProviderAdapter(@Nullable List<InstallmentProviderBean> providers, int selectIndex,
                                @NonNull ProviderListener listener) {
            this.providers = providers;
            this.listener = Objects.requireNonNull(listener);
            if (providers != null && selectIndex >= 0 && selectIndex <= providers.size() - 1) {
                selected = providers.get(selectIndex);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ProviderViewHolder holder, int position) {
            InstallmentProviderBean provider = Objects.requireNonNull(providers).get(position);
            boolean isSelected = provider == selected;
            holder.bind(provider, isSelected);
            holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        }

        private void onItemClick(@NonNull ProviderViewHolder holder, View v) {
            int holderIndex = holder.getAdapterPosition();
            if (holderIndex == -1) return;
            int selectedIndex = selected != null ? providers.indexOf(selected) : -1;
            if (holderIndex == selectedIndex) {
                selected = null;
                notifyItemChanged(holderIndex);
                listener.onSelected(null);
            } else {
                selected = providers.get(holderIndex);
                if (selectedIndex >= 0) notifyItemChanged(selectedIndex);
                notifyItemChanged(holderIndex);
                listener.onSelected(selected);
            }
        }

        @Override
        @NonNull
        public ProviderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProviderViewHolder(parent);
        }

        @Override
        public int getItemCount() {
            return providers == null ? 0 : providers.size();
        }
    }

    private static class ProviderViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView nameText, recommendText;
        private final LinearLayout tagContainer;

        public ProviderViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_installment_by_item, parent, false));
            iconView = itemView.findViewById(R.id.by_icon);
            nameText = itemView.findViewById(R.id.by_name);
            tagContainer = itemView.findViewById(R.id.by_tag_container);
            recommendText = itemView.findViewById(R.id.by_recommend);
        }

        @SuppressLint("InflateParams")
        public void bind(InstallmentProviderBean provider, boolean selected) {
            // Glide loads the provider icon into the reused ImageView.
            Glide.with(iconView).load(provider.getIcon()).into(iconView);
            nameText.setText(provider.getText());
            // Holders are reused, so the tags are removed and rebuilt on each bind. Every tag
            // except the last gets a 3dp right margin; for example, three labels put margins after
            // the first two.
            if (provider.getPeriodLabel() != null && provider.getPeriodLabel().size() > 0) {
                tagContainer.setVisibility(View.VISIBLE);
                tagContainer.removeAllViews();
                for (int i = 0; i < provider.getPeriodLabel().size(); i++) {
                    TextView qishuText =
                            (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.product_partstage_tag_layout, null);
                    qishuText.setText(provider.getPeriodLabel().get(i));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i != provider.getPeriodLabel().size() - 1) {
                        layoutParams.rightMargin =
                                itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_3);
                    }
                    tagContainer.addView(qishuText, layoutParams);
                }
            } else {
                tagContainer.removeAllViews();
                tagContainer.setVisibility(View.GONE);
            }
            itemView.setSelected(selected);
            if (provider.getRecommend()) {
                recommendText.setVisibility(View.VISIBLE);
            } else {
                recommendText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks the popup sends to its host. onInstallmentOpened fires on setInstallmentData, on
     * resetState and on an installment tab tap, and onInstallmentCancel fires on a cash tab tap.
     */
    public interface PopupListener extends BasePopupWindow.BasePopupCallback {
        void onInstallmentCancel();                  // 用户回退现金
        void onInstallmentOpened();                  // 用户点开分期
        void onProviderChanged(@Nullable InstallmentProviderBean provider);  // 切换分期平台
        void onInstallmentTypeSelected(@Nullable InstallmentTypeBean type);   // 选具体方案
        void onClose();                                                      // 关闭弹窗
        void onCouponChecked(boolean checked);
        void onPresentSelected(String prodId, int count);
        void onDecrement();
        void onIncrement();
        void onAddToCart();
        void onBuyNow();
        void onSaleReminder();
    }

    /* ===================== 公开 API =================== */

    public void setListener(@Nullable PopupListener l) {
        // The same object serves as the base window's callback and as this class's listener; null
        // detaches both.
        super.setCallback(l);
        this.listener = l;
    }

    /**
     * Stores the travelers and configs for later reset and package updates, then lets configLayout
     * draw them next to totalText.
     */
    public void bindTravelers(@NonNull ProductTravelers t, List<ProductConfigBean> cfg) {
        travelers = t;
        configBeans = cfg;
        configLayout.populate(t, cfg, totalText);
    }

    //出行人相关
    public void onTravelResult(ProductTravelBean bean, boolean isSuccess) {
        // Hides the loading bar and restores the button's enabled state from the last buyEnabled.
        // On failure it shows a toast and clears the travelers' selection.
        loadingBar.setVisibility(View.GONE);
        buyButton.setButtonsEnabled(buyEnabled, false);
        if (!isSuccess) {
            ToastHelper.showCompactToastById(R.string.travelers_check_tip);
            if (travelers != null) {
                travelers.resetSelect();
            }
        }
    }

    public void setConfigItemClickListener(ProductConfigLayout.ConfigItemClickListener l) {
        configLayout.setItemClickListener(l);
    }

    /**
     * True after setInstallmentData or resetState, and false only after a cash tab tap.
     */
    public boolean isInstallmentSelected() {
        return installmentSelected;
    }

    /* ---------- 分期整体开关 ---------- */
    public void setInstallmentData(boolean supported, String label, String[] plainTags,
                                   String[] installmentTags) {
        // Every call opens the installment tab and notifies onInstallmentOpened, even if it was
        // already open. Tab listeners are attached only when supported is true.
        this.installmentEnabled = supported;
        this.plainTexts = plainTags;
        this.installmentTexts = installmentTags;
        this.defaultLabel = label;
        if (installmentPanel != null) installmentPanel.setVisibility(View.VISIBLE);
        if (listener != null) listener.onInstallmentOpened();

        /* 默认展开“分期” */
        installmentSelected = true;
        applyTabStyle(tabInstallment, true);
        applyTabStyle(tabCash, false);
        fillTagContainer(installmentTexts);
        if (cashPanel != null) cashPanel.setVisibility(View.VISIBLE);
        if (depositText != null) depositText.setVisibility(View.GONE);

        if (tabInstallment != null) {
            tabInstallment.setFocusable(true);
            tabInstallment.setClickable(true);
            tabInstallment.setOnClickListener(installmentEnabled ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ClickGuard.isClickAllowed()) return;
                    // A tap on the tab that is already active does nothing, so the listener is not
                    // notified twice.
                    if (installmentSelected) return;
                    installmentSelected = true;
                    if (installmentPanel != null) installmentPanel.setVisibility(View.VISIBLE);
                    if (depositText != null) depositText.setVisibility(View.GONE);

                    applyTabStyle(tabInstallment, true);
                    applyTabStyle(tabCash, false);
                    fillTagContainer(installmentTexts);
                    if (cashPanel != null) cashPanel.setVisibility(View.VISIBLE);
                    if (listener != null) listener.onInstallmentOpened();
                }
            } : null);
        }
        if (tabCash != null) {
            tabCash.setFocusable(true);
            tabCash.setClickable(true);
            tabCash.setOnClickListener(installmentEnabled ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ClickGuard.isClickAllowed()) return;
                    // Switching to cash restores the default price text and makes the panel and
                    // promo INVISIBLE, so they keep their space. It also shows defaultLabel as the
                    // title, swaps in the plain tags and notifies onInstallmentCancel.
                    if (v == null) return;
                    if (!installmentSelected) return;
                    Resources res = v.getResources();
                    if (priceText != null && res != null) {
                        priceText.setText(res.getString(R.string.product_data_detail_default_price));
                    }
                    installmentSelected = false;
                    if (installmentPanel != null) installmentPanel.setVisibility(View.INVISIBLE);
                    if (promoText != null) promoText.setVisibility(View.INVISIBLE);
                    if (titleText != null) titleText.setText(defaultLabel);

                    applyTabStyle(tabInstallment, false);
                    applyTabStyle(tabCash, true);
                    fillTagContainer(plainTexts);
                    if (cashPanel != null) cashPanel.setVisibility(View.GONE);
                    if (listener != null) listener.onInstallmentCancel();
                }
            } : null);
        }
    }

    /**
     * Turns installments off but leaves the installment flag selected, then hides both tabs, the
     * tag row, the plan row and the deposit. Tab listeners from an earlier setInstallmentData stay
     * attached, but the tabs are gone.
     */
    public void resetState() {
        installmentEnabled = false;
        installmentSelected = true;
        if (listener != null) listener.onInstallmentOpened();
        if (installmentPanel != null) installmentPanel.setVisibility(View.VISIBLE);
        if (cashPanel != null) cashPanel.setVisibility(View.VISIBLE);
        if (planView != null) planView.setVisibility(View.GONE);
        if (tagContainer != null) tagContainer.setVisibility(View.GONE);
        if (tabInstallment != null) tabInstallment.setVisibility(View.GONE);
        if (tabCash != null) tabCash.setVisibility(View.GONE);
        if (depositText != null) depositText.setVisibility(View.GONE);
    }

    /** 预售发货提示 */
    public void showPreSale(boolean isPreSale, int preSaleDays) {
        // Looked up on each call. The formatted day count is written even when the view ends up
        // hidden.
        TextView preSaleView = getContentView().findViewById(R.id.detail_pre_sale);
        preSaleView.setText(context.getString(R.string.product_sale_out_tip_txt, preSaleDays));
        preSaleView.setVisibility(isPreSale ? View.VISIBLE : View.GONE);
    }

    /** 配送信息 */
    public void setDeliveryInfo(boolean show, String info) {
        // Looked up on each call; the text is set before visibility is applied.
        TextView deliveryView = getContentView().findViewById(R.id.detail_delivery);
        deliveryView.setText(info);
        deliveryView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

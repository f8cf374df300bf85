/*
 * Renders one merchant group of the shopping cart: a header with a select-all checkbox and name, a
 * postage bar comparing the selected subtotal with the merchant's cost, and one row per goods item
 * with its package SKUs, presents and binder items. bindData stores the cart list and position,
 * then bindMerchant and updatePriceViews fill the views. bindGoodsList rebuilds every goods row
 * into a container whose child count adjustChildCount first matches to the list, parking surplus
 * rows in a pool for reuse. Click handlers change selection or quantity directly on the beans,
 * refresh the affected texts, and report item changes or deletions through the CartActionCallback
 * passed to the constructor. Selection and subtotal state lives in the beans themselves, so the
 * handlers and updatePriceViews all read and write the same objects.
 */
package com.meizu.store.widget.cart;

import app.store.FontScale;

import app.cache.ClickGuard;
import app.cache.NetworkUtils;
import app.cache.RecyclerHelper;
import app.cache.StringUtils;

import callback.CartActionCallback;

import tracking.BuyMoreTrackKey;
import tracking.PostageTrackKey;

import adapter.BindingAdapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.meizu.common.widget.AnimCheckBox;
import com.meizu.store.R;
import com.meizu.store.bean.present.CartPresentBean;
import com.meizu.store.bean.shoppingcart.CartBaseBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartGoodsBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartPackageSkuBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartUsableBean;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.net.response.shoppingcart.ShoppingCartAllDataResponse.DataBean.MerchantsBean.MainSkusBean.TheBinders;
import com.meizu.store.screen.freepostage.MakeUpAnOrderActivity;
import com.meizu.store.screen.purchaseprice.PurchasePriceActivity;
import com.meizu.store.widget.ToastHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartSupplierHolder extends CartBaseHolder
{
    /**
     * Receives item changes, detail requests and deletions. ItemLongClickListener also reads it
     * through its holder reference.
     */
    private CartActionCallback callback;
    private Context context;
    private LinearLayout goodsContainer;
    /**
     * Merchant bound in bindMerchant, or null when the current item is some other kind of bean.
     * updatePriceViews, setAllSelected and the click handlers all read it without a null check.
     */
    private ShoppingCartUsableBean merchantBean;
    private LayoutInflater inflater;
    private TextView merchantNameView;
    private TextView postageButton;
    private RelativeLayout postageBar;
    private TextView priceDiffText;
    private TextView freePostageText;
    private AnimCheckBox checkBox;
    /**
     * Adapter position from the last bindData, passed back in every onCartItemChanged call.
     */
    private int position;
    /**
     * One list reused by fillGoodsList for every callback. It is cleared and refilled on each
     * call, so whoever receives it sees its contents change at the next call.
     */
    private ArrayList<CartBaseBean> beanList;

    /**
     * Goods rows removed by adjustChildCount wait here until obtainGoodsView takes them back from
     * the front. The synchronized wrapper locks each single call on the list.
     */
    private final List<View> recycledViews = Collections.synchronizedList(new ArrayList());;

    /**
     * The Context, callback and inflater must be set before initViews, because the listeners it
     * installs use them.
     */
    public CartSupplierHolder(View view, CartActionCallback cartActionCallback) {
        super(view);

        Log.d("CartSupplier", "create holder");
        context = view.getContext();
        callback = cartActionCallback;
        inflater = LayoutInflater.from(context);
        beanList = new ArrayList<>();
        initViews(view);
    }

    /**
     * Sends a cart tracking event with the given key. The category and action are both fixed to
     * the cart name.
     */
    private void trackCartEvent(String event){
        TrackReporter.sendEvent("shoppingcart", "shoppingcart", null, null, event);
    }

    /**
     * Writes "x quantity" into the package_count_txt of every direct child of the package section.
     * For example, a quantity of 3 shows "x 3". The loop runs only while the group clips its
     * children, and children without that text view are skipped.
     */
    private void setPackageCount(ViewGroup ll_package_describe, int quantity) {
        if (ll_package_describe.getClipChildren()) {
            for (int i = 0; i < ll_package_describe.getChildCount(); i++) {
                View view = ll_package_describe.getChildAt(i);
                TextView package_count_view = view.findViewById(R.id.package_count_txt);
                if (package_count_view != null) {
                    package_count_view.setText("x " + quantity);
                }
            }
        }
    }

    /**
     * Copies each present's computed count (calNum) into the matching row, pairing rows and
     * presents by index. It stops at the shorter of the two, so extra rows keep their old text.
     */
    private void setPresentCounts(ViewGroup presentView, List<CartPresentBean> presents) {
        if (presentView.getClipChildren()) {
            for (int i = 0; i < presentView.getChildCount(); i++) {
                if (presents.size() <= i)
                    break;
                View view = presentView.getChildAt(i);
                TextView present_count_view = view.findViewById(R.id.present_count_txt);
                if (present_count_view != null) {
                    present_count_view.setText("x " + presents.get(i).getCalNum() + "");
                }
            }
        }
    }

    /**
     * Sums what the merchant's selected goods cost: each goods total price times its quantity,
     * plus every binder's price times the binder's own quantity. For example, a selected item at
     * 99.50 × 2 with one binder at 10 × 3 gives 199.00 + 30 = 229.00. Unselected goods and their
     * binders add nothing, and a null bean gives zero.
     */
    private BigDecimal calcSelectedPrice(ShoppingCartUsableBean bean) {
        BigDecimal sumPrice = new BigDecimal(0);

        if (bean == null)
            return sumPrice;

        for (int i = 0; i < bean.getGoodsBeanList().size(); i++) {
            if (bean.getGoodsBeanList().get(i).isSelected()) {
                sumPrice = sumPrice.add(bean.getGoodsBeanList().get(i)
                        .getTotalPrice().multiply(new BigDecimal(bean.getGoodsBeanList().get(i).getQuantity())));

                // Binder amounts are not scaled by the goods quantity, only by each binder's
                // quantity.
                if(bean.getGoodsBeanList().get(i).getTheBinders() != null && bean.getGoodsBeanList().get(i).getTheBinders().size() !=0) {
                    for(int j=0; j < bean.getGoodsBeanList().get(i).getTheBinders().size(); j++) {
                        TheBinders binder = bean.getGoodsBeanList().get(i).getTheBinders().get(j);
                        sumPrice = sumPrice.add(new BigDecimal(binder.getPrice() * binder.getQuantity()));
                    }
                }
            }
        }
        return sumPrice;
    }

    /**
     * Takes the oldest pooled row if there is one, otherwise inflates a new row. Inflating with a
     * null parent drops the layout params from the XML root, which is why adjustChildCount sets
     * params explicitly.
     */
    private View obtainGoodsView() {
        if(!recycledViews.isEmpty()) {
            View view = recycledViews.remove(0);
            // A view that still has a parent cannot be added to another ViewGroup, so it is
            // detached first.
            if(view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            return view;
        }
        return inflater.inflate(R.layout.shopping_cart_usable_product_item_layout, null);
    }

    /**
     * Wraps one bean, or a merchant's whole goods list, into the shared beanList for the callback.
     * For example, a merchant with 4 goods gives those 4 beans. Any other bean type leaves the
     * list empty.
     */
    private ArrayList<CartBaseBean> fillGoodsList(CartBaseBean itemBean) {
        beanList.clear();

        if(itemBean instanceof ShoppingCartUsableBean) {
            ShoppingCartUsableBean shoppingCartUsableBean = (ShoppingCartUsableBean)itemBean;
            beanList.addAll(shoppingCartUsableBean.getGoodsBeanList());
        }else if(itemBean instanceof ShoppingCartGoodsBean) {
            ShoppingCartGoodsBean shoppingCartGoodsBean = (ShoppingCartGoodsBean)itemBean;
            beanList.add(shoppingCartGoodsBean);
        }else if(itemBean instanceof ShoppingCartPackageSkuBean) {
            ShoppingCartPackageSkuBean shoppingCartPackageSkuBean = (ShoppingCartPackageSkuBean)itemBean;
            beanList.add(shoppingCartPackageSkuBean);
        }
        return beanList;
    }

    /**
     * Binds the merchant header and rebuilds its goods rows. If currentBean is not a merchant
     * bean, merchantBean stays null and no views change.
     */
    private void bindMerchant() {
        merchantBean = null;
        if (currentBean instanceof ShoppingCartUsableBean) {
            merchantBean = (ShoppingCartUsableBean) currentBean;
        }
        if (merchantBean != null) {
            // All three checkbox states follow the merchant's selection. The select-all handler
            // reads isActivated to choose the direction of the toggle.
            checkBox.setActivated(merchantBean.isSelected());
            checkBox.setChecked(merchantBean.isSelected());
            checkBox.setSelected(merchantBean.isSelected());
            merchantNameView.setText(merchantBean.getMerchantName());

            // Merchant ids below 10000 get the price views filled and the bar shown here, and
            // higher ids hide it. bindData then runs updatePriceViews, whose own condition decides
            // the final visibility of the bar.
            if (merchantBean.getMerchantId() < 10000L ) {
                updatePriceViews();
                postageBar.setVisibility(View.VISIBLE);
            }else {
                postageBar.setVisibility(View.GONE);
            }

            bindGoodsList(merchantBean.getGoodsBeanList());
        }
    }

    /**
     * Looks up the header views and installs the header click handlers once for the life of the
     * holder. Later binds only change what the handlers read, through merchantBean.
     */
    private void initViews(View view) {
        LinearLayout selectAllLayout = (LinearLayout)view.findViewById(R.id.select_all_layout);
        merchantNameView = (TextView) view.findViewById(R.id.merchant_name_txt);
        checkBox = (AnimCheckBox)view.findViewById(R.id.supplier_select_checkbox);
        goodsContainer = (LinearLayout)view.findViewById(R.id.goods_container);
        postageBar = (RelativeLayout)view.findViewById(R.id.rl_postage_calc);
        priceDiffText = (TextView)view.findViewById(R.id.price_diff_txt);
        postageButton = (TextView)view.findViewById(R.id.go_postage_txt);
        freePostageText = (TextView)view.findViewById(R.id.free_postage_txt);

        postageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler here returns early when ClickGuard refuses the click, which drops
                // rapid repeated taps.
                if (!ClickGuard.isClickAllowed()) {
                    return ;
                }

                TrackReporter.sendEvent("postage", "postage", null, null, PostageTrackKey.CART_TO_POSTAGE.value);
                Intent intent = new Intent(context, MakeUpAnOrderActivity.class);
                // The selected subtotal is sent as the string of its double value, and the cost is
                // sent as the string form of getCost(). MakeUpAnOrderActivity receives both as
                // string extras.
                intent.putExtra("select_price", String.valueOf(calcSelectedPrice(CartSupplierHolder.this.merchantBean).doubleValue()));
                intent.putExtra("free_postage_price", String.valueOf(CartSupplierHolder.this.merchantBean.getCost()));
                context.startActivity(intent);
            }
        });

        // Start with animation off and every state cleared, so a recycled holder shows no stale
        // selection before bindMerchant runs.
        checkBox.setIsAnimation(false);
        checkBox.setActivated(false);
        checkBox.setChecked(false);
        checkBox.setSelected(false);

        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isClickAllowed()) {
                    return ;
                }

                // Selection changes need a connection. When offline, only a toast appears and no
                // bean is changed.
                if (NetworkUtils.isNetworkConnected(context)) {
                    // An activated checkbox means the whole group is already selected, so a tap
                    // clears all. Otherwise a tap selects all.
                    if (checkBox.isActivated()) {
                        /**取消全选*/
                        setAllSelected(false);
                    } else {
                        /**全选*/
                        setAllSelected(true);
                    }

                    // Reports the merchant's full goods list as changed, with the selection flag
                    // true, and then recomputes the postage bar locally.
                    callback.onCartItemChanged(cartDataList, position, fillGoodsList(merchantBean), true, false);
                    updatePriceViews();
                }else {
                    ToastHelper.showToastByText(context.getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Refreshes the postage bar from the current selection. It needs merchantBean to be set. For
     * example, with a cost of 99 and 60 selected, the difference of 39 shows as 39.00 together
     * with the postage button. With 120 selected, only the free-postage text shows.
     */
    private void updatePriceViews() {
        BigDecimal selectPrice = calcSelectedPrice(merchantBean);
        BigDecimal diffPrice = new BigDecimal(merchantBean.getCost()).subtract(calcSelectedPrice(merchantBean));
        // The text is only rewritten when something is still missing. When the difference is zero
        // or less, the selected price is at least the cost, so the branch below hides the text
        // anyway.
        if (diffPrice.doubleValue() > 0) {
            // The difference is rounded half-up to two decimals before formatting, so 38.995
            // becomes 39.00.
            priceDiffText.setText(String.format(context.getResources().getString(R.string.shoppingcart_still_need_buy_price),
                     StringUtils.formatPrice(String.valueOf(diffPrice.setScale(2, BigDecimal.ROUND_HALF_UP)))));
        }

        if (selectPrice.compareTo(new BigDecimal(merchantBean.getCost())) >= 0) {
            priceDiffText.setVisibility(View.GONE);
            postageButton.setVisibility(View.GONE);
            freePostageText.setVisibility(View.VISIBLE);
        } else {
            priceDiffText.setVisibility(View.VISIBLE);
            postageButton.setVisibility(View.VISIBLE);
            freePostageText.setVisibility(View.GONE);
        }

        // The bar stays visible only when the cost is non-zero, the merchant id is at most 10000
        // and something is selected. With nothing selected the bar is hidden, even below the cost.
        if (merchantBean.getCost() != 0 && merchantBean.getMerchantId() <= 10000L && selectPrice.doubleValue() != 0){
            postageBar.setVisibility(View.VISIBLE);
        }else {
            postageBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the merchant flag and every goods flag to the same value. Binders and package SKUs are
     * not touched.
     */
    private void setAllSelected(boolean selected) {
       merchantBean.setSelected(selected);
        for (int i = 0; i < merchantBean.getGoodsBeanList().size(); i++) {
            merchantBean.getGoodsBeanList().get(i).setSelected(selected);
        }
    }

    /**
     * Returns true when no goods item is unselected. This includes an empty goods list, which
     * counts as all selected.
     */
    private boolean isAllSelected(ShoppingCartUsableBean bean) {
        for (int i = 0; i < bean.getGoodsBeanList().size(); i++) {
            if (!bean.getGoodsBeanList().get(i).isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Makes the container's child count equal to size. For example, with 5 rows and size 3, the
     * first two rows move to the pool. With 5 rows and size 7, two pooled or new rows are
     * appended, each with a divider-height bottom margin. The rows' contents are not touched here,
     * because bindGoodsList clears and refills each one.
     */
    private void adjustChildCount(int size) {
        int diff = goodsContainer.getChildCount() - size;
        if(diff > 0) {
            for(int i = 0; i < diff; i++) {
                // Rows are always taken from index 0, so the rows that remain are the later ones.
                // Their content is rebuilt anyway.
                recycledViews.add(goodsContainer.getChildAt(0));
                goodsContainer.removeViewAt(0);
            }
        }else if(diff < 0) {
            for(int i=0; i<-diff; i++) {
                View view = obtainGoodsView();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.shopping_cart_cspu_divider_height));
                view.setLayoutParams(lp);
                goodsContainer.addView(view);
            }
        }

        Log.d("CartSupplier", "diff count:" + diff);
    }

    /**
     * Rebuilds the package SKU rows from scratch on every call: a fresh inflated row per SKU with
     * image, name, description, usable marker and the parent goods quantity.
     */
    private void bindPackageSkus(ShoppingCartGoodsBean goodsBean, LinearLayout packageSkusLayout) {
        packageSkusLayout.removeAllViews();
        if(goodsBean.getPackageSkus() != null && goodsBean.getPackageSkus().size() != 0) {
            for (int i = 0; i < goodsBean.getPackageSkus().size(); i++) {
                View view = inflater.inflate(R.layout.shopping_cart_product_package_skus_item_layout, null);
                LinearLayout create = (LinearLayout) view.findViewById(R.id.ll_sku_sets);
                ImageView imageView = (ImageView) view.findViewById(R.id.package_sku_img);
                TextView unusableTxt = (TextView) view.findViewById(R.id.sku_unusable_txt);
                TextView nameTxt = (TextView) view.findViewById(R.id.name_txt);
                TextView cspuTxt = (TextView) view.findViewById(R.id.cspu_txt);
                TextView countTxt = (TextView)view.findViewById(R.id.package_count_txt);

                // The loop index is copied into a final local so each click handler reports its
                // own SKU.
                final int index = i;
                create.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickGuard.isClickAllowed()) {
                            return ;
                        }

                        // A tap reports only this package SKU, with the selection flag false.
                        callback.onCartItemChanged(cartDataList, position, fillGoodsList(goodsBean.getPackageSkus().get(index)), false, false);
                    }
                });

                // An empty image string leaves the ImageView as inflated. A value without an http:
                // or https: prefix gets "http:" prepended before loading.
                if(StringUtils.isNotEmpty(goodsBean.getPackageSkus().get(i).getImage())) {
                    if(goodsBean.getPackageSkus().get(i).getImage().startsWith("http:") || goodsBean.getPackageSkus().get(i).getImage().startsWith("https:")) {
                        BindingAdapters.loadImage(imageView, goodsBean.getPackageSkus().get(i).getImage(), context.getResources().getDimension(R.dimen.shopping_cart_product_img));
                    }else {
                        BindingAdapters.loadImage(imageView, "http:"+ goodsBean.getPackageSkus().get(i).getImage(), context.getResources().getDimension(R.dimen.shopping_cart_product_img));
                    }
                }

                nameTxt.setText(goodsBean.getPackageSkus().get(i).getItemName());
                cspuTxt.setText(goodsBean.getPackageSkus().get(i).getCspuDesc());
                // Each SKU row shows the quantity of the goods item, so every SKU in a package
                // shows the same count.
                countTxt.setText("x " + goodsBean.getQuantity());

                if(goodsBean.getPackageSkus().get(i).isUsable()) {
                    unusableTxt.setVisibility(View.GONE);
                }else {
                    unusableTxt.setVisibility(View.VISIBLE);
                }

                // Row ids are the SKU indexes 0..n-1, so they repeat across different goods rows.
                view.setId(i);
                packageSkusLayout.addView(view, i);
            }
        }
    }

    /**
     * Rebuilds the present rows for one goods item and stores each present's computed count in the
     * bean. The remove and add handlers and setPresentCounts later rely on that count.
     */
    private void bindPresents(ShoppingCartGoodsBean purchaseBean, LinearLayout presentsView) {
        presentsView.removeAllViews();
        if(purchaseBean.getPresents() != null && purchaseBean.getPresents().size() != 0) {
            for(int i = 0; i < purchaseBean.getPresents().size(); i++) {
                View view = inflater.inflate(R.layout.shopping_cart_goods_present_item_layout, null);
                ConstraintLayout layout = (ConstraintLayout)view.findViewById(R.id.goods_present_content);
                ImageView imageView = (ImageView)view.findViewById(R.id.goods_present_img);
                TextView textView = (TextView)view.findViewById(R.id.name_txt);
                TextView parameterTxt = (TextView)view.findViewById(R.id.cspu_txt);
                TextView goodsNumberTxt = (TextView)view.findViewById(R.id.present_count_txt);
                TextView price = (TextView) view.findViewById(R.id.price_txt);
                // Captured for the click handler, so a tap opens this present's detail page.
                final CartPresentBean presentBean = purchaseBean.getPresents().get(i);

                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickGuard.isClickAllowed()) {
                            return ;
                        }

                        // Detail navigation is blocked while the goods item is in edit mode.
                        if (!purchaseBean.isEditType()){
                            callback.openDetail(presentBean.getItemNumber(), presentBean.getPresentSkuId());
                        }
                    }
                });

                if(StringUtils.isNotEmpty(purchaseBean.getPresents().get(i).getImage())) {
                    if(purchaseBean.getPresents().get(i).getImage().startsWith("http:") || purchaseBean.getPresents().get(i).getImage().startsWith("https:")) {
                        BindingAdapters.loadImage(imageView, purchaseBean.getPresents().get(i).getImage(), context.getResources().getDimension(R.dimen.shopping_cart_small_product_img));
                    }else {
                        BindingAdapters.loadImage(imageView, "http:"+ purchaseBean.getPresents().get(i).getImage(), context.getResources().getDimension(R.dimen.shopping_cart_small_product_img));
                    }
                }

                textView.setText(purchaseBean.getPresents().get(i).getShowName());
                parameterTxt.setText(purchaseBean.getPresents().get(i).getSkuAttributes());
                int goodsNum = purchaseBean.getPresents().get(i).getNum();
                // A negative per-unit count is treated as 1. Zero stays 0, so that present shows
                // "x 0".
                if (goodsNum < 0) {
                    goodsNum = 1;
                }
                // The shown count is the per-unit count times the goods quantity. For example, 2
                // per unit with a quantity of 3 gives calNum 6 and "x 6".
                goodsNum = goodsNum*purchaseBean.getQuantity();
                purchaseBean.getPresents().get(i).setCalNum(goodsNum);
                goodsNumberTxt.setText("x " + goodsNum);

                view.setId(i);
                presentsView.addView(view, i);
            }
        }
    }

    /**
     * Fills each container row from goodsList by position. adjustChildCount runs first, so
     * getChildAt(i) exists for every i. Each row is emptied and re-inflated, and then all of its
     * listeners are created again, capturing that row's goods bean and views.
     */
    private void bindGoodsList(ArrayList<ShoppingCartGoodsBean> goodsList) {
        long start = System.currentTimeMillis();

        adjustChildCount(goodsList.size());

        for(int i=0; i<goodsList.size(); i++) {
            ViewGroup rootView = (ViewGroup)goodsContainer.getChildAt(i);
            // A pooled or reused row still holds its previous content, which is dropped here
            // before inflating.
            rootView.removeAllViews();

            boolean include_package = false;
            // Goods with at least one package SKU use the package layout, and all others use the
            // plain product layout.
            if(goodsList.get(i).getPackageSkus() != null && goodsList.get(i).getPackageSkus().size() > 0) {
                include_package = true;
            }

            View view;
            if(include_package) {
                // With a non-null root, inflate attaches the layout to rootView and returns
                // rootView itself. The lookups below therefore search that row, and setId at the
                // end sets the row's id.
                view = inflater.inflate(R.layout.shopping_cartt_product_package_skus_items_layout, rootView);
            }else {
                view = inflater.inflate(R.layout.shopping_cart_product_item_layout, rootView);
            }

            RelativeLayout touchView = (RelativeLayout)view.findViewById(R.id.goods_bottom_content);
            TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
            RelativeLayout checkBoxLayout = (RelativeLayout)view.findViewById(R.id.goods_checkbox_click_view);
            AnimCheckBox checkBox = (AnimCheckBox)view.findViewById(R.id.goods_checkbox);
            TextView mProductCountTip = (TextView) view.findViewById(R.id.tv_binder_limited_quota);
            ImageView iv_goods_image = (ImageView)view.findViewById(R.id.goods_present_img);
            TextView unusableText = (TextView)view.findViewById(R.id.unsable_product_txt);
            TextView activeText = (TextView) view.findViewById(R.id.iv_activity);
            TextView nameTxt = (TextView)view.findViewById(R.id.name_txt);
            TextView cspuTxt = (TextView)view.findViewById(R.id.cspu_txt);
            TextView priceTxt = (TextView)view.findViewById(R.id.price_txt);
            TextView originPriceTxt = (TextView)view.findViewById(R.id.origin_price_txt);
            TextView countTxt = (TextView)view.findViewById(R.id.package_count_txt);
            TextView tv_count_price = (TextView)view.findViewById(R.id.tv_count_app_price);
            LinearLayout mContentLayout = (LinearLayout) view.findViewById(R.id.goods_container);
            LinearLayout package_content_layout = (LinearLayout)view.findViewById(R.id.ll_sku_sets);
            TextView package_txt = (TextView)view.findViewById(R.id.package_txt);
            LinearLayout present_content_layout = (LinearLayout)view.findViewById(R.id.goods_present_content);
            LinearLayout edit = (LinearLayout)view.findViewById(R.id.ll_integral_edit);
            ImageView add = (ImageView)view.findViewById(R.id.img_add);
            ImageView remove = (ImageView)view.findViewById(R.id.img_remove);
            TextView goodsCountTxt = (TextView)view.findViewById(R.id.goods_count_txt);

            // The edit row and its add and remove buttons are resized from the current font scale
            // before the state below is applied.
            RecyclerHelper.scaleViewSize(edit, R.dimen.cart_edit_layout_height, R.dimen.cart_edit_layout_normal_height, FontScale.getInstance().getFontScale());
            RecyclerHelper.scaleViewSize(add,
                    R.dimen.cart_edit_layout_height,
                    R.dimen.cart_edit_layout_height,
                    FontScale.getInstance().getFontScale());

            RecyclerHelper.scaleViewSize(remove,
                    R.dimen.cart_edit_layout_height,
                    R.dimen.cart_edit_layout_height,
                    FontScale.getInstance().getFontScale());

            LinearLayout binderContainer = (LinearLayout)view.findViewById(R.id.binder_list_container);
            View cspuDivider = (View)view.findViewById(R.id.cspu_divider);

            // The per-goods checkbox starts cleared and without animation. Its real state is
            // applied after the edit-mode and image setup.
            checkBox.setIsAnimation(false);
            checkBox.setActivated(false);
            checkBox.setChecked(false);
            checkBox.setSelected(false);

            // Effectively final, so the anonymous handlers below capture this row's bean.
            ShoppingCartGoodsBean goods = goodsList.get(i);

            // The activity label shows only when there is an active object whose name is not the
            // empty string.
            if (goods.getActive() != null && !"".equals(goods.getActive().getName())){
                activeText.setVisibility(View.VISIBLE);
                activeText.setText(goods.getActive().getName());
            }else {
                activeText.setVisibility(View.GONE);
            }

            /**设置显示样式：全部显示 或者 编辑态*/
            if (goods.isEditType()) {
                // Edit mode shows the quantity stepper. The "x n" count shows only for package
                // rows, and the app-price label follows isShowAppPrice.
                edit.setVisibility(View.VISIBLE);

                if (include_package){
                    countTxt.setVisibility(View.VISIBLE);
                }else {
                    countTxt.setVisibility(View.GONE);
                }

                if (goods.isShowAppPrice()){
                    tv_count_price.setVisibility(View.VISIBLE);
                }else {
                    tv_count_price.setVisibility(View.GONE);
                }

                // At or above getMaxBuy the add button is disabled and the limit text is shown.
                // For example, a quantity of 5 with a max of 5 disables add. Below the limit, the
                // limit text is hidden and the activity label is set again.
                if (goods.getQuantity() >= goods.getMaxBuy()){
                    add.setEnabled(false);
                    mProductCountTip.setVisibility(View.VISIBLE);
                    mProductCountTip.setText(String.format("%s", "限购 " + goods.getMaxBuy() + " 件"));
                }else {
                    mProductCountTip.setVisibility(View.GONE);
                    if (goods.getActive() != null && !"".equals(goods.getActive().getName())){
                        activeText.setVisibility(View.VISIBLE);
                        activeText.setText(goods.getActive().getName());
                    }else {
                        activeText.setVisibility(View.GONE);
                    }
                }

                // A quantity of 1 or less cannot be reduced, so remove starts disabled.
                if (goods.getQuantity() <= 1){
                    remove.setEnabled(false);
                }

        }else {
                // Full mode hides the stepper and always shows the "x n" count. The limit text
                // still shows once the quantity reaches getMaxBuy.
                edit.setVisibility(View.GONE);
                countTxt.setVisibility(View.VISIBLE);

                if (goods.isShowAppPrice()){
                   tv_count_price.setVisibility(View.VISIBLE);
                }else {
                    tv_count_price.setVisibility(View.GONE);
                }

                if (goods.getQuantity() >= goods.getMaxBuy()){
                    mProductCountTip.setText(String.format("%s", "限购 " + goods.getMaxBuy() + " 件"));
                    mProductCountTip.setVisibility(View.VISIBLE);
                }else {
                    mProductCountTip.setVisibility(View.GONE);
                    if (goods.getActive() != null && !"".equals(goods.getActive().getName())){
                        activeText.setVisibility(View.VISIBLE);
                        activeText.setText(goods.getActive().getName());
                    }else {
                        activeText.setVisibility(View.GONE);
                    }
                }
            }

            // A tap on the row body toggles selection in edit mode, using the inverse of the
            // checkbox's activated state. Outside edit mode it reports the item with the selection
            // flag false.
            mContentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.isClickAllowed()) {
                        return ;
                    }

                    if (goods.isEditType()){
                        // After one item changes, the merchant flag is recomputed from all of its
                        // goods. Deselecting any item therefore clears the merchant's select-all
                        // state.
                        goods.setSelected(!checkBox.isActivated());
                        boolean status = isAllSelected(merchantBean);
                        merchantBean.setSelected(status);
                        callback.onCartItemChanged(cartDataList, position, fillGoodsList(goods), true, false);
                    }else{
                        callback.onCartItemChanged(cartDataList, position, fillGoodsList(goods), false, false);
                    }
                }
            });

            // Decreases the quantity by one when it is at least 2, updating presents, count texts
            // and package rows in place. These changes stay in the beans and views: no callback or
            // ClickGuard is involved.
            remove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    int goodsCount = goods.getQuantity();
                    if (goodsCount >= 2){
                        goodsCount -= 1;
                        goods.setQuantity(goodsCount);

                        /**更新赠品列表*/
                        if (goods.getPresents() != null && goods.getPresents().size() > 0){
                            for (int i = 0; i < goods.getPresents().size(); i++){
                                // Gift counts follow the new quantity: new quantity × per-unit
                                // num. The rows already inflated are updated in place rather than
                                // rebuilt. A negative per-unit num counts as 1, as in bindPresents.
                                int goodsNum = goodsCount*(goods.getPresents().get(i).getNum() < 0 ? 1 : goods.getPresents().get(i).getNum());
                                goods.getPresents().get(i).setCalNum(goodsNum);
                            }
                            setPresentCounts(present_content_layout, goods.getPresents());
                        }
                        // Both the stepper number and the "x n" label are rewritten, because the
                        // layouts show one or the other depending on the mode.
                        goodsCountTxt.setText(String.valueOf(goodsCount));
                        countTxt.setText(String.format("%s", "x " + String.valueOf(goodsCount)));

                        /**更新套装列表*/
                        setPackageCount(package_content_layout, goodsCount);

                        // Dropping below the limit re-enables add and hides the limit text.
                        if (goods.getQuantity() <  goods.getMaxBuy()){
                            add.setEnabled(true);
                            mProductCountTip.setVisibility(View.GONE);
                        }
                    }else {
                        remove.setEnabled(false);
                    }

                    // Reaching 1 disables remove. For example, 2 becomes 1 and the button turns
                    // off.
                    if (goods.getQuantity() <= 1){
                        remove.setEnabled(false);
                    }

                    // At the limit the activity label is only made visible and its text is kept.
                    // Below the limit it follows the active name.
                    if (goods.getQuantity() >= goods.getMaxBuy()){
                        activeText.setVisibility(View.VISIBLE);
                    }else {
                        if (goods.getActive() != null && StringUtils.isNotEmpty(goods.getActive().getName())){
                            activeText.setVisibility(View.VISIBLE);
                            activeText.setText(goods.getActive().getName());
                        }else {
                            activeText.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Increases the quantity by one while it is below getMaxBuy, and keeps presents,
            // counts and package rows in step. Like remove, it changes only the bean and views
            // here.
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    int goodsCount = goods.getQuantity();
                    if (goodsCount < goods.getMaxBuy()){
                        goodsCount += 1;
                        goods.setQuantity(goodsCount);
                        if (goods.getPresents() != null && goods.getPresents().size() > 0){
                            for (int i = 0; i < goods.getPresents().size(); i++){
                                int goodsNum = goodsCount*(goods.getPresents().get(i).getNum() < 0 ? 1 : goods.getPresents().get(i).getNum());
                                goods.getPresents().get(i).setCalNum(goodsNum);
                            }
                            setPresentCounts(present_content_layout, goods.getPresents());
                        }
                        goodsCountTxt.setText(String.valueOf(goodsCount));
                        countTxt.setText(String.format("%s", "x " + String.valueOf(goodsCount)));
                        /**更新套装列表*/
                        setPackageCount(package_content_layout, goodsCount);

                        // Any successful increase leaves at least 2, so remove can be enabled
                        // again.
                        remove.setEnabled(true);
                    }

                    // For example, with a max of 3 and a quantity of 2, one tap makes 3, disables
                    // add and shows the limit text.
                    if (goods.getQuantity() >= goods.getMaxBuy()){
                        add.setEnabled(false);
                        mProductCountTip.setVisibility(View.VISIBLE);
                        mProductCountTip.setText(String.format("%s", "限购 " + goods.getMaxBuy() + " 件"));
                    }
                }
            });

            // The checkbox area toggles this item's selection in both modes, recomputes the
            // merchant flag, reports the change with the selection flag true, and refreshes the
            // postage bar.
            checkBoxLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.isClickAllowed()) {
                        return ;
                    }

                    // As with select-all, an offline tap only shows a toast and leaves the
                    // selection unchanged.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        if (goods.isEditType()){
                            goods.setSelected(!checkBox.isActivated());
                            boolean status = isAllSelected(merchantBean);
                            merchantBean.setSelected(status);
                            callback.onCartItemChanged(cartDataList, position, fillGoodsList(goods), true, false);
                        }else {
                            goods.setSelected(!checkBox.isActivated());
                            boolean status = isAllSelected(merchantBean);
                            merchantBean.setSelected(status);
                            callback.onCartItemChanged(cartDataList, position, fillGoodsList(goods), true, false);
                        }

                        updatePriceViews();
                    }else {
                        ToastHelper.showToastByText(context.getResources().getString(R.string.no_network));
                    }
                }
            });

            // The same image rule as the package rows applies: an empty value loads nothing, and a
            // value without a scheme gets "http:" prepended.
            if(StringUtils.isNotEmpty(goods.getImage())) {
                if(goods.getImage().startsWith("http:") || goods.getImage().startsWith("https:")) {
                    BindingAdapters.loadImage(iv_goods_image, goods.getImage(), context.getResources().getDimension(R.dimen.shopping_cart_product_img));
                }else {
                    BindingAdapters.loadImage(iv_goods_image, "http:"+goods.getImage() , context.getResources().getDimension(R.dimen.shopping_cart_product_img));
                }
            }

            // Unusable goods show the unusable marker and switch the price to the blank colour.
            if(goods.isUsable()) {
                unusableText.setVisibility(View.GONE);
                priceTxt.setTextColor(ContextCompat.getColor(context, R.color.cart_goods_item_price_color));
            }else {
                unusableText.setVisibility(View.VISIBLE);
                priceTxt.setTextColor(ContextCompat.getColor(context, R.color.home_item_product_blank_color));
            }

            // The checkbox reflects the bean's selection in all three states, which the handlers
            // above read at click time through isActivated.
            checkBox.setActivated(goods.isSelected());
            checkBox.setSelected(goods.isSelected());
            checkBox.setChecked(goods.isSelected());
            nameTxt.setText(goods.getItemName());
            cspuTxt.setText(goods.getCspuDesc());

            priceTxt.setText(StringUtils.formatPrice(goods.getTotalPrice().toString()));
            // The original price is struck through and shown only when it is above the current
            // total. Equal or lower values hide it.
            if(goods.getTotalPrice().compareTo(goods.getTotalOriginprice()) < 0 ) {
                originPriceTxt.setVisibility(View.VISIBLE);
                originPriceTxt.setText("¥ "+ StringUtils.formatPrice(goods.getTotalOriginprice().toString()));
            }else {
                originPriceTxt.setVisibility(View.GONE);
            }
            // This rewrite of the count text happens in both modes, after the branch above set its
            // visibility.
            countTxt.setText(String.format("%s", "x " + goods.getQuantity()));
            goodsCountTxt.setText(String.valueOf(goods.getQuantity()));

            // Package name and SKU rows appear only when package SKUs exist. package_txt is
            // null-checked because the lookup can return null.
            if(goodsList.get(i).getPackageSkus() != null && goodsList.get(i).getPackageSkus().size() != 0) {
                if (package_txt != null) {
                    package_txt.setVisibility(View.VISIBLE);
                    package_txt.setText(goods.getPackageName());
                }

                package_content_layout.setVisibility(View.VISIBLE);
                bindPackageSkus(goodsList.get(i), package_content_layout);
            }else {
                package_content_layout.setVisibility(View.GONE);
            }

            // Presents are bound only when the list is non-empty. bindPresents writes calNum into
            // each present at the same time.
            if(goodsList.get(i).getPresents() != null && goodsList.get(i).getPresents().size() != 0) {
                present_content_layout.setVisibility(View.VISIBLE);
                bindPresents(goods, present_content_layout);
            } else {
                present_content_layout.setVisibility(View.GONE);
            }

            // Goods with binder support show a tappable bar that opens the binder selection page
            // with this item's ids, quantity and current binder SKUs.
            if (goods.isHasTheBinder()){
                touchView.setVisibility(View.VISIBLE);
                touchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isClickAllowed()) {
                            return ;
                        }

                        String packageId = String.valueOf(goods.getPackageId());//套装Id
                        // The package SKU ids are joined with commas, so SKUs 11, 12 and 13 give
                        // "11,12,13". With no package SKUs the string stays empty.
                        String packageSkuIds = "";
                        if(goods.getPackageSkus() != null && goods.getPackageSkus().size() != 0) {
                            for(int i=0; i<goods.getPackageSkus().size(); i++) {
                                if(i == 0) {
                                    packageSkuIds = packageSkuIds + goods.getPackageSkus().get(i).getSkuId();
                                }else {
                                    packageSkuIds = packageSkuIds + "," + String.format("%s", goods.getPackageSkus().get(i).getSkuId());
                                }
                            }
                        }

                        Intent intent = new Intent(context, PurchasePriceActivity.class);
                        intent.putExtra("itemId", String.valueOf(goods.getItemId()));
                        intent.putExtra("skuId", String.valueOf(goods.getSkuId()));
                        intent.putExtra("packageId", packageId);//套装Id
                        intent.putExtra("packageSkuIds", packageSkuIds);
                        intent.putExtra("quantity", String.valueOf(goods.getQuantity()));
                        // The tracking key depends on whether the title text shown in this row
                        // contains the marker string, choosing the re-choose event over the choose
                        // event.
                        if (tv_title.getText().toString().contains("已享受")){
                            trackCartEvent(BuyMoreTrackKey.RECHOOSE_BUY_MORE.value);
                        }else {
                            trackCartEvent(BuyMoreTrackKey.CHOOSE_BUY_MORE.value);
                        }

                        // The binder SKU ids are joined the same way. The selectedGoods extra is
                        // added only when binders exist, so the activity receives no such extra
                        // otherwise.
                        String binderString = "";
                        if(goods.getTheBinders() != null && goods.getTheBinders().size() != 0) {
                            for(int i=0; i<goods.getTheBinders().size(); i++) {
                                if(i == 0) {
                                    binderString = binderString +  goods.getTheBinders().get(i).getSkuId();
                                }else {
                                    binderString = binderString + "," + String.format("%s", goods.getTheBinders().get(i).getSkuId());
                                }
                            }

                            intent.putExtra("selectedGoods", binderString);
                        }
                        intent.putExtra("isFromCart", true);

                        context.startActivity(intent);
                    }
                });

                // Without binders, the title shows the lowest binder price through the format
                // resource. With binders, it shows the plain title and one row per binder.
                if (goods.getTheBinders() == null || goods.getTheBinders().size() == 0){
                    tv_title.setText(String.format(context.getResources().getString(R.string.cart_goods_binder_lowest_price_title), goods.getTheBinderLowestPrice()));
                }else {
                    if (goods.getTheBinders().size() > 0){
                        binderContainer.setVisibility(View.VISIBLE);
                    }

                    tv_title.setText(context.getResources().getString(R.string.cart_goods_binder_title));
                    // Binder rows are rebuilt from scratch each bind, one fresh inflate per
                    // binder.
                    binderContainer.removeAllViews();
                    for(int j=0; j< goods.getTheBinders().size(); j++) {
                        TheBinders binderBean = goods.getTheBinders().get(j);
                        View binderView = inflater.inflate(R.layout.shopping_cart_supplier_goods_binder_layout, null);
                        final ImageView goodsIconImg = (ImageView)binderView.findViewById(R.id.goods_present_img);
                        TextView goodsTitleTxt = (TextView)binderView.findViewById(R.id.name_txt);
                        TextView goodsCspuTxt = (TextView)binderView.findViewById(R.id.cspu_txt);
                        final TextView goodsPriceTxt = (TextView) binderView.findViewById(R.id.price_txt);
                        final TextView goodsCountLayout = (TextView)binderView.findViewById(R.id.present_count_txt);

                        final LinearLayout goodsPriceAndCountLayout = (LinearLayout)binderView.findViewById(R.id.lin_price_count);
                        final LinearLayout goodsCountEditLayout = (LinearLayout)binderView.findViewById(R.id.ll_integral_edit);
                        final ImageView goodsCountAddIcon = (ImageView)binderView.findViewById(R.id.img_add);
                        final ImageView goodsCountSubIcon = (ImageView)binderView.findViewById(R.id.img_remove);
                        final TextView goods_count_txt = (TextView)binderView.findViewById(R.id.goods_count_txt);
                        final TextView quotaTxt = (TextView)binderView.findViewById(R.id.tv_binder_limited_quota);

                        // The limit text is always filled in, but only edit mode at the limit
                        // makes it visible.
                        quotaTxt.setText(String.format("%s", "限购 " + binderBean.getMaxBuy() + " 件"));

                        // In edit mode the stepper replaces the "x n" count. At the limit, add is
                        // disabled and the limit text takes the description's place, which becomes
                        // INVISIBLE so the layout keeps its space.
                        if (goods.isEditType()){//编辑态
                            goodsCountEditLayout.setVisibility(View.VISIBLE);
                            goodsCountLayout.setVisibility(View.GONE);

                            if (binderBean.getQuantity() >= binderBean.getMaxBuy()){
                                goodsCountAddIcon.setEnabled(false);
                                quotaTxt.setVisibility(View.VISIBLE);
                                goodsCspuTxt.setVisibility(View.INVISIBLE);
                            }else {
                                goodsCountAddIcon.setEnabled(true);
                                quotaTxt.setVisibility(View.INVISIBLE);
                                goodsCspuTxt.setVisibility(View.VISIBLE);
                            }

                            // Below 2 the binder cannot be reduced further, so subtract starts
                            // disabled.
                            if (binderBean.getQuantity() < 2){
                                goodsCountSubIcon.setEnabled(false);
                            }else {
                                goodsCountSubIcon.setEnabled(true);
                            }
                        }else {//完整态
                            // Full mode shows the "x n" count, keeps the limit text invisible and
                            // always shows the description.
                            goodsCountEditLayout.setVisibility(View.GONE);
                            goodsCountLayout.setVisibility(View.VISIBLE);

                            quotaTxt.setVisibility(View.INVISIBLE);
                            goodsCspuTxt.setVisibility(View.VISIBLE);
                        }

                        if(binderBean.getImage() != null && !binderBean.getImage().isEmpty()) {
                            if(binderBean.getImage().startsWith("http:") || binderBean.getImage().startsWith("https:")) {
                                BindingAdapters.loadImage(goodsIconImg, binderBean.getImage(), context.getResources().getDimension(R.dimen.shopping_cart_small_product_img));
                            }else {
                                BindingAdapters.loadImage(goodsIconImg, "http:"+ binderBean.getImage(), context.getResources().getDimension(R.dimen.shopping_cart_small_product_img));
                            }
                        }

                        goodsTitleTxt.setText(binderBean.getItemName());
                        goodsCspuTxt.setText(binderBean.getCspuDesc());

                        // Binders with a price of zero or less hide the whole price-and-count
                        // block.
                        if (binderBean.getPrice() > 0){
                            goodsPriceAndCountLayout.setVisibility(View.VISIBLE);
                            goodsPriceTxt.setText(StringUtils.formatPrice(String.valueOf(binderBean.getPrice())));
                        }else {
                            goodsPriceAndCountLayout.setVisibility(View.GONE);
                        }

                        goodsCountLayout.setText("x " + binderBean.getQuantity());
                        final String goodsCountStr = "" + binderBean.getQuantity();
                        goods_count_txt.setText(goodsCountStr);

                        binderContainer.addView(binderView);

                        // A long press on a binder row asks to delete it. The listener gets the
                        // goods index i and binder index j so the callback can find the binder.
                        binderView.setOnLongClickListener(new CartSupplierHolder.ItemLongClickListener(CartSupplierHolder.this, goodsList, i, j));
                        binderView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Binder detail pages cannot be opened while the owning goods item
                                // is in edit mode.
                                if (goods.isEditType()){
                                    return ;
                                }

                                callback.openDetail(binderBean.getItemNumber(), binderBean.getSkuId());
                            }
                        });
                        // These aliases are plain final references to the same views the handlers
                        // below update.
                        final TextView finalGoodsCspuTxt = goodsCspuTxt;
                        final ImageView finalGoodsCountSubIcon = goodsCountSubIcon;
                        final ImageView finalGoodsCountAddIcon = goodsCountAddIcon;
                        final TextView finalQuotaTxt = quotaTxt;
                        final TextView finalGoodsCountLayout = goodsCountLayout;
                        final TextView  finalGoodsCountLayout2 = goods_count_txt;
                        // Increases the binder quantity while it is below its own getMaxBuy and
                        // updates both count texts. At the limit, add is disabled and the limit
                        // text replaces the description. Only the binder bean changes, so
                        // calcSelectedPrice sees the new quantity at the next price refresh.
                        goodsCountAddIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int goodsCount = binderBean.getQuantity();
                                if (goodsCount < binderBean.getMaxBuy()){
                                    goodsCount += 1;
                                    binderBean.setQuantity(goodsCount);
                                    finalGoodsCountLayout.setText("x "+ goodsCount);
                                    finalGoodsCountLayout2.setText(""+ goodsCount);

                                    finalGoodsCountSubIcon.setEnabled(true);
                                }

                                if (binderBean.getQuantity() >= binderBean.getMaxBuy()){
                                    finalGoodsCountAddIcon.setEnabled(false);

                                    finalGoodsCspuTxt.setVisibility(View.GONE);
                                    finalQuotaTxt.setVisibility(View.VISIBLE);
                                }
                            }
                        });


                        // Decreases the binder quantity when it is at least 2. For example, 2
                        // becomes 1, which disables subtract and re-enables add. Below the limit,
                        // the description returns in place of the limit text.
                        goodsCountSubIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int goodsCount = binderBean.getQuantity();
                                if (goodsCount >= 2){
                                    goodsCount -= 1;
                                    binderBean.setQuantity(goodsCount);
                                    finalGoodsCountLayout.setText("x " + goodsCount);
                                    finalGoodsCountLayout2.setText("" + goodsCount);

                                    finalGoodsCountAddIcon.setEnabled(true);
                                    if (goodsCount == 1){
                                        finalGoodsCountSubIcon.setEnabled(false);
                                    }

                                    if (goodsCount < binderBean.getMaxBuy()  ){
                                        finalGoodsCspuTxt.setVisibility(View.VISIBLE);
                                        finalQuotaTxt.setVisibility(View.GONE);
                                    }
                                }else {
                                    finalGoodsCountSubIcon.setEnabled(false);
                                }
                            }
                        });
                    }
                }
            }else {
                // Without binder support both the binder list and the bar are hidden.
                binderContainer.setVisibility(View.GONE);
                touchView.setVisibility(View.GONE);
            }

            // The divider under the description shows when at least one of the binder list,
            // package rows, presents or binder bar is visible.
            if (binderContainer.getVisibility() != View.VISIBLE &&
                    package_content_layout.getVisibility() != View.VISIBLE &&
                    present_content_layout.getVisibility() != View.VISIBLE
                    && touchView.getVisibility() != View.VISIBLE)
            {
                cspuDivider.setVisibility(View.GONE);
            }else
            {
                cspuDivider.setVisibility(View.VISIBLE);
            }
            view.setId(i);
        }

        // Logs how many milliseconds the whole rebuild of the goods rows took.
        Log.d("CartSupplier", "setting ui cost time:" + (System.currentTimeMillis() - start));
    }

    /**
     * Entry point for each bind: it records the list and position that the handlers pass back,
     * then binds the header and rows. It reads list.get(position) directly, so the position must
     * be inside the list.
     */
    @Override
    public void bindData(ArrayList<CartBaseBean> list, int position) {
        cartDataList = list;
        currentBean = list.get(position);
        this.position = position;
        bindMerchant();
        // Runs after bindMerchant, so the postage bar's visibility and texts end on this method's
        // rules whatever bindMerchant set.
        updatePriceViews();
    }

    /**
     * Long-click handler for a binder row. It shows a confirm dialog and, on the positive button,
     * passes the goods bean and binder index to onDeleteGoods.
     */
    class ItemLongClickListener implements View.OnLongClickListener
    {
        /**
         * Index of the goods item in the list, not the adapter position.
         */
        private int position;
        /**
         * Index of the binder inside that goods item's binder list.
         */
        private int index;
        private ArrayList list;
        private CartSupplierHolder holder;

        ItemLongClickListener(CartSupplierHolder holder, ArrayList list, int position, int index) {
            this.holder = holder;
            this.list = list;
            this.position = position;
            this.index = index;
        }

        @Override
        public boolean onLongClick(View view) {
            // The dialog uses a custom title view inflated from a layout. The negative button has
            // no listener, so it only closes the dialog.
            View titleView = LayoutInflater.from(holder.context).inflate(R.layout.alert_dialog_new_title, null);
            new AlertDialog.Builder(holder.context).setIconAttribute(android.R.attr.alertDialogIcon).setCustomTitle(titleView).setPositiveButton(R.string.cart_dialog_delete_button_text, new DeleteConfirmListener()).setNegativeButton(R.string.cancel, null).show();
            // Returning true consumes the long press, so the row's short-click handler does not
            // also run.
            return true;
        }

        class DeleteConfirmListener implements DialogInterface.OnClickListener {
            DeleteConfirmListener() {
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list holds goods beans, so the raw element is cast to ShoppingCartGoodsBean
                // before deletion is requested.
                holder.callback.onDeleteGoods((ShoppingCartGoodsBean) list.get(position), index);
            }
        }
    }
}

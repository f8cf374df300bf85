/*
 * Binds a purchase price list with three kinds of row, chosen by each bean's getType. Type 0 is a
 * main product shown as already chosen, with optional package contents. Type 1 is a tips line with
 * the lowest binder price. Type 2 is a selectable add-on with a quantity stepper. Types 0 and 2
 * share one layout and holder, and type 1 has its own. The stepper and checkbox handlers write
 * quantity and selection back into the held beans and then ask the presenter to recompute the
 * total and log the action.
 */
package com.meizu.store.screen.purchaseprice;

import app.cache.ImageLoader;
import app.cache.RecyclerHelper;
import app.cache.StringUtils;

import app.store.FontScale;

import adapter.BindingAdapters;

import product.detail.ItemType;

import tracking.BuyMoreTrackKey;

import purchase.PurchasePresenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.meizu.common.widget.AnimCheckBox;
import com.meizu.store.R;
import com.meizu.store.bean.purchase.PurchaseBaseBean;
import com.meizu.store.bean.purchase.PurchaseBinderBean;
import com.meizu.store.bean.purchase.PurchaseMainBean;
import com.meizu.store.bean.purchase.PurchasePriceTipsBean;
import com.meizu.store.screen.detail.DetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PurchasePriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount works before setItems is called. setItems stores the caller's
     * list itself rather than a copy, so the click handlers edit that same list.
     */
    private ArrayList<PurchaseBaseBean> items;
    private PurchasePresenter presenter;

    PurchasePriceAdapter(Context context, PurchasePresenter presenter) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
        this.items = new ArrayList<>();

    }

    /**
     * A null URL leaves the view untouched. Otherwise the image loads with a crossfade and corners
     * rounded by rx, truncated to whole pixels (for example, 8.7 becomes 8).
     */
    private void loadImage(ImageView iv, String image, float rx) {
        if (image == null)
            return;

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new BindingAdapters.RoundedCornersTransformation((int) rx));
        Glide.with(iv).load(image).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(iv);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<PurchaseBaseBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is also the view type, so onCreateViewHolder and onBindViewHolder must
        // agree on the 0, 1 and 2 mapping.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        int type = items.get(i).getType();
        // Type 0: the main product is shown as permanently checked through the plain checked text.
        // The interactive checkbox is hidden with INVISIBLE, so it still takes up its space in the
        // layout.
        if (type == 0) {
            PurchaseMainBean bean = (PurchaseMainBean) items.get(i);
            PurchaseItemHolder holder2 = (PurchaseItemHolder) holder;
            holder2.checkedText.setVisibility(View.VISIBLE);
            holder2.checkBox.setVisibility(View.INVISIBLE);
            holder2.checkedText.setChecked(true);
            ImageLoader.loadDefault(bean.getImage(), holder2.image);
            holder2.nameText.setText(bean.getItemName());
            holder2.descText.setText(bean.getCspuDesc());
            // The price is formatted by StringUtils and then inserted into the price-title string
            // resource.
            holder2.priceText.setText(String.format(context.getResources().getString(R.string.purchase_price_title_price), StringUtils.formatPrice(String.valueOf(bean.getPrice()))));
            holder2.skuContainer.setVisibility(View.GONE);
            if (bean.isShowAppPrice()) {
                holder2.appPriceText.setVisibility(View.VISIBLE);
            } else {
                holder2.appPriceText.setVisibility(View.GONE);
            }
            if (bean.getActivity() != null) {
                holder2.activityTag.setVisibility(View.GONE);
            } else {
                holder2.activityTag.setVisibility(View.VISIBLE);
                holder2.activityTag.setText("");
                holder2.activityTag.setVisibility(View.GONE);
            }
            // A package id of 0 means no package. Otherwise the package rows are rebuilt on every
            // bind, because holders are recycled and rows from an earlier item would otherwise
            // stay in the list.
            if (bean.getPackageId() != 0) {
                holder2.packageLayout.setVisibility(View.VISIBLE);
                holder2.packageList.setVisibility(View.VISIBLE);
                holder2.packageList.removeAllViews();
                if (bean.getPackageSkus() != null && bean.getPackageSkus().size() != 0) {
                    for (int r = 0; r < bean.getPackageSkus().size(); r++) {
                        // Each package row is inflated without a parent, so the attributes on its
                        // root layout are not applied; its child position is its index r.
                        View view = inflater.inflate(R.layout.purchase_samecard_final_item, null);
                        ViewGroup contentLayout = view.findViewById(R.id.package_list);
                        ImageView image = view.findViewById(R.id.sku_image);
                        TextView tagText = view.findViewById(R.id.tag_text);
                        TextView nameText = view.findViewById(R.id.sku_name_text);
                        TextView descText = view.findViewById(R.id.sku_desc_text);
                        View lineCut = view.findViewById(R.id.line_cut);
                        contentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        ImageLoader.loadDefault(bean.getPackageSkus().get(r).getImage(), image);
                        nameText.setText(bean.getPackageSkus().get(r).getItemName());
                        descText.setText(bean.getPackageSkus().get(r).getCspuDesc());
                        tagText.setVisibility(View.GONE);
                        if (bean.getPackageSkus().size() == r) {
                            lineCut.setVisibility(View.GONE);
                        } else {
                            lineCut.setVisibility(View.GONE);
                        }
                        // The row's view id is set to its index in the package list.
                        view.setId(r);
                        holder2.packageList.addView(view, r);
                    }

                }
            } else {
                holder2.packageLayout.setVisibility(View.GONE);
                holder2.packageList.setVisibility(View.GONE);
            }


        } else if (items.get(i).getType() == 1) {
            PurchaseTipsHolder holder2 = (PurchaseTipsHolder) holder;
            PurchasePriceTipsBean bean = (PurchasePriceTipsBean) items.get(i);
            // Type 1: the tips line inserts the lowest binder price into the tips string resource.
            holder2.tipsText.setText(String.format(context.getResources().getString(R.string.purchase_tips), bean.getTheBinderLowestPrice()));

        } else if (items.get(i).getType() == 2) {
            PurchaseBinderBean bean = (PurchaseBinderBean) items.get(i);
            PurchaseItemHolder holder2 = (PurchaseItemHolder) holder;
            // Type 2: the interactive checkbox replaces the fixed checked text. Its animation is
            // turned off before its activated, selected and checked states are all set from the
            // bean's select flag.
            holder2.checkedText.setVisibility(View.INVISIBLE);
            holder2.checkBox.setVisibility(View.VISIBLE);
            holder2.checkBox.setIsAnimation(false);
            holder2.checkBox.setActivated(bean.isSelect());
            holder2.checkBox.setSelected(bean.isSelect());
            holder2.checkBox.setChecked(bean.isSelect());
            loadImage(holder2.image, bean.getImage(), context.getResources().getDimension(R.dimen.round_image_corner1));
            holder2.nameText.setText(bean.getItemName());
            holder2.descText.setText(bean.getCspuDesc());
            holder2.priceText.setText(StringUtils.formatPrice(String.valueOf(bean.getPrice())));
            holder2.originPriceText.setVisibility(View.VISIBLE);
            // The original price is shown through the same price-title resource as the type 0
            // price, while the current price is shown as a plain formatted value.
            holder2.originPriceText.setText(holder2.originPriceText.getResources().getString(R.string.purchase_price_title_price, StringUtils.formatPrice(String.valueOf(bean.getOriginPrice()))));
            holder2.skuContainer.setVisibility(View.GONE);
            holder2.appPriceText.setVisibility(View.GONE);
            holder2.activityTag.setVisibility(View.GONE);
            holder2.skuContainer.setVisibility(View.VISIBLE);
            // The stepper starts from the bean's stored quantity.
            holder2.quantityText.setText(String.valueOf(bean.getQuantity()));

            // The buttons start enabled or disabled from the quantity: minus is off at 1 or below,
            // and plus is off once the quantity reaches maxBuy. Example: quantity 3 with maxBuy 3
            // gives minus on and plus off.
            if (bean.getQuantity() <= 1) {
                holder2.minusButton.setEnabled(false);
            } else {
                holder2.minusButton.setEnabled(true);
            }

            if (bean.getQuantity() < bean.getMaxBuy()) {
                holder2.plusButton.setEnabled(true);
            } else {
                holder2.plusButton.setEnabled(false);
            }

            // The handlers capture this bind's bean and holder. The position check ignores taps on
            // a row that is no longer in the adapter, such as one being removed.
            holder2.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder2.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int quantity = bean.getQuantity();
                    // 如果quantity小于2，也就是不可以再选择减少了
                    if (quantity >= 2) {
                        quantity--;
                        bean.setQuantity(quantity);
                        holder2.quantityText.setText(String.valueOf(quantity));
                        holder2.quantityText.setText(String.valueOf(quantity));
                        if (bean.getQuantity() < bean.getMaxBuy()) {
                            holder2.plusButton.setEnabled(true);
                        }
                    } else {
                        holder2.minusButton.setEnabled(false);
                    }
                    // After a step, the button and tag states are worked out again from the stored
                    // quantity. Example: with maxBuy 5, going from quantity 2 to 1 disables minus,
                    // enables plus and hides the tag as INVISIBLE.
                    int newQuantity = bean.getQuantity();
                    if (newQuantity <= 1) {
                        holder2.minusButton.setEnabled(false);
                    }
                    if (bean.getQuantity() >= bean.getMaxBuy()) {
                        holder2.activityTag.setVisibility(View.VISIBLE);
                    } else {
                        holder2.activityTag.setVisibility(View.INVISIBLE);
                    }
                    ((PurchaseBinderBean) items.get(holder2.getAdapterPosition())).setQuantity(newQuantity);
                    // The quantity is also written to the bean at the current adapter position.
                    // The presenter then recomputes the total and logs the action key combined
                    // with that position.
                    presenter.updateTotalPrice();
                    presenter.onAction(BuyMoreTrackKey.MIN_BUY_MORE.value + holder2.getAdapterPosition());
                }
            });

            holder2.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder2.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int quantity = bean.getQuantity();

                    // Plus only increments while the quantity is below maxBuy. Example: with
                    // maxBuy 3, going from 2 to 3 enables minus, then disables plus and shows the
                    // limit tag built around the count 3.
                    if (quantity < bean.getMaxBuy()) {
                        quantity++;
                        bean.setQuantity(quantity);
                        holder2.quantityText.setText(String.valueOf(quantity));
                        holder2.quantityText.setText(String.valueOf(quantity));
                        holder2.minusButton.setEnabled(true);
                    }

                    int newQuantity = bean.getQuantity();
                    if (newQuantity >= bean.getMaxBuy()) {
                        holder2.plusButton.setEnabled(false);
                        holder2.activityTag.setText("\u9650\u8d2d " + bean.getMaxBuy() + " \u4ef6");
                        holder2.activityTag.setVisibility(View.VISIBLE);
                    }
                    ((PurchaseBinderBean) items.get(holder2.getAdapterPosition())).setQuantity(newQuantity);
                    // As with minus, the presenter reads the updated beans to recompute the total
                    // before the action is logged with the row position.
                    presenter.updateTotalPrice();
                    presenter.onAction(BuyMoreTrackKey.ADD_BUY_MORE.value + holder2.getAdapterPosition());
                }
            });

            holder2.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder2.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Toggles the selection. The checkbox's activated state decides it, and that
                    // value is copied into selected and checked and then into the bean's select
                    // flag, so the recomputed total includes or drops this add-on.
                    holder2.checkBox.setActivated(!holder2.checkBox.isActivated());
                    holder2.checkBox.setSelected(holder2.checkBox.isActivated());
                    holder2.checkBox.setChecked(holder2.checkBox.isActivated());
                    items.get(holder2.getAdapterPosition()).setSelect(holder2.checkBox.isActivated());
                    presenter.updateTotalPrice();

                    presenter.onAction(BuyMoreTrackKey.CHECK_BUY_MORE.value + holder2.getAdapterPosition());
                }
            });

            // One listener per bind, sharing this row's bean, opens the SKU detail from four areas
            // of the row. Rebinding a recycled holder replaces it.
            SkuClickListener listener = new SkuClickListener(context, bean);
            holder2.footerLayout.setOnClickListener(listener);
            holder2.nameText.setOnClickListener(listener);
            holder2.descText.setOnClickListener(listener);
            holder2.activityLayout.setOnClickListener(listener);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 2, and any unknown type, get the item holder; only type 1 gets the tips
        // layout. A row of unknown type is still created, but onBindViewHolder fills in nothing
        // for it.
        switch (viewType) {
            case 0:
                return new PurchaseItemHolder(inflater.inflate(R.layout.purchase_item, parent, false));
            case 2:
                return new PurchaseItemHolder(inflater.inflate(R.layout.purchase_item, parent, false));
            case 1:
                return new PurchaseTipsHolder(inflater.inflate(R.layout.purchase_tips, parent, false));
            default:
                return new PurchaseItemHolder(inflater.inflate(R.layout.purchase_item, parent, false));
        }
    }


    /**
     * Holder for type 1 rows; it only needs the tips text view.
     */
    class PurchaseTipsHolder extends RecyclerView.ViewHolder {
        private TextView tipsText;

        PurchaseTipsHolder(View view) {
            super(view);
            tipsText = view.findViewById(R.id.tips_text);
        }
    }

    /**
     * Holds every view of the shared item layout. Type 0 and type 2 rows each show or hide the
     * parts they do not use, so every bind must set visibility explicitly for a recycled holder.
     */
    class PurchaseItemHolder extends RecyclerView.ViewHolder {
        private AnimCheckBox checkBox;
        private CheckedTextView checkedText;
        private ImageView image;
        private TextView nameText;
        private TextView descText;
        private TextView priceText;
        private TextView originPriceText;
        private TextView appPriceText;
        private TextView activityTag;
        private RelativeLayout contentLayout;

        private LinearLayout skuContainer;
        private ImageView minusButton;
        private TextView quantityText;
        private ImageView plusButton;

        private LinearLayout packageLayout;
        private LinearLayout packageList;
        private RelativeLayout footerLayout;
        private LinearLayout activityLayout;

        PurchaseItemHolder(View view) {
            super(view);

            contentLayout = view.findViewById(R.id.rl_content);
            checkBox = view.findViewById(R.id.checkbox);
            checkedText = view.findViewById(R.id.checked_text);
            image = view.findViewById(R.id.image);
            activityTag = view.findViewById(R.id.activity_tag);
            nameText = view.findViewById(R.id.name_text);
            descText = view.findViewById(R.id.desc_text);
            priceText = view.findViewById(R.id.price_text);
            originPriceText = view.findViewById(R.id.origin_price_text);
            appPriceText = view.findViewById(R.id.app_price_text);
            skuContainer = view.findViewById(R.id.sku_container);
            minusButton = view.findViewById(R.id.minus_button);
            quantityText = view.findViewById(R.id.quantity_text);
            plusButton = view.findViewById(R.id.plus_button);
            // The stepper container and its two buttons are sized from dimension resources scaled
            // by the global font scale. This happens once per holder, not on each bind.
            RecyclerHelper.setScaledSize(skuContainer, R.dimen.product_activity_fixed_height, R.dimen.product_item_height, FontScale.getInstance().getFontScale());
            RecyclerHelper.setScaledSize(minusButton, R.dimen.product_activity_fixed_height, R.dimen.product_activity_fixed_height, FontScale.getInstance().getFontScale());
            RecyclerHelper.setScaledSize(plusButton, R.dimen.product_activity_fixed_height, R.dimen.product_activity_fixed_height, FontScale.getInstance().getFontScale());

            packageLayout = view.findViewById(R.id.package_layout);
            packageList = view.findViewById(R.id.package_list);
            footerLayout = view.findViewById(R.id.footer_layout);
            activityLayout = view.findViewById(R.id.activity_layout);
        }
    }

    /**
     * Opens DetailActivity for an add-on SKU. It passes the SKU id and item number in a
     * serializable params map, together with the SKU item type.
     */
    private class SkuClickListener implements View.OnClickListener {
        private Context context;
        private PurchaseBinderBean binder;

        public SkuClickListener(Context context, PurchaseBinderBean binder) {
            this.context = context;
            this.binder = binder;
        }


        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            HashMap<String, String> params = new HashMap<>();
            // The SKU id is turned into a string because the map holds only strings; the item
            // number is stored as it is.
            params.put("skuid", String.valueOf(binder.getSkuId()));
            params.put("id", binder.getItemNumber());
            bundle.putSerializable("params", params);
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("item_type", ItemType.SKU.getValue());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}

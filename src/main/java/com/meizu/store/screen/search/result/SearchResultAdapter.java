/*
 * Backs the search result grid by turning a list of product items into rows. Each row is a product
 * card, a no-result view, or a trailing footer that shows either a loading indicator or an end
 * marker. getItemViewType and getItemCount decide the layout together: the footer, when counted,
 * is the row at position items.size(), and a first item titled "empty" becomes the no-result row.
 * setData replaces or appends items and recomputes the placeholder flag, and setLoading switches
 * the footer between its two states. Taps on product cards go to the listener given at
 * construction, but only when ClickGuard allows them.
 */
package com.meizu.store.screen.search.result;

import app.cache.ClickGuard;
import app.cache.ImageLoader;
import app.cache.StringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.widget.LoadingTextView;
import com.meizu.store.R;
import com.meizu.store.net.response.productlist.ProductListItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.BaseViewHolder2> {

    /**
     * Owned list filled by setData and cleared by clearData; for every position below items.size()
     * the adapter position is the list index.
     */
    private final List<ProductListItem> items;
    private final LayoutInflater inflater;
    private final OnItemClickListener clickListener;
    private final Context context;
    /**
     * Whether a next page is being fetched; read by getItemCount to count the footer and by the
     * footer binding to pick its content.
     */
    private boolean loading = false;
    /**
     * True when the first item's title is "empty"; only setData assigns it, and it keeps the
     * footer counted even when the list holds just that item.
     */
    private boolean hasEmptyPlaceholder = false;


    SearchResultAdapter(Context context, OnItemClickListener clickListener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Drops all items and redraws every row; the footer can still be counted afterwards if loading
     * or hasEmptyPlaceholder is set.
     */
    @SuppressLint("NotifyDataSetChanged")
    void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The footer row always sits at position items.size(), so that position is notified: changed
     * while there is anything to show, else inserted or removed with the loading state, as
     * getItemCount counts it. Setting the same value again does nothing.
     */
    void setLoading(boolean enable) {
        if (loading == enable)
            return;
        loading = enable;
        if (hasEmptyPlaceholder || items.size() >= 1) {
            notifyItemChanged(items.size());
        } else if (loading) {
            notifyItemInserted(items.size());
        } else {
            notifyItemRemoved(items.size());
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        // getItemViewType only hands out the product type below items.size(), so
        // items.get(position) stays in range here.
        if (holder instanceof ProductViewHolder) {
            ProductListItem item = items.get(position);
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            ImageLoader.loadNoFade(item.getImgurl(), productHolder.imageView);

            productHolder.titleView.setText(item.getTitle());
            // Holders are reused, so visibility is set on both branches; a null or zero-length
            // subtitle hides the line.
            if (item.getSubTitle() != null && item.getSubTitle().length() > 0) {
                productHolder.subTitleView.setVisibility(View.VISIBLE);
                productHolder.subTitleView.setText(item.getSubTitle());
            } else {
                productHolder.subTitleView.setVisibility(View.GONE);
            }
            if (item.isShowAppPrice()) {
                productHolder.appPriceView.setVisibility(View.VISIBLE);
            } else {
                productHolder.appPriceView.setVisibility(View.GONE);
            }
            // With no price the price text is cleared; otherwise it is formatted through
            // R.string.format_price.
            if (StringUtils.isNotEmpty(item.getPrice())) {
                StringUtils.formatPrice(item.getPrice());
                productHolder.priceView.setText(context.getString(R.string.format_price, StringUtils.formatPrice(item.getPrice())));

                // The parse only feeds the comparison below; a failed parse keeps whatever was
                // assigned before it, e.g. price "12.5" with origin "abc" leaves price 12.5 and
                // originPrice 0, so the origin line is hidden.
                double price = 0;
                double originPrice = 0;
                try {
                    price = item.getPrice() != null ? Double.parseDouble(item.getPrice()) : 0;
                    originPrice = item.getOriginPrice() != null ? Double.parseDouble(item.getOriginPrice()) : 0;
                } catch (NumberFormatException ignore) {
                }

                // The struck-through origin price is only shown when it is above the current price
                if (item.getOriginPrice() != null && StringUtils.isNotEmpty(item.getOriginPrice())) {
                    // Example: price "99" with origin "129" shows a struck-through 129, while
                    // origin "99" is hidden because 99 <= 99; the three spellings of zero are
                    // hidden before any numeric check.
                    if (item.getOriginPrice() == null
                            || item.getOriginPrice().equals("0")
                            || item.getOriginPrice().equals("0.0")
                            || item.getOriginPrice().equals("0.00")
                            || (originPrice <= price)) {
                        productHolder.originPriceView.setVisibility(View.GONE);
                    } else {
                        productHolder.originPriceView.setText(
                                context.getString(R.string.format_price, StringUtils.formatPrice(item.getOriginPrice()))
                        );
                        productHolder.originPriceView.setVisibility(View.VISIBLE);
                        // Sets the paint's flags to just the strike-through flag.
                        productHolder.originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    productHolder.originPriceView.setVisibility(View.GONE);
                }
            } else {
                productHolder.priceView.setText("");
            }
            // The listener is replaced on every bind so it captures the item now at this position;
            // taps are dropped whenever ClickGuard.isClickAllowed returns false.
            productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isClickAllowed()) {
                        return;
                    }
                    clickListener.onItemClick(item);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer shows the spinner while a page loads and the end text otherwise, matching
            // the loading flag that getItemCount uses.
            if (loading) {
                footerViewHolder.loadingView.setVisibility(View.VISIBLE);
                footerViewHolder.endView.setVisibility(View.GONE);
            } else {
                footerViewHolder.loadingView.setVisibility(View.GONE);
                footerViewHolder.endView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, @ItemViewType int viewType) {
        // Each type declared by ItemViewType gets its own layout; the bare FrameLayout holder
        // covers any other value.
        switch (viewType) {
            case ITEM_VIEW_TYPE_PRODUCT:
                return new ProductViewHolder(inflater.inflate(R.layout.item_search_product, parent, false));
            case ITEM_VIEW_TYPE_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.item_search_footer, parent, false));
            case ITEM_VIEW_TYPE_EMPTY:
                return new EmptyViewHolder2(inflater.inflate(R.layout.view_search_empty, parent, false));
            default:
                return new BaseViewHolder2(new FrameLayout(parent.getContext()));
        }
    }

    /**
     * SearchResultView's span lookup and SpacingItemDecoration compare against these values to
     * size and space rows.
     */
    static final int ITEM_VIEW_TYPE_PRODUCT = 0;
    static final int ITEM_VIEW_TYPE_EMPTY = 1;
    static final int ITEM_VIEW_TYPE_FOOTER = 2;

    /**
     * Source retention: the annotation exists only so lint can check viewType arguments.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ITEM_VIEW_TYPE_PRODUCT, ITEM_VIEW_TYPE_EMPTY, ITEM_VIEW_TYPE_FOOTER})
    @interface ItemViewType {
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer while loading or when there is anything to show
        int count = items.size();
        // Examples: no items and not loading gives 0 rows; 5 items and not loading gives 6 with an
        // end footer; no items while loading gives 1 loading footer.
        if (loading) {
            count += 1;
        } else if (hasEmptyPlaceholder || count >= 1) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test comes first, so with an empty list position 0 becomes the footer and
        // items.get(0) is never reached.
        if (items.size() == position) {
            return ITEM_VIEW_TYPE_FOOTER;
        } else if (position == 0 && items.get(0).getTitle().equals("empty")) {
            // A first item titled "empty" stands for the no-result view
            return ITEM_VIEW_TYPE_EMPTY;
        }
        return ITEM_VIEW_TYPE_PRODUCT;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ProductListItem> list, boolean requestMore) {
        // With requestMore the new page is appended; otherwise it replaces the list, and a null
        // list in that mode leaves the list empty.
        if (!requestMore)
            items.clear();
        if (list != null)
            items.addAll(list);
        if (items.size() > 0) {
            // The placeholder flag is recomputed from whatever item ends up first after the merge.
            hasEmptyPlaceholder = items.get(0).getTitle().equals("empty");
        } else {
            hasEmptyPlaceholder = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up every card view once per inflated layout so binding needs no further findViewById
     * calls.
     */
    private static class ProductViewHolder extends BaseViewHolder2 {
        final View itemView;
        final ImageView imageView;
        final TextView titleView;
        final TextView priceView;
        final TextView originPriceView;
        final TextView appPriceView;
        final TextView subTitleView;

        ProductViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.imageView = itemView.findViewById(R.id.imageView);
            this.titleView = itemView.findViewById(R.id.titleView);
            this.priceView = itemView.findViewById(R.id.priceView);
            this.originPriceView = itemView.findViewById(R.id.originPriceView);
            this.appPriceView = itemView.findViewById(R.id.appPriceView);
            this.subTitleView = itemView.findViewById(R.id.subTitleView);
        }
    }

    private static class FooterViewHolder extends BaseViewHolder2 {
        final LoadingTextView loadingView;
        final TextView endView;

        FooterViewHolder(View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.footerLoadingView);
            endView = itemView.findViewById(R.id.endView);
        }
    }

    private static class EmptyViewHolder2 extends BaseViewHolder2 {
        EmptyViewHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Common holder type, so onCreateViewHolder can return a holder of any row kind.
     */
    static class BaseViewHolder2 extends RecyclerView.ViewHolder {
        BaseViewHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * SearchResultView implements this and forwards the item to its presenter.
     */
    interface OnItemClickListener {
        void onItemClick(ProductListItem item);
    }
}

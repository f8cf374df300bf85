/*
 * Lays out an article page in a RecyclerView as one flat list: an optional header from the detail
 * bean, one row per content component (text or image), an optional single product card, and, when
 * related articles exist, a section title followed by one row per article. setData copies the
 * bean's lists into adapter fields. getItemCount, getItemViewType, getComponent and getArticleItem
 * each turn a position into a section by adding up the same offsets in that order.
 * onCreateViewHolder maps the view type to a holder class, and onBindViewHolder fills it, routing
 * product and article taps to the listener.
 */
package com.meizu.store.article.model.adapter;

import app.cache.ClickGuard;
import app.cache.PriceFormatter;
import app.cache.ImageLoader;

import transform.RadiusTransformation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.article.model.bean.ArticleComponent;
import com.meizu.store.article.model.bean.ArticleDetailBean;
import com.meizu.store.article.model.bean.ArticleItem;
import com.meizu.store.article.model.bean.ProductItem;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setData runs; when non-null it occupies position 0 as the header.
     */
    private ArticleDetailBean articleDetail;
    /**
     * Filled from getContent, not from the components the repository parsed; cleared and refilled
     * on every setData.
     */
    private final List<ArticleComponent> components = new ArrayList<>();
    /**
     * Only the first product of the bean's list is shown; null when that list is null or empty,
     * which removes the product row.
     */
    private ProductItem productItem;
    private final List<ArticleItem> articleItems = new ArrayList<>();
    /**
     * May be null; both click handlers check it before calling.
     */
    private final OnArticleActionListener listener;

    public interface OnArticleActionListener {
        void onArticleClick(@NonNull ArticleItem articleItem);
        void onProductClick(@NonNull ProductItem productItem);
    }

    public ArticleAdapter(OnArticleActionListener listener) {
        this.listener = listener;
    }

    /**
     * Maps a list position to a content component by subtracting the header slot. Example: with a
     * header and three components, position 2 gives components.get(1), and position 4 is past the
     * block and gives null. It is called only for text-typed positions, which lie inside the
     * block.
     */
    private ArticleComponent getComponent(int position) {
        int offset = 0;
        if (articleDetail != null) {
            offset++;
        }
        if (position < components.size() + offset) {
            return components.get(position - offset);
        }
        return null;
    }

    /**
     * Skips the header, components, product card and section title to reach the related articles.
     * Example: a header, three components, a product and two articles give an offset of 6, so
     * position 6 returns index 0, position 7 index 1 and position 8 null.
     */
    private ArticleItem getArticleItem(int position) {
        int offset = 0;
        if (articleDetail != null) {
            offset++;
        }
        offset += components.size();
        if (productItem != null) {
            offset++;
        }
        if (articleItems.size() > 0) {
            offset++;
        }
        if (position < articleItems.size() + offset) {
            return articleItems.get(position - offset);
        }
        return null;
    }

    /**
     * Parses the HTML into spanned text and swaps each URLSpan for a ClickableSpan over the same
     * range with the same flags, so a tap opens WebViewPluginActivity with the link URL and the
     * linked text as extras. Taps reach these spans only because TextViewHolder sets
     * LinkMovementMethod on its TextView.
     */
    private SpannableStringBuilder buildClickableHtml(Context context, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
        // Collected up front because the loop adds and removes spans on this same builder.
        URLSpan[] urls = builder.getSpans(0, sequence.length(), URLSpan.class);

        // Replace each link with a span that opens it in the in-app web view
        for (URLSpan span : urls) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            final String url = span.getURL();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (context == null) {
                        return;
                    }

                    Intent intent = new Intent(context, WebViewPluginActivity.class);
                    intent.putExtra("url", url);
                    // The range is read at tap time from the builder holding the span, so the
                    // title is the visible link text.
                    intent.putExtra("title", builder.subSequence(start, end).toString());
                    context.startActivity(intent);
                }
            };

            builder.setSpan(clickableSpan, start, end, flags);
            // Removing the original leaves only the new span on that range.
            builder.removeSpan(span);
        }
        return builder;
    }

    /**
     * Replaces all adapter state from the bean. Nothing here notifies the RecyclerView, and it
     * shows the new rows only after the adapter is notified.
     */
    public void setData(@NonNull ArticleDetailBean articleDetail) {
        this.articleDetail = articleDetail;
        components.clear();
        List<ArticleComponent> articleComponents = articleDetail.getContent();
        if (articleComponents != null) {
            components.addAll(articleComponents);
        }

        List<ProductItem> productItems = articleDetail.getProductItems();
        productItem = productItems != null && !productItems.isEmpty() ? productItems.get(0) : null;

        articleItems.clear();
        // This local list shadows the field. The indexes are written into the bean's own items,
        // which are the same objects just added to the field, so each item gets its 0-based place
        // among the related articles.
        List<ArticleItem> articleItems = articleDetail.getArticleItems();
        if (articleItems != null) {
            this.articleItems.addAll(articleItems);
            for (int i = 0; i < articleItems.size(); i++) {
                articleItems.get(i).setIndex(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = components.size();
        if (articleDetail != null) {
            count++;
        }
        if (productItem != null) {
            count++;
        }
        if (articleItems.size() > 0) {
            count += articleItems.size() + 1;
        }
        return count;
    }

    // Layout order: header, content components, product, section title, related articles
    @Override
    public int getItemViewType(int position) {
        // Types are 0 header, 1 text, 2 image, 3 product, 4 section title and 5 related article. A
        // component whose activity is neither "text" nor "img", or a position past the end, yields
        // -1, which onCreateViewHolder turns into an empty placeholder. Example with a header,
        // three components, a product and two articles: 0→0, 1..3→1 or 2, 4→3, 5→4, 6..7→5.
        int offset = 0;
        if (articleDetail != null) {
            if (position < 1) {
                return 0;
            }
            offset++;
        }
        if (position < components.size() + offset) {
            String activity = components.get(position - offset).getActivity();
            if ("text".equals(activity)) {
                return 1;
            }
            if ("img".equals(activity)) {
                return 2;
            }
            return -1;
        }
        offset += components.size();
        if (productItem != null) {
            if (position < offset + 1) {
                return 3;
            }
            offset++;
        }
        if (articleItems.size() > 0) {
            if (position < offset + 1) {
                return 4;
            }
            offset++;
            if (position < offset + articleItems.size()) {
                return 5;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();

        // Section-title and placeholder holders match none of the branches below, so they get no
        // binding.
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            // Reads articleDetail directly; the header type is produced only when articleDetail is
            // non-null.
            ImageLoader.loadDefault(articleDetail.getCover(), holder.coverView);
            holder.titleView.setText(articleDetail.getTitle());
            holder.authorView.setText(articleDetail.getAuthor());
            holder.viewsView.setText(context.getString(R.string.yellow_label_keyword,
                    articleDetail.getViews(), articleDetail.getViewsText()));
            holder.createTimeView.setText(articleDetail.getCreateTime());
            holder.summaryView.setText(articleDetail.getSummary());
        } else if (viewHolder instanceof TextViewHolder) {
            TextViewHolder holder = (TextViewHolder) viewHolder;
            ArticleComponent component = getComponent(position);
            if (component != null) {
                holder.textView.setText(buildClickableHtml(holder.textView.getContext(), component.getText()));
            }
        } else if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            ArticleComponent component = components.get(position - 1);
            ImageLoader.loadWithTransformation(component.getUrl(), holder.imageView, null);
        } else if (viewHolder instanceof ProductViewHolder) {
            ProductViewHolder holder = (ProductViewHolder) viewHolder;
            // Bound only when productItem is non-null, because getItemViewType returns 3 only in
            // that case.
            ImageLoader.loadDefault(productItem.getItemImg(), holder.coverView);
            holder.titleView.setText(productItem.getItemName());
            holder.subtitleView.setText(productItem.getSubTitle());
            holder.priceView.setText(context.getString(R.string.market_cny_price,
                    PriceFormatter.format(productItem.getPrice())));
            // Both prices go through PriceFormatter and the same currency string; the holder draws
            // this one struck through.
            holder.originPriceView.setText(context.getString(R.string.market_cny_price,
                    PriceFormatter.format(productItem.getOriginPrice())));
            // Replaced on every bind; it reads the productItem field at tap time, and a false
            // ClickGuard.canClick() drops the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ClickGuard.canClick()){
                        return;
                    }
                    if (listener != null) {
                        listener.onProductClick(productItem);
                    }
                }
            });
        } else if (viewHolder instanceof ArticleItemViewHolder) {
            ArticleItemViewHolder holder = (ArticleItemViewHolder) viewHolder;
            // Null past the end of the list, which leaves the row unbound.
            ArticleItem articleItem = getArticleItem(position);
            if (articleItem != null) {
                ImageLoader.loadWithTransformation(articleItem.getThumb(), holder.coverView,
                        new RadiusTransformation(holder.coverView.getResources().getDimensionPixelSize(R.dimen.card_corner)));
                holder.titleView.setText(articleItem.getTitle());
                holder.authorView.setText(articleItem.getAuthor());
                holder.viewsView.setText(context.getString(R.string.yellow_label_keyword,
                        articleItem.getViews(), articleItem.getViewsText()));
                // Captures this row's item, so a recycled holder reports the item from its latest
                // bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickGuard.canClick()){
                            return;
                        }
                        if (listener != null) {
                            listener.onArticleClick(articleItem);
                        }
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.item_article_header, parent, false));
                break;
            case 1:
                viewHolder = new TextViewHolder(inflater.inflate(R.layout.item_article_text, parent, false));
                break;
            case 2:
                viewHolder = new ImageViewHolder(inflater.inflate(R.layout.item_article_image, parent, false));
                break;
            case 3:
                viewHolder = new ProductViewHolder(inflater.inflate(R.layout.item_article_product, parent, false));
                break;
            case 4:
                viewHolder = new SectionTitleViewHolder(inflater.inflate(R.layout.item_article_section_title, parent, false));
                break;
            case 5:
                viewHolder = new ArticleItemViewHolder(inflater.inflate(R.layout.item_article_item, parent, false));
                break;
            default:
                viewHolder = new PlaceholderViewHolder(new View(parent.getContext()));
                break;
        }
        return viewHolder;
    }

    /**
     * Looks the header views up once per inflated layout, so binding needs no findViewById.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverView;
        private final TextView titleView;
        private final TextView authorView;
        private final TextView viewsView;
        private final TextView createTimeView;
        private final TextView summaryView;

        private HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover);
            titleView = itemView.findViewById(R.id.title);
            authorView = itemView.findViewById(R.id.author);
            viewsView = itemView.findViewById(R.id.views);
            createTimeView = itemView.findViewById(R.id.create_time);
            summaryView = itemView.findViewById(R.id.summary);
        }
    }

    private class TextViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        private TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            // Required for taps on the ClickableSpans from buildClickableHtml to reach their
            // onClick.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        private ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverView;
        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView priceView;
        private final TextView originPriceView;

        private ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.product_image);
            titleView = itemView.findViewById(R.id.product_title);
            subtitleView = itemView.findViewById(R.id.subtitle);
            priceView = itemView.findViewById(R.id.price);
            originPriceView = itemView.findViewById(R.id.origin_price);
            // Adds strike-through to the existing paint flags once per holder, crossing out the
            // original price.
            originPriceView.setPaintFlags(originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * onBindViewHolder has no branch for this holder, so it shows the inflated layout unchanged.
     */
    private class SectionTitleViewHolder extends RecyclerView.ViewHolder {

        private SectionTitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class ArticleItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverView;
        private final TextView titleView;
        private final TextView authorView;
        private final TextView viewsView;

        private ArticleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            authorView = itemView.findViewById(R.id.author);
            viewsView = itemView.findViewById(R.id.views);
        }
    }

    /**
     * Backs unknown view types with a bare View and is never bound.
     */
    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        private PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

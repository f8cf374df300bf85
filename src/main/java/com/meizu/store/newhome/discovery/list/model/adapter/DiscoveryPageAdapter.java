/*
 * Shows a growing list of articles as cards, each with a cover image, an optional top badge, a
 * title, a summary, an author and a formatted viewer count. Callers feed pages through
 * appendItems, which adds to the end and reports only the inserted range, so rows already bound
 * stay in place. RecyclerView then inflates the card layout in onCreateViewHolder and fills it
 * from the matching Article in onBindViewHolder. A click on a card goes through notifyItemClicked
 * to the optional listener, with the article and the row's adapter position at click time.
 */
package com.meizu.store.newhome.discovery.list.model.adapter;

import app.cache.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;

import java.util.ArrayList;
import java.util.List;

import article.Article;

public class DiscoveryPageAdapter extends RecyclerView.Adapter<DiscoveryPageAdapter.PageViewHolder> {

    /**
     * May be null, in which case card clicks are dropped.
     */
    private final ItemClickListener listener;
    /**
     * Owned by the adapter and only ever grown by appendItems; nothing here removes entries.
     */
    private final List<Article> items = new ArrayList<>();

    public DiscoveryPageAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    private void notifyItemClicked(@NonNull Article article, int position) {
        if (listener != null) {
            listener.onItemClick(article, position);
        }
    }

    /**
     * Inside this method items.size() is the parameter's size, since the parameter shadows the
     * field; e.g. 10 held items plus a page of 5 reports 5 rows inserted at position 10, and an
     * empty page reports zero rows.
     */
    public void appendItems(@NonNull List<Article> items) {
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        Article article = items.get(position);
        ImageLoader.loadDefault(article.getCover(), PageViewHolder.getImageView(holder));
        // The badge shows only when getIsTop returns exactly 1 and is otherwise GONE so it takes
        // no space; both states are set because recycled holders would keep the badge of an
        // earlier article.
        PageViewHolder.getBadgeView(holder).setVisibility(1 == article.getIsTop() ? View.VISIBLE : View.GONE);
        PageViewHolder.getViewTextView(holder).setText(article.getTitle());
        PageViewHolder.getSummaryView(holder).setText(article.getSummary());
        PageViewHolder.getAuthorView(holder).setText(article.getAuthor());
        // The string resource receives two format arguments, the numeric view count and then the
        // view text.
        PageViewHolder.getCountView(holder).setText(holder.itemView
                .getResources()
                .getString(R.string.discovery_viewers,
                        article.getViews(), article.getViewsText()));
        // Each bind replaces the recycled holder's previous listener; the position is read at
        // click time rather than captured, because rows can shift after binding, and
        // getAdapterPosition may be -1 (NO_POSITION) while a row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                notifyItemClicked(article, holder.getAdapterPosition());
            }
        });
    }

    @Override
    @NonNull
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the XML layout params while leaving
        // RecyclerView to attach the view itself.
        return new PageViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.discovery_item_card_view, parent, false)
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the six child views once per inflated card, so binding does not search the view
     * tree again.
     */
    static class PageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView badgeView;
        private final TextView viewTextView;
        private final TextView summaryView;
        private final TextView authorView;
        private final TextView countView;

        PageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.banner_image_view);
            badgeView = itemView.findViewById(R.id.badge);
            viewTextView = itemView.findViewById(R.id.title_view);
            summaryView = itemView.findViewById(R.id.summary_view);
            authorView = itemView.findViewById(R.id.discovery_author);
            countView = itemView.findViewById(R.id.discovery_viewers);
        }

        /**
         * These static accessors take the holder explicitly and only return the cached views.
         */
        static ImageView getImageView(PageViewHolder holder) {
            return holder.imageView;
        }

        static TextView getBadgeView(PageViewHolder holder) {
            return holder.badgeView;
        }

        static TextView getViewTextView(PageViewHolder holder) {
            return holder.viewTextView;
        }

        static TextView getSummaryView(PageViewHolder holder) {
            return holder.summaryView;
        }

        static TextView getAuthorView(PageViewHolder holder) {
            return holder.authorView;
        }

        static TextView getCountView(PageViewHolder holder) {
            return holder.countView;
        }
    }

    /**
     * The position passed is the adapter position at click time.
     */
    public interface ItemClickListener {
        void onItemClick(@NonNull Article article, int position);
    }
}

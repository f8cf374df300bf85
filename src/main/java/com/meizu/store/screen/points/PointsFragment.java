/*
 * Shows a points screen with the total points, a seven-day sign-in strip, a daily sign button, a
 * banner, a two-column recommendation list and an optional exchange section, acting as the view
 * half of a presenter contract. onCreateView inflates the layout, looks up the views and wires
 * clicks that only forward to the presenter. onResume asks the presenter to load data, and the
 * presenter answers through showPoints and, after a sign-in, through showSignResult. The presenter
 * must be bound through setPresenter or bindPresenter before the first resume, and it is destroyed
 * in onDetach. The recommendation adapter shares the fragment's inflater and presenter, and
 * reports clicks by index into the list last passed to showPoints.
 */
package com.meizu.store.screen.points;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import app.cache.ImageLoader;
import com.meizu.store.util.PriceUtils;
import com.meizu.store.util.ResourceUtil;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.net.response.points.PointsExchange;
import com.meizu.store.net.response.points.PointsGuideRecommendResult;
import com.meizu.store.net.response.points.PointsGuideRule;
import com.meizu.store.net.response.points.PointsGuideSignState;

import flyme.support.v7.app.ActionBar;

import java.util.List;

public class PointsFragment extends BaseFragment implements PointsContract.PointsView {

    /**
     * Created in initViews and used by the adapter to inflate rows, so it must be set before the
     * RecyclerView creates any holder; initViews assigns it before attaching the adapter.
     */
    private LayoutInflater layoutInflater;

    private RecommendAdapter adapter;
    private RecyclerView recyclerView;
    private TextView totalPointsView;
    private TextView recommendTitleView;
    private TextView continuousView;
    private ImageView bannerView;
    private PointsExchangeView exchangeView;
    /**
     * Right-hand view inside the custom action bar title; it is only looked up when the host
     * activity has an action bar.
     */
    private TextView rightAction;
    private PointsContract.PointsPresenter presenter;
    private View detailView;
    private View rootView;

    /**
     * Loaded from animator resources in initViews; showSignResult retargets them to the center day
     * cell and its selected view each time it runs.
     */
    private AnimatorSet outAnimator;
    private AnimatorSet inAnimator;
    /**
     * The seven cells of the sign-in strip; index i here pairs with dayTextIds[i] and with rule i
     * of the list given to showPoints.
     */
    private int[] dayPointIds = {R.id.day0_point, R.id.day1_point, R.id.day2_point, R.id.day3_point, R.id.day4_point, R.id.day5_point, R.id.day6_point};
    private int[] dayTextIds = {R.id.day0_text, R.id.day1_text, R.id.day2_text, R.id.day3_text, R.id.day4_text, R.id.day5_text, R.id.day6_text};


    /**
     * Gives the presenter side of the contract the hosting activity, which is null while the
     * fragment is not attached.
     */
    @Override
    public Activity getActivity2() {
        return super.getActivity();
    }

    /**
     * Casts the contract's untyped presenter, so passing any other type throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((PointsContract.PointsPresenter) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_points, container, false);
        // Views must be found before bindClicks attaches listeners to them, so initViews runs
        // first.
        initData();
        initViews(rootView);
        bindClicks();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only on first creation, so the points and sign state are
        // fetched again each time the screen returns.
        presenter.loadData();
    }

    public void bindPresenter(PointsContract.PointsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.destroy();
    }

    @Override
    public void showPoints(long totalPoints, PointsGuideSignState signState, List<PointsGuideRule> list, String bannerUrl, String recommendTitle, List<PointsGuideRecommendResult> results, PointsExchange pointsExchange) {
        totalPointsView.setText(String.valueOf(totalPoints));
        // Day cells are filled only when the list has at least seven rules; a null or shorter list
        // leaves all seven cells as they were, and rules past the seventh are ignored.
        if (list != null && list.size() >= dayPointIds.length) {
            for (int i = 0, length = dayPointIds.length; i < length; i++) {
                PointsGuideRule rule = list.get(i);
                TextView tv = (TextView) rootView.findViewById(dayPointIds[i]);
                // Positive values go through the points_add_flag format string, e.g. a rule worth
                // 5 is formatted with 5; zero or negative values are shown as the bare number,
                // e.g. "0".
                if (rule.getPoints() > 0) {
                    tv.setText(getString(R.string.points_add_flag, rule.getPoints()));
                } else {
                    tv.setText(String.valueOf(rule.getPoints()));
                }
                ((TextView) rootView.findViewById(dayTextIds[i])).setText(rule.getDateText());
            }
        }

        // An empty banner URL or title keeps whatever the view already showed.
        if (ResourceUtil.isNotEmpty(bannerUrl)) {
            ImageLoader.load(bannerUrl, bannerView);
        }

        if (ResourceUtil.isNotEmpty(recommendTitle)) {
            recommendTitleView.setText(recommendTitle);
        }

        // A null list makes getItemCount return zero, so the recommendations simply empty out.
        adapter.setRecommendList(results);

        // Index 1 of the strip is the cell treated as today; it is styled after the loop so that,
        // once signed, its cleared text and sign drawable replace what the loop just wrote.
        TextView centerPointStateView = (TextView) rootView.findViewById(R.id.day1_point);
        // Signed: the button shows the streak count and stops taking clicks. Unsigned: it shows
        // the points a sign-in would earn and becomes clickable, which lets the listener from
        // bindClicks call presenter.sign().
        if (signState.isTodaySigned()) {
            continuousView.setBackgroundColor(getContext().getResources().getColor(R.color.points_continuous));
            continuousView.setText(getString(R.string.points_continuous, signState.getContinuous()));
            centerPointStateView.setText("");
            centerPointStateView.setBackgroundResource(R.drawable.points_day_sign);
            continuousView.setClickable(false);
        } else {
            continuousView.setBackgroundColor(getContext().getResources().getColor(R.color.points_blue));
            continuousView.setText(getString(R.string.points_sing_tip, signState.getPoints()));
            continuousView.setClickable(true);
        }

        // The exchange section is hidden entirely when there is no exchange data; otherwise its
        // clicks pass the position from PointsExchangeView straight to the presenter.
        if (pointsExchange != null) {
            exchangeView.setVisibility(View.VISIBLE);
            exchangeView.setData(pointsExchange, new PointsExchangeView.ExchangeClickListener() {
                @Override
                public void onExchangeClick(int position) {
                    presenter.exchange(position);
                }
            });
        } else {
            exchangeView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showSignResult(long totalPoints, int continuousTimes) {
        // Puts the button into the same signed look as showPoints does, but animates the center
        // cell rather than swapping its drawable.
        totalPointsView.setText(String.valueOf(totalPoints));
        continuousView.setBackgroundColor(getContext().getResources().getColor(R.color.points_continuous));
        continuousView.setText(getString(R.string.points_continuous, continuousTimes));
        continuousView.setClickable(false);
        outAnimator.setTarget(rootView.findViewById(R.id.day1_point));
        inAnimator.setTarget(rootView.findViewById(R.id.day1_select));
        // Both animators start together, one on the day1_point cell and one on the day1_select
        // view, so the two run as a single transition.
        outAnimator.start();
        inAnimator.start();
    }

    private void initData() {

    }

    private void initViews(View contentView) {
        layoutInflater = LayoutInflater.from(getContext());
        // The cast expects the host to be a BaseActivity. The custom title layout is inflated
        // without a parent, handed to the action bar, and searched for the right-hand action view.
        final ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.d(true);
            actionBar.b(true);
            actionBar.e(true);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.points_title, null);
            actionBar.a(view);
            rightAction = (TextView) view.findViewById(R.id.right);
        }
        detailView = contentView.findViewById(R.id.points_detail);
        totalPointsView = (TextView) contentView.findViewById(R.id.total_points);
        continuousView = (TextView) contentView.findViewById(R.id.points_continuous);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycle_view);
        bannerView = (ImageView) contentView.findViewById(R.id.points_banner);
        recommendTitleView = (TextView) contentView.findViewById(R.id.points_rcm_title);
        exchangeView = (PointsExchangeView) contentView.findViewById(R.id.exchange_view);

        adapter = new RecommendAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turning nested scrolling off keeps the list from taking part in nested scrolling with
        // its parent views.
        recyclerView.setNestedScrollingEnabled(false);

        outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_out);
        inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_in);

        // Both listeners keep the sign button unclickable, once when the out animation starts and
        // again when the in animation ends.
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                continuousView.setClickable(false);
            }
        });
        inAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                continuousView.setClickable(false);
            }
        });
        // Camera distance is density × 8000 × 2, e.g. a density of 3 gives 48000, which scales
        // with the screen so any rotation applied to these two views is drawn with less
        // perspective distortion.
        float scale = getActivity().getResources().getDisplayMetrics().density * 8000;
        contentView.findViewById(R.id.day1_point).setCameraDistance(scale * 2);
        contentView.findViewById(R.id.day1_select).setCameraDistance(scale * 2);
    }

    private void bindClicks() {
        // Every click here only forwards to the presenter; the fragment keeps no state of its own
        // about the action.
        continuousView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sign();
            }
        });

        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openPointsDetail();
            }
        });

        rightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRightActionClick();
            }
        });
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openBanner();
            }
        });
    }

    /**
     * Holds one row with two product slots: item0 for an even list element and item1 for the
     * element after it.
     */
    private class RecommendViewHolder extends RecyclerView.ViewHolder {

        private View item0Container;
        private ImageView item0Image;
        private TextView item0Tag;
        private TextView item0Name;
        private TextView item0SubTitle;
        private TextView item0Price;
        private TextView item0OriginalPrice;

        private View item1Container;
        private ImageView item1Image;
        private TextView item1Tag;
        private TextView item1Name;
        private TextView item1SubTitle;
        private TextView item1Price;
        private TextView item1OriginalPrice;

        public RecommendViewHolder(View itemView) {
            super(itemView);

            item0Container = itemView.findViewById(R.id.item0);
            item0Image = (ImageView) itemView.findViewById(R.id.item0_image);
            item0Tag = (TextView) itemView.findViewById(R.id.item0_tag);
            item0Name = (TextView) itemView.findViewById(R.id.item0_name);
            item0SubTitle = (TextView) itemView.findViewById(R.id.item0_sub_title);
            item0Price = (TextView) itemView.findViewById(R.id.item0_price);
            item0OriginalPrice = (TextView) itemView.findViewById(R.id.item0_original_price);

            item1Container = itemView.findViewById(R.id.item1);
            item1Image = (ImageView) itemView.findViewById(R.id.item1_image);
            item1Tag = (TextView) itemView.findViewById(R.id.item1_tag);
            item1Name = (TextView) itemView.findViewById(R.id.item1_name);
            item1SubTitle = (TextView) itemView.findViewById(R.id.item1_sub_title);
            item1Price = (TextView) itemView.findViewById(R.id.item1_price);
            item1OriginalPrice = (TextView) itemView.findViewById(R.id.item1_original_price);

        }
    }

    private class RecommendAdapter extends RecyclerView.Adapter {
        private List<PointsGuideRecommendResult> recommendList = null;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return createItemHolder(parent, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((RecommendViewHolder) holder, position);
        }

        /**
         * Replaces the list reference and redraws every row, since no finer change notification is
         * sent.
         */
        public void setRecommendList(List<PointsGuideRecommendResult> list) {
            recommendList = list;
            notifyDataSetChanged();
        }

        public RecommendViewHolder createItemHolder(ViewGroup parent, int position) {
            return new RecommendViewHolder(layoutInflater.inflate(R.layout.item_points_guide, parent, false));
        }

        /**
         * Row position p shows elements 2p and 2p+1. With five items, row 2 starts at index 4;
         * index 5 is not below size 5, so the right slot becomes INVISIBLE and keeps its space in
         * the row.
         */
        public void bindItemHolder(RecommendViewHolder holder, int position) {
            int index = position * 2;
            final PointsGuideRecommendResult item0 = recommendList.get(index);
            ImageLoader.load(item0.getImgUrl(), holder.item0Image);
            // Copied to a final local so the click listener reports the list index, not the row
            // position, to openRecommend.
            final int index0 = index;
            holder.item0Container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openRecommend(index0);
                }
            });
            // The tag uses INVISIBLE so its space stays reserved, while the original price below
            // uses GONE and gives its space up.
            if (item0.isDisplayTag()) {
                holder.item0Tag.setVisibility(View.VISIBLE);
                holder.item0Tag.setText(item0.getTag());
            } else {
                holder.item0Tag.setVisibility(View.INVISIBLE);
            }
            holder.item0Name.setText(item0.getItemName());
            holder.item0SubTitle.setText(item0.getSubTitle());
            holder.item0Price.setText(item0.getPrice());
            if (item0.isDisplayOriginalPrice()) {
                holder.item0OriginalPrice.setVisibility(View.VISIBLE);
                holder.item0OriginalPrice.setText(item0.getOriginalPrice());
                // Strike-through is applied after the text is set on each bind, so recycled views
                // get it again whenever the original price is shown.
                PriceUtils.addStrikeThrough(holder.item0OriginalPrice);
            } else {
                holder.item0OriginalPrice.setVisibility(View.GONE);
            }

            // Only the last row of an odd-sized list lacks a second element.
            if (index + 1 < recommendList.size()) {
                holder.item1Container.setVisibility(View.VISIBLE);
                final PointsGuideRecommendResult item1 = recommendList.get(index + 1);
                ImageLoader.load(item1.getImgUrl(), holder.item1Image);
                final int index1 = index + 1;
                holder.item1Container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openRecommend(index1);
                    }
                });
                if (item1.isDisplayTag()) {
                    holder.item1Tag.setVisibility(View.VISIBLE);
                    holder.item1Tag.setText(item1.getTag());
                } else {
                    holder.item1Tag.setVisibility(View.INVISIBLE);
                }
                holder.item1Name.setText(item1.getItemName());
                holder.item1SubTitle.setText(item1.getSubTitle());
                holder.item1Price.setText(item1.getPrice());
                if (item1.isDisplayOriginalPrice()) {
                    holder.item1OriginalPrice.setVisibility(View.VISIBLE);
                    holder.item1OriginalPrice.setText(item1.getOriginalPrice());
                    PriceUtils.addStrikeThrough(holder.item1OriginalPrice);
                } else {
                    holder.item1OriginalPrice.setVisibility(View.GONE);
                }
            } else {
                holder.item1Container.setVisibility(View.INVISIBLE);
            }
        }

        // Each row holds two recommendations.
        @Override
        public int getItemCount() {
            // size / 2 + size % 2 rounds up: 5 items give 2 + 1 = 3 rows, 4 items give 2 rows, and
            // a null list gives none.
            return recommendList == null ? 0 : recommendList.size() / 2 + recommendList.size() % 2;
        }
    }
}

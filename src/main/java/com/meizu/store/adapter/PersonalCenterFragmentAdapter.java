/*
 * Adapts a list of MenuItem2 rows into a RecyclerView, using each item's ItemType's ViewType
 * ordinal as the view type. onCreateViewHolder picks a layout for that type and looks up the
 * views. Views that only the header layout has are looked up only for the header type.
 * onBindViewHolder fills the title, subtitle and icon of every row, and for the header also fills
 * the login-dependent points and sign-in texts, the membership card and its equity icons. Clicks
 * go to the shared ItemClickListener along with the clicked view and the row position.
 */
package com.meizu.store.adapter;

import app.store.FontScale;

import app.cache.DarkModeHelper;
import util.ListUtils;

import app.cache.DensityUtil;

import listener.ItemClickListener;

import app.image.ImageLoadListener;
import app.cache.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.meizu.store.R;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.application.MApplication;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.response.points.MinePointsData;
import com.meizu.store.net.response.userpresent.MembershipEquityBean;
import com.meizu.store.net.response.userpresent.MembershipInfoBean;
import com.meizu.store.widget.ExtendedTextView;
import com.meizu.store.widget.MemberLevelProgressBar;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import app.item.ItemType;
import app.item.MenuItem2;
import model.ViewType;

public class PersonalCenterFragmentAdapter extends RecyclerView.Adapter<PersonalCenterFragmentAdapter.PersonalCenterViewHolder> {

    /**
     * Backing rows; the same list is read by getItemCount, getItemViewType and onBindViewHolder.
     */
    private List<MenuItem2> items;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public PersonalCenterFragmentAdapter(List<MenuItem2> items, Context context, ItemClickListener listener) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Rebuilds the equity row: one ExtendedTextView per equity, showing its description with its
     * icon drawn on the left.
     */
    private void bindEquities(LinearLayout equityContainer, List<MembershipEquityBean> equities) {
        // The container's tag holds the list it was last built from, so a list that
        // ListUtils.isSameList judges equal to it skips the rebuild.
        if (ListUtils.isSameList(equities, (List<MembershipEquityBean>) equityContainer.getTag())) {
            return;
        }
        Resources res = equityContainer.getResources();
        equityContainer.removeAllViews();
        // A null or empty list leaves the container emptied and returns before the tag is set.
        if (equities == null || equities.isEmpty()) {
            return;
        }
        equityContainer.setTag(equities);
        int imgWhSize = res.getDimensionPixelSize(R.dimen.vip_center_equity_icon_wh);
        int marginRight = res.getDimensionPixelSize(R.dimen.google_margin_5);
        float textSize = res.getDimension(R.dimen.vip_center_equity_text_num);
        // Sizes are read once before the loop, and every equity view gets the same square icon
        // size and right margin.
        for (MembershipEquityBean equity : equities) {
            ExtendedTextView equityView = new ExtendedTextView(equityContainer.getContext());
            equityView.setTextColor(Color.parseColor("#CCFFFFFF"));
            equityView.getPaint().setTextSize(textSize);
            equityView.setTypeface(Typeface.DEFAULT);
            equityView.setGravity(Gravity.CENTER);
            equityView.setText(equity.getDesc());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = marginRight;
            equityView.setLayoutParams(params);
            equityView.loadSideDrawable(equity.getIcon(), imgWhSize, imgWhSize, ExtendedTextView.Side.LEFT, 0);
            equityContainer.addView(equityView);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(PersonalCenterViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        // Guards against a null holder before any field access.
        if (holder == null)
            return;
        // The result is -1 when the item, its ItemType or its ViewType is null, so such rows match
        // none of the header checks below.
        int type = getItemViewType(position);
        Object iconUrl = items.get(position).getIcon();
        String title = items.get(position).getTitle();
        String subtitle = items.get(position).getSubtitle();
        // title is null when the inflated layout has no R.id.title view.
        if (holder.title != null) {
            // Holders are recycled across positions, so the click and focus state is cleared first
            // and then given back only to header titles.
            holder.title.setOnClickListener(null);
            holder.title.setFocusable(false);
            holder.title.setClickable(false);
            holder.title.setText(title);
            // Only a header row in large-font mode gets a raised minimum height; every other row
            // resets it to 0 so a recycled view loses it.
            holder.title.setMinHeight(ViewType.TYPE_HEADER_ITEM.ordinal() == type && FontScale.isLargeFont() ?
                    holder.title.getResources().getDimensionPixelSize(R.dimen.google_margin_55) : 0);
            if (ViewType.TYPE_HEADER_ITEM.ordinal() == type) {
                holder.title.setFocusable(true);
                holder.title.setClickable(true);
                holder.title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(holder.itemView, position);
                        }
                    }
                });
            }
        }
        // The header-only holder fields used below are set only for the header type in
        // onCreateViewHolder.
        if (ViewType.TYPE_HEADER_ITEM.ordinal() == type) {
            // When the session is expired or has no token, points show "0" and the sign-in text is
            // hidden. The points block further down can still overwrite that "0".
            if (LoginHelper.isLoginExpired() || !LoginHelper.hasAccessToken()) {
                holder.pointsText.setText("0");
                holder.signInText.setVisibility(View.GONE);
            } else {
                holder.signInText.setVisibility(View.VISIBLE);
            }
            final MembershipInfoBean membership = items.get(position).getMembership();
            if (membership != null) {
                holder.membershipCard.setVisibility(View.VISIBLE);
                String nowLevelTip;
                // At max level the tip string gets two arguments: current and next-level
                // experience. Otherwise a third argument names the next level, e.g. level 3 passes
                // "4".
                if (membership.getMaxLevel()) {
                    nowLevelTip = MApplication.getApp().getString(R.string.vip_center_level_max_title_with_level,
                        String.valueOf(membership.getCurrExp()), String.valueOf(membership.getNextLevelExp()));
                } else {
                    nowLevelTip = MApplication.getApp().getString(R.string.vip_center_level_title,
                        String.valueOf(membership.getCurrExp()), String.valueOf(membership.getNextLevelExp()),
                        String.valueOf(membership.getLevel() + 1));
                }
                holder.levelText.setText("Lv." + membership.getLevel());
                holder.levelDescText.setText(membership.getLevelDesc());
                holder.expText.setText(nowLevelTip);
                // A zero next-level value or the max level shows a full bar, which also avoids
                // dividing by zero. For example, 300 of 1000 gives 0.3.
                if (membership.getNextLevelExp() == 0 || membership.getMaxLevel()) {
                    holder.levelProgress.setProgress(1f);
                } else {
                    holder.levelProgress.setProgress((float) membership.getCurrExp() / (float) membership.getNextLevelExp());
                }
                // Glide shows the placeholder icon while the level background loads, then
                // cross-fades to the image.
                Glide.with(holder.levelBackground)
                    .load(membership.getLevelBgUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.mipmap.vip_center_level_icon)
                    .into(holder.levelBackground);

                // Passing the card's equity list lets bindEquities skip work when it matches the
                // list already shown.
                bindEquities(holder.equityContainer, membership.getEquity());
            } else {
                holder.membershipCard.setVisibility(View.GONE);
            }

            // The listener is set even when membership is null. The null and empty-URL checks
            // inside turn such clicks into no-ops.
            holder.membershipCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (membership == null || TextUtils.isEmpty(membership.getActionUrl())) {
                        return;
                    }
                    // Opens the membership URL in WebViewPluginActivity with the "url" and
                    // "full_screen" extras.
                    Intent intent = new Intent(v.getContext(), WebViewPluginActivity.class);
                    intent.putExtra("url", membership.getActionUrl());
                    intent.putExtra("full_screen", true);
                    v.getContext().startActivity(intent);
                }
            });
            // This listener and the right one report the position captured at this bind, not a
            // position looked up at click time.
            holder.leftAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.leftAction, position);
                    }
                }
            });
            holder.rightAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.rightAction, position);
                    }
                }
            });



            // The sign-in text and its listener are set only when points data exists; otherwise
            // they keep whatever this view held before.
            if (items.get(position).getPoints() != null) {
                MinePointsData pointsData = items.get(position).getPoints();
                // In the default locale, "#,###" groups thousands, e.g. 1234567 becomes
                // "1,234,567".
                DecimalFormat formatter = new DecimalFormat("#,###");
                String formattedPoints = formatter.format(pointsData.getMTotalPoints());
                holder.pointsText.setText(formattedPoints);
                // Once today's sign-in is done, the text shows the continuous-day count and is
                // disabled. Otherwise it stays enabled, so clicks reach the listener.
                if (pointsData.getTodaySigned()) {
                    holder.signInText.setText("已连续签到"
                            + pointsData.getContinuous() + "天");
                    holder.signInText.setEnabled(false);
                } else {
                    holder.signInText.setText("未签到");
                    holder.signInText.setEnabled(true);
                }
                holder.signInText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(holder.signInText, position);
                        }
                    }
                });
            }
        }
        // A String icon is loaded through ImageLoader with a loading placeholder, and an Integer
        // icon is used as a drawable resource id. Icons of any other type leave the view
        // unchanged.
        if (holder.icon != null && iconUrl != null) {
            if (iconUrl instanceof String) {
                ImageLoader.load(holder.icon.getContext(), holder.icon, Integer.MIN_VALUE, Integer.MIN_VALUE, (String) iconUrl,
                        R.drawable.loading_shape_icon_bg, new ImageLoadListener());
            }
            if (iconUrl instanceof Integer) {
                holder.icon.setImageResource((Integer) iconUrl);
            }
        }

        if (holder.subtitle != null) {
            // The subtitle is hidden when it is null or empty. Text and content description are
            // still set, so a recycled view drops its old value.
            holder.subtitle.setVisibility(subtitle != null && 1 <= subtitle.length() ? View.VISIBLE : View.GONE);
            holder.subtitle.setText(subtitle);
            holder.subtitle.setContentDescription(subtitle);
            holder.subtitle.setMinHeight(ViewType.TYPE_HEADER_ITEM.ordinal() == type && FontScale.isLargeFont() ?
                    holder.subtitle.getResources().getDimensionPixelSize(R.dimen.google_margin_55) : 0);
        }

        // The whole row becomes clickable only when a listener exists. The inner null check
        // repeats that test at click time.
        if (listener != null && holder.itemView != null) {
            holder.itemView.setFocusable(true);
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }
    }

    @Override
    public PersonalCenterFragmentAdapter.PersonalCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // personal_center_item2 is the default, so a -1 view type or any unlisted type falls back
        // to it.
        int layoutId = R.layout.personal_center_item2;
        if (ViewType.TYPE_HEADER_ITEM.ordinal() == viewType) {
            layoutId = R.layout.personal_center_header_item;
        }
        if (ViewType.TYPE_GRID_ITEM.ordinal() == viewType) {
            layoutId = R.layout.pc_grid_item;
        }
        if (ViewType.TYPE_LINEAR_ITEM.ordinal() == viewType) {
            layoutId = R.layout.personal_center_item3;
        }
        if (ViewType.TYPE_TITLE_ITEM.ordinal() == viewType) {
            layoutId = R.layout.pc_title_item;
        }
        // Each row view is inflated with attachToRoot false, so the RecyclerView adds it itself.
        PersonalCenterViewHolder holder = new PersonalCenterViewHolder(inflater.inflate(layoutId, parent, false));
        holder.icon = holder.itemView.findViewById(R.id.icon);
        holder.title = holder.itemView.findViewById(R.id.title);
        holder.subtitle = holder.itemView.findViewById(R.id.subtitle);
        // The membership, points and action fields stay null for other types, and only header
        // binding reads them.
        if (ViewType.TYPE_HEADER_ITEM.ordinal() == viewType) {
            holder.pointsText = holder.itemView.findViewById(R.id.pc_points_txt);
            holder.signInText = holder.itemView.findViewById(R.id.pc_sign_in_txt);
            holder.equityContainer = holder.itemView.findViewById(R.id.membership_equity_container);
            holder.membershipCard = holder.itemView.findViewById(R.id.membership_card);
            holder.levelText = holder.itemView.findViewById(R.id.membership_level);
            holder.levelDescText = holder.itemView.findViewById(R.id.membership_level_desc);
            holder.levelProgress = holder.itemView.findViewById(R.id.membership_progress);
            holder.expText = holder.itemView.findViewById(R.id.experience_text);
            holder.leftAction = holder.itemView.findViewById(R.id.left_action);
            holder.levelBackground = holder.itemView.findViewById(R.id.membership_level_background);
            holder.rightAction = holder.itemView.findViewById(R.id.right_action);
        }
        if (ViewType.TYPE_TITLE_ITEM.ordinal() == viewType) {
            Context context = parent.getContext();
            final TextView actionView = holder.itemView.findViewById(R.id.pc_title_action);
            // requireNonNull fails fast here if the arrow drawable cannot be loaded.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_right);
            Objects.requireNonNull(drawable);
            // The arrow is tinted only in dark mode; otherwise it keeps its own colours.
            if (DarkModeHelper.isDarkMode(context)) {
                DrawableCompat.setTint(drawable, Color.parseColor("#ffffff"));
            }
            // setCompoundDrawables draws using the drawable's bounds, so the arrow is given a 15dp
            // square first.
            drawable.setBounds(0, 0, DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 15));
            actionView.setCompoundDrawables(null, null, drawable, null);
            actionView.setOnClickListener(v -> {
                // The position is read at click time, and clicks on a holder that no longer has an
                // adapter position are dropped.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(actionView, pos);
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are never asked for
        // a position.
        return items == null ? 0 : items.size();
    }

    /**
     * 根据Item类型返回视图类型
     */
    @Override
    public int getItemViewType(int position) {
        // Any break in the item, ItemType and ViewType chain returns -1 instead of throwing.
        MenuItem2 menuItem = items.get(position);
        if (menuItem == null) {
            return -1;
        }
        ItemType itemType = menuItem.getItemType();
        if (itemType == null) {
            return -1;
        }
        final ViewType type = itemType.getViewType();
        if (type == null) {
            return -1;
        }
        return type.ordinal();
    }

    /**
     * All fields are set in onCreateViewHolder and stay null when the layout lacks the view or the
     * type is not the header.
     */
    static class PersonalCenterViewHolder extends
        RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, subtitle;
        TextView pointsText;
        TextView signInText;
        TextView levelText;
        TextView levelDescText;
        TextView expText;
        ImageView levelBackground;
        MemberLevelProgressBar levelProgress;
        View leftAction;
        View rightAction;
        ConstraintLayout membershipCard;
        LinearLayout equityContainer;

        PersonalCenterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

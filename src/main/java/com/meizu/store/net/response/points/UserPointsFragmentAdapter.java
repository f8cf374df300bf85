/*
 * Drives a RecyclerView of points-page rows from a list of PointsAdapterData, where each entry's
 * PointsType ordinal is its view type and its getData payload is what gets bound. getItemViewType
 * maps an entry to that ordinal, onCreateViewHolder inflates a matching layout and holder, and
 * onBindViewHolder dispatches on the holder class. It fetches the payload through
 * getPointsItemData and fills views, skipping any that are null. Click handlers for the check-in
 * button and the detail link are kept in adapter fields, attached while a sign-in info row is on
 * screen and removed on detach. setData swaps the list without sending any change notification.
 */
package com.meizu.store.net.response.points;

import app.cache.ImageLoader;
import app.cache.StringUtils;
import app.cache.TextSizeUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.application.MApplication;

import flyme.support.v7.widget.MzRecyclerView;

import java.util.List;

public class UserPointsFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<PointsAdapterData> mData;
    /**
     * Width passed at construction; it is handed to TextSizeUtil.scaleSize together with the
     * day-row size constants to size those labels in pixels.
     */
    private int mWidth;
    /**
     * View ids of the seven points labels in the day row. Index i pairs with mRuleText[i] and with
     * rule i of the rules list, and the array length sets how many rules the row needs.
     */
    private int[] mRulePoints = {
            R.id.points_date_text_one,
            R.id.points_date_text_two,
            R.id.points_date_text_three,
            R.id.points_date_text_four,
            R.id.points_date_text_five,
            R.id.points_date_text_six,
            R.id.points_date_text_seven
    };
    /**
     * Day-label ids, parallel to mRulePoints; the bind loop stops at the shorter of the two
     * arrays.
     */
    private int[] mRuleText = {
            R.id.points_day_one,
            R.id.points_day_two,
            R.id.points_day_three,
            R.id.points_day_four,
            R.id.points_day_five,
            R.id.points_day_six,
            R.id.points_day_seven
    };
    /**
     * Handler for the check-in button. It is cleared when a bound state reports today as signed,
     * or by destroy, and onViewAttachedToWindow only attaches it while it is non-null.
     */
    private View.OnClickListener mCheckInListener;
    /**
     * Handler for the detail link; it is attached on every attach of an info row, even when it is
     * null.
     */
    private View.OnClickListener mDetailContentLinkListener;

    private static final float TOTAL_POINTS_SIZE = 60F;
    private static final float CHECK_IN_TIPS_SIZE = 45F;
    private static final float DETAIL_TIPS_SIZE = 36F;
    /**
     * Base size of the day labels, scaled against mWidth before use.
     */
    private static final float DATE_SIZE = 33F;
    /**
     * Base size of the points labels, scaled against mWidth before use.
     */
    private static final float POINTS_SIZE = 39F;

    /**
     * Read through the static getListener, which PointsClickListener calls from its onClick.
     */
    private MzRecyclerView.j listener;

    public UserPointsFragmentAdapter(List<PointsAdapterData> data,
                                     Context context,
                                     int width,
                                     View.OnClickListener listener,
                                     View.OnClickListener detailContentLinkListener) {
        super();
        mWidth = width;
        mData = data;
        mLayoutInflater = LayoutInflater.from(context);
        mCheckInListener = listener;
        mDetailContentLinkListener = detailContentLinkListener;
    }

    /**
     * Package-level static accessor that returns the adapter's listener field as it is, possibly
     * null.
     */
    static MzRecyclerView.j getListener(UserPointsFragmentAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Inflating with attachToRoot false lets the RecyclerView add the row itself, while parent
     * still supplies the layout params.
     */
    private View createView(ViewGroup parent, int layoutId) {
        return mLayoutInflater.inflate(layoutId, parent, false);
    }

    /**
     * Holder for the sign-in summary row. A field stays null when the inflated layout lacks that
     * id, which is why binding checks each one.
     */
    static class PointsInfo extends RecyclerView.ViewHolder {

        private View mContentLayout;
        private TextView mTotalPoints;
        private TextView mCheckInTips;
        private TextView mDetailTips;
        private TextView mCheckInButton;
        private View mDetailContentLink;

        PointsInfo(View itemView) {
            super(itemView);
            mContentLayout = itemView.findViewById(R.id.points_info_content);
            mDetailContentLink = itemView.findViewById(R.id.detail_content_layout);
            mTotalPoints = (TextView) itemView.findViewById(R.id.user_points_total);
            mDetailTips = (TextView) itemView.findViewById(R.id.detail_tips);
            mCheckInTips = (TextView) itemView.findViewById(R.id.check_in_tips);
            mCheckInButton = (TextView) itemView.findViewById(R.id.check_in_button);
        }
    }

    /**
     * Holder for the seven-day rule row; its labels are looked up by id on every bind instead of
     * being cached.
     */
    static class PointsDay extends RecyclerView.ViewHolder {

        PointsDay(View itemView) {
            super(itemView);
        }
    }

    static class PointsExchangeView extends RecyclerView.ViewHolder {

        private ImageView mImage;
        private TextView mTitle;
        private TextView mSubTitle;
        private TextView mFee;

        PointsExchangeView(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mSubTitle = (TextView) itemView.findViewById(R.id.sub_title);
            mFee = (TextView) itemView.findViewById(R.id.fee);
        }
    }

    static class PointsBanner extends RecyclerView.ViewHolder {

        private ImageView mImageView;

        PointsBanner(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.points_banner_image);
        }
    }

    /**
     * Drops only the check-in handler; the detail-link handler and the data are kept.
     */
    public void destroy() {
        mCheckInListener = null;
    }

    static class PointsTitle extends RecyclerView.ViewHolder {

        private TextView mTitle;

        PointsTitle(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.user_points_total);
        }
    }

    static class PointsRecommendView extends RecyclerView.ViewHolder {

        private ImageView mImage;
        private TextView mName;
        private TextView mSubTitle;
        private TextView mPrice;
        private TextView mOriginalPrice;

        PointsRecommendView(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.product_icon);
            mName = (TextView) itemView.findViewById(R.id.product_name);
            mSubTitle = (TextView) itemView.findViewById(R.id.product_subtitle);
            mPrice = (TextView) itemView.findViewById(R.id.product_new_price);
            mOriginalPrice = (TextView) itemView.findViewById(R.id.product_old_price);
        }
    }

    static class PointsNoMoreView extends RecyclerView.ViewHolder {

        PointsNoMoreView(View itemView) {
            super(itemView);
        }
    }

    static class EmptyView extends RecyclerView.ViewHolder {

        EmptyView(View itemView) {
            super(itemView);
        }
    }

    public void setItemClickListener(MzRecyclerView.j listener) {
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Info row: a null payload hides the content, a PointsCheckInDate fills it, and any other
        // payload type leaves the row as it was.
        if (holder instanceof PointsInfo) {
            Object object = getPointsItemData(position);
            if (object == null) {
                if (((PointsInfo) holder).mContentLayout != null) {
                    ((PointsInfo) holder).mContentLayout.setVisibility(View.INVISIBLE);
                }
            } else if (object instanceof PointsCheckInDate) {
                // Nothing is drawn unless both the total label and the detail link exist.
                if (((PointsInfo) holder).mTotalPoints != null && ((PointsInfo) holder).mDetailContentLink != null) {
                    if (((PointsInfo) holder).mContentLayout != null) {
                        ((PointsInfo) holder).mContentLayout.setVisibility(View.VISIBLE);
                    }
                    PointsCheckInDate checkIn = (PointsCheckInDate) object;
                    PointsGuideSignState states = checkIn.getStateData();
                    // The button and the tips are mutually exclusive: signed today shows the tips
                    // and hides the button, otherwise the reverse. INVISIBLE keeps their space in
                    // the layout.
                    if (states != null
                            && ((PointsInfo) holder).mCheckInTips != null
                            && ((PointsInfo) holder).mCheckInButton != null
                            && ((PointsInfo) holder).mDetailTips != null) {
                        ((PointsInfo) holder).mCheckInButton.setVisibility(
                                states.isTodaySigned() ? View.INVISIBLE : View.VISIBLE
                        );
                        ((PointsInfo) holder).mCheckInTips.setVisibility(
                                states.isTodaySigned() ? View.VISIBLE : View.INVISIBLE
                        );
                        // Signed today: the tips show the continuous count inside bold, enlarged
                        // HTML, so a count of 5 places 5 between the tags.
                        if (states.isTodaySigned()) {
                            // Once cleared here, later attaches of an info row skip the button
                            // listener. The only other assignment is in the constructor.
                            mCheckInListener = null;
                            ((PointsInfo) holder).mCheckInTips.setText(
                                    Html.fromHtml("<font>已连续签到 <b><big>"
                                            + states.getContinuous() + "</big></b> 天</font>")
                            );
                        }
                        // Not signed: the button text is a format string filled with the state's
                        // points, or an empty string if the resources are unavailable.
                        if (!states.isTodaySigned()) {
                            ((PointsInfo) holder).mCheckInButton.setText(
                                    getStringFormat(((PointsInfo) holder).mCheckInButton,
                                            R.string.user_points_check_in_text,
                                            states.getPoints()
                                    )
                            );
                        }
                    }
                    // A null Resources ends the bind before the total is written, leaving the
                    // previous text in place.
                    Resources resources = ((PointsInfo) holder).mTotalPoints.getResources();
                    if (resources == null) {
                        return;
                    }
                    // The total is the number followed directly by a resource suffix. For example,
                    // a total of 120 yields 120 immediately followed by that string, with no
                    // separator added here.
                    String text = checkIn.getTotal() +
                            resources.getString(R.string.user_points_total_text);
                    ((PointsInfo) holder).mTotalPoints.setText(text);
                }
            }
        } else if (holder instanceof PointsBanner) {
            // Banner row: without an image view there is nothing to show or hide.
            if (((PointsBanner) holder).mImageView == null) {
                return;
            }
            Object object = getPointsItemData(position);
            // Only a non-empty String payload is used as an image URL. A null, empty or non-String
            // payload falls through to GONE, so the image takes no space.
            if (object instanceof String) {
                String imageUrl = (String) object;
                if (imageUrl.length() > 0) {
                    ((PointsBanner) holder).mImageView.setVisibility(View.VISIBLE);
                    // The rounding value comes from a dimension resource, read in pixels.
                    ImageLoader.loadRounded(
                            imageUrl,
                            ((PointsBanner) holder).mImageView,
                            ((PointsBanner) holder).mImageView
                                    .getResources()
                                    .getDimensionPixelSize(R.dimen.points_banner_image_margin)
                    );
                    // Returning here skips the GONE below.
                    return;
                }
            }
            ((PointsBanner) holder).mImageView.setVisibility(View.GONE);
        } else if (holder instanceof PointsTitle) {
            // Title row: an Integer payload is used as a string resource id and a String is set as
            // it is. Any other payload leaves the recycled text unchanged.
            if (mData == null) {
                return;
            }
            if (((PointsTitle) holder).mTitle == null) {
                return;
            }
            Object object = getPointsItemData(position);
            if (object instanceof Integer) {
                Integer textId = (Integer) object;
                ((PointsTitle) holder).mTitle.setText(textId);
            } else if (object instanceof String) {
                ((PointsTitle) holder).mTitle.setText((String) object);
            }
        } else if (holder instanceof PointsExchangeView) {
            // Exchange row: the icon is loaded even when its URL is null. Each text is set only
            // when both the value and the view exist, so a missing value keeps whatever a recycled
            // holder showed.
            Object object = getPointsItemData(position);
            if (!(object instanceof PointsExchangeItem)) {
                return;
            }
            PointsExchangeItem item = (PointsExchangeItem) object;
            String imageUrl = item.getIcon();
            ImageLoader.loadDefault(imageUrl, ((PointsExchangeView) holder).mImage);
            if (item.getTitle() != null && ((PointsExchangeView) holder).mTitle != null) {
                ((PointsExchangeView) holder).mTitle.setText(item.getTitle());
            }
            if (item.getSubTitle() != null && ((PointsExchangeView) holder).mSubTitle != null) {
                ((PointsExchangeView) holder).mSubTitle.setText(item.getSubTitle());
            }
            if (item.getScoreText() != null && ((PointsExchangeView) holder).mFee != null) {
                ((PointsExchangeView) holder).mFee.setText(item.getScoreText());
            }
        } else if (holder instanceof PointsRecommendView) {
            // Recommend row: image, name, subtitle and price follow the same rule as the exchange
            // row, with prices formatted by StringUtils.formatPrice.
            Object object = getPointsItemData(position);
            if (!(object instanceof PointsGuideRecommendResult)) {
                return;
            }
            PointsGuideRecommendResult data = (PointsGuideRecommendResult) object;
            if (((PointsRecommendView) holder).mImage != null && data.getImgUrl() != null) {
                ImageLoader.loadNoFade(data.getImgUrl(), ((PointsRecommendView) holder).mImage);
            }
            if (((PointsRecommendView) holder).mName != null && data.getItemName() != null) {
                ((PointsRecommendView) holder).mName.setText(data.getItemName());
            }
            if (((PointsRecommendView) holder).mSubTitle != null && data.getSubTitle() != null) {
                ((PointsRecommendView) holder).mSubTitle.setText(data.getSubTitle());
            }
            if (((PointsRecommendView) holder).mPrice != null && data.getPrice() != null) {
                ((PointsRecommendView) holder).mPrice
                        .setText(StringUtils.formatPrice(data.getPrice()));
            }
            // Without the original-price view the bind stops here. Otherwise the flag decides
            // between showing the price in the tertiary color and removing it with GONE.
            if (((PointsRecommendView) holder).mOriginalPrice == null) {
                return;
            }
            if (data.isDisplayOriginalPrice()) {
                ((PointsRecommendView) holder).mOriginalPrice.setVisibility(View.VISIBLE);
                ((PointsRecommendView) holder).mOriginalPrice
                        .setText(StringUtils.formatPrice(data.getOriginalPrice()));
                ((PointsRecommendView) holder).mOriginalPrice
                        .getPaint()
                        .setColor(((PointsRecommendView) holder).mOriginalPrice
                                .getResources()
                                .getColor(R.color.product_text_color_tertiary));
            } else {
                ((PointsRecommendView) holder).mOriginalPrice.setVisibility(View.GONE);
            }
        } else if (holder instanceof PointsDay) {
            // Day row: it needs a PointsCheckInDate payload, at least as many rules as label ids
            // (seven) and a non-null state; otherwise the row keeps its old content.
            Object object = getPointsItemData(position);
            if (!(object instanceof PointsCheckInDate)) {
                return;
            }
            if (holder.itemView == null) {
                return;
            }
            PointsCheckInDate data = (PointsCheckInDate) object;
            List<PointsGuideRule> list = data.getRules();
            if (list == null
                    || list.size() < mRulePoints.length
                    || list.size() < mRuleText.length) {
                return;
            }
            PointsGuideSignState stateData = data.getStateData();
            if (stateData == null) {
                return;
            }
            // Rule i fills the i-th day label and points label; a null rule skips only that day.
            for (int i = 0; i < mRulePoints.length && i < mRuleText.length; i++) {
                PointsGuideRule rules = list.get(i);
                if (rules == null) {
                    continue;
                }
                TextView textView = (TextView) holder.itemView.findViewById(mRuleText[i]);
                if (textView != null) {
                    // Sizes are set in raw pixels, from the base size scaled against mWidth.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeUtil.scaleSize(DATE_SIZE, mWidth));
                    textView.setText(rules.getDateText());
                }
                TextView points = (TextView) holder.itemView.findViewById(mRulePoints[i]);
                if (points != null) {
                    points.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeUtil.scaleSize(POINTS_SIZE, mWidth));
                    // When today is signed, the slot whose id is points_date_text_two shows no
                    // text and takes a tinted drawable as its background; every other slot shows
                    // points.
                    if (R.id.points_date_text_two == mRulePoints[i] && stateData.isTodaySigned()) {
                        points.setText("");
                        Drawable drawable =
                                ContextCompat.getDrawable(MApplication.getApp(),
                                        R.drawable.points_guide_day_check_in_position);
                        // The drawable from the application context is tinted with the
                        // comment-score color before it is set.
                        DrawableCompat.setTint(
                                drawable,
                                ContextCompat.getColor(MApplication.getApp(),
                                        R.color.product_comment_score_text)
                        );
                        points.setBackgroundDrawable(drawable);
                    } else if (rules.getPoints() > 0) {
                        // Positive points go through the rule format string, so 10 fills
                        // R.string.user_points_rule_points. Zero or negative points are shown as
                        // the bare number, so 0 becomes "0".
                        points.setText(getStringFormat(holder.itemView,
                                R.string.user_points_rule_points,
                                rules.getPoints()));
                    } else {
                        points.setText(String.valueOf(rules.getPoints()));
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks a missing list, entry or type. onCreateViewHolder sends it, like any other
        // unmatched value, to the no-more layout.
        if (mData == null) {
            return -1;
        }
        PointsAdapterData pointsAdapterData = mData.get(position);
        if (pointsAdapterData == null) {
            return -1;
        }
        PointsType type = pointsAdapterData.getType();
        if (type == null) {
            return -1;
        }
        // The enum ordinal is the view type, and onCreateViewHolder compares against the same
        // ordinals, so the two stay in step.
        return type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each known ordinal picks a layout and a holder; anything else, including -1, becomes
        // PointsNoMoreView.
        if (PointsType.POINTS_INFO.ordinal() == viewType) {
            return new PointsInfo(createView(parent, R.layout.layout_points_check_in_info));
        } else if (PointsType.POINTS_DETAIL_DAY.ordinal() == viewType) {
            return new PointsDay(createView(parent, R.layout.layout_points_day_view));
        } else if (PointsType.POINTS_BANNER.ordinal() == viewType) {
            return new PointsBanner(createView(parent, R.layout.layout_points_banner_view));
        } else if (PointsType.POINTS_TITLE_VIEW.ordinal() == viewType) {
            return new PointsTitle(createView(parent, R.layout.layout_points_user_title_view));
        } else if (PointsType.POINTS_EXCHANGE_VIEW.ordinal() == viewType) {
            return new PointsExchangeView(createView(parent, R.layout.layout_points_exchange_item_view));
        } else if (PointsType.POINTS_RECOMMEND_VIEW.ordinal() == viewType) {
            return new PointsRecommendView(createView(parent, R.layout.layout_points_recommend_view));
        } else if (PointsType.POINTS_EMPTY_VIEW.ordinal() == viewType) {
            return new EmptyView(createView(parent, R.layout.layout_points_empty_view));
        } else {
            return new PointsNoMoreView(createView(parent, R.layout.layout_user_points_user_more_view));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Returns the entry's payload, or null when the list is null or empty, the position is out of
     * range, or the entry itself is null.
     */
    private Object getPointsItemData(final int position) {
        Object object = null;
        if (mData != null
                && 1 <= mData.size()
                && position >= 0
                && mData.size() > position) {
            PointsAdapterData data = mData.get(position);
            if (data != null) {
                object = data.getData();
            }
        }

        return object;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Listeners are set on attach and cleared on detach, so off-screen info rows hold no
        // handler references. The check-in handler is set only while it is non-null.
        if (holder instanceof PointsInfo) {
            if (((PointsInfo) holder).mCheckInButton != null
                    && mCheckInListener != null) {
                ((PointsInfo) holder).mCheckInButton.setOnClickListener(mCheckInListener);
            }
            if (((PointsInfo) holder).mDetailContentLink != null) {
                ((PointsInfo) holder).mDetailContentLink.setOnClickListener(mDetailContentLinkListener);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Reverses onViewAttachedToWindow for info rows by setting both click listeners to null.
        if (holder instanceof PointsInfo) {
            if (((PointsInfo) holder).mCheckInButton != null) {
                ((PointsInfo) holder).mCheckInButton.setOnClickListener(null);
            }
            if (((PointsInfo) holder).mDetailContentLink != null) {
                ((PointsInfo) holder).mDetailContentLink.setOnClickListener(null);
            }
        }
    }

    /**
     * Resolves a format string through the view's resources; for example, args {10} fills the
     * first placeholder with 10. A null view or null Resources yields an empty string.
     */
    @SuppressLint("StringFormatMatches")
    private String getStringFormat(View view, int resId, Object... args) {
        if (view == null) {
            return "";
        }
        Resources resources = view.getResources();
        if (resources == null) {
            return "";
        }
        return resources.getString(resId, args);
    }

    /**
     * Swaps the list reference only. No change notification is sent, so item counts and binds see
     * the new list only on the next layout pass.
     */
    public void setData(List<PointsAdapterData> data) {
        mData = data;
    }
}

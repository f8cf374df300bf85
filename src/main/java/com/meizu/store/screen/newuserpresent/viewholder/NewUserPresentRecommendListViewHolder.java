/*
 * Draws a row of up to two recommended goods from a UserPresentRecommendBean. bind saves the
 * shared list and the position in fields before bindRecommend runs, because bindRecommend looks at
 * the previous row to decide whether the top divider and the label container show. Then the first
 * two goods fill the first and second card views with image, labels, title, subtitle, current
 * price and struck-through original price. The clicks on both cards report the matching goods bean
 * to the GiftActionListener.
 */
package com.meizu.store.screen.newuserpresent.viewholder;

import app.cache.StringUtils;
import app.cache.ImageLoader;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.bean.userpresent.NewUserGiftCouponBean;
import com.meizu.store.bean.userpresent.NewUserRecommendGoodsBean;
import com.meizu.store.bean.userpresent.UserPresentBaseBeanWithType;
import com.meizu.store.bean.userpresent.UserPresentRecommendBean;

import java.util.ArrayList;

import present.GiftActionListener;

public class NewUserPresentRecommendListViewHolder extends NewUserPresentBaseViewHolder {
    private Context context;
    private GiftActionListener listener;
    /**
     * Set by bind and read by bindRecommend to find the neighbouring row; they stay valid only for
     * the bind that set them.
     */
    private ArrayList<UserPresentBaseBeanWithType> dataList;
    private int position;

    private View topDivider;
    private LinearLayout firstLabelContainer;
    private LinearLayout firstItemLayout;
    private LinearLayout firstLabelLayout;
    private ImageView firstImage;
    private TextView firstLabelText;
    private TextView firstLabel2Text;
    private TextView firstTitleText;
    private TextView firstSubTitleText;
    private TextView firstPriceText;
    private TextView firstOriginPriceText;

    private LinearLayout secondItemLayout;
    private LinearLayout secondLabelLayout;
    private ImageView secondImage;
    private TextView secondLabelText;
    private TextView secondLabel2Text;
    private TextView secondTitleText;
    private TextView secondSubTitleText;
    private TextView secondPriceText;
    private TextView secondOriginPriceText;

    private View firstDivider;

    public NewUserPresentRecommendListViewHolder(View itemView, GiftActionListener listener) {
        super(itemView);
        this.listener = listener;
        context = itemView.getContext();
        bindViews(itemView);
    }

    @Override
    public void bind(ArrayList<UserPresentBaseBeanWithType> dataList, int position) {
        super.bind(dataList, position);
        this.dataList = dataList;
        this.position = position;
        if (dataList.get(position) instanceof UserPresentRecommendBean) {
            bindRecommend((UserPresentRecommendBean) dataList.get(position));
        }

    }

    private void bindRecommend(final UserPresentRecommendBean recommend) {
        // The divider shows only when the previous row is a coupon and position is at least 2. In
        // the list [info, coupon, recommend] position 2 shows it, while a recommend at position 1
        // after a coupon hides it.
        if (position > 1 && dataList.get(position - 1) instanceof NewUserGiftCouponBean) {
            topDivider.setVisibility(View.VISIBLE);
        } else {
            topDivider.setVisibility(View.GONE);
        }
        // In a run of recommend rows only the first shows the label container, and the ones after
        // it hide it. At position 0 there is no previous row and the visibility is left as it was.
        if (position > 0) {
            if (dataList.get(position - 1) instanceof UserPresentRecommendBean) {
                firstLabelContainer.setVisibility(View.GONE);
            } else {
                firstLabelContainer.setVisibility(View.VISIBLE);
            }
        }
        // Two or more goods show both cards without the divider, and one goods shows the first
        // card alone with the divider. An empty list also takes the single-card branch, but the
        // loop then fills nothing, so the first card keeps its old content.
        if (recommend.getDataList().size() > 1) {
            firstItemLayout.setVisibility(View.VISIBLE);
            secondItemLayout.setVisibility(View.VISIBLE);
            firstDivider.setVisibility(View.GONE);
        } else {
            firstItemLayout.setVisibility(View.VISIBLE);
            secondItemLayout.setVisibility(View.GONE);
            firstDivider.setVisibility(View.VISIBLE);
        }
        // Only indices 0 and 1 are drawn, and any goods after the second are ignored.
        for (int i = 0; i < recommend.getDataList().size(); i++) {
            NewUserRecommendGoodsBean goods = recommend.getDataList().get(i);
            if (i == 0) {
                // An empty image URL skips loading, so the image view keeps whatever it showed
                // before.
                if (StringUtils.isNotEmpty(goods.getImgUrl())) {
                    ImageLoader.loadImage(goods.getImgUrl(), firstImage);
                }
                // Null labels leave the label views as they were, and a list of more than two
                // labels matches none of the size branches below, with the same result.
                if (goods.getLabels() != null) {


                    // INVISIBLE keeps the label strip's height, so cards with and without labels
                    // stay aligned.
                    if (goods.getLabels().size() == 0) {
                        firstLabelLayout.setVisibility(View.INVISIBLE);
                    }

                    // With one label the second slot is always removed, and the first shows only
                    // when its title is non-empty.
                    if (goods.getLabels().size() == 1) {
                        firstLabelLayout.setVisibility(View.VISIBLE);
                        firstLabel2Text.setVisibility(View.GONE);
                        if (StringUtils.isNotEmpty(goods.getLabels().get(0).getTitle())) {
                            firstLabelText.setText(goods.getLabels().get(0).getTitle());
                            firstLabelText.setVisibility(View.VISIBLE);
                        } else {
                            firstLabelText.setVisibility(View.GONE);
                        }
                    }
                    if (goods.getLabels().size() == 2) {
                        firstLabelLayout.setVisibility(View.VISIBLE);
                        firstLabelText.setVisibility(View.VISIBLE);
                        firstLabel2Text.setVisibility(View.VISIBLE);
                        // Two empty titles hide the whole strip; otherwise each slot shows or
                        // hides on its own. Labels ["", "Hot"] hide the first slot and show "Hot"
                        // in the second.
                        if (StringUtils.isEmpty(goods.getLabels().get(0).getTitle())&& StringUtils.isEmpty(goods.getLabels().get(1).getTitle())) {
                            firstLabelLayout.setVisibility(View.INVISIBLE);
                        } else {
                            if (StringUtils.isNotEmpty(goods.getLabels().get(0).getTitle())) {
                                firstLabelText.setText(goods.getLabels().get(0).getTitle());
                                firstLabelText.setVisibility(View.VISIBLE);
                            } else {
                                firstLabelText.setVisibility(View.GONE);
                            }
                            if (StringUtils.isNotEmpty(goods.getLabels().get(1).getTitle())) {
                                firstLabel2Text.setText(goods.getLabels().get(1).getTitle());
                                firstLabel2Text.setVisibility(View.VISIBLE);
                            } else {
                                firstLabel2Text.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // An empty title or subtitle skips setText, so the previous text stays.
                if (StringUtils.isNotEmpty(goods.getTitle())) {
                    firstTitleText.setText(goods.getTitle());
                }
                if (StringUtils.isNotEmpty(goods.getSubTitle())) {
                    firstSubTitleText.setText(goods.getSubTitle());
                }
                if (StringUtils.isNotEmpty(goods.getPrice())) {
                    // Current and original price go through the same resource format string, so
                    // both are shown the same way.
                    firstPriceText.setText(String.format(context.getResources().getString(2131886957), goods.getPrice()));
                }
                // An empty original price hides the struck-through view entirely rather than
                // leaving an empty gap.
                if (StringUtils.isNotEmpty(goods.getOriginPrice())) {
                    firstOriginPriceText.setText(String.format(context.getResources().getString(2131886957), goods.getOriginPrice()));
                    firstOriginPriceText.setVisibility(View.VISIBLE);
                } else {
                    firstOriginPriceText.setVisibility(View.GONE);
                }
            } else if (i == 1) {
                // The second card repeats the first card's rules on its own set of views.
                if (StringUtils.isNotEmpty(goods.getImgUrl())) {
                    ImageLoader.loadImage(goods.getImgUrl(), secondImage);
                }
                if (goods.getLabels() != null) {

                    if (goods.getLabels().size() == 0) {
                        secondLabelLayout.setVisibility(View.INVISIBLE);
                    }
                    if (goods.getLabels().size() == 1) {
                        secondLabelLayout.setVisibility(View.VISIBLE);
                        secondLabel2Text.setVisibility(View.GONE);
                        if (StringUtils.isNotEmpty(goods.getLabels().get(0).getTitle())) {
                            secondLabelText.setText(goods.getLabels().get(0).getTitle());
                            secondLabelText.setVisibility(View.VISIBLE);
                        } else {
                            secondLabelText.setVisibility(View.GONE);
                        }
                    }
                    if (goods.getLabels().size() == 2) {
                        secondLabelLayout.setVisibility(View.VISIBLE);
                        secondLabelText.setVisibility(View.VISIBLE);
                        secondLabel2Text.setVisibility(View.VISIBLE);
                        if (StringUtils.isEmpty(goods.getLabels().get(0).getTitle()) && StringUtils.isEmpty(goods.getLabels().get(1).getTitle())) {
                            secondLabelLayout.setVisibility(View.INVISIBLE);
                        } else {
                            if (StringUtils.isNotEmpty(goods.getLabels().get(0).getTitle())) {
                                secondLabelText.setText(goods.getLabels().get(0).getTitle());
                                secondLabelText.setVisibility(View.VISIBLE);
                            } else {
                                secondLabelText.setVisibility(View.GONE);
                            }
                            if (StringUtils.isNotEmpty(goods.getLabels().get(1).getTitle())) {
                                secondLabel2Text.setText(goods.getLabels().get(1).getTitle());
                                secondLabel2Text.setVisibility(View.VISIBLE);
                            } else {
                                secondLabel2Text.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                if (StringUtils.isNotEmpty(goods.getTitle())) {
                    secondTitleText.setText(goods.getTitle());
                }
                if (StringUtils.isNotEmpty(goods.getSubTitle())) {
                    secondSubTitleText.setText(goods.getSubTitle());
                }
                if (StringUtils.isNotEmpty(goods.getPrice())) {
                    secondPriceText.setText(String.format(context.getResources().getString(2131886957), goods.getPrice()));
                }
                if (StringUtils.isNotEmpty(goods.getOriginPrice())) {
                    secondOriginPriceText.setText(String.format(context.getResources().getString(2131886957), goods.getOriginPrice()));
                    secondOriginPriceText.setVisibility(View.VISIBLE);
                } else {
                    secondOriginPriceText.setVisibility(View.GONE);
                }
            }
        }
        // Both listeners capture the bean from this bind, and the size checks stop a click on a
        // card that has no goods behind it from reading past the end of the list.
        firstItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!recommend.getDataList().isEmpty()) {
                    listener.onItemClick(recommend.getDataList().get(0));
                }
            }
        });
        secondItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommend.getDataList().size()>1) {
                    listener.onItemClick(recommend.getDataList().get(1));
                }
            }
        });
    }


    /**
     * Runs once from the constructor; bindRecommend only writes into these cached views.
     */
    private void bindViews(View root) {
        topDivider = root.findViewById(2131298930);
        firstLabelContainer = (LinearLayout) root.findViewById(2131297429);
        firstItemLayout = (LinearLayout) root.findViewById(2131297414);
        firstLabelLayout = (LinearLayout) root.findViewById(2131297341);
        firstImage = (ImageView) root.findViewById(2131297233);
        firstLabelText = (TextView) root.findViewById(2131298525);
        firstLabel2Text = (TextView) root.findViewById(2131298526);
        firstTitleText = (TextView) root.findViewById(2131298716);
        firstSubTitleText = (TextView) root.findViewById(2131298808);
        firstPriceText = (TextView) root.findViewById(2131298753);
        firstOriginPriceText = (TextView) root.findViewById(2131298732);

        secondItemLayout = (LinearLayout) root.findViewById(2131297415);
        secondLabelLayout = (LinearLayout) root.findViewById(2131297342);
        secondImage = (ImageView) root.findViewById(2131297235);
        secondLabelText = (TextView) root.findViewById(2131298527);
        secondLabel2Text = (TextView) root.findViewById(2131298528);
        secondTitleText = (TextView) root.findViewById(2131298717);
        secondSubTitleText = (TextView) root.findViewById(2131298809);
        secondPriceText = (TextView) root.findViewById(2131298754);
        secondOriginPriceText = (TextView) root.findViewById(2131298733);

        firstDivider = root.findViewById(2131298926);


        // setFlags replaces the paint's whole flag set, so the first price keeps only
        // strike-through while the second also keeps anti-aliasing.
        firstOriginPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置删除线
        secondOriginPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); // 设置删除线

    }
}

/*
 * Binds a category list row that shows up to two products side by side. Each product is a card
 * with image, name, official price, optional app price, selling tag, colored title and colored
 * tag. setBean first decides whether the second card or a placeholder view is shown. It then walks
 * the product list, filling the first card from index 0 and the second from index 1. Views are
 * looked up once in initViews, and each card's click goes to the shared listener with the item it
 * shows.
 */
package com.meizu.store.screen.newcategory.catenew.viewholder;

import app.cache.ImageLoader;
import app.cache.StringUtils;
import app.cache.TextSizeUtil;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.bean.category.CategoryBaseBean;
import com.meizu.store.bean.category.CategoryProductListItemBean;
import com.meizu.store.bean.category.CategoryResultBean;
import com.meizu.store.widget.view.CircleRelativeLayout;

import listener.CategoryClickListener;

public class CategoryListShowTwoViewHolder extends CategoryBaseViewHolder {
    private Context context;
    private LinearLayout firstItemContainer;
    private CircleRelativeLayout firstTagLayout;
    private TextView firstTag;
    private LinearLayout firstInfoLayout;
    private TextView firstTitle;
    private TextView firstSellingTag;
    private ImageView firstImage;
    private TextView firstName;
    private TextView firstPrice;
    private TextView firstAppPrice;
    private LinearLayout secondItemContainer;
    private CircleRelativeLayout secondTagLayout;
    private TextView secondTag;
    private LinearLayout secondInfoLayout;
    private TextView secondTitle;
    private TextView secondSellingTag;
    private ImageView secondImage;
    private TextView secondName;
    private TextView  secondAppPrice;
    private TextView secondPrice;
    private CategoryResultBean resultBean;
    private CategoryClickListener clickListener;
    private View emptyView;
    private int spanWidth;

    /**
     * spanWidth is stored before initViews runs, since initViews uses it to size the app-price
     * text.
     */
    public CategoryListShowTwoViewHolder(View itemView, int spanWidth, CategoryClickListener clickListener) {
        super(itemView);
        context = itemView.getContext();
        this.clickListener = clickListener;
        this.spanWidth = spanWidth;
        initViews(itemView);

    }

    private void initViews(View itemView) {
        firstItemContainer = itemView.findViewById(R.id.view_item_container);
        firstTagLayout = itemView.findViewById(R.id.view_tag_circle);
        firstTag = itemView.findViewById(R.id.view_tag_text);
        firstInfoLayout = itemView.findViewById(R.id.view_info_layout);
        firstTitle = itemView.findViewById(R.id.view_sub_selling_text);
        firstSellingTag = itemView.findViewById(R.id.view_selling_tag);
        firstImage = itemView.findViewById(R.id.item_img);
        firstName = itemView.findViewById(R.id.item_title);
        firstPrice = itemView.findViewById(R.id.item_official_price);
        firstAppPrice = itemView.findViewById(R.id.item_app_price);
        emptyView = itemView.findViewById(R.id.empty_view);
        secondItemContainer = itemView.findViewById(R.id.view_item_container2);
        secondTagLayout = itemView.findViewById(R.id.view_tag_circle2);
        secondTag = itemView.findViewById(R.id.view_tag_text2);
        secondInfoLayout = itemView.findViewById(R.id.view_info_layout2);
        secondTitle = itemView.findViewById(R.id.view_sub_selling_text2);
        secondSellingTag = itemView.findViewById(R.id.view_selling_tag2);
        secondImage = itemView.findViewById(R.id.item_img2);
        secondName = itemView.findViewById(R.id.item_title2);
        secondAppPrice = itemView.findViewById(R.id.item_app_price2);
        secondPrice = itemView.findViewById(R.id.item_official_price2);
        // Both app-price labels are adapted in one call from spanWidth and 36f.
        TextSizeUtil.adaptTextSize(spanWidth,36f, firstAppPrice, secondAppPrice);
        }


    @Override
    public void setBean(CategoryBaseBean bean) {
        super.setBean(bean);
        // A bean of another type keeps the result bean from the previous bind, and that list is
        // rendered again.
        if (bean instanceof CategoryResultBean) {
            resultBean = (CategoryResultBean) bean;
        }
        // With a single item the second slot is replaced by a placeholder view
        if (resultBean.getDataList().size() != 2) {
            secondItemContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            secondItemContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // Only indices 0 and 1 are bound. With three items the second card is hidden by the check
        // above, yet index 1 still fills it and index 2 is skipped. With zero items nothing is
        // bound and the first card keeps its earlier content.
        for (int i = 0; i < resultBean.getDataList().size(); i++) {
            CategoryProductListItemBean item = resultBean.getDataList().get(i);

            if (i == 0) {
                // Empty image, name and price values skip their update, so a recycled card keeps
                // what it showed for its previous item.
                if (StringUtils.isNotEmpty(item.getImageUrl())) {
                    ImageLoader.loadNoFade(item.getImageUrl(), firstImage);
                }
                if (StringUtils.isNotEmpty(item.getName())) {
                    firstName.setText(item.getName());
                }
                if (StringUtils.isNotEmpty(item.getPrice())) {
                    // The price text comes from the category_price_prefix format string applied to
                    // the output of formatPrice.
                    String price = String.format(context.getResources().getString(R.string.category_price_prefix), StringUtils.formatPrice(item.getPrice()));
                    firstPrice.setText(price);
                }
                // App-price visibility is set in both branches, so it always follows the current
                // item's flag.
                if(item.isShowAppPrice()){
                    firstAppPrice.setVisibility(View.VISIBLE);
                }else{
                    firstAppPrice.setVisibility(View.GONE);
                }
                // When both selling tag and title are empty, the info block becomes INVISIBLE
                // rather than GONE, so it still takes its space in the card.
                if (!StringUtils.isNotEmpty(item.getSellingTag()) && !StringUtils.isNotEmpty(item.getTitle())) {
                    firstInfoLayout.setVisibility(View.INVISIBLE);
                } else {
                    firstInfoLayout.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isNotEmpty(item.getSellingTag())) {
                    // The selling tag is shown and filled only when present; otherwise it is GONE
                    // and takes no space.
                    firstSellingTag.setVisibility(View.VISIBLE);
                    firstSellingTag.setText(item.getSellingTag());
                } else {
                    firstSellingTag.setVisibility(View.GONE);
                }
                // An empty title keeps the earlier text, even though the info block may be hidden
                // at the same time.
                if (StringUtils.isNotEmpty(item.getTitle())) {
                    firstTitle.setText(item.getTitle());
                }
                // Color.parseColor throws IllegalArgumentException for an unrecognized color
                // string, and an empty color leaves the previous text color.
                if (StringUtils.isNotEmpty(item.getTitleColor())) {
                    firstTitle.setTextColor(Color.parseColor(item.getTitleColor()));
                }
                if (StringUtils.isNotEmpty(item.getTag())) {
                    firstTagLayout.setVisibility(View.VISIBLE);
                    firstTag.setText(item.getTag());
                } else {
                    firstTagLayout.setVisibility(View.GONE);
                }
                // A tag color alone also shows the tag layout. With an empty tag and tag color
                // #FF3040, the branch above first hides the layout, then this branch makes it
                // visible again with that color and the previous tag text.
                if (StringUtils.isNotEmpty(item.getTagColor())) {
                    firstTagLayout.setVisibility(View.VISIBLE);
                    firstTagLayout.setColor(Color.parseColor(item.getTagColor()));
                }
                // The anonymous listener captures this loop's item, and each bind replaces the
                // container's listener, so a click reports the product currently shown.
                firstItemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(item);

                    }
                });
            }
            // The second card repeats the first card's rules on its own views and is reached only
            // when the list has at least two items.
            if (i == 1) {
                if (StringUtils.isNotEmpty(item.getImageUrl())) {
                    ImageLoader.loadNoFade(item.getImageUrl(), secondImage);
                }
                if (StringUtils.isNotEmpty(item.getName())) {
                    secondName.setText(item.getName());
                }
                if (StringUtils.isNotEmpty(item.getPrice())) {
                    String price = String.format(context.getResources().getString(R.string.category_price_prefix), StringUtils.formatPrice(item.getPrice()));
                    secondPrice.setText(price);
                }
                if(item.isShowAppPrice()){
                    secondAppPrice.setVisibility(View.VISIBLE);
                }else{
                    secondAppPrice.setVisibility(View.GONE);
                }
                if (!StringUtils.isNotEmpty(item.getSellingTag()) && !StringUtils.isNotEmpty(item.getTitle())) {
                    secondInfoLayout.setVisibility(View.INVISIBLE);
                } else {
                    secondInfoLayout.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isNotEmpty(item.getSellingTag())) {
                    secondSellingTag.setVisibility(View.VISIBLE);
                    secondSellingTag.setText(item.getSellingTag());
                } else {
                    secondSellingTag.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(item.getTitle())) {
                    secondTitle.setText(item.getTitle());
                }
                if (StringUtils.isNotEmpty(item.getTitleColor())) {
                    secondTitle.setTextColor(Color.parseColor(item.getTitleColor()));
                }
                if (StringUtils.isNotEmpty(item.getTag())) {
                    secondTagLayout.setVisibility(View.VISIBLE);
                    secondTag.setText(item.getTag());
                } else {
                    secondTagLayout.setVisibility(View.GONE);
                }
                // As in the first card, a tag color alone is enough to show this tag layout.
                if (StringUtils.isNotEmpty(item.getTagColor())) {
                    secondTagLayout.setVisibility(View.VISIBLE);
                    secondTagLayout.setColor(Color.parseColor(item.getTagColor()));
                }
                // Clicks on the second card report the item at index 1 through the same shared
                // listener.
                secondItemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(item);

                    }
                });
            }

        }
    }
}

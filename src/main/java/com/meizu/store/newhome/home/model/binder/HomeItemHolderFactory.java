/*
 * Turns an integer view type into the holder that renders that kind of home-page row. The int is
 * converted by HomeItemType.fromType, and each enum case builds its own holder from the context
 * and parent. Every case not listed here falls through to HomeCommonErrorHolder. The special-list
 * case is the one exception to the common pattern: it builds its view first and hands the finished
 * view to the holder instead of passing context and parent.
 */
package com.meizu.store.newhome.home.model.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.store.R;

import hometype.HomeItemType;
import viewcache.ToastHelper;

public class HomeItemHolderFactory {
    /**
     * Each call constructs a new holder object; the factory keeps no state between calls.
     */
    public static BaseHomeItemHolder create(Context context, ViewGroup parent, int type) {
        switch (HomeItemType.fromType(type)) {
            case TWO_GOODS:
                return new HomeTowMiniGoodsHolder(context, parent);
            case BANNER:
                return new HomeBannerHolder(context, parent);
            case TIPS:
                return new HomeTipsHolder(context, parent);
            case MENU:
                return new HomeMenuLayoutHolder(context, parent);
            case TITLE:
                return new HomeCommonHeaderHolder(context, parent);
            case GOODS_LIST_HEAD_IMAGE:
                return new HomeHeaderImageHolder(context, parent);
            case TWO_BIG_GOODS:
                return new HomeTowBigGoodsHolder(context, parent);
            case SINGLE_SMALL_IMAGE:
                return new HomeSingleImageHolder(context, parent);
            case SINGLE_GOODS:
                return new HomeSingleGoodsHolder(context, parent);
            case LEFT1_RIGHT2:
                return new HomeThreeImageItemHolder(context, parent);
            case BIG_AD:
                return new HomeBigAdHolder(context, parent);
            case RECOMMEND_LEFT_RIGHT:
                return new HomeGoodsImageInfoHolder(context, parent);
            case RECOMMEND_RIGHT_LEFT:
                return new HomeGoodsInfoImageHolder(context, parent);
            case SPECIAL_LIST: {
                // Prefer a pre-inflated view; inflate directly if none is available
                View v = ToastHelper.obtainView(context, R.layout.item_recycleview_home_horizontal_special, 3, 5, 1);
                if (v == null) {
                    // Passing parent with attachToRoot false lets the inflater take layout params
                    // from the parent without adding the view to it, leaving attachment to the
                    // container.
                    v = LayoutInflater.from(context).inflate(R.layout.item_recycleview_home_horizontal_special, parent, false);
                }
                return new HomeHorizontalGoodsSpecialHolder(v);
            }
            case RECOMMEND_LIST:
                return new HomeHorizontalGoodsRecommendHolder(context, parent);
            case OFFICIAL_SERVICE:
                return new HomeOfficialServiceHolder(context, parent);
            case RANK_GOODS:
                return new HomeRankHolder(context, parent);
            case HOT_RECOMMEND_GOODS:
                return new HomeHotRecommendHolder(context, parent);
            case LIMIT:
                return new HomeFlashSaleHolder(context, parent);
            case HEADER_AD:
                return new HomeHeaderADHolder(context, parent);
            // Every type without a case above lands here, so a new HomeItemType value needs its
            // own case or it is rendered by the error holder.
            default:
                return new HomeCommonErrorHolder(context, parent);
        }
    }
}

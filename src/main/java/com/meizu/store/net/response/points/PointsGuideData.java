/*
 * totalPoints is a long like PointsCheckInDate's total, and signState and rules have the same
 * types as that class's other two fields, so a PointsCheckInDate can be built from these three
 * values with its constructor. Banner and RecommendList are nested here, while the exchange
 * section uses the separate PointsExchange type.
 */
package com.meizu.store.net.response.points;

import java.util.List;

/**
 * 积分中心全局数据：总积分、签到状态与规则、banner、推荐与兑换列表。
 */
public class PointsGuideData {
    private long totalPoints;
    private PointsGuideSignState signState;
    private List<PointsGuideRule> rules;
    private Banner banner;
    private RecommendList recommendList;
    private PointsExchange exchange;

    public long getTotalPoints() {
        return totalPoints;
    }

    public PointsGuideSignState getSignState() {
        return signState;
    }

    public List<PointsGuideRule> getRules() {
        return rules;
    }

    public Banner getBanner() {
        return banner;
    }

    public RecommendList getRecommendList() {
        return recommendList;
    }

    public PointsExchange getExchange() {
        return exchange;
    }

    /**
     * Pairs an image URL with the URL it links to.
     */
    public static class Banner {
        private String imgUrl;
        private String url;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A titled list of PointsGuideRecommendResult; resultList is null when absent.
     */
    public static class RecommendList {
        private String title;
        private List<PointsGuideRecommendResult> resultList;

        public String getTitle() {
            return title;
        }

        public List<PointsGuideRecommendResult> getResultList() {
            return resultList;
        }
    }
}

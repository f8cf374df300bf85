/*
 * Pairs a code with a list of DetailRecommend entries, which is null when unset.
 */
package com.meizu.store.net.response.detail;

import com.meizu.store.bean.detail.DetailRecommend;
import java.util.List;

public class DetailRecommendResponse {
    private int code;
    private List<DetailRecommend> data;

    public int getCode() {
        return code;
    }

    public List<DetailRecommend> getData() {
        return data;
    }
}

/*
 * Wraps the list of hot words; keywords stays null when the answer lacks that key.
 */
package com.meizu.store.net.response.search;

import com.meizu.store.bean.search.HotWordBean;
import java.util.List;

public class HotWordsResponse {
    private List<HotWordBean> keywords;

    public List<HotWordBean> getKeywords() {
        return keywords;
    }
}

package com.meizu.store.article.model.bean;

import androidx.annotation.Keep;

/**
 * A block of an article's body: "text" (HTML) or "img" (an image url).
 */
@Keep
public class ArticleComponent {
    private String activity;
    private String text;
    private String url;

    public String getActivity() {
        return activity;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}

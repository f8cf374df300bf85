/*
 * Holds one related article's id, texts and thumbnail as parsed, together with its position in the
 * list.
 */
package com.meizu.store.article.model.bean;

import androidx.annotation.Keep;

/**
 * A related article listed under an article; index is its place in that list.
 */
@Keep
public class ArticleItem {
    /**
     * An int, so a missing value parses as 0; ArticleActivity appends it to the link it opens for
     * this item.
     */
    private int articleId;
    private String title;
    private String author;
    private String thumb;
    private String views;
    private String viewsText;
    /**
     * Transient, so parsing never fills it; it stays 0 until setIndex runs.
     */
    private transient int index;

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getThumb() {
        return thumb;
    }

    public String getViews() {
        return views;
    }

    public String getViewsText() {
        return viewsText;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

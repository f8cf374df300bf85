/*
 * Holds one article as parsed from a response: header strings, the ordered body blocks and the raw
 * components. Views come both as a value and as display text, and both are strings.
 */
package com.meizu.store.article.model.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * An article: its header, body blocks, and the products and related articles taken from its
 * components.
 */
@Keep
public class ArticleDetailBean {
    private String title;
    private String author;
    private String cover;
    private String createTime;
    private String summary;
    private String views;
    private String viewsText;
    private List<ArticleComponent> content;
    private List<Component> components;
    /**
     * Both lists are transient, so Gson and Java serialization skip them. They are written only
     * through their setters, and until a setter runs their getters return null.
     */
    private transient List<ProductItem> productItems;
    private transient List<ArticleItem> articleItems;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getViews() {
        return views;
    }

    public String getViewsText() {
        return viewsText;
    }

    public List<ArticleComponent> getContent() {
        return content;
    }

    public List<Component> getComponents() {
        return components;
    }

    public List<ProductItem> getProductItems() {
        return productItems;
    }

    public void setProductItems(List<ProductItem> productItems) {
        this.productItems = productItems;
    }

    public List<ArticleItem> getArticleItems() {
        return articleItems;
    }

    public void setArticleItems(List<ArticleItem> articleItems) {
        this.articleItems = articleItems;
    }
}

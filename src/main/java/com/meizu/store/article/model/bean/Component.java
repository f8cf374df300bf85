package com.meizu.store.article.model.bean;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

/**
 * A component attached to an article: type 12 holds products, 13 related articles.
 */
@Keep
public class Component {
    private int type;
    private JsonElement items;

    public int getType() {
        return type;
    }

    public JsonElement getItems() {
        return items;
    }
}

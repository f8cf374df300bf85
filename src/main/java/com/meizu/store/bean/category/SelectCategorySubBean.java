/*
 * One filter option with its text, value, display name and tag, plus two flags. text, father and
 * selected have setters, so they can change on a held object after parsing, while value,
 * mobileShowName and tag can only be read here.
 */
package com.meizu.store.bean.category;

public class SelectCategorySubBean {
    private String text;
    private String value;
    private String mobileShowName;
    private int tag;
    private boolean father;
    private boolean selected;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getMobileShowName() {
        return mobileShowName;
    }

    public int getTag() {
        return tag;
    }

    public boolean isFather() {
        return father;
    }

    public void setFather(boolean father) {
        this.father = father;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

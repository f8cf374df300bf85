/*
 * Holds an int type, 0 until set, and a description string, both with getters and setters.
 */
package com.meizu.store.bean.detail;

public class DetailPreferential {
    private int type;
    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

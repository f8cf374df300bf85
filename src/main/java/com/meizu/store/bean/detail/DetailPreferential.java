package com.meizu.store.bean.detail;

public class DetailPreferential {
    private byte type;
    private String desc;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

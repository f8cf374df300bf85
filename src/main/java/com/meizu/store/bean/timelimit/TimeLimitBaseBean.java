package com.meizu.store.bean.timelimit;

/**
 * A row of the time-limited sale list; layout type 0 is a section title.
 */
public class TimeLimitBaseBean {
    private int layoutType;
    private String titleName;

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}

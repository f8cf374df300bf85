/*
 * One installment provider, built only through its constructor from an icon, text, code, period
 * labels, an activity text, its plans and a recommend flag. The fields have no setters, so after
 * construction they cannot be reassigned. The lists are stored as passed rather than copied here,
 * so any later change the caller makes to them shows through the getters.
 */
package com.meizu.store.bean.detail;

import java.util.List;

public class InstallmentProviderBean {
    private String icon;
    private String text;
    private String code;
    private List<String> periodLabel;
    private String activity;
    /**
     * getTypes returns this list itself.
     */
    private List<InstallmentTypeBean> types;
    private boolean recommend;

    public InstallmentProviderBean(String icon, String text, String code, List<String> periodLabel, String activity,
                                   List<InstallmentTypeBean> types, boolean recommend) {
        this.icon = icon;
        this.text = text;
        this.code = code;
        this.periodLabel = periodLabel;
        this.activity = activity;
        this.types = types;
        this.recommend = recommend;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public List<String> getPeriodLabel() {
        return periodLabel;
    }

    public List<InstallmentTypeBean> getTypes() {
        return types;
    }

    public boolean getRecommend() {
        return recommend;
    }

    public String getActivity() {
        return activity;
    }
}

/*
 * One installment provider: code, name, icon, subtitle and activity text, plus its InstallmentRate
 * list. installment is null when absent, and each InstallmentRate may itself hold a null period or
 * rate.
 */
package com.meizu.store.net.response.product;

import java.util.List;

public class ProductInstallmentInfo {
    private String code;
    private String name;
    private String icon;
    private String subtitle;
    private String activity;
    private List<InstallmentRate> installment;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getActivity() {
        return activity;
    }

    public List<InstallmentRate> getInstallment() {
        return installment;
    }
}

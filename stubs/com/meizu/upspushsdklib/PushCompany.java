// Stands in for the unified push SDK's push companies; a() is the company's code.
package com.meizu.upspushsdklib;

public enum PushCompany {
    DEFAULT(0), MEIZU(1), XIAOMI(2), HUAWEI(3), OPPO(4);

    private final int code;

    PushCompany(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}

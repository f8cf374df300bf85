/*
 * Carries only a success flag, which is false unless the response sets it.
 */
package com.meizu.store.bean.detail;

public class ERPResponseBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}

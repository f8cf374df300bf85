/*
 * Holds just a status code, which only deserialization can set.
 */
package com.meizu.store.net.response.salereminder;

public class AddSaleReminderRsp {
    private int code;

    public int getCode() {
        return code;
    }
}

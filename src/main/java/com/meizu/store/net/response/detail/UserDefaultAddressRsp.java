/*
 * Pairs a code with one UserAddressBean, which is null when no address is set.
 */
package com.meizu.store.net.response.detail;

import com.meizu.store.bean.address.UserAddressBean;

public class UserDefaultAddressRsp {
    private int code;
    private UserAddressBean data;

    public int getCode() {
        return code;
    }

    public UserAddressBean getData() {
        return data;
    }
}

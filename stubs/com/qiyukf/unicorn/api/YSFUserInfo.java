// Stands in for the QiYu chat SDK's user info.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}

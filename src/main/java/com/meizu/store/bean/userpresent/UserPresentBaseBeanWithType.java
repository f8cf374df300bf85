/*
 * Gives the new-user page beans a shared showType int, which is 0 until set.
 */
package com.meizu.store.bean.userpresent;

public class UserPresentBaseBeanWithType {
    private int showType;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}

/*
 * Carries a token string, an activity id and two int fields, mode and isPortrait, through plain
 * getters and setters with no validation; unset ints read 0 and unset strings read null.
 */
package com.meizu.store.bean.live;

public class LiveTokenBean {

    private String token;
    private String activityId;
    private int mode;
    private int isPortrait;

    public String getActivityId() {
        return activityId;
    }

    public int getIsPortrait() {
        return isPortrait;
    }

    public int getMode() {
        return mode;
    }

    public String getToken() {
        return token;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setIsPortrait(int isPortrait) {
        this.isPortrait = isPortrait;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

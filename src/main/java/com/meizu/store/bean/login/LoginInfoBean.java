/*
 * A login result that can be passed between components as a Parcelable. The public constructor
 * stores five strings, writeToParcel writes them, and CREATOR rebuilds an instance through the
 * Parcel constructor.
 */
package com.meizu.store.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the sign-in screen reports on success: the token and the user's profile.
 */
public class LoginInfoBean implements Parcelable {
    private String accessToken;
    private String nickname;
    private String icon;
    private String phone;
    private String flyme;

    public LoginInfoBean(String accessToken, String nickname, String icon, String phone, String flyme) {
        this.accessToken = accessToken;
        this.nickname = nickname;
        this.icon = icon;
        this.phone = phone;
        this.flyme = flyme;
    }

    /**
     * Reads the five strings in the same order that writeToParcel writes them, relying on Java's
     * left-to-right argument evaluation. Adding or moving a field must change both places, or
     * values shift into the wrong fields.
     */
    protected LoginInfoBean(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<LoginInfoBean> CREATOR = new Creator<LoginInfoBean>() {
        @Override
        public LoginInfoBean createFromParcel(Parcel in) {
            return new LoginInfoBean(in);
        }

        @Override
        public LoginInfoBean[] newArray(int size) {
            return new LoginInfoBean[size];
        }
    };

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getPhone() {
        return phone;
    }

    public String getFlyme() {
        return flyme;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(nickname);
        dest.writeString(icon);
        dest.writeString(phone);
        dest.writeString(flyme);
    }
}

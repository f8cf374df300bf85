package com.meizu.store.login;

public class UserInfo {
    private final String nickname;
    private final String iconUrl;
    private String phone;
    private String backgroundImage;
    private String email;

    public UserInfo(String nickname, String iconUrl, String phone, String backgroundImage, String flymeName) {
        this.nickname = nickname;
        this.iconUrl = iconUrl;
        this.phone = phone;
        this.backgroundImage = backgroundImage;
        this.email = flymeName != null && (1 <= flymeName.length()) ? flymeName + "@account.example" : "";
    }

    public String getEmail() {
        return email;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Only nickname and iconUrl count. Two nulls are equal, while null and non-null differ.
     * phone, backgroundImage and email are ignored.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UserInfo)) {
            return false;
        }
        UserInfo otherUserInfo = (UserInfo) other;
        if ((this.nickname != null || otherUserInfo.nickname != null) && (this.nickname == null || !this.nickname.equals(otherUserInfo.nickname))) {
            return false;
        }
        if ((this.iconUrl != null || otherUserInfo.iconUrl != null) && (this.iconUrl == null || !this.iconUrl.equals(otherUserInfo.iconUrl))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Uses the same two fields as equals: 31 times the nickname hash plus the iconUrl hash, with
        // 0 for null.
        int hashCode = (this.nickname == null ? 0 : this.nickname.hashCode()) * 31;
        if (this.iconUrl != null) {
            i = this.iconUrl.hashCode();
        }
        return i + hashCode;
    }

    @Override
    public String toString() {
        return "[nickname:" + this.nickname + ", iconUrl:" + this.iconUrl + "]";
    }
}

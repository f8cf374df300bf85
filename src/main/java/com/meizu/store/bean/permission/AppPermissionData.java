/*
 * Read-only text for one permission request: the permission string, a title, a message and a tips
 * text, each null unless filled.
 */
package com.meizu.store.bean.permission;

public class AppPermissionData {
    private String permission;
    private String title;
    private String message;
    private String permissionTips;

    public String getPermission() {
        return permission;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPermissionTips() {
        return permissionTips;
    }
}

// Stands in for the live SDK's size value.
package com.bytedance.live.sdk.player.model.vo;

public class CustomSize {
    public final int width;
    public final int height;

    public CustomSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

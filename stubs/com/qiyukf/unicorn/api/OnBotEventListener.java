// Stands in for the QiYu chat SDK's listener for the robot's events; onUrlClick answers whether the
// app opened the link.
package com.qiyukf.unicorn.api;

import android.content.Context;

public abstract class OnBotEventListener {
    public boolean onUrlClick(Context context, String url) {
        return false;
    }
}

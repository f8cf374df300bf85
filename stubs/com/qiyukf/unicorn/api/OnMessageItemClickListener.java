// Stands in for the QiYu chat SDK's listener for a tapped link in a message.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}

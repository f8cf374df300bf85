// Stand-in for the payment channel's loading dialog (billing, not served by any registry): a plain
// spinner dialog with a message.
package com.meizu.pay_base_channel;

import android.app.ProgressDialog;
import android.content.Context;

public class ChannelLoading extends ProgressDialog {
    public ChannelLoading(Context context) {
        super(context);
    }
}

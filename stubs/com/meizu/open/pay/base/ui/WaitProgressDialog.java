// Stand-in for the payment SDK's wait dialog (billing, not served by any registry): a plain
// spinner dialog with a message.
package com.meizu.open.pay.base.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitProgressDialog extends ProgressDialog {
    public WaitProgressDialog(Context context) {
        super(context);
    }
}

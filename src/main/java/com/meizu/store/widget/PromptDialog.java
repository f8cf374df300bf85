package com.meizu.store.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Prompt shown over the home screen.
 */
public class PromptDialog extends Dialog {
    public PromptDialog(Context context) {
        super(context);
    }
}

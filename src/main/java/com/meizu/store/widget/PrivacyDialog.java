package com.meizu.store.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Holds the start screen until the agreements are accepted; onAgreementAccepted closes it and
 * hands on through the callback.
 */
public class PrivacyDialog extends Dialog {
    private final PrivacyDialogCallback callback;

    public PrivacyDialog(@NonNull Context context, @NonNull PrivacyDialogCallback callback) {
        super(context);
        this.callback = callback;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void onAgreementAccepted() {
        if (isShowing()) {
            dismiss();
        }
        callback.onConfirm();
    }

    public interface PrivacyDialogCallback {
        void onConfirm();
    }
}

// Stand-in for the policy SDK's consent dialog builder: a two-button alert that reports the answer.
package com.meizu.flyme.policy.sdk.dialog;

import android.content.Context;
import android.content.DialogInterface;

import flyme.support.v7.app.AlertDialog;

public class PolicyPermissionDialogBuilder {

    public interface OnPermissionClickListener {
        default void onPermissionClick(DialogInterface dialog, boolean isAlwaysDenied, boolean isAgree) {
        }
    }

    public static AlertDialog build(Context context, CharSequence title, CharSequence message, CharSequence positive,
                                    CharSequence negative, OnPermissionClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .w(title)
                .o(message)
                .u(positive, (d, which) -> listener.onPermissionClick(d, false, true))
                .q(negative, (d, which) -> listener.onPermissionClick(d, false, false))
                .c();
        dialog.setCancelable(false);
        return dialog;
    }
}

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
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> listener.onPermissionClick(dialog, false, true))
                .setNegativeButton(negative, (dialog, which) -> listener.onPermissionClick(dialog, false, false))
                .create();
    }
}

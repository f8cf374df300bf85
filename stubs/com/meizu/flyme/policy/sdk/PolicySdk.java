// Stand-in for the maker's policy SDK (privacy policy and user agreement dialogs and checks).
// Dialogs are plain two-button alerts; policy pages open nothing; checks answer "newest".
package com.meizu.flyme.policy.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.meizu.flyme.policy.sdk.bean.PolicySdkResultBean;
import com.meizu.flyme.policy.sdk.dialog.PolicyPermissionDialogBuilder;

import java.util.Map;

import flyme.support.v7.app.AlertDialog;

public class PolicySdk {

    public interface ResultCallback {
        void onResult(PolicySdkResultBean result);
    }

    public static void initSDK(Application application, String appId, String appKey, String sdkVersion, Map<String, String> urlMap) {
    }

    public static void openPolicyByMethod(Context context, boolean online, String title, String category) {
    }

    public static void showPermissionActivity(Context context, Intent intent) {
    }

    public static AlertDialog showNewestDialog(Context context, String icon, String title, String[] categories, boolean cancelable,
                                               CharSequence message, String negative, String positive,
                                               PolicyPermissionDialogBuilder.OnPermissionClickListener listener) {
        return PolicyPermissionDialogBuilder.build(context, title, message, positive, negative, listener);
    }

    public static AlertDialog showCustomPolicyDialogRecord(Context context, boolean cancelable, Object icon, Object iconUrl,
                                                           String title, String subtitle, CharSequence message, String[] categories,
                                                           String extra, PolicyPermissionDialogBuilder.OnPermissionClickListener listener) {
        return PolicyPermissionDialogBuilder.build(context, title, message, "同意", "不同意", listener);
    }

    public static AlertDialog showBasicDialogRecord(Context context, String title, CharSequence message, String positive, String negative,
                                                    String[] categories, String extra,
                                                    PolicyPermissionDialogBuilder.OnPermissionClickListener listener) {
        return PolicyPermissionDialogBuilder.build(context, title, message, positive, negative, listener);
    }

    public static AlertDialog showWithdrawalDialog(Context context, String title, CharSequence message, String positive, String negative,
                                                   PolicyPermissionDialogBuilder.OnPermissionClickListener listener) {
        return PolicyPermissionDialogBuilder.build(context, title, message, positive, negative, listener);
    }

    public static void checkNewestPolicy(Context context, boolean online, String language, String category, ResultCallback callback) {
        PolicySdkResultBean result = new PolicySdkResultBean();
        result.policyNewest = true;
        callback.onResult(result);
    }

    public static void getOnlinePolicyMethod(Context context, String language, String category, String title, boolean online,
                                             ResultCallback callback) {
        callback.onResult(new PolicySdkResultBean());
    }
}

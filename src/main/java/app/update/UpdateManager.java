/*
 * Runs update checks against UpdateService through Messenger messages and drives the dialogs that
 * follow. checkUpdate decides whether a check is due, binds the service when not yet connected,
 * and sends command 1. Replies land on a main-thread handler, which may show an UpdateInfoDialog
 * whose update button sends command 3; it then shows an UpdateProgressDialog fed by a
 * DownloadProgressObserver, whose resume button sends command 5. Outgoing messages carry arg1 2
 * for a forced instance and 1 otherwise, and check results with the other tag are ignored. The
 * force flag, last check time and last download id persist in CacheStore, and release() undoes
 * binding, observer and dialog.
 */
package app.update;

import app.cache.CacheStore;
import app.cache.NetworkUtils;
import app.cache.PrefKey;

import app.store.ActivityStack;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;

import androidx.annotation.NonNull;

import com.meizu.store.activity.BaseActivity;
import com.meizu.store.application.MApplication;
import com.meizu.store.net.response.update.CheckUpdateResponse;
import com.meizu.store.update.UpdateService;
import com.meizu.store.widget.ToastHelper;

import lifecycle.ActivityChecker;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.MutableSharedFlow;

public class UpdateManager {

    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);

    /**
     * Shared by all instances: read from CacheStore when the class loads and kept equal to the
     * stored value by persistForceUpdate.
     */
    private static boolean hasForceUpdate = CacheStore.getBoolean(PrefKey.HAS_FORCE_UPDATE, false);

    /**
     * A forced instance skips the once-a-day limit and does not record the check time. It is the
     * only kind that toasts check failures and the already-latest result.
     */
    private final boolean forced;

    /**
     * Set once bound; while null, sendMessage drops commands without error.
     */
    private Messenger serverMessenger;
    /**
     * Sent as replyTo so the service's answers reach the handler below.
     */
    private Messenger clientMessenger;

    /**
     * Held weakly, and kept so release() unbinds through the same activity that bound.
     */
    private WeakReference<Activity> activityRef;
    private UpdateInfoDialog updateDialog = null;
    private UpdateProgressDialog progressDialog = null;
    private DownloadProgressObserver observer;
    private MutableSharedFlow<Boolean> resultFlow; // 结果通知 Flow
    /**
     * Set when a check must wait for binding; the connection callback sends it and clears the
     * flag.
     */
    private boolean pendingCheck = false;
    private boolean connected = false;
    /**
     * Bound to the main looper, so service replies and observer reports all run on the UI thread
     * where the dialogs are touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: // 处理升级结果返回
                    // arg1 标识请求来源：2 为强制检查，1 为普通检查
                    if ((forced && 2 != msg.arg1) ||
                        (!forced && 1 != msg.arg1)) {
                        break;
                    }
                    // arg2 0 means a reply carrying data, 1 a failed check.
                    if (0 == msg.arg2) {
                        Bundle bundle = msg.getData();
                        Serializable data = bundle.getSerializable("update_info");
                        if (data instanceof CheckUpdateResponse) {
                            CheckUpdateResponse updateInfo = (CheckUpdateResponse)data;
                            // Only code 6000 counts as a usable answer; any other code goes to the
                            // failure toast, which a non-forced instance suppresses.
                            if (6000 == updateInfo.getCode()) {
                                if (!forced) {
                                    // Recording the time makes later non-forced checks wait for
                                    // the next local midnight, unless the force flag is set.
                                    CacheStore.putLong(PrefKey.LAST_CHECK_UPDATE_TIME, System.currentTimeMillis());
                                }
                                // Stored even when no update is offered, so a false value ends the
                                // every-call checking that a true value causes in checkUpdate.
                                applyForceUpdate(updateInfo.isMandatory());
                                if (updateInfo.isUpdate()) {
                                    if (updateInfo.getApkUrl() != null && updateInfo.getApkUrl().length() > 0) {
                                        // Replaces any dialog still up, so only one is showing.
                                        dismissUpdateDialog();
                                        Activity activity = ActivityStack.getTopActivity();
                                        // With no valid top activity the result is dropped and no
                                        // dialog appears.
                                        if (ActivityChecker.isValid(activity)) {
                                            updateDialog = new UpdateInfoDialog(activity, updateInfo.isMandatory());
                                            updateDialog.setUpdateInfo(updateInfo).setManager(new UpdateInfoDialog.Listener() {

                                                @Override
                                                public boolean onUpdate(@NonNull UpdateInfoDialog dialog) {
                                                    // If the activity isn't a BaseActivity, pressing
                                                    // update starts no download.
                                                    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity)activity : null;
                                                    if (baseActivity != null) {
                                                        // From API 33 the storage permission is not
                                                        // requested and command 3 goes out directly; on
                                                        // older versions it is sent only after the
                                                        // permission is granted.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                            sendCommand(3);
                                                        } else {
                                                            baseActivity.requestPermission(BaseActivity.PermissionType.EXTERNAL_STORAGE, new BaseActivity.PermissionCallback() {

                                                                @Override
                                                                public void onPermissionResult(@NonNull BaseActivity.PermissionType type, boolean allow) {
                                                                    if (allow) {
                                                                        sendCommand(3);
                                                                    } else {
                                                                        // 更新失败，需要权限：android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                                        ToastHelper.showToastByText("\u66F4\u65B0\u5931\u8D25\uFF0C\u9700\u8981\u6743\u9650\uFF1A" + "android.Manifest.permission.WRITE_EXTERNAL_STORAGE");
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                    // A mandatory dialog stays open after the press; an
                                                    // optional one dismisses itself.
                                                    return dialog.isMandatory();
                                                }

                                                @Override
                                                public boolean onLater(@NonNull UpdateInfoDialog dialog) {
                                                    // Leaving a mandatory update tears down this manager
                                                    // and finishes every activity; returning true stops
                                                    // the dialog from dismissing itself afterwards.
                                                    boolean exit = dialog.isMandatory();
                                                    if (exit) {
                                                        release();
                                                        ActivityStack.finishAll();
                                                    }
                                                    return exit;
                                                }
                                            });
                                            updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    // Cleared on every dismissal, so dismissUpdateDialog
                                                    // never acts on a closed dialog.
                                                    updateDialog = null;
                                                }
                                            });
                                            updateDialog.show();
                                        }
                                    } else {
                                        // 应用更新包地址失败
                                        showFailureToast(false);
                                    }
                                } else {
                                    // No update: a non-forced instance signals resultFlow if one
                                    // was set, while a forced one toasts instead.
                                    if (!forced) {
                                        if (resultFlow != null) {
                                            SignalEmitter.INSTANCE.signal(resultFlow);
                                        }
                                    } else {
                                        // 已经是最新的版本
                                        android.widget.Toast.makeText(MApplication.getApp(), 2131886167, android.widget.Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                // 检查升级失败
                                showFailureToast(false);
                            }
                        } else {
                            // 检查升级失败
                            showFailureToast(false);
                        }
                    } else if (1 == msg.arg2) {
                        // 检查升级失败
                        showFailureToast(false);
                    }
                    break;

                case 4: // 处理应用更新的结果返回
                    if (0 == msg.arg2) {
                        // -1 is the fallback when the key is absent; only non-negative ids are
                        // stored as the last download id.
                        long updateId = msg.getData().getLong("last_update_download_id", -1L);
                        if (updateId >= 0L) {
                            CacheStore.putLong(PrefKey.LAST_UPDATE_DOWNLOAD_ID, updateId);
                        }
                    } else if (1 == msg.arg2) {
                        Bundle data = msg.getData();
                        if (data != null) {
                            data.getString("update_msg");
                        }
                        // 应用更新失败
                        showFailureToast(true);
                    }
                    break;

                case 11: // 下载任务已创建，开始监听进度
                    if (0 == msg.arg2) {
                        long downloadId = msg.getData().getLong("last_update_download_id", -1);
                        // Without a valid id or top activity, nothing is shown and no observer is
                        // registered.
                        if (downloadId >= 0) {
                            Activity activity = ActivityStack.getTopActivity();
                            if (ActivityChecker.isValid(activity)) {
                                progressDialog = new UpdateProgressDialog(activity);
                                progressDialog.show();
                                observer = new DownloadProgressObserver(handler, activity, downloadId);
                                // Descendants flag is true, so changes to any row under the
                                // downloads URI reach the observer, which filters by id itself.
                                activity.getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, observer);
                            }
                        }
                    }
                    break;

                case 13: // 下载完成
                    // Stop observing first, so no more reports arrive for the dialog being closed.
                    unregisterObserver();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;

                case 12: // 下载进度
                    String content = (String)msg.obj;
                    // Running look: hides the hint and action button and shows the progress view.
                    if (progressDialog.isShowing()) {
                        progressDialog.setMessage(content);
                        progressDialog.setHintVisible(false);
                        progressDialog.showAction(false, null);
                        progressDialog.setProgressVisible(true);
                    }
                    break;

                case 14: // 下载暂停
                    String pausedProgress = (String)msg.obj;
                    long downloadId = msg.getData().getLong("downloadId");
                    // Paused look: hint and resume button shown, progress view hidden.
                    if (progressDialog.isShowing()) {
                        progressDialog.setMessage(pausedProgress);
                        progressDialog.setHintVisible(true);
                        progressDialog.showAction(true, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Activity activity = ActivityStack.getTopActivity();
                                if (ActivityChecker.isValid(activity)) {
                                    // Resuming needs a network; without one a toast appears and
                                    // the dialog stays for another try.
                                    if (NetworkUtils.isNetworkAvailable(MApplication.getApp())) {
                                        activity.getContentResolver().unregisterContentObserver(observer);
                                        // Qualified because, inside this Handler subclass, a bare
                                        // sendMessage would resolve to
                                        // Handler.sendMessage(Message); the id travels boxed as
                                        // obj with command 5.
                                        UpdateManager.this.sendMessage(5, downloadId);
                                        progressDialog.dismiss();
                                    } else {
                                        ToastHelper.showToastById(2131887153);
                                    }
                                }
                            }
                        });
                        progressDialog.setProgressVisible(false);
                    }
                    break;
            }
        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serverMessenger = new Messenger(service);
            clientMessenger = new Messenger(handler);
            connected = true;
            // A check requested before binding finished is sent now; the flag is cleared either
            // way.
            if (pendingCheck) {
                sendCommand(1);
            }
            pendingCheck = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The service went away: later commands are dropped and progress watching stops.
            serverMessenger = null;
            connected = false;
            unregisterObserver();
        }
    };

    /**
     * Sets the field to null, so repeated calls do nothing.
     */
    private void unregisterObserver() {
        if (observer != null) {
            MApplication.getApp().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    public UpdateManager(boolean forced) {
        this.forced = forced;
    }

    /**
     * Static, so it updates the flag every instance reads.
     */
    static void applyForceUpdate(boolean hasForce) {
        persistForceUpdate(hasForce);
    }

    private void dismissUpdateDialog() {
        // Dismisses only a showing dialog whose owner activity is still alive, but forgets the
        // reference in every case.
        if (updateDialog != null && updateDialog.isShowing() && updateDialog.getOwnerActivity() != null && !updateDialog.getOwnerActivity().isFinishing()) {
            updateDialog.dismiss();
        }
        updateDialog = null;
    }

    /**
     * Check failures toast only on a forced instance; download failures pass true and always
     * toast.
     */
    private void showFailureToast(boolean manualUpdate) {
        if (forced || manualUpdate) {
            ToastHelper.showToastByText(MApplication.getApp().getString(2131887154));
        }
    }

    private static void persistForceUpdate(boolean hasForce) {
        CacheStore.putBoolean(PrefKey.HAS_FORCE_UPDATE, hasForce);
        // Written both to storage and to the static copy, so the running process sees it without
        // rereading.
        hasForceUpdate = hasForce;
    }

    private void sendCommand(int what) {
        sendMessage(what, null);
    }

    /**
     * Builds a pooled message with what as the command, arg1 2 for forced or 1 otherwise, and
     * replyTo set. With no server messenger the message is dropped, and a RemoteException from
     * send is ignored.
     */
    private void sendMessage(int what, Object obj) {
        Message msg = Message.obtain(null, what);
        msg.replyTo = clientMessenger;
        msg.obj = obj != null ? obj : null;
        msg.arg1 = forced ? 2 : 1;
        if (serverMessenger != null) {
            try {
                serverMessenger.send(msg);
            } catch (RemoteException e) { /* ignored */ }
        }
    }

    public void setResultFlow(MutableSharedFlow<Boolean> flow) {
        this.resultFlow = flow;
    }

    /**
     * Forced instances always check. Otherwise a stored force flag allows a check on every call;
     * without it, a check runs only if the last recorded one is at or before today's local
     * midnight. A last check yesterday at 23:00 gives a non-positive difference and runs, one at
     * 08:00 today gives a positive difference and waits, and no record (0) always runs.
     */
    public void checkUpdate(Activity activity) {
        boolean allow = true;
        if (!forced) {
            if (hasForceUpdate) {
                allow = true;
            } else {
                long lastCheckTime = CacheStore.getLong(PrefKey.LAST_CHECK_UPDATE_TIME, 0L);
                Calendar today = Calendar.getInstance();
                today.setTime(new Date());
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                allow = lastCheckTime - today.getTimeInMillis() <= 0;
            }
        }
        if (allow) {
            if (connected) { // 已经连接到 UpdateService
                sendCommand(1);
            } else { // 尚未连接到 UpdateService
                // If the activity isn't valid nothing is bound, yet pendingCheck stays set until a
                // later bind connects.
                pendingCheck = true;
                if (ActivityChecker.isValid(activity)) {
                    activityRef = new WeakReference<>(activity);
                    // BIND_AUTO_CREATE starts the service if it isn't running; the deferred check
                    // goes out from onServiceConnected.
                    activity.bindService(new Intent(activity, UpdateService.class), serviceConnection, Context.BIND_AUTO_CREATE);
                }
            }
        }
    }

    public void release() {
        if (handler != null) {
            // Drops queued replies and pending progress reports, including delayed ones, before
            // tearing down.
            handler.removeCallbacksAndMessages(null);
        }
        // Android does not call onServiceDisconnected after an explicit unbind, so the state is
        // reset here; a failed unbind is swallowed.
        if (connected && activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                try {
                    activity.unbindService(serviceConnection);
                } catch (Exception e) {
                    /* ignored */
                }
            }
            serverMessenger = null;
            connected = false;
        }
        unregisterObserver();
        dismissUpdateDialog();
    }
}

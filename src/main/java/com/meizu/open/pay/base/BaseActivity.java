/*
 * Supplies shared setup for the SDK's activities. onCreate configures the action bar, soft-input
 * mode and a wait dialog before it calls the onInitView hook. Every setContentView(int) call
 * reapplies the translucent-status flag and the status bar mode. Subclasses tune this through the
 * getStatusMode, shouldTranslucentStatus and useCustomActionBar hooks. The progressDialog created
 * in onCreate is shared by the wait-dialog helpers, which check for null before acting, and
 * onDestroy dismisses it.
 */
package com.meizu.open.pay.base;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.meizu.open.pay.base.ui.WaitProgressDialog;
import com.meizu.open.pay.sdk.util.DialogUtils;
import com.meizu.open.pay.sdk.util.StatusBarUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity.
     */
    protected Handler handler = new Handler();
    protected WaitProgressDialog progressDialog;

    protected int getStatusMode() {
        return 4;
    }

    protected boolean shouldTranslucentStatus() {
        return true;
    }

    /**
     * When true, onCreate skips setupActionBar and calls e() on the support action bar instead.
     */
    protected boolean useCustomActionBar() {return false;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useCustomActionBar()) {
            if (null != getSupportActionBar()) {
                getSupportActionBar().e();
            }
        } else {
            setupActionBar();
        }
        // Keeps the soft keyboard hidden on entry and resizes the window when the keyboard
        // appears, so input fields are not covered.
        setAdjustResizeInput();
        // Created before onInitView, so subclass view setup can already use the wait-dialog
        // helpers.
        progressDialog = DialogUtils.createWaitDialog(this);
        onInitView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideWaitDialog();
    }

    private void setAdjustResizeInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super.setContentView, so each layout change reapplies the window flag and
        // status mode that the hooks choose.
        setTranslucentStatus(shouldTranslucentStatus());
        int mode = getStatusMode();
        // mode 1 leaves the status bar untouched
        if (mode != 1) {
            StatusBarUtils.setStatusBarMode(this, mode);
        }
    }

    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Below KitKat the flags are left unchanged, though the attributes are still written back
        // to the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The boolean returned by onHomeSelected is ignored, and the item is still passed on
            // to super.
            onHomeSelected();
        }
        return super.onOptionsItemSelected(item);
    }

    protected boolean onHomeSelected() {
        onBackPressed();
        return true;
    }

    protected void onInitView() {

    }

    protected void setupActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.a(false);
            bar.b(true);
            bar.f(true);
        }
    }

    public boolean isWaitDialogShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void setWaitDialogCancelable(boolean cancelable) {
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
        }
    }

    public void setWaitMessage(String text) {
        if (progressDialog != null) {
            progressDialog.setMessage(text);
        }
    }

    public void setWaitCancelListener(DialogInterface.OnCancelListener cl) {
        if (progressDialog != null) {
            progressDialog.setOnCancelListener(cl);
        }
    }

    public void showWaitDialog() {
        // The isShowing check makes repeated calls harmless instead of showing an open dialog
        // again.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideWaitDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Requests a garbage collection only when the UI has been hidden or memory is moderately
        // low; at other trim levels only super runs.
        if (level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_MODERATE) {
            System.gc();
        }
    }
}

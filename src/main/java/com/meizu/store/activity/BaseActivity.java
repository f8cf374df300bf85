/*
 * Serves as the common parent of the app's screens. onCreate records the night-mode state, ties a
 * LaunchIntentCall to the lifecycle, checks the policy agreement and, as the overridable hooks
 * decide, makes the status bar transparent and shows the action bar. Configuration changes are
 * compared with the recorded state, so listeners hear only real flips. requestPermission keeps one
 * pending request whose answer arrives in onRequestPermissionsResult.
 */
package com.meizu.store.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meizu.store.widget.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import agreement.AgreementChecker;
import app.cache.ViewExtensionsKtKt;
import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities: action bar and status bar set-up, a loading dialog, permission
 * requests, dark mode changes passed on to listening fragments, and the pages for tracking.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Marks the requests made by requestPermission; a result carrying any other code goes only to
     * the superclass.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    public enum PermissionType {
        EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        final String permission;

        PermissionType(String permission) {
            this.permission = permission;
        }
    }

    public interface PermissionCallback {
        void onPermissionResult(@NonNull PermissionType type, boolean allow);
    }

    public interface DarkModeListener {
        void onDarkModeChanged(boolean enabled);
    }

    public interface ActivityCallback {
        void onActivityCallback(boolean force);
    }

    public interface ActivityHost {
        void postDelayedTask(Runnable task, long delay);
    }

    /**
     * This is static, so every activity shares one host; the weak reference lets a finished host
     * be collected, after which get() returns null.
     */
    private static WeakReference<ActivityHost> activityHost;

    /**
     * Copy-on-write lets a listener add or remove listeners while onConfigurationChanged iterates,
     * because the loop walks a snapshot.
     */
    private final List<DarkModeListener> darkModeListeners = new CopyOnWriteArrayList<>();
    private LoadingDialog loadingDialog;
    private LaunchIntentCall launchIntentCall;
    /**
     * Only one permission request is held at a time; calling requestPermission again before the
     * answer arrives replaces both fields.
     */
    private PermissionType pendingPermission;
    private PermissionCallback permissionCallback;
    /**
     * Holds the night-mode state last seen. It is set in onCreate before any configuration change
     * can arrive, so the first change is compared with the state at start-up.
     */
    private boolean nightMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nightMode = isNightMode();
        launchIntentCall = new LaunchIntentCall(getActivityResultRegistry());
        getLifecycle().addObserver(launchIntentCall);
        checkPrivacyPolicy();
        // Subclasses that draw under a transparent status bar answer true to isImmersive().
        if (!shouldSkipStatusBarSetup() && isImmersive()) {
            ViewExtensionsKtKt.makeStatusBarTransparent(this);
        }
        // Here the up arrow is always switched on; BaseActionBarActivity sets it again afterwards
        // from its own checks.
        if (shouldShowActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * Whether the user agreed to the privacy policy and the user agreement.
     */
    protected boolean checkPrivacyPolicy() {
        return AgreementChecker.isAgreed();
    }

    protected boolean shouldShowActionBar() {
        return false;
    }

    /**
     * Subclasses that set up the status bar themselves answer true.
     */
    protected boolean shouldSkipStatusBarSetup() {
        return false;
    }

    protected boolean isHomeAsUpEnabled() {
        return false;
    }

    /**
     * Shows the action bar, with the back arrow when isHomeAsUpEnabled(), and pads the view by the
     * system bars as applyWindowInsets does.
     */
    protected void initToolbar(View view, boolean statusBar, boolean navigationBar, boolean consume) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            // Unlike onCreate, the arrow here follows isHomeAsUpEnabled(), so this call can hide
            // an arrow that onCreate showed.
            actionBar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
        }
        applyWindowInsets(view, statusBar, navigationBar, consume);
    }

    /**
     * Pads the view by the status bar (top) and the navigation bar (bottom) as they come.
     */
    public void applyWindowInsets(View view, boolean statusBar, boolean navigationBar, boolean consume) {
        ViewExtensionsKtKt.applyWindowInsetsToActivity(this, view, statusBar, navigationBar, consume);
    }

    public boolean isNightMode() {
        // The mask keeps only the night bits of uiMode. For example, 0x21 (night yes, normal type)
        // & 0x30 gives 0x20, UI_MODE_NIGHT_YES, so the result is true; an undefined night state
        // gives false.
        int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public boolean isDarkMode() {
        return isNightMode();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean night = isNightMode();
        // Changes that leave the night state alone, such as rotation, notify no one.
        if (night != nightMode) {
            nightMode = night;
            for (DarkModeListener listener : darkModeListeners) {
                listener.onDarkModeChanged(night);
            }
        }
    }

    public void addDarkModeListener(DarkModeListener listener) {
        // Adding the same listener twice (equal by equals) keeps a single entry, so it is called
        // once per change.
        if (!darkModeListeners.contains(listener)) {
            darkModeListeners.add(listener);
        }
    }

    public void removeDarkModeListener(DarkModeListener listener) {
        darkModeListeners.remove(listener);
    }

    public void showLoading(boolean cancelable) {
        // An activity that is finishing gets no dialog, because its window is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Cancelability is updated even when the dialog is already showing, so the latest call
        // decides it; the dialog itself is created once and reused.
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing if showLoading never ran or the dialog is already dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public LaunchIntentCall getLaunchIntentCall() {
        return launchIntentCall;
    }

    /**
     * The page this one was opened from ("from_page" extra).
     */
    public String getPreviousPage() {
        return getIntent().getStringExtra("from_page");
    }

    /**
     * The page that sent the user here ("source_page" extra).
     */
    public String getSourcePage() {
        return getIntent().getStringExtra("source_page");
    }

    /**
     * The source reported with tracking events.
     */
    public String getTrackSource() {
        return getSourcePage();
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    protected void setActivityHost(ActivityHost host) {
        activityHost = new WeakReference<>(host);
    }

    protected void clearActivityHost(ActivityHost host) {
        // Clears the host only when the stored host is this same object, so a host that leaves
        // late cannot wipe out one registered after it.
        if (activityHost != null && activityHost.get() == host) {
            activityHost = null;
        }
    }

    public void requestPermission(@NonNull PermissionType type, @NonNull PermissionCallback callback) {
        // If the permission is already granted, the callback runs at once, with no dialog and
        // without touching the pending fields.
        if (ContextCompat.checkSelfPermission(this, type.permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionResult(type, true);
            return;
        }
        pendingPermission = type;
        permissionCallback = callback;
        // The answer comes back later through onRequestPermissionsResult with this request code.
        ActivityCompat.requestPermissions(this, new String[]{type.permission}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && permissionCallback != null) {
            // Android gives an empty result array when the request is interrupted, and that counts
            // as denied; only the first entry is read because only one permission is asked for.
            boolean allow = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            PermissionCallback callback = permissionCallback;
            // The field is cleared before the call, so a callback that requests again keeps its
            // new callback instead of having it wiped afterwards.
            permissionCallback = null;
            callback.onPermissionResult(pendingPermission, allow);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes, and the listeners are dropped so none is
        // called after destroy.
        hideLoading();
        darkModeListeners.clear();
        super.onDestroy();
    }

    /** Whether this screen draws under a transparent status bar (see onCreate). */
    protected boolean isStatusBarTransparent() {
        return !shouldSkipStatusBarSetup() && isImmersive();
    }

    /**
     * Sets the decor view's system-UI flags: a hidden navigation bar, content laid out under the
     * status bar, dark status-bar icons.
     */
    protected void setupSystemUi(View decorView, boolean hideNavigation, boolean layoutFullscreen, boolean lightStatusBar) {
        // LAYOUT_STABLE is always set. Because setSystemUiVisibility replaces all flags, passing
        // false for all three leaves only this flag and clears any flag set earlier.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (hideNavigation) {
            // Hiding the navigation bar also lays the content out as if the bar were hidden, so
            // the layout stays put when the bar reappears.
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (layoutFullscreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}

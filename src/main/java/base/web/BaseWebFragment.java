/*
 * Hosts a WebView in a fragment and turns the page's file-input requests into Android pickers.
 * createWebView builds the view, a top divider whose color follows scrolling, and a chrome client.
 * Its onShowFileChooser stores the page's callback in filePathCallback, then handleAcceptTypes
 * picks either the two-item image dialog or the file-source dialog. The dialogs lead to the
 * content picker (request code 2) or the camera helper. The answer returns through
 * onActivityResult or the helper callback set in onViewCreated. Completion and cancel paths hand
 * URIs or null to the stored callback and then clear it.
 */
package base.web;

import io.reactivex.disposables.Disposable;
import app.cache.ArrayUtils;
import app.cache.Logger;
import app.cache.PermissionRequester;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import base.util.ImageSelectHelper;

import com.meizu.store.R;
import com.meizu.store.fragment.BaseFragment;

import flyme.support.v7.app.AlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import webview.FullScreenHelper;

public abstract class BaseWebFragment extends BaseFragment {

    /**
     * Computed once when the class loads, from the running API level. hasStoragePermissions checks
     * every entry, so all of them must be granted.
     */
    private static String[] storagePermissions = getStoragePermissions();

    /**
     * Only the first entry is read, by hasCameraPermission.
     */
    private static String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Strip above the page, created in createWebView. It is white while the page sits at the top
     * and takes the divider color once the page is scrolled.
     */
    protected View topDivider;

    /**
     * Null before createWebView and after onDestroyView, so the public wrappers below check it and
     * do nothing while it is absent.
     */
    protected CustomWebView webView;
    private FullScreenHelper fullScreenHelper;
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending answer for the page's current file input. It is set in onShowFileChooser and put
     * back to null right after it receives URIs or null, so it is not answered twice.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private Disposable disposable;
    /**
     * Final and made in the constructor, so listeners that hold only a weak fragment reference can
     * still reach it. Its result callback is attached in onViewCreated.
     */
    private final ImageSelectHelper cameraPickerHelper;
    /**
     * Delivered for request code 1 in onActivityResult and handleFileChooserResult.
     */
    private Uri cameraImageUri;

    /**
     * Top-level types accepted by isSupportedMimeType. For example, video/mp4 passes and font/woff
     * does not.
     */
    private static String[] mimeCategories = new String[]{
            "application", "audio", "image", "text", "video"
    };

    /**
     * Bare extensions a page may list in accept, which allAcceptTypesAreImages counts as images
     * next to image/ prefixes. Matching uses equals, so it is exact and case-sensitive: .JPG is
     * not in the set.
     */
    private static final List<String> imageExtensions = Arrays.asList(
            ".jpg", ".jpeg", ".gif", ".png", ".webp"
    );

    public BaseWebFragment() {
        cameraPickerHelper = new ImageSelectHelper(this, null);
    }

    private void requestStoragePermissions() {
        if (getActivity() == null) {
            return;
        }

        if (hasStoragePermissions()) {
            return;
        }

        PermissionRequester.INSTANCE.requestForList(getActivity(), Arrays.asList(storagePermissions), BaseWebFragment::onStoragePermissionResult);
    }

    private static void onStoragePermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // Result is ignored; permissions are checked again on the next file chooser request.
    }

    private boolean isExternalStorageMounted() {
        // showFileSourceDialog refuses uploads unless this reports shared storage as mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns the path of the app-private directory named cache, which getDir creates if needed,
     * or null when there is no context.
     */
    private String getCachePath() {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        File cacheDir = context.getDir("cache", Context.MODE_PRIVATE);
        if (cacheDir == null) {
            return null;
        }
        return cacheDir.getPath();
    }

    private boolean isImageMimeType(String type) {
        if (type == null) {
            return false;
        }

        if (1 > type.length()) {
            return false;
        }

        return type.toLowerCase().contains("image/") || "*/*".equals(type);
    }

    private boolean isSupportedMimeType(String type) {
        if ("*/*".equals(type)) {
            return true;
        }

        if (type == null) {
            return false;
        }

        if (1 > type.length()) {
            return false;
        }

        if (!type.contains("/")) {
            return false;
        }

        // A type such as image/ splits into one item, because split drops trailing empty strings,
        // so the length check rejects it.
        String[] items = type.split("/");
        if (2 > items.length) {
            return false;
        }

        for (String mimeCategory : mimeCategories) {
            if (mimeCategory.equals(items[0])) {
                return true;
            }
        }

        return false;
    }

    private boolean hasMultipleSlashes(String mimeType) {
        if (mimeType == null) {
            return false;
        }

        return mimeType.lastIndexOf("/") != mimeType.indexOf("/");
    }

    /**
     * True only when every non-null entry starts with image/ or is one of imageExtensions. A null
     * or empty array gives false, while an array holding only nulls gives true. Example: image/png
     * and .jpg give true; adding application/pdf gives false.
     */
    private boolean allAcceptTypesAreImages(@Nullable String[] acceptTypes) {
        if (acceptTypes == null || acceptTypes.length == 0) {
            return false;
        }

        boolean hasNonImageType = false;
        for (String acceptType : acceptTypes) {
            if (acceptType == null) {
                continue;
            }

            if (acceptType.startsWith("image/") || imageExtensions.contains(acceptType)) {
                continue;
            }

            hasNonImageType = true;
        }

        return !hasNonImageType;
    }

    /**
     * The request code 2 passed below must match the one handleFileChooserResult checks. multiSelect true
     * lets the picker return several items.
     */
    private void launchContentPicker(String mimeType, boolean multiSelect, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // Without the storage grant, the page's callback is answered with null so its input is
        // released.
        if (!allGranted) {
            cancelPendingCallbacks();
            return;
        }

        Intent galleryIntent = new Intent().setAction(Intent.ACTION_GET_CONTENT).setType(mimeType);
        if (multiSelect) {
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        startActivityForResult(Intent.createChooser(galleryIntent, getResources().getString(R.string.webview_choose_upload)), 2);
    }

    /**
     * Builds the URI array for filePathCallback. A cancelled result or an unknown request code
     * leaves it null, which tells the page nothing was chosen. The caller checks that
     * filePathCallback is non-null before calling.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;

        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            results = new Uri[]{cameraImageUri};
        }

        if (2 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            // A multiple selection arrives as ClipData, so three picked files give an array of
            // three. A single pick may come only as the data string, which the else branch
            // handles.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            } else if (data.getDataString() != null) {
                results = new Uri[]{Uri.parse(data.getDataString())};
            }
        }

        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    private void handleAcceptTypes(String mimeType, @Nullable String[] acceptTypes, boolean multiSelect) {
        if (allAcceptTypesAreImages(acceptTypes)) {
            showImagePickerDialog(mimeType, multiSelect);
        } else {
            boolean imageChoose = isImageMimeType(mimeType);
            if (mimeType != null && 1 <= mimeType.length()) {
                if (hasMultipleSlashes(mimeType)) {
                    showFileSourceDialog("*/*", imageChoose, multiSelect);
                } else {
                    if (!isSupportedMimeType(mimeType)) {
                        mimeType = "*/*";
                        imageChoose = true;
                    }
                    showFileSourceDialog(mimeType, imageChoose, multiSelect);
                }
            } else {
                showFileSourceDialog("*/*", true, multiSelect);
            }
        }
    }

    /**
     * Answers whichever callbacks are pending with null and clears them, which releases the page's
     * file input. It does nothing when neither callback is pending.
     */
    private void cancelPendingCallbacks() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Checks run in order: host activity, storage permission, then mounted storage. Each failure
     * answers the pending callback with null, so the page is not left waiting on a dialog that
     * never appears.
     */
    private void showFileSourceDialog(String mimeType, boolean imageChoose, boolean multiSelect) {
        if (getActivity() == null) {
            cancelPendingCallbacks();
            return;
        }

        if (!hasStoragePermissions()) {
            requestStoragePermissions();
            cancelPendingCallbacks();
            return;
        }

        if (!isExternalStorageMounted()) {
            Toast.makeText(getActivity(), R.string.webview_fail_to_upload_beacuse_sdcard_cannot_operate, Toast.LENGTH_SHORT).show();
            cancelPendingCallbacks();
            return;
        }

        // The option list with a camera entry is used only when images are wanted and the camera
        // permission is already granted. The camera permission is never requested here.
        boolean imageChooseUseCamera = imageChoose && hasCameraPermission();
        int options = imageChooseUseCamera ? R.array.webview_choose_upload_options_with_camera : R.array.webview_choose_upload_options;

        new AlertDialog.Builder(getActivity())
                .r(new CancelDialogListener(this))
                .l(getResources().getStringArray(options), new ChooserOptionListener(this, mimeType, multiSelect))
                .y();
    }

    /**
     * Requests the storage permissions again and opens the content picker from the result. A
     * denial inside launchContentPicker answers the page with null.
     */
    private void launchChooserAfterPermission(String mimeType, boolean multiSelect) {
        PermissionRequester.INSTANCE.requestForList(getActivity(), Arrays.asList(getStoragePermissions()), (allGranted, grantedList, deniedList) -> {
            launchContentPicker(mimeType, multiSelect, allGranted, grantedList, deniedList);
        });
    }

    /**
     * Holds the fragment weakly so the dialog does not keep it alive. Once the fragment is
     * collected, cancel and click do nothing.
     */
    private static class CancelDialogListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

        private final WeakReference<BaseWebFragment> fragmentRef;

        @Override
        public void onCancel(DialogInterface dialog) {
            if (this.fragmentRef.get() == null) {
                return;
            }

            this.fragmentRef.get().cancelPendingCallbacks();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the negative button cancels; any other button is ignored here.
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                onCancel(dialog);
            }
        }

        private CancelDialogListener(BaseWebFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Item 1, offered only with the camera, starts the camera through cameraPickerHelper; item 0
     * starts the content picker with the stored type and mode.
     */
    private static class ChooserOptionListener implements DialogInterface.OnClickListener {

        private String mimeType;
        private boolean multiSelect;
        private WeakReference<BaseWebFragment> fragmentRef;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (this.fragmentRef == null) {
                return;
            }

            if (this.fragmentRef.get() == null) {
                return;
            }

            if (which == 1) {
                this.fragmentRef.get().cameraPickerHelper.launchCamera();
                return;
            }
            this.fragmentRef.get().launchChooserAfterPermission(mimeType, multiSelect);
        }

        private ChooserOptionListener(BaseWebFragment fragment, String mimeType, boolean multiSelect) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.mimeType = mimeType;
            this.multiSelect = multiSelect;
        }
    }

    /**
     * Used when every accepted type is an image. The lambda sends item 0 through the storage check
     * to the content picker and item 1 to the camera helper.
     */
    private void showImagePickerDialog(String mimeType, boolean multiSelect) {
        Context c = getContext();
        if (c == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(c, R.style.FlymeDialogTheme);
        CancelDialogListener cancelListener = new CancelDialogListener(this);
        builder.r(cancelListener);
        builder.q("取消", cancelListener);
        builder.l(new CharSequence[]{"选择图片", "拍摄照片"},
                (dialog, which) -> {
                    if (which == 0) {
                        launchChooserAfterPermission(mimeType, multiSelect);
                    } else if (which == 1) {
                        cameraPickerHelper.launchCamera();
                    }
                });
        builder.y();
    }

    /**
     * Returns the intent's data URI only when a host activity exists and the URI has a non-empty
     * path. Otherwise it returns null, which onActivityResult passes on as no selection.
     */
    private Uri getResultUri(Intent intent) {
        if (getActivity() == null) {
            return null;
        }
        if (intent == null) {
            return null;
        }

        if (intent.getData() == null) {
            return null;
        }

        String path = intent.getData().getPath();
        if (path == null || 1 > path.length()) {
            return null;
        }

        return intent.getData();
    }

    /**
     * Called both for the static field and again in launchChooserAfterPermission. Both calls give
     * the same list on a given device.
     */
    private static String[] getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 使用新的媒体权限
            return new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            // Android 12 及以下使用外部存储权限
            return new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    protected CustomWebView createWebView(@NonNull Context context, @NonNull ViewGroup container) {
        topDivider = new View(context);
        topDivider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.web_content_margin_top)));
        topDivider.setBackgroundResource(R.color.white);

        webView = new CustomWebView(context);
        webView.setScrollChangeListener(new CustomWebView.ScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (topDivider != null) {
                    // Any nonzero vertical offset switches to the divider color, and returning to
                    // 0 turns it white again.
                    int colorResId = Math.abs(scrollY) == 0 ? R.color.white : R.color.divider_bg;
                    topDivider.setBackgroundResource(colorResId);
                }
            }
        });

        // The divider is added after the WebView, so it is drawn over the WebView where they
        // overlap.
        container.addView(webView);
        container.addView(topDivider);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onHideCustomView() {
                if (fullScreenHelper != null) {
                    fullScreenHelper.hideCustomView();
                }
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Handles only requests that include video capture. The camera runtime permission
                // is asked for through the fragment, and the page is granted video capture alone
                // or gets a denial.
                if (request == null || request.getResources() == null || request.getResources().length == 0) {
                    return;
                }

                if (!ArrayUtils.contains(request.getResources(), PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    return;
                }

                PermissionRequester.INSTANCE.requestForFragment(BaseWebFragment.this, Manifest.permission.CAMERA, (allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        request.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
                    } else {
                        request.deny();
                    }
                });
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                onPageTitleChanged(title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                if (fullScreenHelper != null) {
                    fullScreenHelper.showCustomView(view, customViewCallback);
                }
            }

            // Returning true tells the WebView that the dialog will settle the JsResult. One
            // handler confirms, and the other two cancel, so each outcome settles it once.
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                new AlertDialog.Builder(getContext())
                        .w("是否离开当前页面")
                        .o(message)
                        .u("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .q("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .r(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                result.cancel();
                            }
                        }).y();
                return true;
            }

            // Logs the message with its line number and source id, then keeps the default
            // handling.
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.logInfoTagged(BaseWebFragment.class.getSimpleName(),
                        consoleMessage.message() + "--From line:" + consoleMessage.lineNumber() + " of" + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier callback that is still pending is answered with null before it is
                // replaced, so it is not left open.
                if (BaseWebFragment.this.filePathCallback != null) {
                    BaseWebFragment.this.filePathCallback.onReceiveValue(null);
                }
                BaseWebFragment.this.filePathCallback = filePathCallback;

                String filePickerMimeType;
                if (fileChooserParams.getAcceptTypes() == null
                        || fileChooserParams.getAcceptTypes().length <= 0
                        || fileChooserParams.getAcceptTypes()[0] == null
                        || fileChooserParams.getAcceptTypes()[0].length() <= 0) {
                    filePickerMimeType = "*/*";
                } else {
                    StringBuilder b = new StringBuilder();
                    for (String acceptType : fileChooserParams.getAcceptTypes()) {
                        if (acceptType == null) {
                            continue;
                        }
                        if (b.length() > 0) {
                            b.append(", ");
                        }
                        b.append(acceptType);
                    }
                    filePickerMimeType = b.toString();
                }

                handleAcceptTypes(filePickerMimeType, fileChooserParams.getAcceptTypes(), fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
                // Returning true claims the request, so one of the paths above must then answer
                // the stored callback.
                return true;
            }

        });

        getCachePath();
        WebSettings settings = webView.getSettings();
        // File access is allowed, but pages loaded from file URLs may not read other files or
        // other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.valueOf("MEDIUM"));
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Runs after all the defaults, so overrides of configureWebView take precedence.
        configureWebView(webView, settings);
        return webView;
    }

    /**
     * Empty hook for subclasses, called after createWebView has applied its settings.
     */
    protected void configureWebView(@NonNull WebView webView, @NonNull WebSettings settings) {

    }

    public boolean hasCameraPermission() {
        if (getActivity() == null) {
            return false;
        }

        return ContextCompat.checkSelfPermission(getActivity(), cameraPermissions[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when there are no arguments. With arguments, a missing page_open_directly key reads as
     * false.
     */
    public boolean isPageOpenDirectly() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return true;
        }
        return bundle.getBoolean("page_open_directly");
    }

    /**
     * False without an activity; otherwise every storage permission must be granted.
     */
    public boolean hasStoragePermissions() {
        if (getActivity() == null) {
            return false;
        }

        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    protected void onPageTitleChanged(String title) {
    }

    public void postUrl(String url, byte[] postData) {
        if (webView != null) {
            webView.postUrl(url, postData);
        }
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void setFullScreenHelper(FullScreenHelper fullScreenHelper) {
        this.fullScreenHelper = fullScreenHelper;
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void loadUrl(String url, Map<String, String> headers) {
        if (webView != null) {
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (filePathCallback != null) {
            handleFileChooserResult(requestCode, resultCode, data);
        }

        if (uploadMessage == null) {
            return;
        }

        Uri result = null;
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            result = cameraImageUri;
        }

        // For code 2, only the data URI is used, through getResultUri; ClipData is not read on
        // this path.
        if (2 == requestCode && Activity.RESULT_OK == resultCode) {
            result = getResultUri(data);
        }

        uploadMessage.onReceiveValue(result);
        uploadMessage = null;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Drops the callbacks without answering them. The WebView itself is released in
        // onDestroyView.
        uploadMessage = null;
        filePathCallback = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removes the divider from its container and releases the WebView. Both fields are nulled
        // so later wrapper calls do nothing and createWebView can build a new view.
        super.onDestroyView();
        if (topDivider != null) {
            ViewParent parent = topDivider.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(topDivider);
            }
        }
        topDivider = null;
        if (webView != null) {
            webView.releaseWebView();
            webView = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Camera results come back here rather than through onActivityResult. A photo answers only
        // the multi-file callback, with one URI, while a cancel answers both pending callbacks
        // with null.
        this.cameraPickerHelper.setCallback(new ImageSelectHelper.SelectCallback() {
            @Override
            public void onImageSelected(@NonNull Uri uri) {
                if (BaseWebFragment.this.filePathCallback != null) {
                    BaseWebFragment.this.filePathCallback.onReceiveValue(new Uri[]{uri});
                    BaseWebFragment.this.filePathCallback = null;
                }
            }

            @Override
            public void onCancelled() {
                BaseWebFragment.this.cancelPendingCallbacks();
            }
        });
    }

}

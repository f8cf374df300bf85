/*
 * Presents an available update in an untitled dialog, with a dismiss button and an update button;
 * the back key and outside touches cannot close it. Callers chain setUpdateInfo and setManager
 * before show(), because onCreate binds the views and fills them from those fields once. Each
 * button press goes first to the optional Listener, and the dialog dismisses itself only when that
 * returns false or no listener is set. The mandatory flag chooses the dismiss button's label and
 * is read back by the listener through isMandatory.
 */
package app.update;

import app.cache.ClickGuard;
import app.cache.PriceFormatter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.update.CheckUpdateResponse;

public class UpdateInfoDialog extends Dialog {

    private CheckUpdateResponse updateInfo;
    private final boolean mandatory;

    private TextView versionLabel;
    private TextView sizeView;
    private TextView logView;
    private TextView dismissButton;
    private TextView updateButton;
    /**
     * Listener consulted on each button press; while null, every press simply dismisses.
     */
    private Listener manager;

    public UpdateInfoDialog(Context context, boolean mandatory) {
        super(context);
        this.mandatory = mandatory;
    }

    private void fillContent() {
        dismissButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick()) {
                    return;
                }
                // A true return consumes the press and leaves the dialog showing.
                if (manager != null && manager.onLater(UpdateInfoDialog.this)) {
                    return;
                }
                dismiss();
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick()) {
                    return;
                }
                if (manager != null && manager.onUpdate(UpdateInfoDialog.this)) {
                    return;
                }
                dismiss();
            }
        });
        // Without update info the buttons still work, but the text views keep their layout
        // contents.
        if (updateInfo != null) {
            String templateVersion = updateInfo.getVersionInfo();
            if (updateInfo != null && (updateInfo.getVersionInfo() == null || 1 > updateInfo.getVersionInfo().length())) {
                // 无版本描述时，由版本号拼出 x.y.zz 形式
                String versionStr = Integer.toString(updateInfo.getNewVersion());
                int versionLen = versionStr.length();
                if (versionLen < 4) {
                    for (int i = 0; i < 4 - versionLen; i++) {
                        versionStr = "0" + versionStr;
                    }
                    versionLen = 4;
                }
                // Example: version 312 pads to "0312" and becomes "0.3.12"; 10205 becomes
                // "10.2.05", since the first part takes every digit before the last three.
                templateVersion = versionStr.substring(0, versionLen - 3) + "."
                        + versionStr.substring(versionLen - 3, versionLen - 2) + "."
                        + versionStr.substring(versionLen - 2, versionLen);
            }
            versionLabel.setText(String.format(getContext().getString(2131887150), templateVersion));
            // Bytes to megabytes as a float, e.g. 20,971,520 → 20.0, before PriceFormatter formats
            // it.
            float fileSize = (1.0f * updateInfo.getTargetSize()) / 1024f / 1024f;
            sizeView.setText(String.format(getContext().getString(2131887149), PriceFormatter.formatSize(fileSize)));
            // A fixed placeholder text is shown when the update log is null.
            if (updateInfo.getUpdateLog() != null) {
                logView.setText(updateInfo.getUpdateLog());
            } else {
                logView.setText("\u5C0F\u7F16\u5F88\u61D2,\u4EC0\u4E48\u90FD\u6CA1\u6709\u5199!");
            }
        }
    }

    private void bindViews() {
        versionLabel = findViewById(2131298480);
        sizeView = findViewById(2131298373);
        logView = findViewById(2131297141);
        dismissButton = findViewById(2131297776);
        if (mandatory) {
            dismissButton.setText("\u9000\u51FA");
        } else {
            dismissButton.setText("\u4E0B\u6B21\u518D\u8BF4");
        }
        updateButton = findViewById(2131299011);
    }

    /**
     * Callbacks return true to keep the dialog open and false to let it dismiss.
     */
    public interface Listener {

        boolean onUpdate(@NonNull UpdateInfoDialog dialog);

        boolean onLater(@NonNull UpdateInfoDialog dialog);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public UpdateInfoDialog setUpdateInfo(CheckUpdateResponse pUpdateInfo) {
        updateInfo = pUpdateInfo;
        return this;
    }

    public UpdateInfoDialog setManager(Listener manager) {
        this.manager = manager;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(2131492981);
        bindViews();
        fillContent();
    }
}

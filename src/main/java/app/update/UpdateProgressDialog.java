/*
 * Shows download progress in an untitled dialog that the back key and outside touches cannot
 * cancel. Its owner switches it between a running look (message and progress view) and a paused
 * look (message, hint and action button) through the setters. The views are bound in onCreate, so
 * the setters need the dialog to have been shown first.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class UpdateProgressDialog extends Dialog {

    private TextView messageView;
    private TextView hintView;
    private Button actionButton;
    private View progressView;

    public UpdateProgressDialog(Context context) {
        super(context);
    }

    private void bindViews() {
        messageView = findViewById(2131296770);
        hintView = findViewById(2131296768);
        actionButton = findViewById(2131296767);
        progressView = findViewById(2131296766);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * A null listener leaves any earlier click listener in place; hiding uses GONE, so the button
     * takes no layout space.
     */
    public void showAction(boolean show, View.OnClickListener listener) {
        if (show) {
            actionButton.setVisibility(View.VISIBLE);
            if (listener != null) {
                actionButton.setOnClickListener(listener);
            }
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    public void setHintVisible(boolean visible) {
        if (visible) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
    }

    public void setProgressVisible(boolean visible) {
        if (visible) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with setCanceledOnTouchOutside, this leaves only code able to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(2131492974);
        bindViews();
    }
}

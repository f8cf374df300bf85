/*
 * Builds a dialog in code: a vertical, centred box with a spinner above a text view, whose message
 * can be changed at any time with setMessage.
 */
package com.meizu.store.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and an optional message.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // Converts 24 density-independent pixels to pixels, e.g. 72 px at density 3; the cast
        // truncates any fraction.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        box.addView(messageView);
        setContentView(box);
        // Starts with the text hidden, so the dialog shows only the spinner until a message is
        // set.
        setMessage(null);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // Null or empty text collapses the view with GONE, so it takes no space under the spinner.
        messageView.setVisibility(message == null || message.length() == 0 ? TextView.GONE : TextView.VISIBLE);
    }
}

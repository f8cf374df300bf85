// Stands in for the maker's fork of the support library's AlertDialog: AndroidX's dialog, built by
// a Builder whose one-letter members are the names the callers use.
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Collects the dialog's settings in the Builder and applies them all at once in c(); y() also
 * shows the dialog. A setter called twice keeps only its last value. When both items and a view
 * are set, only the list is shown. A tap on an item passes the item's index to the listener, then
 * dismisses the dialog.
 */
public class AlertDialog extends androidx.appcompat.app.AlertDialog {

    protected AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private CharSequence title, message, positiveText, negativeText;
        private OnClickListener positiveListener, negativeListener, itemsListener;
        private CharSequence[] items;
        private View view;
        private int iconAttr;
        private OnCancelListener cancelListener;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /** Title. */
        public Builder w(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Message. */
        public Builder o(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Icon from a theme attribute. */
        public Builder k(int attr) {
            iconAttr = attr;
            return this;
        }

        /** Content view. */
        public Builder x(View view) {
            this.view = view;
            return this;
        }

        /** A list of items; a tap reports the item's index and closes the dialog. */
        public Builder l(CharSequence[] items, OnClickListener listener) {
            this.items = items;
            itemsListener = listener;
            return this;
        }

        /** Positive button. */
        public Builder u(CharSequence text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder t(int textId, OnClickListener listener) {
            return u(context.getText(textId), listener);
        }

        /** Negative button. */
        public Builder q(CharSequence text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder r(OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog c() {
            final AlertDialog dialog = new AlertDialog(context, theme);
            if (title != null) dialog.setTitle(title);
            if (message != null) dialog.setMessage(message);
            if (iconAttr != 0) {
                TypedValue value = new TypedValue();
                if (context.getTheme().resolveAttribute(iconAttr, value, true)) dialog.setIcon(value.resourceId);
            }
            if (items != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (itemsListener != null) itemsListener.onClick(dialog, position);
                    dialog.dismiss();
                });
                dialog.setView(list);
            } else if (view != null) {
                dialog.setView(view);
            }
            if (positiveText != null) dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            if (negativeText != null) dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            dialog.setOnCancelListener(cancelListener);
            return dialog;
        }

        /** Creates and shows the dialog. */
        public AlertDialog y() {
            AlertDialog dialog = c();
            dialog.show();
            return dialog;
        }
    }
}

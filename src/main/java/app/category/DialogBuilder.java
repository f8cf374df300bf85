package app.category;

import android.content.DialogInterface;

import flyme.support.v7.app.AlertDialog;

/**
 * Button callback of the category filter dialog. It forwards clicks to the listener it was created
 * with and keeps the dialog it was attached to through setView.
 */
public final class DialogBuilder implements DialogInterface.OnClickListener {

    private final DialogInterface.OnClickListener listener;
    private AlertDialog dialog;

    private DialogBuilder(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public static DialogBuilder create(DialogInterface.OnClickListener listener) {
        return new DialogBuilder(listener);
    }

    public void setView(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (listener != null) {
            listener.onClick(dialog != null ? dialog : dialogInterface, which);
        }
    }
}

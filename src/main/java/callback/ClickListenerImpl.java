package callback;

import android.view.View;

/**
 * A click listener that reports to its binding which of the binding's listeners was clicked.
 */
public final class ClickListenerImpl implements View.OnClickListener {
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    public interface ClickCallback extends Listener {
    }

    private final Listener mListener;
    private final int mSourceId;

    public ClickListenerImpl(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
}

package base.tmp;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The list layout of the home floors' horizontal goods rows.
 */
public class LLManager extends LinearLayoutManager {

    public LLManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LLManager(Context context) {
        super(context);
    }
}

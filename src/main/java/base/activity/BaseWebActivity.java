package base.activity;

import com.meizu.store.activity.BaseActivity;

/**
 * Base of the activities that show a web page.
 */
public abstract class BaseWebActivity extends BaseActivity {
    /**
     * True when the subclass puts its web fragment straight into android.R.id.content.
     */
    protected boolean useFragmentContent() {
        return false;
    }
}

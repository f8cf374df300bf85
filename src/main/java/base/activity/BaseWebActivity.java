package base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meizu.store.activity.BaseActivity;

/**
 * Base of the activities that show a web page. Unless the subclass keeps its page in a fragment of
 * the content view (useFragmentContent), a recreated activity starts from a fresh page instead of
 * restored fragments.
 */
public class BaseWebActivity extends BaseActivity {

    protected boolean useFragmentContent() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(useFragmentContent() ? savedInstanceState : null);
    }

    @Override
    protected boolean shouldShowActionBar() {
        return true;
    }
}

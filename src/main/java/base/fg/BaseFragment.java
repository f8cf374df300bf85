/*
 * Base fragment that can subscribe to dark-mode changes from its host BaseActivity. A subclass
 * that returns true from isCallbackEnabled is added as a listener in onCreate. onDestroy removes
 * the listener regardless of that flag and then passes the fragment to ObjectUtils.consume after
 * super.onDestroy. The remaining lifecycle overrides call logLifecycle, whose body is empty,
 * before delegating.
 */
package base.fg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meizu.store.activity.BaseActivity;

import app.util.ObjectUtils;

public class BaseFragment extends Fragment implements BaseActivity.DarkModeListener {


    /**
     * Empty by default; subclasses override it to react once they opt in through
     * isCallbackEnabled.
     */
    @Override
    public void onDarkModeChanged(boolean enabled) {
    }

    //接口定制行为
    protected boolean isCallbackEnabled() {
        // Returning false means no listener is registered unless a subclass overrides this.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        logLifecycle("onAttach");
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        logLifecycle("onCreate");
        super.onCreate(savedInstanceState);
        // instanceof is false for a null activity, so a detached fragment skips registration.
        if (isCallbackEnabled() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addDarkModeListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logLifecycle("onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        logLifecycle("onDestroy");
        // Removal is attempted without checking isCallbackEnabled, so it covers any registration
        // made in onCreate.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).removeDarkModeListener(this);
        }
        super.onDestroy();
        ObjectUtils.consume(this);
    }

    @Override
    public void onDestroyView() {
        logLifecycle("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        logLifecycle("onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        logLifecycle("onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        logLifecycle("onResume");
        super.onResume();
    }

    private void logLifecycle(String fun) {
    }

}

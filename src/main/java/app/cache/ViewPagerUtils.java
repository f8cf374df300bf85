package app.cache;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ViewPagerUtils {

    /**
     * Get a fragment of the ViewPager.
     *
     * @param manager       Fragment Manager.[ getSupportFragmentManager()]
     * @param viewPager     ViewPager.
     * @param tabIndex      The index of the TAB.
     * @return              tab's fragment
     */
    public static Fragment getSwitcherFragment(@NonNull FragmentManager manager,
                                                                  @NonNull View viewPager,
                                                                  int tabIndex) {
        // Returns null if no fragment was added under this exact tag, for example a tab not yet
        // created.
        return manager.findFragmentByTag(makeSwitcherTag(viewPager.getId(), tabIndex));
    }

    private static String makeSwitcherTag(int viewId, long tabIndex) {
        // Tag format is "android:switcher:<view id>:<tabIndex>".
        return "android:switcher:" + viewId + ":" + tabIndex;
    }
}

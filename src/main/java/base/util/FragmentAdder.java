/*
 * Static helper that adds a fragment to a container view in a single fragment transaction.
 */
package base.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * fragment添加者,也可以当作FragmentUtil
 */
public class FragmentAdder {


    /** add Fragment to manager holder view container with id viewId**/
    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int viewId) {
        // A null manager or fragment fails fast with a NullPointerException before any transaction
        // begins.
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(viewId, fragment);
        // commit is asynchronous, and FragmentManager throws IllegalStateException if it is called
        // after the host's state has been saved.
        transaction.commit();
    }

}

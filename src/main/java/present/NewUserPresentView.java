/*
 * States what the new-user present screen offers its presenter: whether it is active, its activity
 * and context, the loading and content switches, and a way to show the present rows.
 */
package present;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.meizu.store.bean.userpresent.UserPresentBaseBeanWithType;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;

/**
 * View side of the new-user present screen.
 */
public interface NewUserPresentView {
    boolean isActive();

    Activity getActivity();

    Context getContext();

    void showLoadingState(@NonNull LoadingView.LoadingState state);

    void hideLoading();

    void showContent();

    void showData(ArrayList<UserPresentBaseBeanWithType> list);
}

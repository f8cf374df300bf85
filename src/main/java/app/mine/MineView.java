/*
 * Lists what a presenter can call on the mine view: show the user, the unread count, menu items,
 * membership and points, report a points sign result, and query whether the view is active.
 */
package app.mine;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.meizu.store.login.UserInfo;
import com.meizu.store.net.response.points.MinePointsData;
import com.meizu.store.net.response.points.PointsSignData;
import com.meizu.store.net.response.userpresent.MembershipInfoBean;

import app.base.BaseView;

/**
 * T is the collection type passed to showMenuItems, while the presenter type is fixed to
 * MinePresenter through BaseView.
 */
public interface MineView<T> extends BaseView<MinePresenter> {

    void showUser(UserInfo user);

    void showUnreadCount(int count);

    void showMenuItems(T items);

    boolean isActive();

    void showMembership(@Nullable MembershipInfoBean membershipInfoBean);

    void showPoints(MinePointsData pointsData);

    Activity getActivity();

    void onPointsSignResult(boolean success, PointsSignData pointsSignData, String message);
}

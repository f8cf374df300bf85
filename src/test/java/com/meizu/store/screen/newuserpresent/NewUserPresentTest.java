/*
 * Opens the new-user present screen with StoreServer running and checks what the list shows and
 * what a tap on the gift row does, signed in and signed out. openWithItsList builds the activity,
 * waits for four rows and the phone title, then agrees to the policies; giftRow and couponMark
 * read adapter positions 0 and 1. The gift's state is read from its background colour, compared
 * with the colour of the present_new_background or present_received_background drawable. setUp and
 * signOut both reset the click guard, and signOut clears the account and login state.
 */
package com.meizu.store.screen.newuserpresent;

import static testsupport.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;
import com.meizu.store.login.LoginHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import account.AccountSdk;
import app.store.ParamKey;
import storeserver.StoreServer;
import testsupport.ClickGuards;
import testsupport.Policies;

/**
 * A tall window lets the list lay out all its rows, so rows found by text or by adapter position
 * exist; findViewHolderForAdapterPosition returns null for a row that is not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class NewUserPresentTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        app = ApplicationProvider.getApplicationContext();
        ClickGuards.reset();
    }

    @After
    public void signOut() throws Exception {
        AccountSdk.signIn(null, null);
        LoginHelper.logout();
        ClickGuards.reset();
    }

    private static int colour(Drawable drawable) {
        // Holds only for a GradientDrawable background; the default colour of its ColorStateList
        // is what gets compared.
        return ((GradientDrawable) drawable).getColor().getDefaultColor();
    }

    private NewUserPresentActivity openWithItsList() throws Exception {
        Intent intent = new Intent(app, NewUserPresentActivity.class)
                .putExtra(ParamKey.ACTIVITY_NAME.getName(), "newuser")
                .putExtra(ParamKey.ACTIVITY_ID.getName(), "1");
        NewUserPresentActivity activity = Robolectric.buildActivity(NewUserPresentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Also waiting on the phone title ensures the rows were bound with the server's data and
        // not only counted.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && findText(list, "星河手机 20") != null);
        Policies.agree(activity);
        return activity;
    }

    private static View giftRow(NewUserPresentActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static View couponMark(NewUserPresentActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.coupon_get_text);
    }

    @Test
    public void theListShowsWhatTheServerHoldsAndTheSignedInUserReceivesThePresent() throws Exception {
        NewUserPresentActivity activity = openWithItsList();
        View root = activity.getWindow().getDecorView();
        assertNotNull(findText(root, "新人专享券"));
        assertNotNull(findText(root, "无线耳机 Pro"));
        assertNotNull(findText(root, "快充充电器"));
        int fresh = colour(app.getDrawable(R.drawable.present_new_background));
        assertEquals(fresh, colour(giftRow(activity).findViewById(R.id.background_layout).getBackground()));
        assertEquals(View.INVISIBLE, couponMark(activity).getVisibility());

        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
        // The callback ignores its result; waiting on isLoggedIn is what confirms the sign-in took
        // effect.
        LoginHelper.loginWithSimpleCallback(activity, true, (success, status) -> { });
        waitFor(LoginHelper::isLoggedIn);

        giftRow(activity).findViewById(R.id.present_action_text).performClick();
        int received = colour(app.getDrawable(R.drawable.present_received_background));
        // Polled, since the claim round-trips to the server before the row is redrawn with the
        // received background.
        waitFor(() -> colour(giftRow(activity).findViewById(R.id.background_layout).getBackground()) == received);
        // Row 1's coupon mark turns visible together with the received gift.
        assertEquals(View.VISIBLE, couponMark(activity).getVisibility());
    }

    @Test
    public void withNobodySignedInTheTapGoesToSignInAndReceivesNothing() throws Exception {
        // The account stand-in refuses the sign-in, so no claim is sent and the gift stays new.
        NewUserPresentActivity activity = openWithItsList();
        giftRow(activity).findViewById(R.id.present_action_text).performClick();
        // Twenty rounds move the main looper on by 50 ms each, 1 s of looper time in all, with 20
        // ms real sleeps so work on other threads can post back before the checks.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        int fresh = colour(app.getDrawable(R.drawable.present_new_background));
        assertEquals(fresh, colour(giftRow(activity).findViewById(R.id.background_layout).getBackground()));
        assertEquals(View.INVISIBLE, couponMark(activity).getVisibility());
    }
}

/*
 * Starts LoginActivity with an intent that carries a login callback and checks what it reports.
 * With nobody signed in, it opens SignInActivity and reports nothing. With a signed-in account, it
 * passes back the token and profile and finishes. AccountSdk holds the sign-in state through
 * static calls, so the state is cleared after each test.
 */
package com.meizu.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.bean.login.LoginInfoBean;
import com.meizu.store.login.open.ILoginCallback;
import com.meizu.store.login.open.LoginResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.AccountSdk;
import account.SignInActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Stays 0 unless onLoginFail is called, so 0 means no failure was reported.
     */
    private int failCode;
    /**
     * Stays null unless onLoginSuccess is called, which the first test relies on.
     */
    private LoginInfoBean signedIn;

    private LoginActivity launch() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class);
        // writeToIntent puts this callback into the intent, which is how the activity reaches this
        // test's fields.
        new LoginResponse(new ILoginCallback.Stub() {
            @Override
            public void onLoginFail(int errCode, String errMsg) {
                failCode = errCode;
            }

            @Override
            public void onLoginSuccess(LoginInfoBean loginInfoBean) {
                signedIn = loginInfoBean;
            }
        }).writeToIntent(intent);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Idling runs the work the activity posts on start, so its callback or next screen is in
        // place when launch returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void signOut() {
        // Signing in with nulls leaves nobody signed in, so the next test does not inherit an
        // account.
        AccountSdk.signIn(null, null);
    }

    @Test
    public void withNobodySignedInTheScreenOpensTheSignInPage() {
        LoginActivity activity = launch();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, failCode);
        assertNull(signedIn);
    }

    @Test
    public void aSignedInUserIsReportedWithTokenAndProfile() throws Exception {
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明").put("phone", "13800000001"));
        LoginActivity activity = launch();
        assertEquals("token-1", signedIn.getAccessToken());
        assertEquals("小明", signedIn.getNickname());
        assertEquals("13800000001", signedIn.getPhone());
        assertTrue(activity.isFinishing());
    }
}

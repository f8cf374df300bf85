// Stands in for the account (sign-in) SDK, with no server. Nobody is signed in until signIn is
// called (by a test, or by the sign-in page stand-in): until then a token request that may sign in
// hands the app the sign-in page to open, another answers with an error, and a user-info request
// fails.
package account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class AccountSdk {
    public static final int ERROR_NOT_SIGNED_IN = 1;
    private static String token;
    private static JSONObject userInfo;
    private final Context context;
    private final String scope;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AccountSdk(Context context, String scope) {
        this.context = context;
        this.scope = scope;
    }

    /** Signs a user in, with the token and user info the SDK will answer; a null token signs out. */
    public static void signIn(String accessToken, JSONObject info) {
        token = accessToken;
        userInfo = info;
    }

    public void requestToken(boolean autoLogin, Activity activity, AccountTokenCallback callback) {
        final String current = token;
        handler.post(() -> {
            if (current != null) {
                callback.onSuccess(current, scope);
            } else if (autoLogin) {
                callback.onHandleIntent(new Intent(context, SignInActivity.class));
            } else {
                callback.onError(ERROR_NOT_SIGNED_IN, "not signed in", scope);
            }
        });
    }

    public void requestUserInfo(String accessToken, AccountInfoCallback callback) {
        final JSONObject info = accessToken != null && accessToken.equals(token) ? userInfo : null;
        handler.post(() -> {
            if (info != null) {
                callback.onSuccess(info);
            } else {
                callback.onFailed(ERROR_NOT_SIGNED_IN, "not signed in");
            }
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}

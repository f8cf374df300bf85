// Stands in for the account SDK's sign-in page: it signs the local test account in and closes with
// RESULT_OK, as the real page does once the user has signed in. No server is asked.
package account;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AccountSdk.signIn("local-test-account", new JSONObject().put("nickname", "测试用户").put("phone", "13800000000"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK);
        finish();
    }
}

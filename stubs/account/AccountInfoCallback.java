// Stands in for the account SDK's user-info callback.
package account;

import org.json.JSONObject;

public interface AccountInfoCallback {
    void onSuccess(JSONObject userInfo);

    void onFailed(int errorCode, String errorMessage);
}

// Stands in for the account SDK's token callback.
package account;

import android.content.Intent;

public interface AccountTokenCallback {
    void onSuccess(String accessToken, String scopes);

    void onHandleIntent(Intent intent);

    void onError(int errorCode, String errorMessage, String scopes);
}

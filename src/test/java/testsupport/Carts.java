package testsupport;

import static testsupport.Views.findText;
import static testsupport.Waits.waitFor;

import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.screen.detail.DetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import product.detail.ItemType;

/** Puts goods into the signed-in user's cart as a user does: from each good's detail page. */
public final class Carts {

    private Carts() {
    }

    /**
     * Signs in with the account the test set up, then adds each good (id, shown name) once; the
     * click guard then forgets these taps.
     */
    public static void addFromDetail(String... idsAndNames) throws Exception {
        for (int i = 0; i < idsAndNames.length; i += 2) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", idsAndNames[i]);
            Bundle extras = new Bundle();
            extras.putSerializable("params", params);
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DetailActivity.class)
                    .putExtra("item_type", ItemType.ITEM.getValue()).putExtras(extras);
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
            if (LoginHelper.getStoreSid() == null) {
                LoginHelper.loginWithSimpleCallback(detail, false, (success, status) -> { });
                waitFor(() -> LoginHelper.getStoreSid() != null);
            }
            String name = idsAndNames[i + 1];
            waitFor(() -> findText(detail.getWindow().getDecorView(), name) != null);
            ShadowToast.reset();
            ClickGuards.reset();
            detail.findViewById(R.id.add_cart_view).performClick();
            String added = detail.getString(R.string.add_to_cart_success);
            waitFor(() -> added.equals(ShadowToast.getTextOfLatestToast()));
            ClickGuards.reset();
        }
    }
}

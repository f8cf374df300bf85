package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.meizu.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdViewImplTest {

    private int skips;
    private int timeouts;

    private AdViewImpl showAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdViewImpl view = new AdViewImpl(activity);
        view.setPresenter(new AdPresenter() {
            @Override
            public void skipAd() {
                skips++;
                view.exit();
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onTimeout() {
                timeouts++;
                view.exit();
            }

            @Override
            public void start() {
            }
        });
        view.showAd("https://img.shop.example/ad/splash.png");
        return view;
    }

    @Test
    public void adIsShownWithCountdownAndSkipCloses() {
        showAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView countdown = dialog.findViewById(R.id.tv_ad_layout_skip_view);
        assertEquals("3", countdown.getText().toString());

        assertTrue(dialog.findViewById(R.id.ll_ad_layout_skip).performClick());
        assertEquals(1, skips);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adClosesByItselfWhenTheCountdownEnds() {
        showAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView countdown = dialog.findViewById(R.id.tv_ad_layout_skip_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", countdown.getText().toString());
        for (int second = 1; second < 3; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(1, timeouts);
        assertFalse(dialog.isShowing());
    }
}

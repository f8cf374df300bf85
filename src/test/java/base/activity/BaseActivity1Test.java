/*
 * Checks that a network listener added to a BaseActivity1 screen hears each connectivity broadcast
 * while the screen is resumed. The active network is set disconnected, then connected, with a
 * connectivity broadcast after each, and the listener must get false, then true.
 */
package base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's network listeners hear each connectivity change while it is resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivity1Test {

    /**
     * A public static subclass, so Robolectric can create it as an activity.
     */
    public static class Host extends BaseActivity1 {
    }

    @Test
    public void aListenerHearsTheNetworkGoAndComeBack() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        // Set on the built activity before create, since a theme must be in place before the
        // activity's onCreate runs.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Host host = controller.create().get();
        List<Boolean> heard = new ArrayList<>();
        // Added after create and before start and resume, so the listener is in place when the
        // screen becomes resumed.
        host.addNetworkStateListener(heard::add);
        controller.start().resume();

        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo.DetailedState state : new NetworkInfo.DetailedState[]{
                NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.DetailedState.CONNECTED}) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state,
                    ConnectivityManager.TYPE_WIFI, 0, true, state == NetworkInfo.DetailedState.CONNECTED));
            host.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling the main looper delivers each broadcast before the next network change, so
            // each state is heard separately.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(false, true), heard);
    }
}

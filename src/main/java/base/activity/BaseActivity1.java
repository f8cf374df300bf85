/*
 * Base activity that keeps a cached network-connected flag and notifies registered listeners
 * whenever that flag flips. onCreate seeds the flag. onResume registers a CONNECTIVITY_ACTION
 * receiver, but only when at least one listener exists, and then re-reads the network state.
 * onPause and onDestroy unregister the receiver. Listeners are called only when a new reading
 * differs from the cached value, so repeated broadcasts with the same state produce no callbacks.
 */
package base.activity;

import app.cache.NetworkUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseActivity1 extends AppCompatActivity {
    /*Network event change receiver*/
    private ConnectivityReceiver connectivityReceiver;

    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive during a configuration change are dropped; the next onResume
            // re-reads the state, so no transition is lost.
            if (isChangingConfigurations()) {
                return;
            }
            boolean isConnected = NetworkUtils.isNetworkConnected(context);
            setNetworkConnected(isConnected);
        }
    }

    /**
     * Copy-on-write lets a listener add or remove listeners while setNetworkConnected is
     * iterating, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<NetworkStateListener> networkListeners = new CopyOnWriteArrayList<>();
    private boolean networkConnected;

    /**
     * Adds a listener, usually in onCreate; the receiver is registered at the next onResume.
     */
    public void addNetworkStateListener(NetworkStateListener listener) {
        networkListeners.add(listener);
    }

    private void registerConnectivityReceiver() {
        // The null check prevents a double registration. With no listeners nothing is registered,
        // so a listener added after onResume gets callbacks from the receiver only after the next
        // pause/resume cycle.
        if (null == connectivityReceiver && networkListeners.size() > 0) {
            connectivityReceiver = new ConnectivityReceiver();
            IntentFilter filt = new IntentFilter();
            filt.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, filt);
        }
    }

    private void setNetworkConnected(final boolean networkConnected1) {
        // Callbacks fire only on a transition: a cached true with a reading of true does nothing,
        // while a cached true with a reading of false notifies every listener with false.
        if (networkConnected != networkConnected1) {
            networkConnected = networkConnected1;
            for (NetworkStateListener listener : networkListeners) {
                listener.onNetworkStateChanged(networkConnected);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkConnected = NetworkUtils.isNetworkConnected(this);
    }

    @Override
    protected void onDestroy() {
        networkListeners.clear();
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        // Nulling the field lets registerConnectivityReceiver build and register a fresh receiver
        // if the activity is resumed again.
        connectivityReceiver = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        // Nulling the field here is what allows onResume to register again.
        connectivityReceiver = null;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        registerConnectivityReceiver();
        boolean networkConnected1 = NetworkUtils.isNetworkConnected(this);
        // Catches a change that happened while the receiver was unregistered between onPause and
        // this onResume.
        if (networkConnected != networkConnected1) {
            setNetworkConnected(networkConnected1);
        }
    }


    /*  Network state listener
     *  You can react the network state directly.
     */
    public interface NetworkStateListener {
        /**
         * called when the network state changed.
         * be called in UI thread.
         */
        void onNetworkStateChanged(boolean connected);
    }

}

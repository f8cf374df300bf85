/*
 * Holds process-wide state: the application instance, one lazily built Volley queue over OkHttp,
 * the consent-gated set-up in initDeferred and a count of started activities. onCreate stores the
 * instance first, runs initDeferred if the policies are already agreed, and registers callbacks
 * that keep ActivityStack in step with activities and clear skipNextBackgroundCheck on return to
 * the foreground.
 */
package com.meizu.store.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import agreement.AgreementChecker;
import app.cache.DeviceIdProvider;
import app.store.ActivityStack;
import app.store.OkHttpStack;
import okhttp3.OkHttpClient;

public class MApplication extends Application {

    private static MApplication app;
    private static RequestQueue requestQueue;

    /**
     * Tracking is sent only after the user agreed to the policies (see initDeferred).
     */
    public static boolean isLoggingEnabled;

    /**
     * Set before the app leaves the foreground on purpose (back on the home page); cleared when
     * it comes to the foreground again.
     */
    public static boolean skipNextBackgroundCheck;

    /**
     * Counts activities started but not yet stopped; zero means none is visible.
     */
    private int startedActivities;

    /**
     * All three accessors return the same instance, which is null until onCreate has run.
     */
    public static MApplication getApp() {
        return app;
    }

    public static MApplication getInstance() {
        return app;
    }

    public static MApplication currentApplication() {
        return app;
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Uses app as the context, so this must not be called before onCreate; the method is
            // synchronized so that two threads cannot each build a queue.
            requestQueue = Volley.newRequestQueue(app, new OkHttpStack(new OkHttpClient()));
        }
        return requestQueue;
    }

    private static boolean deferredDone;

    /**
     * Runs, once, what waits for the user's consent to the policies: tracking and the device ids
     * it reports with.
     */
    public static synchronized void initDeferred() {
        if (deferredDone) {
            return;
        }
        // The flag is set before the work runs and the method is synchronized, so concurrent or
        // repeated calls run the work only once.
        deferredDone = true;
        isLoggingEnabled = true;
        DeviceIdProvider.INSTANCE.init(app);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        if (AgreementChecker.isAgreed()) {
            initDeferred();
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old count: going from 0 to 1 means the app came
                // back to the foreground and clears the flag, while going from 1 to 2 does not.
                if (startedActivities++ == 0) {
                    skipNextBackgroundCheck = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.remove(activity);
            }
        });
    }
}

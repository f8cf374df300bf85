/*
 * Runs the AdParser and GetMembershipNetworkHelper clients against StoreServer, which is started
 * once for the class. Outcome records whichever callback fires and polls the main looper until
 * then, so each test can issue a request, wait, and assert on the parsed result or the error. The
 * tests cover a parsed ad, a missing endpoint reported as NetworkException, cancelRequests marking
 * the returned Volley request cancelled, and membership rights becoming equity entries.
 */
package com.meizu.store.networkhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.bean.ad.AdBean;
import com.meizu.store.net.response.userpresent.MembershipInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.store.ApiUrl;
import network.ApiError;
import network.NetworkException;
import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class BaseApiClientTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StoreServer.start();
    }

    /**
     * Callbacks arrive while await idles the main looper, which under Robolectric runs on the test
     * thread, so the fields are read on the thread that wrote them.
     */
    private static class Outcome<T> implements ResultCallback<T> {
        T result;
        ApiError error;

        @Override
        public void onSuccess(@NonNull T result) {
            this.result = result;
        }

        @Override
        public void onFailure(@NonNull ApiError error) {
            this.error = error;
        }

        void await() throws InterruptedException {
            // Gives up after 10 seconds. A timeout leaves both fields null, so the assertions fail
            // instead of the test hanging.
            long end = System.currentTimeMillis() + 10_000;
            while (result == null && error == null && System.currentTimeMillis() < end) {
                // Each idle delivers callbacks posted to the main looper, and the sleep gives the
                // network threads time between passes.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
    }

    @Test
    public void parserReadsWhatTheStoreServerServes() throws Exception {
        Outcome<AdBean> outcome = new Outcome<>();
        new AdParser().postWithParams(ApiUrl.APP_GET_AD_URL.getUrl(), new HashMap<>(), outcome);
        outcome.await();

        assertNotNull(outcome.result);
        assertEquals(6000, outcome.result.getCode());
        assertEquals("https://img.shop.example/ad/splash.png", outcome.result.getAdUrl());
        assertEquals(3, outcome.result.getOperateType());
    }

    @Test
    public void missingEndpointReportsNetworkException() throws Exception {
        Outcome<AdBean> outcome = new Outcome<>();
        // A path the server does not serve, whose failure should reach onFailure.
        new AdParser().get("https://api.shop.example/shop/no/such/endpoint", outcome);
        outcome.await();

        assertTrue(outcome.error instanceof NetworkException);
    }

    @Test
    public void cancelRequestsCancelsTheClientsPendingRequest() throws Exception {
        AdParser client = new AdParser();
        Request<String> request = client.postWithParams(ApiUrl.APP_GET_AD_URL.getUrl(), new HashMap<>(), new Outcome<>());
        // No looper idle happens between posting and cancelling, so the callback cannot have been
        // delivered and the request is still pending.
        client.cancelRequests();

        assertTrue(request.isCanceled());
    }

    @Test
    public void membershipLevelRightsBecomeEquityEntries() throws Exception {
        Outcome<MembershipInfoBean> outcome = new Outcome<>();
        new GetMembershipNetworkHelper().postWithParams(ApiUrl.GET_MEMBERSHIP_INFO.getUrl(), new HashMap<>(), outcome);
        outcome.await();

        assertNotNull(outcome.result);
        assertEquals(2, outcome.result.getLevel());
        // The served level rights come back as two equity entries, and the first entry's
        // description is compared as served.
        assertEquals(2, outcome.result.getEquity().size());
        assertEquals("包邮券", outcome.result.getEquity().get(0).getDesc());
    }
}

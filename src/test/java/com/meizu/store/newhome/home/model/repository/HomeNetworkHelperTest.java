/*
 * Posts the home request through HomeNetworkHelper to the local store server and checks the parsed
 * response. The callback stores either the result or the error in a field. The test runs the main
 * looper until one of them is set or ten seconds pass, so callbacks posted to the main thread get
 * to run.
 */
package com.meizu.store.newhome.home.model.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.meizu.store.networkhelper.ResultCallback;
import com.meizu.store.newhome2.bean.BaseResponse;
import com.meizu.store.newhome2.bean.FloorBean;
import com.meizu.store.newhome2.bean.HomeDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import app.store.ApiUrl;
import network.ApiError;
import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class HomeNetworkHelperTest {
    private BaseResponse<HomeDataBean> response;
    private ApiError error;

    @Test
    public void theHomeRequestBringsTheServedFloors() throws Exception {
        StoreServer.start();

        new HomeNetworkHelper().postWithParams(ApiUrl.APP_MAIN.getUrl(), new HashMap<>(),
                new ResultCallback<BaseResponse<HomeDataBean>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<HomeDataBean> result) {
                        response = result;
                    }

                    @Override
                    public void onFailure(@NonNull ApiError apiError) {
                        error = apiError;
                    }
                });
        // Wall-clock deadline of 10,000 ms. Each pass runs pending main-thread work, then sleeps
        // 20 ms so the network thread can progress. A timeout or an error both end with response
        // still null, and the test then fails at assertNotNull.
        long end = System.currentTimeMillis() + 10_000;
        while (response == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(response);
        // The served body is expected to carry code 6000 and five floors. Floor 0 has type 101 and
        // floor 1 five items. Floor 2's items stay raw JSON elements, read here by key.
        assertEquals(6000, response.getCode());
        assertEquals("home_1", response.getData().getTrack().getTrackId());
        List<FloorBean> floors = response.getData().getFloors();
        assertEquals(5, floors.size());
        assertEquals(101, floors.get(0).getFloorType());
        assertEquals(5, floors.get(1).getItems().size());
        assertEquals("星河手机 20", floors.get(2).getItems().get(0).getAsJsonObject().get("title").getAsString());
    }
}

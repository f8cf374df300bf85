package app.store;

import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import json.JsonConverter;
import okhttp3.OkHttpClient;
import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class OkHttpStackTest {

    @Test
    public void storeRequestIsAnsweredByTheStandIn() throws Exception {
        StoreServer.start();
        StringRequest request = new StringRequest(Request.Method.POST, ApiUrl.APP_GET_AD_URL.getUrl(),
                response -> { }, error -> { });

        HttpResponse response = new OkHttpStack(new OkHttpClient()).executeRequest(request, Collections.emptyMap());

        assertEquals(200, response.getStatusCode());
        String body = new String(response.getContent().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject json = new JsonConverter().fromJson(body, JsonObject.class);
        assertEquals(6000, json.get("code").getAsInt());
        assertEquals("https://img.shop.example/ad/splash.png", json.get("adUrl").getAsString());
    }
}

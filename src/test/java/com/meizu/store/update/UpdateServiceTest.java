/*
 * Talks to UpdateService through Messengers as a bound client would. Each request carries its what
 * code, arg1 2, and a replyTo Messenger whose main-looper handler copies every reply into replies.
 * waitForReply polls that list while advancing the looper so the service's asynchronous work can
 * post back. The test asks for an update check (1, answered by 2), then for download and install
 * (3, answered by 4). It then checks the downloaded file and the started install intent.
 */
package com.meizu.store.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.net.response.update.CheckUpdateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import storeserver.StoreServer;
import testsupport.FileProviders;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    /**
     * Written only by the client handler on the main looper, and read by waitForReply on the same
     * thread between idles.
     */
    private final List<Message> replies = new ArrayList<>();

    private Message waitForReply(int what) throws InterruptedException {
        // Up to 200 rounds of 50 ms of looper time and 20 ms of sleep. The first reply with the
        // wanted what is returned; otherwise an AssertionError names the code.
        for (int i = 0; i < 200; i++) {
            for (Message m : replies) {
                if (m.what == what) return m;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        throw new AssertionError("no reply " + what);
    }

    private void send(Messenger service, Messenger client, int what) throws Exception {
        Message message = Message.obtain(null, what);
        message.replyTo = client;
        // Every request sends arg1 as 2.
        message.arg1 = 2;
        service.send(message);
    }

    @Test
    public void updateIsFoundThenDownloadedFromTheStandInAndInstalled() throws Exception {
        StoreServer.start();
        FileProviders.reset();
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        // Wraps the binder from onBind directly, so messages reach the service's handler without a
        // bindService call.
        Messenger server = new Messenger(service.onBind(new Intent()));
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copies the reply, including its bundle, because the looper recycles the original
                // Message once handleMessage returns.
                Message copy = Message.obtain(msg);
                copy.setData(msg.getData());
                replies.add(copy);
            }
        });

        send(server, client, 1);
        Message found = waitForReply(2);
        // Both replies are expected to carry arg2 0.
        assertEquals(0, found.arg2);
        CheckUpdateResponse info = (CheckUpdateResponse) found.getData().getSerializable("update_info");
        assertTrue(info.isUpdate());
        // Version 5600 also appears in the downloaded file's name below.
        assertEquals(5600, info.getNewVersion());

        send(server, client, 3);
        Message installed = waitForReply(4);
        assertEquals(0, installed.arg2);
        Application app = ApplicationProvider.getApplicationContext();
        // The file lies under the app's external files directory, named from the package name and
        // version 5600.
        File apk = new File(app.getExternalFilesDir(null), "meizu/com.meizu.store_5600.apk");
        assertTrue(apk.isFile());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}

/*
 * Checks that the Xiaomi receiver and the OPPO service deliver unified messages and commands to
 * the app. Before each test an anonymous UpsPushMessageReceiver is registered for its ACTION; each
 * override stores what it gets and appends an event name. Each test calls the vendor receiver or
 * service directly, then idles the main looper so the resulting broadcast reaches that receiver. A
 * Xiaomi tap is expected to arrive as "clicked" with company, original message and content.
 * Commands are expected to arrive with b() holding a registration id or null.
 */
package com.meizu.upspushsdklib.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.coloros.mcssdk.mode.CommandMessage;
import com.meizu.upspushsdklib.PushCompany;
import com.meizu.upspushsdklib.UpsCommandMessage;
import com.meizu.upspushsdklib.UpsPushMessage;
import com.meizu.upspushsdklib.UpsPushMessageReceiver;
import com.meizu.upspushsdklib.oppo.PushMessageService;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Xiaomi and OPPO receivers turn their push services' messages into the unified ones. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceReceiversTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final List<String> events = new ArrayList<>();
    private final List<UpsPushMessage> messages = new ArrayList<>();
    private final List<UpsCommandMessage> commands = new ArrayList<>();

    @Before
    public void listen() {
        // The two a overloads differ only in argument type: a push message or a command.
        app.registerReceiver(new UpsPushMessageReceiver() {
            @Override public void a(Context context, UpsPushMessage message) { messages.add(message); events.add("through"); }
            @Override public void b(Context context, UpsPushMessage message) { messages.add(message); events.add("clicked"); }
            @Override public void c(Context context, UpsPushMessage message) { messages.add(message); events.add("arrived"); }
            @Override public void d(Context context, UpsPushMessage message) { messages.add(message); events.add("deleted"); }
            @Override public void a(Context context, UpsCommandMessage command) { commands.add(command); events.add("command"); }
        }, new IntentFilter(UpsPushMessageReceiver.ACTION));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTappedXiaomiNotificationReachesTheAppAsAClickWithItsContent() {
        MiPushMessage tapped = new MiPushMessage("m1", "Sale", "Today only", "mzstore://product/detail?itemId=1001");

        new XMUpsPushMessageReceiver().b(app, tapped);
        // Delivery goes through the registered receiver, so events stays empty until the looper
        // runs.
        idle();

        assertEquals(List.of("clicked"), events);
        // assertSame requires the very MiPushMessage object passed in, not an equal copy.
        assertSame(PushCompany.XIAOMI, messages.get(0).a());
        assertSame(tapped, messages.get(0).b());
        assertEquals("mzstore://product/detail?itemId=1001", messages.get(0).c());
    }

    @Test
    public void aXiaomiRegistrationReportsTheRegistrationIdAndAFailureNone() {
        XMUpsPushMessageReceiver receiver = new XMUpsPushMessageReceiver();

        // A register command with one id and result 0 yields that id. The set-tag command with a
        // nonzero result and the unregister command with a null list are both expected to yield
        // null.
        receiver.a(app, new MiPushCommandMessage("register", List.of("reg-id-7"), 0, null));
        receiver.a(app, new MiPushCommandMessage("set-tag", Collections.emptyList(), 70000001, "no network"));
        receiver.a(app, new MiPushCommandMessage("unregister", null, 0, null));
        idle();

        assertEquals(List.of("command", "command", "command"), events);
        assertEquals("reg-id-7", commands.get(0).b());
        assertNull(commands.get(1).b());
        assertNull(commands.get(2).b());
    }

    @Test
    public void anOppoRegistrationReportsTheRegistrationIdAndOtherCommandsNone() {
        PushMessageService service = new PushMessageService();

        // The first command's code yields its content "oppo-reg-3" as b(); the second command,
        // with the other code, yields null.
        service.a(app, new CommandMessage(12289, "oppo-reg-3", "ok"));
        service.a(app, new CommandMessage(12298, "ignored", "ok"));
        idle();

        // Exactly one command arrives per call, in call order.
        assertEquals(2, commands.size());
        assertEquals("oppo-reg-3", commands.get(0).b());
        assertNull(commands.get(1).b());
    }
}

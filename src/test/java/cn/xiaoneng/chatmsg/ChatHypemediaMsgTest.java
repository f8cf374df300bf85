/*
 * Checks how the chat SDK builds a hypermedia message from a network message of type 9 and shows
 * it through WordTagsAdapter. A word_list template becomes word tags: a header tag from its text,
 * then one per element, styled by their style objects. A words template is written to shared
 * preferences, and createFromNET returns null for it. Other templates and other message types
 * return null as well. The setup gives the SDK's global state an application context and a picture
 * folder before each test.
 */
package cn.xiaoneng.chatmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.xiaoneng.adapter.WordTagsAdapter;
import cn.xiaoneng.chatcore.GlobalParam;

/** Customer-service word lists arrive as hypermedia messages and show as word tags. */
@RunWith(RobolectricTestRunner.class)
public class ChatHypemediaMsgTest {
    /**
     * The message JSON carries its quotes as &quot; entities, so parsing works only if they are
     * turned back into quotes. The text is bold red, the first element green, and the second has a
     * send behavior with a payload.
     */
    private static final String WORD_LIST = "{&quot;template_type&quot;:&quot;word_list&quot;,"
            + "&quot;text&quot;:&quot;Ask us&quot;,&quot;style&quot;:{&quot;bold&quot;:true,&quot;color&quot;:&quot;#ff0000&quot;},"
            + "&quot;elements&quot;:[{&quot;title&quot;:&quot;Delivery time&quot;,&quot;style&quot;:{&quot;color&quot;:&quot;#00ff00&quot;}},"
            + "{&quot;title&quot;:&quot;Refund&quot;,&quot;behavior&quot;:{&quot;type&quot;:&quot;send&quot;,&quot;payload&quot;:&quot;refund&quot;}}]}";
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void sdk() {
        GlobalParam.getInstance()._appContext = app;
        // The picture folder from which the local path of a sender's icon is built.
        GlobalParam.getInstance().getXNSDKconfigs().put("xn_pic_dir", "/pics/");
    }

    /**
     * The map fields of a network message of type 9, the type these tests treat as hypermedia,
     * with the given template JSON as its text.
     */
    private Map<String, String> hypermedia(String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "9");
        map.put("msgid", "m-1");
        map.put("settingid", "kf_9001");
        map.put("msg", msg);
        return map;
    }

    @Test
    public void aWordListBecomesWordTagsHeadedByItsText() throws Exception {
        // externalname is blank, so the name shown is the nickname, Service; the icon's file name,
        // 7.png, is reused under the picture folder.
        JSONObject sender = new JSONObject().put("externalname", " ").put("nickname", "Service")
                .put("usericon", "https://img.shop.example/kf/7.png");

        ChatHypemediaMsg msg = ChatHypemediaMsg.createFromNET("u-1", sender, 42L, hypermedia(WORD_LIST), false);
        WordTagsAdapter adapter = new WordTagsAdapter(app, msg.hyperList);
        FrameLayout parent = new FrameLayout(app);
        // Row 0 is the header from the template's text, so two elements make three rows.
        Button header = adapter.getView(0, null, parent).findViewById(R.id.word_tag_btn);
        Button delivery = adapter.getView(1, null, parent).findViewById(R.id.word_tag_btn);
        Button refund = adapter.getView(2, null, parent).findViewById(R.id.word_tag_btn);

        assertEquals("kf_9001", msg.settingid);
        assertEquals("Service", msg.uname);
        assertEquals("/pics/7.png", msg.uiconlocal);
        assertEquals(3, adapter.getCount());
        assertEquals("Ask us", header.getText().toString());
        assertEquals(Color.RED, header.getCurrentTextColor());
        assertEquals(Typeface.BOLD, header.getTypeface().getStyle() & Typeface.BOLD);
        // Here the 13-character title is cut to its first six characters plus three dots.
        assertEquals("Delive...", delivery.getText().toString());
        assertEquals(Color.GREEN, delivery.getCurrentTextColor());
        assertEquals("Refund", refund.getText().toString());
        // An element with no style shows black text.
        assertEquals(Color.BLACK, refund.getCurrentTextColor());
        assertEquals("refund", msg.hyperList.get(2).behavior_payload);
    }

    @Test
    public void aWordsMessageIsKeptForLaterAndNotShown() {
        String words = "{\"template_type\":\"words\",\"elements\":[{\"title\":\"Hi\"}]}";

        // A words template is not shown: null comes back, and the raw JSON is saved under
        // template_type_word in WORDS_SP_FILE_NAME.
        assertNull(ChatHypemediaMsg.createFromNET("u-1", null, 42L, hypermedia(words), false));
        assertEquals(words, app.getSharedPreferences(ChatHypemediaMsg.WORDS_SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(ChatHypemediaMsg.template_type_word, null));
    }

    @Test
    public void otherTemplatesAndOtherMessageTypesAreNotHypermedia() {
        Map<String, String> otherType = hypermedia(WORD_LIST);
        otherType.put("type", "1");

        // A card template and a message of type 1 both give null, even when the text is a valid
        // word list.
        assertNull(ChatHypemediaMsg.createFromNET("u-1", null, 42L, hypermedia("{\"template_type\":\"card\"}"), false));
        assertNull(ChatHypemediaMsg.createFromNET("u-1", null, 42L, otherType, false));
    }

    @Test
    public void anEmptyTitleHidesItsTag() {
        XNHyperMediaBean empty = new XNHyperMediaBean();
        empty.title = "";
        WordTagsAdapter adapter = new WordTagsAdapter(app, List.of(empty));

        View tag = adapter.getView(0, null, new FrameLayout(app)).findViewById(R.id.word_tag_btn);

        // A tag with an empty title is hidden and takes no space.
        assertEquals(View.GONE, tag.getVisibility());
    }
}

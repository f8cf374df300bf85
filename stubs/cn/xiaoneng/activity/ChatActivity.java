// Stands in for the XiaoNeng chat SDK's chat screen: it shows the chat's setting id; no messages
// come (no chat server here).
package cn.xiaoneng.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.xiaoneng.uicore.XNSDKUICore;

public class ChatActivity extends AppCompatActivity {
    public static final String EXTRA_SETTING_ID = "settingid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra(EXTRA_SETTING_ID));
        setContentView(view);
    }
}

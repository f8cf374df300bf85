// Stands in for the QiYu chat SDK's service screen: it shows its title and the product card's
// title; no messages come (no chat service here).
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_PRODUCT = "product";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        String product = getIntent().getStringExtra(EXTRA_PRODUCT);
        if (product != null) {
            TextView card = new TextView(this);
            card.setText(product);
            layout.addView(card);
        }
        setContentView(layout);
    }
}

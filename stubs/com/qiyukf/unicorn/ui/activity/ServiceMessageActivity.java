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
        // The app's theme has no action bar, so the title shows in a view of its own.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(this);
        title.setText(getTitle());
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        layout.addView(title);
        String product = getIntent().getStringExtra(EXTRA_PRODUCT);
        if (product != null) {
            TextView card = new TextView(this);
            card.setText(product);
            card.setPadding(pad, 0, pad, 0);
            layout.addView(card);
        }
        setContentView(layout);
    }
}

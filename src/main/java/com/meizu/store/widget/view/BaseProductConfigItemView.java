/*
 * Base row for a product configuration option. It inflates a name label into itself and mirrors
 * the enabled and selected states onto that label. Disabled items fade to half alpha with a grey
 * text color, while enabled ones use a color state list that can react to selection.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.store.R;
import app.cache.DensityUtil;

public abstract class BaseProductConfigItemView extends RelativeLayout {

    private TextView nameView;

    public BaseProductConfigItemView(Context context, String name) {
        super(context);
        bindName(name);
    }

    private void bindName(String name) {
        int padding = DensityUtil.dip2px(10f, getContext());
        // 10dp at the top and 20dp on the right, none on the left or bottom.
        setPadding(0, padding, padding * 2, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.item_product_config_text, this, true);
        nameView = (TextView) findViewById(R.id.name);
        nameView.setText(name);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Reads the state back after super so the visuals match what the view actually stored.
        if (isEnabled()) {
            setAlpha(1f);
            nameView.setTextColor(getResources().getColorStateList(R.color.product_config_text_color));
        } else {
            setAlpha(0.5f);
            nameView.setTextColor(getResources().getColor(R.color.grey_disable));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Forwarded so the label's state-list text color follows selection.
        nameView.setSelected(selected);
    }
}

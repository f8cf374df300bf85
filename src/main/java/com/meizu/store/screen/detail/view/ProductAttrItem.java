/*
 * Attribute chip for a product detail grid. Its label's text colour follows selection, its frame
 * and label alpha follow the enabled state, and the label's measured width is reported as the
 * minimum width that ProductAttrGroup uses to pick a column span. An item can be linked to an
 * external price TextView through setPriceInfoView; setMoney then writes a formatted savings
 * string there, and detaching from the window hides and unlinks that view.
 */
package com.meizu.store.screen.detail.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import app.cache.PriceFormatter;

public class ProductAttrItem extends LinearLayout implements MinWidthProvider {
    private FrameLayout frameView;
    private TextView attrView;

    private TextView priceInfoView;

    public ProductAttrItem(Context context) {
        super(context);
        initView(context);
    }

    public ProductAttrItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductAttrItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(context, R.layout.product_attr_item, this);
        frameView = findViewById(R.id.frame);
        attrView = findViewById(R.id.attr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Null checks cover calls made before initView has assigned the child views.
        if (attrView != null) {
            attrView.setTextColor(getResources().getColor(selected ? R.color.blue_title_line : R.color.black_50));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (frameView != null) {
            frameView.setEnabled(enabled);
        }
        if (attrView != null) {
            // Disabled items keep their label at half opacity, while the frame receives the
            // enabled flag itself.
            attrView.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    @Override
    public int getMinWidth() {
        if (attrView != null) {
            // The measured width is zero until the label has been measured.
            return attrView.getMeasuredWidth();
        }
        return getMinimumWidth();
    }

    public void setAttr(@NonNull String attr) {
        if (attrView != null) {
            attrView.setText(attr);
        }
    }

    public void setPriceInfoView(TextView priceInfoView) {
        this.priceInfoView = priceInfoView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, setMoney does nothing until a new price view is linked.
        if (null == priceInfoView) {
            return;
        }
        priceInfoView.setVisibility(View.INVISIBLE);
        priceInfoView = null;
    }

    public void setMoney(boolean showMoneyInfo, long money) {
        if (null == priceInfoView) {
            return;
        }

        priceInfoView.setVisibility(showMoneyInfo ? View.VISIBLE : View.INVISIBLE);

        // The text is written even when the view is hidden, so it holds the current amount if it
        // is shown later.
        String moneyString = PriceFormatter.format(money);
        priceInfoView.setText(getResources().getString(R.string.saved_money, moneyString));
    }
}

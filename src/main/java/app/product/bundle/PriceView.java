/*
 * Vertical bundle-option cell, inflated from one layout, that shows a label and either a formatted
 * price or an empty placeholder. Selecting it changes the label colour, and deselecting it also
 * hides the price. Enabling it updates the inner container and the label's opacity. Once the view
 * is detached, the price text is hidden and no longer updated.
 */
package app.product.bundle;

import app.cache.PriceFormatter;
import com.meizu.store.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class PriceView extends LinearLayout {

    private TextView labelView;
    private TextView priceView;
    private LinearLayout priceLayout;
    private View emptyView;
    private LinearLayout container;

    public PriceView(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (labelView != null) {
            // The null checks here and in setEnabled cover calls made before initViews has looked
            // up the child views.
            labelView.setTextColor(getResources().getColor(selected ? R.color.combo_label_selected : R.color.combo_label_enable));
        }
        if (!selected) {
            // Deselecting shows the empty placeholder and hides the price layout, and the price
            // text is reset to the formatted value of 0.
            setPrice(false, 0);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (container != null) {
            container.setEnabled(enabled);
        }
        if (labelView != null) {
            // A disabled label is drawn at 40% opacity.
            labelView.setAlpha(enabled ? 1F : 0.4F);
        }
    }

    private void initViews(@NonNull Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The layout is attached to this view, so the findViewById calls below find its children.
        inflate(context, R.layout.bundle_price_item_layout, this);
        container = findViewById(R.id.product_bundle_item_container);
        labelView = findViewById(R.id.bundle_attr_text_view);
        priceLayout = findViewById(R.id.bundle_price_layout);
        priceView = findViewById(R.id.bundle_price_text_view);
        emptyView = findViewById(R.id.bundle_attr_empty_view);
    }

    public void setPriceInfoView(TextView priceInfoView) {
    }

    /**
     * Toggles the price layout and the placeholder in opposite directions, then sets the formatted
     * text even when the price is hidden; after detach, priceView is null and only the visibility
     * changes.
     */
    public void setPrice(boolean enable, long price) {
        priceLayout.setVisibility(enable ? VISIBLE : GONE);
        emptyView.setVisibility(enable ? GONE : VISIBLE);
        String priceStr = PriceFormatter.format(price);
        if (priceView != null) {
            priceView.setText(getResources().getString(R.string.billing_price_layout_for_user, priceStr));
        }
    }

    public void setAttr(@NonNull String name) {
        if (labelView != null) {
            labelView.setText(name);
        }
    }

    /**
     * The measured width is only meaningful after a measure pass; the view's minimum width is used
     * only when there is no label.
     */
    public int getMinWidth() {
        if (labelView != null) {
            return labelView.getMeasuredWidth();
        }
        return getMinimumWidth();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (priceView == null) {
            return;
        }
        // Hides the price text and drops the reference, so later setPrice calls skip updating the
        // text.
        priceView.setVisibility(INVISIBLE);
        priceView = null;
    }
}

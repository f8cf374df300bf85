/*
 * Selectable installment option for a product. setData stores a rate and a total price in cents,
 * and updateText turns them into a payment line and a fee line. With a positive period the figures
 * come from InstallmentPlan; otherwise the full price is shown as fee-free. Selection recolors
 * both lines, and getMinWidth reports the widest of them.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.net.response.product.InstallmentRate;
import com.meizu.store.screen.detail.InstallmentPlan;
import com.meizu.store.screen.detail.view.MinWidthProvider;
import app.cache.PriceFormatter;

public class ProductConfigHuaBeiItem extends LinearLayout implements MinWidthProvider {

    private InstallmentRate huaBeiRate;
    private long totalPriceCent;
    private TextView paymentView;
    private TextView installmentFeeView;

    public ProductConfigHuaBeiItem(Context context) {
        super(context);
        init(context);
    }

    public ProductConfigHuaBeiItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductConfigHuaBeiItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.huabei_installment_item,this);
        setBackgroundResource(R.drawable.item_goods_cate_select_item_selector);
        paymentView = (TextView) findViewById(R.id.payment);
        installmentFeeView = (TextView) findViewById(R.id.installment_fee);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selecting an item that is already selected deselects it, so repeated selection toggles.
        if (isSelected() && selected) {
            selected = false;
        }
        super.setSelected(selected);
        paymentView.setSelected(selected);
        paymentView.setTextColor(getResources().getColor(selected ? R.color.blue_title_line : R.color.black_50));
        installmentFeeView.setSelected(selected);
        installmentFeeView.setTextColor(getResources().getColor(selected ? R.color.blue_title_line : R.color.black_50));
    }

    /**
     * Must be called before setTotalPriceCent, since updateText reads the rate and fails while it
     * is null.
     */
    public void setData(@NonNull InstallmentRate huaBeiRate, long totalPriceCent) {
        this.huaBeiRate = huaBeiRate;
        this.totalPriceCent = totalPriceCent;
        updateText();
    }

    public void setTotalPriceCent(long totalPriceCent) {
        this.totalPriceCent = totalPriceCent;
        updateText();
    }

    private void updateText() {
        // A null or non-positive period takes the full-price branch.
        if (huaBeiRate.getPeriod() != null && huaBeiRate.getPeriod() > 0) {
            InstallmentPlan calc = InstallmentPlan.of(huaBeiRate, totalPriceCent);
            paymentView.setText(getContext().getString(R.string.product_config_huabei_pament, PriceFormatter.format(calc.perPeriodAmount), calc.periods));
            // The fee line shows the free label for an interest-free plan, and the formatted fee
            // otherwise.
            if (calc.interestFree) {
                installmentFeeView.setText(R.string.product_config_huabei_installment_fee_free);
            } else {
                installmentFeeView.setText(getResources().getString(R.string.product_config_huabei_installment_fee,
                        PriceFormatter.format(calc.fee)));
            }
        } else {
            // Converts cents to whole units for formatting, so 12999 cents becomes 129.99.
            paymentView.setText(getResources().getString(R.string.price_num, PriceFormatter.format(totalPriceCent*1f/100)));
            installmentFeeView.setText(R.string.product_config_huabei_installment_fee_free);
        }
    }

    @Override
    public int getMinWidth() {
        // Measured widths are zero before the first measure pass, so the result is meaningful only
        // after it. With a minimum of 0 and lines of 240 and 180 pixels, it returns 240.
        int width = getMinimumWidth();
        if (paymentView != null) {
            width = Math.max(width, paymentView.getMeasuredWidth());
        }
        if (installmentFeeView != null) {
            width = Math.max(width, installmentFeeView.getMeasuredWidth());
        }
        return width;
    }
}

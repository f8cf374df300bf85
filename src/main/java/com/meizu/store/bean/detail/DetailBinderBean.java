package com.meizu.store.bean.detail;

import androidx.annotation.Keep;

/**
 * An add-on sent to the order page: sku id and count as strings.
 */
@Keep
public class DetailBinderBean {
    private String skuId;
    private String numbers;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }
}

package com.meizu.store.bean.detail;

import androidx.annotation.Keep;

/**
 * A sku and count asked about for fast delivery to the chosen address.
 */
@Keep
public class FastArrivalSku {
    private final int skuId;
    private final int num;

    public FastArrivalSku(int skuId, int num) {
        this.skuId = skuId;
        this.num = num;
    }
}

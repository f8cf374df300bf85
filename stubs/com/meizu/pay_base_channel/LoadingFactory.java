// Stand-in for the payment channel's loading-dialog factory (billing, not served by any registry).
package com.meizu.pay_base_channel;

import android.content.Context;

public class LoadingFactory {
    private static final LoadingFactory INSTANCE = new LoadingFactory();

    public static LoadingFactory getInstance() {
        return INSTANCE;
    }

    public ChannelLoading createLoading(Context context) {
        return new ChannelLoading(context);
    }
}

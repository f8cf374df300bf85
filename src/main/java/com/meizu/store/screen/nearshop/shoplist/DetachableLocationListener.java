/*
 * Forwards location callbacks to a wrapped listener until detach clears it; after that, callbacks
 * are dropped. The field is copied to a local first, so a detach between the check and the call
 * cannot null it.
 */
package com.meizu.store.screen.nearshop.shoplist;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * description: 定位回调包装，可解除对内部监听的引用
 */
public class DetachableLocationListener implements AMapLocationListener {

    private AMapLocationListener delegate;

    DetachableLocationListener(AMapLocationListener listener) {
        this.delegate = listener;
    }

    void detach() {
        delegate = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        AMapLocationListener listener = delegate;
        if(listener != null) {
            listener.onLocationChanged(aMapLocation);
        }
    }

}

package app.image;

import com.squareup.picasso.Callback;

import app.cache.Logger;

/**
 * Hears how an image load ended; a failure is logged, nothing else happens.
 */
public class ImageLoadListener implements Callback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        Logger.logDebugTagged("ImageLoadListener", e);
    }
}

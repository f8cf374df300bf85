// Stands in for the QiYu chat SDK's GIF loader, which the app supplies.
package com.qiyukf.unicorn.api;

import android.widget.ImageView;

public interface UnicornGifImageLoader {
    void loadGifImage(String url, ImageView imageView, String imageName);
}

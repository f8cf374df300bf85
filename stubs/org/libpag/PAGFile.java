// Stands in for libpag's PAGFile: an animation file read from the assets (the renderer is not here).
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {
    public static PAGFile Load(AssetManager assets, String path) {
        return new PAGFile();
    }
}

package preview

import app.imageloader.PreviewParams
import app.store.ActivityStack
import com.meizu.store.imageviewer.v2.ImagePreviewActivity

/**
 * Opens the full-screen image preview over the activity on top.
 */
class PreviewManager private constructor() {

    /**
     * Does nothing when no activity is open.
     */
    fun show(params: PreviewParams) {
        val activity = ActivityStack.getTopActivity() ?: return
        ImagePreviewActivity.start(
            activity, params.index, params.imageList, params.drawable, params.srcRect,
            params.centerCrop, params.disableCollapseAnimation
        )
    }

    companion object {
        private val instance = PreviewManager()

        @JvmStatic
        fun get(): PreviewManager = instance
    }
}

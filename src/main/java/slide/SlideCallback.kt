/*
 * Listener contract for slide events, reporting a transparency toggle and a Float progress value.
 */
package slide

interface SlideCallback {
    fun onTransparent(transparent: Boolean)
    fun onProgress(progress: Float)
}

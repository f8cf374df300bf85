package refresh;

/**
 * Hears how far the content is pulled down, in pixels.
 */
public interface OnScrollOffsetListener {
    void onScrollOffset(int offset);
}

package refreshcallback;

/**
 * Told how far a pull-to-refresh layout's content is pulled down, in pixels.
 */
public interface ScrollOffsetListener {
    void onScrollOffset(int offset);
}

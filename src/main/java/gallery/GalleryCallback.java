package gallery;

/**
 * Told which gallery page is shown, with the number of pages.
 */
public interface GalleryCallback {
    void onRangeChanged(int position, int count);
}

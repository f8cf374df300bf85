package gallery;

/**
 * A picture or a video of the product gallery.
 */
public interface GalleryItem {
    String getBackgroundColor();
}

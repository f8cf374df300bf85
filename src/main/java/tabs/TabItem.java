package tabs;

/**
 * A tab of a tab layout, handed to its selection listeners.
 */
public interface TabItem {
    int getTabPosition();
}

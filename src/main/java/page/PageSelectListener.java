package page;

/**
 * A page of the home tabs, told when its tab is selected or tapped again.
 */
public interface PageSelectListener {
    void onPageSelected();

    default void onTabReselected() {
    }

    default void onPageUnselected() {
    }
}

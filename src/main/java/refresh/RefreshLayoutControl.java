package refresh;

/**
 * A pull-to-refresh layout as its screen drives it.
 */
public interface RefreshLayoutControl {
    /**
     * Ends the refresh that a pull started.
     */
    void finishRefresh();
}

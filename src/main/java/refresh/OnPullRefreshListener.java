package refresh;

/**
 * Called when the user pulls the list down far enough to reload it.
 */
public interface OnPullRefreshListener {
    void onPullGetData();
}

package j5;

/**
 * Loads the discovery list screen.
 */
public interface ListPresenterContract {
    void fetchPage(int page);

    void onRetry();

    void onPageSelected(int position);

    void onResume();

    void onPause();
}

package j5;

import androidx.annotation.NonNull;

import article.Article;

/**
 * Loads one category page of the discovery list, a page of articles at a time.
 */
public interface PagePresenterContract {
    void fetchPage(int page);

    void loadNextPage();

    void onRetry();

    void onItemClick(@NonNull Article article, int itemPosition);

    void onResume();

    void onPause();
}

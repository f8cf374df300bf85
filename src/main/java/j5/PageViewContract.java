/*
 * What a category page's presenter drives: it checks that the page is active, reaches its
 * activity, shows a list of articles, and switches between loading, no-network and error states.
 */
package j5;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meizu.store.widget.LoadingView;

import java.util.List;

import article.Article;
import app.base.BaseView;

/**
 * One category page of the discovery list.
 */
public interface PageViewContract extends BaseView<PagePresenterContract> {
    boolean isActive();

    Activity getActivity();

    void showItems(@NonNull List<Article> items);

    void showLoading();

    void hideLoading();

    void showNoNetwork();

    void showLoadingError(@NonNull LoadingView.LoadingState loadingState);
}

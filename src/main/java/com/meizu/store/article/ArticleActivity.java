/*
 * Reads the article number from the "id" query parameter of the launching intent's data, then
 * fetches that article through a repository built on the service from ServiceLocator and hands the
 * result to a list adapter. A loading view covers the list while the fetch runs: on success it
 * stops and the adapter is refreshed, and on failure it shows a failed state whose click runs the
 * same fetch again. Taps on a related article or a featured product come back through the
 * adapter's listener callbacks, which open either a view intent for that article or the product
 * detail screen. All subscriptions share one composite, which is cleared when the activity is
 * destroyed.
 */
package com.meizu.store.article;

import app.cache.Logger;
import di.ServiceLocator;
import product.detail.ItemType;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.article.model.ArticleRepository;
import com.meizu.store.article.model.adapter.ArticleAdapter;
import com.meizu.store.article.model.bean.ArticleDetailBean;
import com.meizu.store.article.model.bean.ArticleItem;
import com.meizu.store.article.model.bean.ProductItem;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.widget.LoadingView;

import flyme.support.v7.app.ActionBar;

import java.util.HashMap;

/**
 * Shows the discovery article that the "id" of its mzstore://mall/article link names: a related
 * article opens its own link, the featured good its detail.
 */
public class ArticleActivity extends BaseActivity implements ArticleAdapter.OnArticleActionListener {

    /**
     * Holds every fetch that load() starts, including each retry, so onDestroy can cancel
     * whichever one is still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ArticleRepository repository;
    private ArticleAdapter adapter;
    private LoadingView loadingView;
    /**
     * Parsed once in onCreate and never changed, so every retry asks for the same article.
     */
    private int articleId;

    /**
     * Returning true asks BaseActivity for an action bar, but onCreate still checks
     * getSupportActionBar for null before using it.
     */
    @Override
    protected boolean shouldShowActionBar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // articleId stays 0 when "id" is missing or not a number, and the server answers an error.
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                // Integer.parseInt throws on a missing parameter (null) and on non-numeric text
                // such as "abc", and the catch below takes both cases.
                articleId = Integer.parseInt(data.getQueryParameter("id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
            actionBar.x(R.drawable.discovery_back_indicator);
            actionBar.C("发现");
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself is passed in because it implements the adapter's action listener,
        // whose two callbacks are at the end of this class.
        adapter = new ArticleAdapter(this);
        list.setAdapter(adapter);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // The repository must exist before load() runs, so it is built before the call on the next
        // line.
        repository = new ArticleRepository(ServiceLocator.getService());
        load();
    }

    private void load() {
        // The spinner starts before subscribing, so a result that arrives during subscribe still
        // finds it running and stops it.
        loadingView.startLoading();
        disposables.add(repository.loadArticleDetail(articleId).subscribe(new Consumer<ArticleDetailBean>() {
            @Override
            public void accept(ArticleDetailBean articleDetail) throws Exception {
                loadingView.stopLoading();
                adapter.setData(articleDetail);
                // setData is followed by an explicit full refresh so the list redraws with the new
                // article.
                adapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An unknown article maps to null in the repository, which ends the stream here too.
                Logger.logWarning("ArticleActivity", "loadArticleDetail", throwable);
                loadingView.showState(LoadingView.LoadingState.LOADING_FAIL, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each retry starts the loading view again and adds a fresh subscription
                        // to the same composite, using the unchanged articleId.
                        load();
                    }
                });
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every subscription but leaves the composite usable, unlike dispose().
        // Doing this before super stops any pending result from touching views after destroy.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onArticleClick(@NonNull ArticleItem articleItem) {
        // For example, related article 42 gives a link ending in internal=true&id=42, and onCreate
        // of the screen it opens parses the 42 back from "id".
        String url = "mzstore://mall/article?internal=true&id=" + articleItem.getArticleId();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onProductClick(@NonNull ProductItem productItem) {
        HashMap<String, String> params = new HashMap<>();
        // itemId is already a string, so it is forwarded under "id" unchanged and paired with the
        // plain item type.
        params.put("id", productItem.getItemId());
        DetailActivity.startDetail(this, ItemType.ITEM.getValue(), params);
    }
}

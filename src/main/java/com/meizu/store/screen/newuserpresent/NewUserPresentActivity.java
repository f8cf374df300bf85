/*
 * Shows the new-user gift page as a scrolling list and acts as the view for its presenter.
 * onCreate reads the activity name and id from the intent, creates the presenter, wires the
 * RecyclerView, adapter and loading view, then starts the presenter. The presenter calls back into
 * showLoadingState, hideLoading, showData and showContent as its requests finish. Item clicks from
 * the adapter come back through onItemClick and go to the presenter, and the options menu opens
 * the gift rules in a web page.
 */
package com.meizu.store.screen.newuserpresent;

import app.store.AppUrl;
import app.store.ParamKey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.bean.userpresent.UserPresentBaseBeanWithType;
import com.meizu.store.widget.LoadingView;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.view.menu.MenuItemImpl;

import java.util.ArrayList;

import present.GiftActionListener;
import present.NewUserPresentPresenter;
import present.NewUserPresentView;

public class NewUserPresentActivity extends BaseActivity implements NewUserPresentView, GiftActionListener {
    private RecyclerView recyclerView;
    /**
     * Starts empty so the adapter has a list before the first response; showData later replaces it
     * with the presenter's list.
     */
    private ArrayList<UserPresentBaseBeanWithType> presentList = new ArrayList<>();
    private NewUserPresentAdapter adapter;
    private NewUserPresentPresenter presenter;
    /**
     * Running negated sum of vertical scroll; it only decides whether the top button shows.
     */
    private int scrollOffset;
    private LoadingView loadingView;
    private View topButton;

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        topButton = findViewById(R.id.top_button);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // The activity is passed as context, as activity and as the GiftActionListener, so holder
        // clicks land in onItemClick.
        adapter = new NewUserPresentAdapter(this, NewUserPresentActivity.this, presentList, this);
        recyclerView.setAdapter(adapter);

        loadingView = findViewById(R.id.loading_view);

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Example: scrolling down 30 px makes the offset -30 and shows the button;
                    // scrolling back up 30 px returns it to 0 and hides it.
                    scrollOffset -= dy;
                    // The top button is only visible once the list has been scrolled
                    if(topButton != null) topButton.setVisibility(Math.abs(scrollOffset) != 0 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.C(getResources().getString(R.string.app_new_user_present));
            actionBar.r(true);
            actionBar.s(true);
        }
    }

    /**
     * Resolves the title resource to text and passes it with the URL as extras to
     * WebViewPluginActivity.
     */
    private void openWebPage(String url, @StringRes int title) {
        String titleString = this.getString(title);
        Intent intent = new Intent(this, WebViewPluginActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", titleString);
        this.startActivity(intent);
    }

    @Override
    public void showLoadingState(@NonNull LoadingView.LoadingState state) {
        // The retry click reruns the detail request, so both the failure and the no-network states
        // can be retried from the loading view.
        loadingView.showState(state, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestDetail();
            }
        });
    }

    @Override
    public boolean isActive() {
        // Lets the presenter skip work from a login callback that returns after the screen is
        // closing.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void hideLoading() {
        // Puts the loading view into its loading state; the presenter calls this before each
        // detail or claim request.
        loadingView.startLoading();
    }

    @Override
    public void showData(ArrayList<UserPresentBaseBeanWithType> list) {
        // A null or empty list still reaches the adapter before the failure state is shown with
        // its retry action.
        presentList = list;
        adapter.updateData(presentList);
        if (presentList == null || presentList.size() == 0) {
            showLoadingState(LoadingView.LoadingState.LOADING_FAIL);
            return;
        }
        showContent();
    }

    @Override
    public void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.stopLoading();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        setContentView(R.layout.activity_user_present);
        String activityName = getIntent().getStringExtra(ParamKey.ACTIVITY_NAME.getName());
        String activityId = getIntent().getStringExtra(ParamKey.ACTIVITY_ID.getName());
        presenter = new NewUserPresentPresenterImpl(this, activityName, activityId);
        // Must run before presenter.start, since start calls back into showLoadingState or
        // hideLoading, which use the loading view found here.
        initRecyclerView();
        presenter.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.user_present_menu, menu);
        // The rule entry is taken as the first item of the inflated menu.
        MenuItem rule = menu.getItem(0);
        if(rule == null) {
            return super.onCreateOptionsMenu(menu);
        } else {
            rule.setTitle(R.string.app_user_present_rule);
            if(rule instanceof MenuItemImpl) {
                ((MenuItemImpl)rule).z(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.mz_action_bar_menu_text_color)));
            }

            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The rule item opens the rules page, but the event still goes to super, as every other
        // item does.
        if (item != null && item.getItemId() == R.id.gift_rule_item) {
            this.openWebPage(AppUrl.APP_USER_PRESENT_RULE.getUrl(), R.string.app_user_present_rule);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(UserPresentBaseBeanWithType gift) {
        presenter.onItemClick(gift);
    }
}

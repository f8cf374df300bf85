/*
 * Shows one sub-category page as a two-column grid. newInstance stores the SubCategoryItemBean in
 * the arguments under "sub_category". onActivityCreated passes it to the presenter, which answers
 * through showCategories, showError and setLoadingState. setPresenter must run before
 * onActivityCreated, since the load, retry and click paths call presenter directly. The adapter
 * receives a ClickHelper built around itemClickListener, whose handler calls
 * presenter.onItemClick. rootView, recyclerView and adapter outlive onDestroyView, which releases
 * the click helper and span lookup. When onCreateView reuses the cached detached view,
 * setupRecyclerView builds those pieces again.
 */
package com.meizu.store.newhome.category.subCategory;

import app.cache.DensityUtil;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.util.Preconditions;

import lifecycle.ActivityChecker;
import app.category.subcategory.SubCategoryPresenter;
import app.category.subcategory.SubCategoryView;
import click.ClickHelper;

import com.meizu.store.R;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.newhome.base.SpanSizeLookupImpl;
import com.meizu.store.newhome.category.model.bean.SubCategoryItemBean;
import com.meizu.store.newhome.category.subCategory.model.bean.AbstractCategoryBean;
import com.meizu.store.widget.LoadingView;

import java.util.List;

public class CategoryFragment extends BaseFragment implements SubCategoryView {

    /**
     * Kept across onDestroyView together with rootView, so a reused view keeps its loaded entries
     * without a new setData.
     */
    protected CategoryAdapter adapter;
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private CategoryAdapter.OnItemClickListener itemClickListener;
    private ClickHelper clickHelper;
    private SpanSizeLookupImpl spanLookup;
    private SubCategoryPresenter presenter;

    protected View rootView;
    protected RecyclerView recyclerView;
    private LoadingView loadingView;

    public CategoryFragment() {
    }

    /**
     * The bean is parceled into the arguments and read back by onActivityCreated and by the retry
     * handler in setLoadingState.
     */
    public static CategoryFragment newInstance(SubCategoryItemBean bean) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putParcelable("sub_category", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setupRecyclerView() {

        if (itemClickListener == null) {
            itemClickListener = new CategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(AbstractCategoryBean data) {
                    presenter.onItemClick(data);
                }
            };
        }

        if (clickHelper == null) {
            clickHelper = new ClickHelper(itemClickListener);
        }
        if (adapter != null) {
            // The adapter still holds the ClickHelper released in onDestroyView, so it is switched
            // to the new one here.
            adapter.setListener(clickHelper);
        }

        // A fresh two-column manager carries the newly built lookup, since the previous
        // SpanSizeLookupImpl had its delegate cleared.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);

        if (spanSizeLookup == null) {
            spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Falls back to a full row when there is no adapter to ask.
                    if (adapter == null) {
                        return 2;
                    }

                    AbstractCategoryBean bean = adapter.getItem(position);
                    // Type-1 entries take one of the two spans, so they sit two per row; banners,
                    // titles and all other types fill the whole row.
                    if (bean.getItemType() == 1) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            };
        }

        if (spanLookup == null) {
            spanLookup = new SpanSizeLookupImpl(spanSizeLookup);
        }
        manager.setSpanSizeLookup(spanLookup); //跨度数
        if (recyclerView != null) {
            recyclerView.setLayoutManager(manager);
            // Adds the decoration only once, because the reused recyclerView may already carry one
            // from initViews.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpacingItemDecoration());
            }
        }
        if (adapter != null) {
            // Forces every visible holder to bind again so that it picks up the new listener.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingState(@NonNull LoadingView.LoadingState state) {
        if (null != loadingView) {
            // Retry from this state reloads from the arguments, while showError's retry calls
            // presenter.retry instead.
            loadingView.showState(state, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle savedInstance = getArguments();
                    if (savedInstance != null) {
                        presenter.loadCategory((SubCategoryItemBean) savedInstance.getParcelable("sub_category"));
                    }
                }
            });
        }
    }

    @Override
    public void showCategories(List<AbstractCategoryBean> data) {
        if (null != loadingView) {
            loadingView.showContent();
        }
        // recyclerView and adapter are not null-checked, unlike loadingView, so this must not be
        // called before initViews has run.
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setData(data);
    }

    @Override
    public void showError() {
        if (null != loadingView) {
            loadingView.showState(LoadingView.LoadingState.NO_NETWORK, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.retry();
                }
            });
        }
    }

    @Override
    public boolean isActive() {
        return ActivityChecker.isValid(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle savedInstance = getArguments();
        if (savedInstance != null) {
            // Starts the first load. presenter must already be set by this point.
            presenter.loadCategory((SubCategoryItemBean) savedInstance.getParcelable("sub_category"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the cached view only when nothing still holds it as a child; otherwise a fresh
        // layout, adapter and grid are built.
        if (rootView != null && rootView.getParent() == null) {
            // 已经创建过视图，重新绑定
            setupRecyclerView();
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_common_list, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released and nulled here so that the next onCreateView, through setupRecyclerView or
        // initViews, builds new instances.
        if(clickHelper!=null){
            clickHelper.release();
        }
        if(spanLookup!=null){
            spanLookup.clearDelegate();
        }
        clickHelper = null;
        itemClickListener = null;
        spanSizeLookup = null;
        spanLookup = null;
    }

    protected void initViews() {
        loadingView = rootView.findViewById(R.id.loading_view);

        if (itemClickListener == null) {
            itemClickListener = new CategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(AbstractCategoryBean data) {
                    presenter.onItemClick(data);
                }
            };
        }

        if (clickHelper == null) {
            clickHelper = new ClickHelper(itemClickListener);
        }

        // Built with clickHelper, not the raw listener, so clicks pass through the helper.
        adapter = new CategoryAdapter(clickHelper);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // Same span rule as in setupRecyclerView; the two copies must change together.
        if (spanSizeLookup == null) {
            spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter == null) {
                        return 2;
                    }
                    AbstractCategoryBean bean = adapter.getItem(position);
                    if (bean.getItemType() == 1) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            };
        }

        if (spanLookup == null) {
            spanLookup = new SpanSizeLookupImpl(spanSizeLookup);
        }
        manager.setSpanSizeLookup(spanLookup);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(manager);
        if(recyclerView.getItemDecorationCount()==0){
            recyclerView.addItemDecoration(new SpacingItemDecoration());
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden, the scroll is posted so it runs after any pending layout, and
        // it is skipped when there is no adapter or it has no entries.
        if (!isVisibleToUser) {
            // 切屏后回到顶部
            if (recyclerView != null && recyclerView.getAdapter() != null
                    && recyclerView.getAdapter().getItemCount() > 0) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                });

            }
        }
    }

    @Override
    public void setPresenter(@NonNull SubCategoryPresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * Adds 3dp on every side of each item, so neighbouring cells end up 6dp apart and the grid
     * edges get 3dp.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = DensityUtil.dpToPx(getContext(), 3.0);
            outRect.left = DensityUtil.dpToPx(getContext(), 3.0);
            outRect.right = DensityUtil.dpToPx(getContext(), 3.0);
            outRect.bottom = DensityUtil.dpToPx(getContext(), 3.0);
        }
    }
}

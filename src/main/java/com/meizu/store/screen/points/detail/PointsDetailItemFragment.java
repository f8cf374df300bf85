/*
 * Shows a paged list of points transactions. onCreateView builds the list and requests page 0. A
 * scroll listener asks for the next page when the list can't scroll further down and the last
 * stored response reports more data. PointsDetailCallback sets or appends rows in
 * PointsItemAdapter and toggles the empty view, and a failure steps the page number back.
 * setQueryParams must supply the filter, account id and token before onCreateView, because
 * requestDetail sends nothing without them.
 */
package com.meizu.store.screen.points.detail;

import app.store.ApiUrl;
import app.store.ParamKey;

import app.cache.Logger;

import app.finance.TransactionFilter;

import network.ApiError;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.response.points.PointsDetailItemBean;
import com.meizu.store.net.response.points.PointsDetailResponse;
import com.meizu.store.networkhelper.PointsDetailParser;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.Charsets;

public class PointsDetailItemFragment extends BaseFragment {
    private final String logTag = getClass().getSimpleName();

    private RecyclerView recyclerView;
    // empty view
    private View emptyView;
    private LayoutInflater layoutInflater;
    // http client
    private PointsDetailParser networkClient;
    // 请求参数
    private TransactionFilter queryParams;
    /**
     * accountId and sessionToken are set only through setQueryParams, and requestDetail needs both
     * to be non-empty.
     */
    private String accountId;
    private String sessionToken;
    // 页码
    private int page = 0;
    // 返回response
    private PointsDetailResponse detailResponse;
    // 请求进行中
    private boolean loading = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_points_detail_item, container, false);
        networkClient = new PointsDetailParser();
        layoutInflater = LayoutInflater.from(getContext());
        recyclerView = view.findViewById(R.id.points_detail_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new PointsItemAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // canScrollVertically(1)返回false：表示是否滚动到底部了，直接请求下一页
                if (!recyclerView.canScrollVertically(1)) {
                    // detailResponse stays null until the first successful page, so no paging
                    // happens before that. It is only ever assigned a response whose getData() is
                    // non-null. The loading check stops a second page request from starting while
                    // one is pending.
                    if (!loading && detailResponse != null && detailResponse.getData().getHasMore()) {
                        page++;
                        requestDetail(page);
                    }
                }
            }
        });
        emptyView = view.findViewById(R.id.empty_view);
        // This is the first request, for page 0. It sends nothing if setQueryParams has not been
        // called yet.
        requestDetail(page);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 取消请求
        networkClient.cancelRequests();
    }

    public void setQueryParams(TransactionFilter queryParams, String accountId, String sessionToken) {
        this.queryParams = queryParams;
        this.accountId = accountId;
        this.sessionToken = sessionToken;
    }

    /**
     * A null or empty list shows the empty view and a non-empty list hides it. Before onCreateView
     * has run, emptyView is null and nothing changes.
     */
    public void updateEmptyState(@Nullable List<PointsDetailItemBean> listData) {
        if (emptyView != null) {
            if (listData == null || listData.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    // 获得响应数据
    private class PointsDetailCallback implements ResultCallback<PointsDetailResponse> {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onSuccess(@NonNull PointsDetailResponse response) {
            // loading is cleared first, so it is reset even when the adapter is gone and the
            // method returns early.
            loading = false;
            // 适配器
            if (recyclerView.getAdapter() == null) {
                return;
            }
            PointsItemAdapter pointsAdapter = (PointsItemAdapter) recyclerView.getAdapter();
            // 请求处理
            if (response.getCode() == 200) {
                // The first response with data replaces the rows. A later response is appended
                // only if its currentPage is greater than the stored one, so a repeated or older
                // page is dropped: page 2 arriving after page 3 is stored changes nothing. A
                // non-200 code changes no data but still refreshes the empty view.
                if (detailResponse == null) {
                    if (response.getData() != null) {
                        detailResponse = response;
                        // 填充数据
                        pointsAdapter.setData(response.getData().getRows());
                    }
                } else if (detailResponse.getData() != null && response.getData() != null
                        && detailResponse.getData().getCurrentPage() < response.getData().getCurrentPage()) {
                    detailResponse = response;
                    // 下一页数据合入
                    pointsAdapter.appendItems(response.getData().getRows());
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            updateEmptyState(pointsAdapter.items);
        }

        @Override
        public void onFailure(@NonNull ApiError error) {
            loading = false;
            // This rolls back the page number the scroll listener incremented, so the next scroll
            // to the bottom asks for the same page again. Before any success, or at page 0, page
            // stays as it is.
            if (detailResponse != null && page > 0) {
                page--;
            }
            if (recyclerView.getAdapter() != null) {
                updateEmptyState(((PointsItemAdapter) recyclerView.getAdapter()).items);
            }
        }
    }

    // 网络请求
    private void requestDetail(int page) {
        // A missing filter, account id or token is logged and no request is made, and loading
        // keeps its current value.
        if (queryParams == null || accountId == null || accountId.length() < 1 || sessionToken == null || sessionToken.length() < 1) {
            Logger.logDebugTagged(logTag, "PointsDetailItemFragment params error " + queryParams
                    + "  :" + accountId + "  :" + sessionToken);
            return;
        }
        // Example: page 2 with filter type 1 posts currentPage=2 and expenses=1, encoded as UTF-8,
        // with the mall cookie string in the cookie header.
        Map<String, String> pageParams = new HashMap<>();
        // 页码
        pageParams.put("currentPage", String.valueOf(page));
        // 显示参数
        pageParams.put("expenses", String.valueOf(queryParams.getType()));
        Map<String, String> headers = new HashMap<>();
        // cookie
        headers.put(ParamKey.PARAMS_COOKIE.getName(), LoginHelper.getMallCookieString());
        // http client请求
        loading = true;
        // loading is set just above so the scroll listener won't request another page while this
        // post is pending. Each request gets its own PointsDetailCallback.
        networkClient.postWithTag(ApiUrl.APP_GET_POINTS_DETAIL_URL.getUrl(),
                headers,
                pageParams,
                new PointsDetailCallback(),
                Charsets.UTF_8.toString());
    }

    /**
     * Holds the remark, date and points text views of one item_points_layout row.
     */
    public class PointsItemViewHolder extends RecyclerView.ViewHolder {
        TextView remarkView;
        TextView dateView;
        TextView pointsView;

        PointsItemViewHolder(View itemView) {
            super(itemView);
            remarkView = itemView.findViewById(R.id.points_detail_remark);
            dateView = itemView.findViewById(R.id.points_detail_date);
            pointsView = itemView.findViewById(R.id.points_detail_points);
        }
    }


    // 内部类  adapter数据处理
    public class PointsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * After setData, items is the list that setData received, and appendItems extends it with
         * addAll. The callback reads the field directly for updateEmptyState.
         */
        private List<PointsDetailItemBean> items;

        @SuppressLint("NotifyDataSetChanged")
        public void setData(List<PointsDetailItemBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void appendItems(List<PointsDetailItemBean> items) {
            // When there is no list yet, the appended rows are taken as the list itself.
            if (this.items == null) {
                this.items = items;
            } else {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PointsItemViewHolder viewHolder = (PointsItemViewHolder) holder;
            final PointsDetailItemBean bean = items.get(position);
            String remark = bean.getRemark();
            viewHolder.remarkView.setText(remark);
            viewHolder.dateView.setText(bean.getDate());
            // Positive points go through the points_tip_colon format string. Zero or negative
            // values, such as -20, are shown as the bare number "-20".
            if (bean.getPoint() > 0) {
                viewHolder.pointsView.setText(getString(R.string.points_tip_colon, bean.getPoint()));
            } else {
                viewHolder.pointsView.setText(String.valueOf(bean.getPoint()));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated with the inflater captured in onCreateView. Every row uses
            // PointsItemViewHolder, which onBindViewHolder casts back.
            return new PointsItemViewHolder(layoutInflater.inflate(R.layout.item_points_layout, parent, false));
        }
    }
}

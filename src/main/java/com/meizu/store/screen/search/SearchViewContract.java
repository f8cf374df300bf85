/*
 * Operations the presenter calls on the search screen: filling hot words, hints and history,
 * switching between history and results, and opening a link. isViewAdded and getElapsedTime let it
 * skip updates for a detached view and report load time.
 */
package com.meizu.store.screen.search;

import androidx.annotation.NonNull;

import app.base.BaseView;

import com.meizu.store.bean.search.HotWordBean;

import contract.SearchContractPresenter;

import java.util.ArrayList;
import java.util.List;

public interface SearchViewContract extends BaseView<SearchContractPresenter>
{

    void showHotWords(List<HotWordBean> hotWordBeans );

    /**
     * The entry point for a chosen keyword; SearchFragment records a tracking event and then
     * forwards it to the presenter.
     */
    void onSearch(@NonNull String keyword );

    void showSearchResult( String s );

    void hideHistoryList();

    void updateHistory( ArrayList<String> historyList );

    void showHistoryList();

    boolean isViewAdded();

    long getElapsedTime();

    void openKeyword(String option);

    void setHasKeyWords(boolean hasKeyWords);

    void clearSearch();

    void showHints( List<String> hints );

    void setItemListener(HistoryItemListener itemListener);

    void clearHistory();

}

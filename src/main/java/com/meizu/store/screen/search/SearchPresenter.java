/*
 * Drives the search screen: stored search history, hot words and hints, and choosing what a search
 * opens. History lives in CacheStore under PrefKey.SEARCH_HISTORY as a SearchHistoryBean JSON
 * string, newest first, with an empty string meaning none. start() loads that history into the
 * view and installs the row listener, then asks SearchRepository for hot words asynchronously.
 * Each search saves the keyword first, refreshes the view's history, then checks the repository's
 * guide word to decide whether to show results for the keyword, for a replacement value, or to
 * open a link.
 */
package com.meizu.store.screen.search;

import app.cache.CacheStore;
import app.cache.PrefKey;
import app.cache.StringUtils;

import json.JsonConverter;

import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

import app.search.SearchRepository;

import com.meizu.store.bean.search.SearchHistoryBean;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.net.response.search.SearchGuideWordResponse;
import com.meizu.store.net.response.search.SearchKeyWordBean;

import page.PageId;

import contract.SearchContractPresenter;

import java.util.ArrayList;

class SearchPresenter implements SearchContractPresenter
{

    private SearchViewContract view;
    private SearchRepository repository;

    SearchPresenter( SearchViewContract view )
    {
        this.view = view;
        // The view receives this presenter here, so constructing it is enough to connect the two.
        this.view.setPresenter(this);
        this.repository = new SearchRepository();
    }

    /**
     * An empty string is read back as "no history" by every loader here.
     */
    private void clearHistoryData()
    {
        CacheStore.put(PrefKey.SEARCH_HISTORY, "");
    }

    /**
     * Returns the list after removal, or null when nothing is stored or the JSON lacks a list; an
     * out-of-range position leaves the list unchanged, though it is still written back.
     */
    private ArrayList<String> removeHistoryItem( int position )
    {
        ArrayList<String> historyList = null;
        String historyString = CacheStore.get(PrefKey.SEARCH_HISTORY, null);
        if ( historyString == null || 1 > historyString.length() )
        {
            historyList = null;
        }
        else
        {
            SearchHistoryBean history = new JsonConverter().fromJson(historyString, SearchHistoryBean.class);
            if ( history == null || history.getList() == null )
            {
                return null;
            }

            if(history.getList().size() == 0){
                //没有历史数据
            }else{
                if ( position >= 0 && position < history.getList().size() )
                {
                    history.getList().remove(position);
                }
            }

            CacheStore.put(PrefKey.SEARCH_HISTORY, new JsonConverter().toJson(history));
            historyList = history.getList();
        }
        return historyList;
    }

    /**
     * Returns null when nothing or an empty string is stored; otherwise the parsed bean's list.
     */
    private ArrayList<String> loadHistory()
    {
        ArrayList<String> list = null;
        String json = CacheStore.get(PrefKey.SEARCH_HISTORY, null);
        if ( json == null || 1 > json.length() )
        {
            list = null;
        }
        else
        {
            list = new JsonConverter().fromJson(json, SearchHistoryBean.class).getList();
        }

        return list;
    }

    private void loadHotWords()
    {
        repository.loadSearchKeyWords(true, new SearchRepository.SearchKeyWordListener()
        {
            @Override
            public void onResult( @NonNull SearchKeyWordBean data )
            {
                // Results arriving after the fragment is detached are dropped, so the page
                // duration is only reported for an attached view.
                if ( view != null
                                && view.isViewAdded() )
                {
                    view.showHotWords(data.getHotWords());
                    view.showHints(data.getKeyWords());
                    // Tells the view whether the hint, set here from the first keyword, may be
                    // searched with an empty box.
                    view.setHasKeyWords(!data.getKeyWords().isEmpty());
                    trackPageDuration();
                }
            }


        });

    }

    private void trackPageDuration()
    {
        // Reports time from the fragment's onCreateView to the arrival of hot words.
        TrackReporter.sendPageLoadWithTime(PageId.SEARCH.value, view.getElapsedTime());
    }

    @Override
    public void onClearHistory()
    {
        clearHistoryData();
        view.clearHistory();
    }

    public void onHistoryDelete( int position )
    {
        ArrayList<String> list = removeHistoryItem(position);
        if ( view.isViewAdded() )
        {
            // Once the last entry is removed, the view clears and hides the list instead of
            // showing an empty one.
            if ( list == null || list.size() == 0 )
            {
                view.clearHistory();
            }
            else
            {
                view.updateHistory(list);
                view.showHistoryList();
            }
        }
    }

    public void onHistoryClick( String keyword )
    {
        view.onSearch(keyword);
    }

    @Override
    public boolean onEditorAction( int actionId, String searchText )
    {
        // Only the search action with non-empty text is handled; returning false leaves other
        // actions to the default behaviour.
        if ( actionId == EditorInfo.IME_ACTION_SEARCH && searchText.length() > 0 )
        {
            view.onSearch(searchText);
            return true;

        }
        return false;
    }

    @Override
    public void onHotWordClick( String keyword )
    {
        view.onSearch(keyword);
    }

    @Override
    public void onClearClick()
    {
        view.clearSearch();
    }

    @Override
    public void start()
    {
        ArrayList<String> history = loadHistory();
        view.updateHistory(history);

        view.setItemListener(new HistoryItemListener()
        {
            @Override
            public void onHistoryClick( String keyword )
            {
                SearchPresenter.this.onHistoryClick(keyword);
            }

            @Override
            public void onHistoryDelete( int position )
            {
                SearchPresenter.this.onHistoryDelete(position);
            }
        });

        // With no stored history the list stays hidden until a search saves one.
        if ( history == null || history.size() == 0 )
        {
            view.hideHistoryList();
        }

        // 加载热词信息
        loadHotWords();
    }

    /**
     * Builds a new list with the keyword first, then older entries in order without the keyword,
     * capped at nine. Example: stored [a, b, c], search "b" gives [b, a, c].
     */
    private void saveHistory( String keyword )
    {
        if ( keyword != null && keyword.length() >= 1 )
        {
            String historyString = CacheStore.get(PrefKey.SEARCH_HISTORY, null);
            SearchHistoryBean history = new SearchHistoryBean();
            if ( historyString == null || 1 > historyString.length() )
            {
                history.getList().add(keyword);
            }
            else
            {
                SearchHistoryBean oldHistory = new JsonConverter().fromJson(historyString, SearchHistoryBean.class);
                history.getList().add(keyword);
                // Counts entries including the new keyword; the loop stops after the eighth older
                // entry, when number reaches 9.
                int number = 1;
                for ( String key : oldHistory.getList() )
                {
                    if ( key.equals(keyword) )
                    {
                        continue;
                    }
                    history.getList().add(key);
                    number++;
                    if ( number >= 9 )
                    {
                        break;
                    }
                }

            }
            CacheStore.put(PrefKey.SEARCH_HISTORY, new JsonConverter().toJson(history));
        }
    }

    @Override
    public void onSearch( @NonNull String keyword )
    {
        saveHistory(keyword);
        // Reloaded from storage so adapter positions match the stored order used by
        // removeHistoryItem.
        view.updateHistory(loadHistory());
        if ( null != view && view.isViewAdded() )
        {
            SearchGuideWordResponse guideWord = repository.getGuideWordResponse();
            // The match trims and ignores case: guide name " Phone " matches a search for "phone".
            // Option 1 searches the keyword, 2 searches the option value, 3 opens the option
            // value; 2 or 3 with an empty value, or any other option, searches the keyword.
            if ( guideWord != null && guideWord.getName().trim().equalsIgnoreCase(keyword.trim()) )
            {
                if ( guideWord.getSearchOption() == 1 )
                {
                    view.showSearchResult(keyword);
                }
                else if ( guideWord.getSearchOption() == 2 && StringUtils.isNotEmpty(guideWord.getOptionValue()) )
                {
                    view.showSearchResult(guideWord.getOptionValue());
                }
                else if ( guideWord.getSearchOption() == 3 && StringUtils.isNotEmpty(guideWord.getOptionValue()) )
                {
                    view.openKeyword(guideWord.getOptionValue());
                }
                else
                {
                    view.showSearchResult(keyword);
                }
            }
            else
            {
                view.showSearchResult(keyword);
            }
        }
    }

    /**
     * Called by handleBack when leaving the result page, after the fragment has swapped the views,
     * to refresh the list from storage.
     */
    @Override
    public void onShowHistory()
    {
        view.updateHistory(loadHistory());
        view.showHistoryList();
    }
}

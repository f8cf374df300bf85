/*
 * Runs the search screen's view side: a search box placed in the action bar, a history list with a
 * clear-all header, hot-word labels, and a result view that takes the history area's place.
 * onCreateView builds the views and then calls presenter.start(), which fills the history and
 * later delivers hot words and hints. User actions (search key, hot word, history row, clear) go
 * to the presenter, which calls back through SearchViewContract. Which of the history and result
 * views is visible is the state that handleBack reads to decide between going back and finishing.
 */
package com.meizu.store.screen.search;

import app.cache.ClickGuard;
import app.cache.StringUtils;

import tracking.SearchTrackKey;

import page.PageId;

import util.ScreenUtil;

import contract.SearchContractPresenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meizu.common.widget.LabelLayout;
import com.meizu.common.widget.SearchEditText;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.bean.search.HotWordBean;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.screen.search.result.SearchResultPresenterImpl;
import com.meizu.store.screen.search.result.SearchResultView;

import flyme.support.v7.app.ActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchFragment extends BaseFragment implements SearchViewContract
{

    private SearchContractPresenter presenter;

    /**
     * Launch keyword from the arguments; it becomes the box's hint, and while non-empty it stops
     * showHints from replacing that hint.
     */
    private String keyword;

    private ListView listView;
    private SearchHistoryAdapter adapter;

    private View headerView;
    private TextView headerTextView;

    private ImageView clearButton;

    private LabelLayout labelLayout;
    private EditText searchEditText;
    private View historyView;
    private SearchResultView searchResultView;

    /**
     * Set in onCreateView; getElapsedTime measures from it for the page-load report.
     */
    private long startTime;

    /**
     * Set by the presenter once keyword data arrive; while true, searching with an empty box
     * searches the hint text instead.
     */
    private boolean hasKeyWords = false;

    @Nullable
    @Override
    public View onCreateView( @NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState )
    {
        startTime = System.currentTimeMillis();
        final View root = inflater.inflate(R.layout.fragment_search, container, false);

        // Must run before setupViews, which attaches headerView and the adapter to the list, and
        // before presenter.start(), which pushes history into the adapter.
        initAdapter();

        Bundle args = getArguments();
        if ( null != args )
        {
            keyword = args.getString("KEY_WORD");
        }

        setupViews(root);

        bindListeners();

        // presenter is only set once SearchPresenter's constructor has called setPresenter;
        // start() loads stored history and requests hot words.
        presenter.start();

        return root;
    }

    private void bindListeners()
    {
        // 清空输入框点击
        if ( clearButton != null )
        {
            clearButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    // Clicks are dropped whenever ClickGuard.canClick() returns false; the same
                    // check guards every click handler here.
                    if ( !ClickGuard.canClick() )
                    {
                        return;
                    }
                    presenter.onClearClick();
                }
            });
        }

        headerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( !ClickGuard.canClick() ) {
                    return;
                }
                presenter.onClearHistory();
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction( TextView v, int actionId, KeyEvent event )
            {
                // Example: hint "phone", box empty, search key pressed: the presenter receives
                // "phone"; with text typed, the typed text is used.
                if ( searchEditText.getText().length() == 0 && hasKeyWords )
                {
                    return presenter.onEditorAction(actionId, searchEditText.getHint().toString());
                }
                else
                {
                    return presenter.onEditorAction(actionId, searchEditText.getText().toString());
                }

            }
        });

        // 输入框有文本时显示清空按钮，否则隐藏清空按钮并显示搜索历史
        searchEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count )
            {
            }

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after )
            {
            }

            @Override
            public void afterTextChanged( Editable editable )
            {
                // Also fires when the code sets the text, so setSearchText and clearSearch update
                // the clear button the same way.
                if ( editable.length() > 0 )
                {
                    if ( clearButton != null )
                    {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    if ( clearButton != null )
                    {
                        clearButton.setVisibility(View.GONE);
                    }
                    showHistory();
                }
            }
        });
    }

    private int getSortTextSize()
    {
        return ScreenUtil.resolveSortTextSize(getActivity());
    }

    private void initAdapter()
    {
        headerView = View.inflate(getContext(), R.layout.include_search_header, null);
        adapter = new SearchHistoryAdapter(getContext());
    }

    private void onBackClick( View view )
    {
        handleBack();
    }

    @Override
    public void setPresenter( SearchContractPresenter presenter )
    {
        this.presenter = presenter;
    }

    public void setSearchText( String text )
    {
        searchEditText.setText(text);
        searchEditText.setSelection(searchEditText.getText().length());
        searchEditText.requestFocus();
    }

    @Override
    public void setUserVisible( boolean isVisibleToUser )
    {
        if ( searchResultView != null )
        {
            searchResultView.onActivityCallback(isVisibleToUser);
        }
    }

    /**
     * The search bar is inflated into the activity's action bar, so clearButton and searchEditText
     * are only assigned when an action bar exists; the list, labels and result view come from the
     * fragment's own layout.
     */
    public void setupViews( View root )
    {
        ActionBar actionBar = null;
        if ( getActivity() != null )
        {
            actionBar = ((BaseActivity)getActivity()).getSupportActionBar();
        }
        if ( actionBar != null )
        {
            actionBar.r(false);
            actionBar.s(true);
            actionBar.v(false);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_bar, null);
            // Keeps the left, top and bottom padding but drops the right padding.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), 0, view.getPaddingBottom());

            actionBar.o(view);

            clearButton = view.findViewById(R.id.iv_clear);
            if ( clearButton != null )
            {
                clearButton.setVisibility(View.GONE);
            }

            // Stored as a plain EditText; the cast requires the layout's view to be a
            // SearchEditText.
            searchEditText = (SearchEditText) view.findViewById(R.id.search_edit);
            if ( searchEditText != null )
            {
                searchEditText.requestFocus();
            }

            TextView cancel = view.findViewById(R.id.action_cancel);
            if ( cancel != null )
            {
                cancel.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_242424));
                cancel.setOnClickListener(v -> onBackClick(v));
            }
        }

        historyView = root.findViewById(R.id.view_history);
        listView = root.findViewById(R.id.list_view);
        labelLayout = root.findViewById(R.id.hot_search_lll);

        if ( labelLayout != null )
        {
            labelLayout.setMaxLine(2);// 限制热门搜索最多显示两行的标签
        }

        headerTextView = headerView.findViewById(R.id.history_del_btn);
        // The header holds the clear-all button; added with isSelectable false, it must be added
        // before setAdapter.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);
        listView.setFooterDividersEnabled(true);
        listView.setHeaderDividersEnabled(true);

        searchResultView = root.findViewById(R.id.search_result_view);

        // An empty-box search then uses this hint when hasKeyWords is true.
        if ( StringUtils.isNotEmpty(keyword) )
        {
            searchEditText.setHint(keyword);
        }

        new SearchResultPresenterImpl(searchResultView);

        // Sort text size comes from ScreenUtil for the current activity.
        if (searchResultView != null)
        {
            searchResultView.setSortTextSize(getSortTextSize());
        }
    }

    /**
     * Shows the list only when the adapter holds entries; with no history the list keeps whatever
     * visibility it had, such as hidden after hideHistoryList or clearHistory.
     */
    public void showHistory()
    {
        if ( clearButton != null )
        {
            clearButton.setVisibility(View.GONE);
        }

        historyView.setVisibility(View.VISIBLE);
        searchResultView.setVisibility(View.GONE);

        if ( adapter.getHistory() != null && adapter.getHistory().size() != 0 )
        {
            listView.setVisibility(View.VISIBLE);
        }
        searchResultView.setVisibility(View.GONE);
    }

    @Override
    public void showHotWords( List<HotWordBean> words )
    {
        // A null list adds no labels; each label's click sends its own text to the presenter.
        for ( int i = 0; words != null && i < words.size(); i++ )
        {
            View root = labelLayout.a(words.get(i).getKeyword());
            // The item background is set only outside night mode.
            if ( !isNightMode() )
            {
                root.setBackgroundResource(R.drawable.background_search_item);
            }
            root.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    if ( !ClickGuard.canClick() )
                    {
                        return;
                    }

                    presenter.onHotWordClick(((TextView)v).getText().toString());
                }
            });
        }
    }

    /**
     * Order: report the tracking event, let the presenter save history and choose the result, hide
     * the keyboard, then put the keyword in the box, which makes the text watcher show the clear
     * button.
     */
    @Override
    public void onSearch( @NonNull String keyword )
    {
        TrackReporter.sendEvent(getActivity() instanceof BaseActivity ? ((BaseActivity)getActivity()).getTrackSource() : null,
                                PageId.SEARCH.value, null, null, SearchTrackKey.SEARCH_BUTTON.value);
        presenter.onSearch(keyword);

        hideKeyboard();

        setSearchText(keyword);
    }

    @Override
    public void showSearchResult( String newText )
    {
        // The keyword is handed to the result view before the history area is hidden and the
        // result view shown, which is the state handleBack treats as the result page.
        searchResultView.searchKeyword(newText);
        historyView.setVisibility(View.GONE);
        searchResultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHistoryList()
    {
        listView.setVisibility(View.GONE);
    }

    /**
     * The adapter keeps the given list itself; a null list makes the adapter report zero rows.
     */
    @Override
    public void updateHistory( ArrayList<String> history )
    {
        adapter.setHistory(history);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showHistoryList()
    {
        listView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isViewAdded()
    {
        return isAdded();
    }

    @Override
    public long getElapsedTime()
    {
        return System.currentTimeMillis() - startTime;
    }

    @Override
    protected boolean shouldRegisterToActivity()
    {
        return true;
    }

    /**
     * The value goes to the BaseFragment's openUrl, used by the presenter when a guide word is set
     * to open a link.
     */
    @Override
    public void openKeyword( String value )
    {
        openUrl(value);
    }

    @Override
    public void setHasKeyWords( boolean hasKeyWords )
    {
        this.hasKeyWords = hasKeyWords;
    }

    @Override
    public void clearSearch()
    {
        // Emptying the text already triggers showHistory through the text watcher; the explicit
        // call repeats it.
        searchEditText.setText("");
        showHistory();
    }

    /**
     * Example: launch keyword null, hints ["tv", "watch"]: the hint becomes "tv"; with a launch
     * keyword the hint stays as the keyword.
     */
    @Override
    public void showHints( List<String> hints )
    {
        if ( hints.isEmpty() )
        {
            return;

        }

        if ( !StringUtils.isEmpty(keyword) )
        {
            return;
        }
        searchEditText.setHint(hints.get(0));
    }

    @Override
    public void setItemListener( HistoryItemListener listener )
    {
        adapter.setListener(listener);
    }

    @Override
    public void clearHistory()
    {
        // Empties the adapter's list and hides the list, leaving the history area visible.
        adapter.clearData();
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.GONE);
    }

    /**
     * Returns quietly when the fragment is detached or no input service is available.
     */
    public void hideKeyboard()
    {
        Activity context = getActivity();
        if ( context == null )
        {
            return;
        }

        InputMethodManager inputMgr = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if ( inputMgr == null )
        {
            return;
        }

        inputMgr.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    /**
     * Results showing with history hidden counts as the result page: going back shows history and
     * has the presenter reload it; any other state closes the activity.
     */
    public void handleBack()
    {
        if ( searchResultView.getVisibility() == View.VISIBLE && historyView.getVisibility() == View.GONE ) // 在搜索结果页
        {
            searchResultView.setVisibility(View.GONE);
            historyView.setVisibility(View.VISIBLE);
            presenter.onShowHistory();
        }
        else // 在搜索历史页
        {
            Activity activity = getActivity();
            if ( activity == null )
            {
                return;
            }
            activity.finish();
        }
    }
}

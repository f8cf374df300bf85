/*
 * Tests SearchPresenter on its own by giving it RecordingView, which stores what the presenter
 * would show instead of drawing it. Every test gets a fresh view and presenter over an emptied
 * history. The history tests call the presenter directly and check the result at once. The
 * hot-word test polls the main looper until the server's answer has been delivered.
 */
package com.meizu.store.screen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

import com.meizu.store.bean.search.HotWordBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.CacheStore;
import app.cache.PrefKey;
import contract.SearchContractPresenter;
import storeserver.StoreServer;

/**
 * The search screen's presenter against the store-server stand-in: hot words, history and the
 * search action.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {

    /**
     * Holds whatever the presenter pushed; fields stay null or false until the matching method is
     * called.
     */
    private RecordingView view;
    private SearchPresenter presenter;

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        // An empty stored value starts each test with no history.
        CacheStore.put(PrefKey.SEARCH_HISTORY, "");
        view = new RecordingView();
        presenter = new SearchPresenter(view);
    }

    @Test
    public void hotWordsFromTheStandInAreShownWithTheGuideWordAsHint() {
        // start requests the hot words; the answer arrives through the main looper.
        presenter.start();

        // Polls for up to ten seconds, idling the main looper each pass so the response callback
        // can run; if nothing comes, hotWords stays null and the size check fails.
        long end = System.currentTimeMillis() + 10000;
        while (view.hotWords == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(3, view.hotWords.size());
        assertEquals("手机", view.hotWords.get(0).getKeyword());
        // The guide word is passed to showHints as a one-item list.
        assertEquals(Arrays.asList("星河手机 20"), view.hints);
        assertTrue(view.hasKeyWords);
    }

    @Test
    public void searchesAreKeptNewestFirstWithoutRepeatsAndCleared() {
        // Searching case, phone, then case again must move the repeat to the front instead of
        // adding it twice, giving [case, phone].
        presenter.onSearch("case");
        presenter.onSearch("phone");
        presenter.onSearch("case");

        assertEquals(Arrays.asList("case", "phone"), view.history);
        // showSearchResult received the most recent keyword.
        assertEquals("case", view.searched);

        presenter.onClearHistory();

        assertTrue(view.historyCleared);
        // After clearing, RecordingView.clearHistory has set history to null, and onShowHistory
        // must not push a list back.
        presenter.onShowHistory();
        assertNull(view.history);
    }

    @Test
    public void historyKeepsAtMostNineKeywords() {
        // Twelve searches, word1 to word12, go past the cap of nine.
        for (int i = 1; i <= 12; i++) {
            presenter.onSearch("word" + i);
        }

        assertEquals(9, view.history.size());
        assertEquals("word12", view.history.get(0));
        // Newest first, the nine kept are word12 down to word4 (12 − 9 + 1 = 4), so word1 to word3
        // are dropped.
        assertEquals("word4", view.history.get(8));
    }

    @Test
    public void deletingTheLastHistoryItemClearsTheList() {
        presenter.onSearch("phone");

        // Index 0 is the only entry; removing it must clear the list through clearHistory.
        presenter.onHistoryDelete(0);

        assertTrue(view.historyCleared);
    }

    @Test
    public void anEmptyQueryIsNotSearched() {
        // Empty text with the search action, or text with the done action, both return false and
        // start no search.
        assertFalse(presenter.onEditorAction(EditorInfo.IME_ACTION_SEARCH, ""));
        assertFalse(presenter.onEditorAction(EditorInfo.IME_ACTION_DONE, "phone"));
        assertNull(view.searched);

        // A true return means the action was handled and the search ran.
        assertTrue(presenter.onEditorAction(EditorInfo.IME_ACTION_SEARCH, "phone"));
        assertEquals("phone", view.searched);
    }

    /**
     * Implements the view contract by recording arguments; methods the tests never check are left
     * empty.
     */
    private static class RecordingView implements SearchViewContract {
        List<HotWordBean> hotWords;
        List<String> hints;
        boolean hasKeyWords;
        ArrayList<String> history;
        boolean historyCleared;
        String searched;
        /**
         * Set through setPresenter; onSearch forwards to it, so it must be set before that is
         * called.
         */
        SearchContractPresenter presenter;

        @Override
        public void setPresenter(SearchContractPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void showHotWords(List<HotWordBean> hotWordBeans) {
            hotWords = hotWordBeans;
        }

        @Override
        public void onSearch(@NonNull String keyword) {
            presenter.onSearch(keyword);
        }

        @Override
        public void showSearchResult(String s) {
            searched = s;
        }

        @Override
        public void hideHistoryList() {
        }

        @Override
        public void updateHistory(ArrayList<String> historyList) {
            history = historyList;
        }

        @Override
        public void showHistoryList() {
        }

        @Override
        public boolean isViewAdded() {
            // Always reports the view as added, so the presenter treats it as on screen.
            return true;
        }

        @Override
        public long getElapsedTime() {
            // A fixed zero elapsed time.
            return 0;
        }

        @Override
        public void openKeyword(String option) {
        }

        @Override
        public void setHasKeyWords(boolean hasKeyWords) {
            this.hasKeyWords = hasKeyWords;
        }

        @Override
        public void clearSearch() {
        }

        @Override
        public void showHints(List<String> hints) {
            this.hints = hints;
        }

        @Override
        public void setItemListener(HistoryItemListener itemListener) {
        }

        @Override
        public void clearHistory() {
            historyCleared = true;
            // Also drops the stored list, so a later check can see that no new list was pushed.
            history = null;
        }
    }
}

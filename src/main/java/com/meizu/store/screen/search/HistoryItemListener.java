/*
 * Callbacks a search-history row fires: a tapped keyword, or a delete request by row position.
 */
package com.meizu.store.screen.search;

interface HistoryItemListener
{
    void onHistoryClick(String keyword);
    void onHistoryDelete(int position);
}

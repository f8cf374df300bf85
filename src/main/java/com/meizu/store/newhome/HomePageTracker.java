/*
 * Keeps the current and previous home tab positions in static fields and maps positions to page
 * ids for tracking. reset starts a fresh history with no previous page, updateCurrentPage shifts
 * current into previous, and the name getters translate either position through toPageName, where
 * -1 gives null.
 */
package com.meizu.store.newhome;

import androidx.annotation.IntRange;

import page.PageId;

public class HomePageTracker {

    private static int previousPage = -1, currentPage;

    public static String getCurrentPageName() {
        return toPageName(currentPage);
    }

    public static String getPageName(@IntRange(from = -1, to = 3) int position) {
        return toPageName(position);
    }

    public static String toPageName(@IntRange(from = -1, to = 4) int position) {
        switch (position) {
            case -1:
                return null;
            case 0:
                return PageId.HOME_PAGE.id;
            case 1:
                return PageId.HOME_CATEGORY.id;
            case 2:
                return PageId.HOME_DISCOVERY.id;
            case 3:
                return PageId.HOME_CART.id;
            case 4:
                return PageId.PERSONAL_CENTER.id;
            default:
                return PageId.HOME_PAGE.id;
        }
    }

    public static String getPreviousPageName() {
        return toPageName(previousPage);
    }

    public static void reset(int index) {
        previousPage = -1;
        currentPage = index;
    }

    public static void updateCurrentPage(int index) {
        // History shifts only on a real change: with current 0, update(2) gives previous 0 and
        // current 2, and a repeated update(2) leaves both as they are.
        if (currentPage != index) {
            previousPage = currentPage;
            currentPage = index;
        }
    }

}

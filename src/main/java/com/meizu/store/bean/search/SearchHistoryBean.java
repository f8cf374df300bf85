package com.meizu.store.bean.search;

import java.util.ArrayList;

/**
 * Search history as stored in preferences, newest keyword first.
 */
public class SearchHistoryBean
{
    private ArrayList<String> list = new ArrayList<>();

    public ArrayList<String> getList()
    {
        return list;
    }
}

/*
 * Feeds the search-history ListView from a list of keyword strings, one row per keyword with a
 * text area and a delete button. Rows are reused through a ViewHolder kept in the view's tag. Taps
 * and deletes go to the HistoryItemListener that the presenter installs, reporting the keyword or
 * the row's position in the list.
 */
package com.meizu.store.screen.search;

import app.cache.ClickGuard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;

import java.util.ArrayList;

/**
 * 搜索历史adapter
 */

class SearchHistoryAdapter extends BaseAdapter
{

    private LayoutInflater inflater;

    /**
     * Held by reference as given by setHistory; may be null until history is first set.
     */
    private ArrayList<String> history;
    private HistoryItemListener listener;

    SearchHistoryAdapter( Context context )
    {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the existing list in place, or creates an empty one, so afterwards history is never
     * null.
     */
    void clearData()
    {
        if ( history != null )
        {
            history.clear();
        }
        else
        {
            history = new ArrayList<String>();
        }
    }

    public ArrayList<String> getHistory()
    {
        return history;
    }


    @Override
    public int getCount()
    {
        return history == null ? 0 : history.size();
    }

    @Override
    public String getItem( int position )
    {
        // Positions past the end give null instead of throwing.
        if ( history != null && history.size() > position )
        {
            return history.get(position);
        }
        return null;
    }

    public void setHistory( ArrayList<String> history )
    {
        this.history = history;
    }

    @Override
    public long getItemId( int position )
    {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Listeners are rebound on every call so a reused view reports its current position; the
     * position counts keyword rows only, since the ListView's header is not passed to this
     * adapter.
     */
    @Override
    public View getView( final int position, View convertView, ViewGroup parent )
    {
        ViewHolder holder;
        if ( convertView == null )
        {
            convertView = inflater.inflate(R.layout.item_search_history, parent, false);

            holder = new ViewHolder();
            holder.text = convertView.findViewById(R.id.text);
            holder.container = convertView.findViewById(R.id.container);
            holder.deleteButton = convertView.findViewById(R.id.delete_btn);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.text.setText(history.get(position));
        holder.container.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick( View v )
            {
                if ( !ClickGuard.canClick() )
                {
                    return;
                }
                if ( listener != null )
                {
                    listener.onHistoryClick(getItem(position));
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick( View v )
            {
                if ( !ClickGuard.canClick() )
                {
                    return;
                }

                if ( listener != null )
                {
                    // Passes the position; the presenter removes that index from the stored
                    // history, which matches this list because the view reloads it after each
                    // change.
                    listener.onHistoryDelete(position);
                }
            }
        });

        return convertView;
    }

    void setListener( HistoryItemListener listener )
    {
        this.listener = listener;
    }

    private final class ViewHolder
    {
        public TextView text;
        LinearLayout container;
        ImageButton deleteButton;
    }
}

/*
 * Abstract list adapter that keeps its rows in one growable list and leaves getView to subclasses;
 * addItems and clear change that list and then notify the view so it redraws.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    List<T> items = new ArrayList<T>();
    Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null instead of throwing for a position at or past the end, e.g. position 3 when
        // there are three items.
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}

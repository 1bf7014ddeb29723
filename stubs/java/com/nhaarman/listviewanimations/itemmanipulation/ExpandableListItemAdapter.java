/*
 * Stand-in: ListViewAnimations' ExpandableListItemAdapter, in the app-modified form (with
 * ExpandableViewHolder, getItemView and onTitleClicked). Each row is a title view above a
 * content view; the content shows only while the row is expanded. Tapping a title calls
 * onTitleClicked, then toggles the row. No animation.
 */
package com.nhaarman.listviewanimations.itemmanipulation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ExpandableListItemAdapter<T> extends BaseAdapter {

    /** The parts of one row; it is the row view's tag. */
    public static class ExpandableViewHolder {
        public ViewGroup titleParent;
        public ViewGroup contentParent;
        public View titleView;
        public View contentView;
    }

    private final Context context;
    private final List<T> items = new ArrayList<T>();
    /** Expanded positions, oldest first. */
    private final List<Integer> expanded = new ArrayList<Integer>();
    private AbsListView absListView;
    private int limit;
    private ExpandCollapseListener expandCollapseListener;

    protected ExpandableListItemAdapter(Context context) {
        this.context = context;
    }

    public abstract View getTitleView(int position, View convertView, ViewGroup parent);

    public abstract View getContentView(int position, View convertView, ViewGroup parent);

    /** A whole row of the subclass's own; null (the default) lets this adapter build it. */
    public View getItemView(int position, View convertView, ViewGroup parent, ExpandableViewHolder holder) {
        return null;
    }

    /** Called when a row's title is tapped, before the row toggles. */
    public void onTitleClicked(int position, View view) {
    }

    public void addAll(Collection<? extends T> collection) {
        items.addAll(collection);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * The library's ArrayAdapter gives the item's hashCode as id, with stable ids; this stub gives
     * the position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The list showing this adapter; needed to find rows on screen. */
    public void setAbsListView(AbsListView absListView) {
        this.absListView = absListView;
    }

    /** At most this many rows are expanded at once (0: no limit); expanding one more collapses the oldest. */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setExpandCollapseListener(ExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    public boolean isExpanded(int position) {
        return expanded.contains(position);
    }

    /**
     * Collapses the oldest rows beyond the limit, then expands this one. The listener hears of
     * an expand only while the row is on screen, of a collapse always.
     */
    public void expand(int position) {
        if (isExpanded(position)) {
            return;
        }
        while (limit > 0 && expanded.size() >= limit) {
            collapse(expanded.get(0));
        }
        expanded.add(position);
        ExpandableViewHolder holder = holderFor(position);
        if (holder != null) {
            holder.contentParent.setVisibility(View.VISIBLE);
            if (expandCollapseListener != null) {
                expandCollapseListener.onItemExpanded(position);
            }
        }
    }

    public void collapse(int position) {
        if (!isExpanded(position)) {
            return;
        }
        expanded.remove(Integer.valueOf(position));
        ExpandableViewHolder holder = holderFor(position);
        if (holder != null) {
            holder.contentParent.setVisibility(View.GONE);
        }
        if (expandCollapseListener != null) {
            expandCollapseListener.onItemCollapsed(position);
        }
    }

    public void toggle(int position) {
        if (isExpanded(position)) {
            collapse(position);
        } else {
            expand(position);
        }
    }

    /** The title view of the row on screen at this position, or null. */
    public View getTitleView(int position) {
        ExpandableViewHolder holder = holderFor(position);
        return holder != null ? holder.titleView : null;
    }

    /** The row view on screen at this position, or null. */
    protected View findViewForPosition(int position) {
        if (absListView == null) {
            return null;
        }
        for (int i = 0; i < absListView.getChildCount(); i++) {
            View child = absListView.getChildAt(i);
            if (child.getTag() instanceof ExpandableViewHolder
                    && absListView.getPositionForView(child) == position) {
                return child;
            }
        }
        return null;
    }

    private ExpandableViewHolder holderFor(int position) {
        View row = findViewForPosition(position);
        return row != null ? (ExpandableViewHolder) row.getTag() : null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExpandableViewHolder holder = null;
        if (convertView != null && convertView.getTag() instanceof ExpandableViewHolder) {
            holder = (ExpandableViewHolder) convertView.getTag();
        }
        View itemView = getItemView(position, convertView, parent, holder);
        if (itemView != null) {
            return itemView;
        }

        LinearLayout row;
        if (holder == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            holder = new ExpandableViewHolder();
            holder.titleParent = new FrameLayout(context);
            holder.contentParent = new FrameLayout(context);
            row.addView(holder.titleParent);
            row.addView(holder.contentParent);
            row.setTag(holder);
        } else {
            row = (LinearLayout) convertView;
        }

        // The title comes first: the app's getTitleView may expand the row.
        View titleView = getTitleView(position, holder.titleView, parent);
        if (titleView != holder.titleView) {
            holder.titleParent.removeAllViews();
            holder.titleParent.addView(titleView);
            holder.titleView = titleView;
        }
        View contentView = getContentView(position, holder.contentView, parent);
        if (contentView != holder.contentView) {
            holder.contentParent.removeAllViews();
            holder.contentParent.addView(contentView);
            holder.contentView = contentView;
        }
        holder.contentParent.setVisibility(isExpanded(position) ? View.VISIBLE : View.GONE);
        holder.titleParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTitleClicked(position, view);
                toggle(position);
            }
        });
        return row;
    }
}

/*
 * Stand-in: ListViewAnimations' ExpandCollapseListener (app-modified copy of the library).
 */
package com.nhaarman.listviewanimations.itemmanipulation;

public interface ExpandCollapseListener {

    void onItemExpanded(int position);

    void onItemCollapsed(int position);
}

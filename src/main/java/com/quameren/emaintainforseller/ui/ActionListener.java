package com.quameren.emaintainforseller.ui;

/**
 * Tells the caller which screen to open and whether the URLs or the home screen need refreshing.
 */
public interface ActionListener {

    void onAction(String className, boolean isRefreshUrl, boolean isRefreshHome);

}

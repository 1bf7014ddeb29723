package com.quameren.emaintainforseller.ui;

/**
 * Tells the host which title to show and whether the shop switcher and the chat history button
 * appear.
 */
public interface ActionListener {

    void onAction(String title, boolean canSelectRole, boolean showHistory);

}

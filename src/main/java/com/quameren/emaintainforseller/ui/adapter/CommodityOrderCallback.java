/*
 * Events an order list adapter reports back to its host screen.
 */
package com.quameren.emaintainforseller.ui.adapter;

public interface CommodityOrderCallback {

    void onRefresh();

    void onMessage(String msg);

    void onPaySuccess();

    void onCancel();
}

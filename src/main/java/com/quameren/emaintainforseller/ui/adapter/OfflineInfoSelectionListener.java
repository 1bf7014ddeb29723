/*
 * Told which offline remittance account the user has chosen in the list.
 */
package com.quameren.emaintainforseller.ui.adapter;

import com.quameren.emaintainforseller.entity.CommodityOffLineInfo;

public interface OfflineInfoSelectionListener {
    void onSelected(CommodityOffLineInfo info);
}

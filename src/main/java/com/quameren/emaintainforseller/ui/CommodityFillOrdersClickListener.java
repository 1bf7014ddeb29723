/*
 * Routes taps on the order-filling page of CommodityFillOrdersActivity. The back control asks for
 * leave confirmation. The consignee, delivery-and-pay and invoice sections open their editor
 * activities for a result. Both commodity-list controls open the confirm dialog over the
 * activity's list when that list exists. The listener keeps no state of its own and only reads
 * from and calls into the activity it was built with.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quameren.emaintainforseller.R;

class CommodityFillOrdersClickListener implements View.OnClickListener {

    final CommodityFillOrdersActivity activity;

    CommodityFillOrdersClickListener(CommodityFillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stays null for the back and list cases, which start no activity.
        Intent intent = null;
        // Request codes 1 (address), 2 (delivery and pay way) and 3 (invoice) must match the ones
        // checked in the activity's onActivityResult.
        switch (v.getId()) {
            case R.id.commodity_fill_orders_back:
                activity.showLeaveConfirm();
                break;
            case R.id.consignee_info_lay:
                intent = new Intent(activity, CommodityReceivingAddressActivity.class);
                activity.startActivityForResult(intent, 1);
                break;
            case R.id.dispatching_and_pay_lay:
                intent = new Intent(activity, CommodityDistributionAndPayActivity.class);
                activity.startActivityForResult(intent, 2);
                break;
            case R.id.commodity_list_lay:
                // A null list means there is nothing to show, so the tap is ignored; the list
                // button below behaves the same way.
                if (activity.commodityInfoList != null) {
                    activity.showConfirmDialog(activity.commodityInfoList);
                }
                break;
            case R.id.commodity_list_bt:
                if (activity.commodityInfoList != null) {
                    activity.showConfirmDialog(activity.commodityInfoList);
                }
                break;
            case R.id.invoice_info_lay:
                intent = new Intent(activity, CommodityInvoiceInformationActivity.class);
                // TextUtils.isEmpty treats both null and "" as empty. A page with no invoice
                // chosen yet opens the editor preset to the 不开发票 option with blank text fields;
                // otherwise the editor receives the type, text and detail currently stored on the
                // activity.
                if (TextUtils.isEmpty(activity.invoiceType)) {
                    intent.putExtra("invoiceType", "不开发票");
                    intent.putExtra("InvoiceEt", "");
                    intent.putExtra("invoiceCcontent", "");
                } else {
                    intent.putExtra("invoiceType", activity.invoiceType);
                    intent.putExtra("InvoiceEt", activity.invoiceEt);
                    intent.putExtra("invoiceCcontent", activity.invoiceDetail);
                }
                activity.startActivityForResult(intent, 3);
                break;
        }
    }

}

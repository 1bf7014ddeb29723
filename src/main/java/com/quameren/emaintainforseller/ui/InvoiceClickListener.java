/*
 * Passes each click on the invoice screen to the matching activity method. These cover invoice
 * type (none, personal, unit, VAT), content type (detail, parts, car articles) and confirm. The
 * back button chooses what result to return.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;
import android.view.View;

import com.quameren.emaintainforseller.R;

class InvoiceClickListener implements View.OnClickListener {

	final CommodityInvoiceInformationActivity activity;

	InvoiceClickListener(CommodityInvoiceInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.commodity_invoice_information_back:
				// Back returns the saved invoice only if the launching intent carried a non-empty
				// "InvoiceEt" extra. A missing or empty extra returns the no-invoice result.
				if(!TextUtils.isEmpty(activity.getIntent().getStringExtra("InvoiceEt"))) {
					activity.returnSavedInvoice();
				} else {
					activity.returnNoInvoice();
				}
				break;
			case R.id.commodity_not_invoice_lay:
				activity.selectNoInvoice();
				break;
			case R.id.commodity_invoice_persion_lay:
				activity.selectPersonInvoice();
				break;
			case R.id.commodity_invoice_unit_lay:
				activity.selectUnitInvoice();
				break;
			case R.id.commodity_invoice_added_value_tax_lay:
				activity.selectVatInvoice();
				break;
			case R.id.commodity_detail_invoice_lay:
				activity.selectDetailContent();
				break;
			case R.id.commodity_invoice_parts_lay:
				activity.selectPartsContent();
				break;
			case R.id.commodity_car_articles_lay:
				activity.selectCarArticlesContent();
				break;
			case R.id.nvoice_info_but:
				activity.confirmInvoice();
				break;
		}

	}
}

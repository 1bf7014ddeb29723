/*
 * Routes taps on the commodity order details screen to CommodityOrderDetailsActivity, choosing by
 * view id and then by the status and type strings of the loaded orderDetail. The confirm button
 * either checks the status before payment, shows the pending remittance view, or confirms receipt.
 * The cancel button opens logistics for status "5", after-sale for "6", and otherwise a cancel
 * confirmation whose wording depends on order type. Back finishes the activity, and both
 * goods-list views open the same goods dialog.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.R;

class CommodityOrderDetailsClickListener implements View.OnClickListener{
	
	final CommodityOrderDetailsActivity activity;
	
	CommodityOrderDetailsClickListener(CommodityOrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commodity_fill_orders_sure_bt:
            // Status "1" goes to payment unless a remittance is under review (remit audit status
            // "1"), which shows the remit audit dialog. Status "5" asks for receipt confirmation,
            // and any other status does nothing.
            if("1".equals(activity.orderDetail.getOrderStatus())){
				if(!"1".equals(activity.orderDetail.getRemitAuditStatus())){
					activity.checkOrderStatus(activity.orderDetail.getOrderNumber());
				}else{
					activity.showPendingPayment();
				}
            }else if("5".equals(activity.orderDetail.getOrderStatus())){
				activity.confirmReceipt(activity.orderDetail.getOrderNumber());
            }
			break;
		case R.id.commodity_query_order_back:
			activity.finish();
			break;
		case R.id.commodity_query_commodity_list_im:
			// The goods-list controls skip the dialog while orderDetail is not set.
			if(activity.orderDetail != null){
				activity.showGoodsListDialog(activity.orderDetail);
			}
			break;

		case R.id.commodity_query_commodity_list_bt:
			if(activity.orderDetail != null){
				activity.showGoodsListDialog(activity.orderDetail);
			}
			break;
		case R.id.commodity_query_orders_cancel_bt:
			if("5".equals(activity.orderDetail.getOrderStatus())){
				CommodityLogisticsInfoActivity.start(activity, activity.orderDetail.getOrderNumber());
			}else if("6".equals(activity.orderDetail.getOrderStatus())){
				activity.showAfterSale();
			}else{
				// Order type "1" always gets the plain cancel prompt. Type "2" gets it only while
				// the status is "1"; otherwise the prompt warns of a handling fee for group orders
				// cancelled within seven days of the project deadline. Any other type shows
				// nothing.
				if("1".equals(activity.orderDetail.getOrderType())){
					activity.showMessageDialog(activity.orderDetail.getOrderNumber(),"您是否确认取消该订单");
				}else if("2".equals(activity.orderDetail.getOrderType())){
					if("1".equals(activity.orderDetail.getOrderStatus())){
						activity.showMessageDialog(activity.orderDetail.getOrderNumber(),"您是否确认取消该订单");
					}else{
						activity.showMessageDialog(activity.orderDetail.getOrderNumber(),"团购订单于项目截止日期之前的七日内取消，将扣取您一定的手续费，是否确认取消");
					}
				}
			}
			break;
		default:
			break;
		}
	}

}

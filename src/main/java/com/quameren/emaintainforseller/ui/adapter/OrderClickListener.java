/*
 * Handles clicks on every row button of MyOrderAdapter: it reads the row position from the
 * button's tag, takes that order from the adapter's list, and picks an action from the view ID
 * together with the order's status and type. Actions open an adapter dialog, start an activity,
 * ask the server for the current status, or pass the order number to the adapter's callback.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.UserorderList;
import com.quameren.emaintainforseller.ui.CommodityLogisticsInfoActivity;

class OrderClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;

    OrderClickListener(MyOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    	int position = (Integer) v.getTag();
        UserorderList order = adapter.getItems().get(position);
        String orderStatus = order.getOrderStatus();
        switch (v.getId()) {
            case R.id.commodity_look_shoping_lists:
                adapter.showSkuListDialog(order);
                break;
            case R.id.commodity_myorder_butleft:
            	// For an unpaid order, a remittance under audit blocks a second payment; otherwise
            	// the server is asked for the current status first.
            	if ("1".equals(orderStatus)) {
            		if("1".equals(order.getRemitAuditStatus())){
            			adapter.showPendingRemittanceDialog();
            		}else{
            			adapter.checkOrderStatus(order);
            		}
            	}
            	if("5".equals(order.getOrderStatus())){
            		CommodityLogisticsInfoActivity.start(adapter.mContext , order.getOrderNumber());
            	}
                break;
            case R.id.commodity_myorder_butcount:
            	// Statuses "5", "6" and "7" are checked before the order type, so only other
            	// statuses reach cancellation; e.g. a group-buy order in status "2" gets the fee
            	// warning and one in status "1" the plain question.
            	if("5".equals(order.getOrderStatus())){
            		adapter.showReceiptConfirmDialog(order);
                }else if("6".equals(order.getOrderStatus())){
                	adapter.showAfterSaleDialog();
                }else if("7".equals(order.getOrderStatus())){
                	adapter.showAfterSaleDialog();
                }else if("1".equals(order.getOrderType())){
                	adapter.showConfirmDialog(order ,"您是否确认取消该订单");
                }else if("2".equals(order.getOrderType())){
                	if("1".equals(order.getOrderStatus())){
                		adapter.showConfirmDialog(order ,"您是否确认取消该订单");
                	}else{
                		adapter.showConfirmDialog(order ,"团购订单于项目截止日期之前的七日内取消，将扣取您一定的手续费，是否确认取消");
                	}
                }
                break;
            case R.id.commodity_myorder_butright:
            	adapter.callback.onMessage(order.getOrderNumber());
                break;
            default:
                break;
        }
    }
   

}

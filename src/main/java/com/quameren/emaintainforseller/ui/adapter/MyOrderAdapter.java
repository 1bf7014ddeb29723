/*
 * Turns each order into a list row showing its date, up to three items, item count, amount, type
 * label and a status-dependent set of buttons, and provides the dialogs and server checks those
 * buttons lead to. All row buttons share one OrderClickListener, which finds the order through the
 * position stored in each button's tag. Cancel, receipt and payment requests are sent through
 * listener and handler classes that keep this adapter, so on a reply they can change the order,
 * notify the adapter or call the public callback.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityShoppingCartInfo;
import com.quameren.emaintainforseller.entity.UserorderList;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.ui.custom.ScrollViewItemGv;
import com.quameren.emaintainforseller.ui.dialog.CommodityOrderListDialog;
import com.quameren.emaintainforseller.ui.dialog.CustomDialog;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseListAdapter<UserorderList> {
	/**
	 * Replaced with a new instance each time a row's item grid is bound, so it refers only to the
	 * most recently bound row.
	 */
	private CartCommodityAdapter cartAdapter;
	/**
	 * Same Context given to the constructor; used for inflating rows, building item grids and
	 * starting activities, while the dialogs use context.
	 */
	Context mContext;
	
	/**
	 * One listener serves all four buttons of every row; it tells them apart by view ID.
	 */
	private View.OnClickListener clickListener = new OrderClickListener(this);

	/**
	 * Must be set through setCallback before a right button is pressed, a cancel succeeds or the
	 * refresh notice is answered, since those paths call it without a null check.
	 */
	public CommodityOrderCallback callback;
	private CustomDialog dialog;

	public MyOrderAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a view and holder are created only when convertView is null, else the
		// holder stored in the tag is reused, which is why the code below resets text, visibility,
		// drawables and tags for each row.
		OrderItemHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.lv_item_commodity_my_orders, null);
			holder = new OrderItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (OrderItemHolder) convertView.getTag();
		}
		UserorderList orderList = getItems().get(position);
		// 下单时间
		holder.purchaseTimeText.setText(orderList.getOrderDate());
		bindSkuGrid(orderList, holder.paymentGrid);
		// 显示商品总数 和 最终支付价格
		holder.finalCountText.setText(Html.fromHtml("<font color='#3F4968'>共</font><font color='#FF8463'>"
				+ orderList.getTotalNum() + "</font><font color='#3F4968'>件商品</font>"));
		holder.finalPaymentText.setText("订单金额： ￥" + orderList.getRealPayment());
		// Type "1" also clears the compound drawable, so a recycled row that last showed a
		// group-buy order does not keep its icon.
		if ("1".equals(orderList.getOrderType())) {
			// 普通订单
			setNormalLabel(holder.typeText);
		} else if ("2".equals(orderList.getOrderType())) {
			setGroupBuyLabel(holder.typeText);
		}
		// 1 待付款
		if ("1".equals(orderList.getOrderStatus())) {
			// A remittance audit status of "1" changes only the status text; all three buttons
			// still show, and OrderClickListener decides what the left button does.
			if("1".equals(orderList.getRemitAuditStatus())){
				holder.paymentStatusText.setText("汇款确认中...");
			}else{
				holder.paymentStatusText.setText("待付款");
			}
			holder.leftButton.setVisibility(View.VISIBLE);
			holder.leftButton.setText("立即付款");
			holder.countButton.setVisibility(View.VISIBLE);
			holder.countButton.setText("取消订单");
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setText("查看明细");
			
		}
		// 2 待发货
		if ("2".equals(orderList.getOrderStatus())) {
			holder.leftButton.setVisibility(View.INVISIBLE);
			setPendingShipLabels(holder.paymentStatusText, holder.countButton, holder.rightButton);
		}
		// Statuses "3" and "4" render exactly like "2": pending-shipment text, cancel and details
		// buttons, left button hidden.
		if ("3".equals(orderList.getOrderStatus())) {
			holder.leftButton.setVisibility(View.INVISIBLE);
			setPendingShipLabels(holder.paymentStatusText, holder.countButton, holder.rightButton);
		}
		if ("4".equals(orderList.getOrderStatus())) {
			holder.leftButton.setVisibility(View.INVISIBLE);
			setPendingShipLabels(holder.paymentStatusText, holder.countButton, holder.rightButton);
		}

		// 5 待收货
		if ("5".equals(orderList.getOrderStatus())) {
			holder.paymentStatusText.setText("待收货");
			holder.leftButton.setVisibility(View.VISIBLE);
			holder.leftButton.setText("查看物流");
			holder.countButton.setVisibility(View.VISIBLE);
			holder.countButton.setText("确认收货");
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setText("查看明细");
			
		}
		// 6 已完成
		if ("6".equals(orderList.getOrderStatus())) {
			holder.paymentStatusText.setText("已完成");
			holder.leftButton.setVisibility(View.INVISIBLE);
			holder.countButton.setVisibility(View.VISIBLE);
			holder.countButton.setText("申请售后");
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setText("查看明细");
		}
		// 7 已评价
		if ("7".equals(orderList.getOrderStatus())) {
			holder.paymentStatusText.setText("已评价");
			holder.leftButton.setVisibility(View.INVISIBLE);
			holder.countButton.setVisibility(View.VISIBLE);
			holder.countButton.setText("申请售后");
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setText("查看明细");
		}
		// 8 已取消
		if ("8".equals(orderList.getOrderStatus())) {
			// Cancel type "4" gets the group-not-formed text; only the details button stays
			// visible, so a cancelled row offers no middle button.
			if("4".equals(orderList.getCancelType())){
				holder.paymentStatusText.setText("未成团，订单取消");
			}else{
				holder.paymentStatusText.setText("取消");
			}
			holder.leftButton.setVisibility(View.INVISIBLE);
			holder.countButton.setVisibility(View.INVISIBLE);
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setText("查看明细");
		}
		// Re-tagged on every bind because a recycled button still carries the position of its
		// previous row; OrderClickListener casts this tag back to Integer.
		holder.leftButton.setTag(position);
		holder.countButton.setTag(position);
		holder.rightButton.setTag(position);
		holder.lookShopButton.setTag(position);

		holder.leftButton.setOnClickListener(clickListener);
		holder.countButton.setOnClickListener(clickListener);
		holder.rightButton.setOnClickListener(clickListener);
		holder.lookShopButton.setOnClickListener(clickListener);
		return convertView;
	}

	// 最多展示前三个商品
	private List<CommodityShoppingCartInfo> getDisplaySkus(UserorderList orderList) {
		// Keeps at most the first three items in order, e.g. a list of five yields items 0, 1 and
		// 2, and an empty list yields an empty result.
		List<CommodityShoppingCartInfo> skuList = new ArrayList<CommodityShoppingCartInfo>();
		if(orderList.getSkulist().size() == 1){
			skuList.add(orderList.getSkulist().get(0));
		}
		
		if (orderList.getSkulist().size() == 2) {
			skuList.add(orderList.getSkulist().get(0));
			skuList.add(orderList.getSkulist().get(1));
		}
		if (orderList.getSkulist().size() >= 3) {
			skuList.add(orderList.getSkulist().get(0));
			skuList.add(orderList.getSkulist().get(1));
			skuList.add(orderList.getSkulist().get(2));
		}
		return skuList;
	}
	

    private void setGroupBuyLabel(TextView label) {
        label.setText("团购订单");
        Drawable groupBuyImg = label.getResources().getDrawable(R.drawable.icon_tuangou_s);
        // Uses the icon's minimum size as bounds because setCompoundDrawables draws nothing for a
        // drawable without bounds.
        groupBuyImg.setBounds(0, 0, groupBuyImg.getMinimumWidth(), groupBuyImg.getMinimumHeight());
        label.setCompoundDrawables(groupBuyImg, null, null, null);
    }

    private void setPendingShipLabels(TextView statusLabel, Button button1, Button button2) {
        statusLabel.setText("待发货");
        button1.setVisibility(View.VISIBLE);
        button1.setText("取消订单");
        button2.setVisibility(View.VISIBLE);
        button2.setText("查看明细");
    }
    
    /**
     * An order with no items hides the grid; otherwise it is made visible again, which matters
     * when a recycled row had hidden it.
     */
    private void bindSkuGrid(final UserorderList orderList, ScrollViewItemGv paymentGrid) {
        if (orderList.getSkulist().size() == 0) {
            paymentGrid.setVisibility(View.GONE);
        }
        else {
        	paymentGrid.setVisibility(View.VISIBLE);
        	bindSkuAdapter(getDisplaySkus(orderList), paymentGrid);
        }
    }
    
    
    final void showReceiptConfirmDialog(final UserorderList order) {
        DialogBuilder.create(context)
                .setTitleText("提示")
                .setMessage("是否确认订单已经收货完成")
                .setOkButton("确认").setCancelButton("取消")
                .setButtonListener(new ReceiveConfirmListener(this, order));
    }
    
    /**
     * OrderClickListener picks the message, passing a fee warning for group-buy orders past status
     * "1"; CancelOrderConfirmListener sends the request.
     */
    void showConfirmDialog(final UserorderList order,String content) {
        DialogBuilder.create(context)
                .setTitleText("提示")
                .setMessage(content)
                .setOkButton("是").setCancelButton("否")
                .setButtonListener(new CancelOrderConfirmListener(this, order));
    }
    
    /**
     * Each bound row gets its own CartCommodityAdapter, so grids never share item lists.
     */
    private void bindSkuAdapter(List<CommodityShoppingCartInfo> skus, ScrollViewItemGv paymentGrid) {
        cartAdapter = new CartCommodityAdapter(mContext, true);
        cartAdapter.addItems(skus);
        paymentGrid.setAdapter(cartAdapter);
        cartAdapter.notifyDataSetChanged();
    }
    
    private void setNormalLabel(TextView typeText) {
        typeText.setText("普通订单");
        typeText.setCompoundDrawables(null, null, null, null);
    }
    
    /**
     * Unlike the other dialogs here, this uses a custom view, half dimming and a transparent root,
     * and is shown explicitly.
     */
    final void showSkuListDialog(UserorderList orderList) {
        CommodityOrderListDialog dialogLayout = new CommodityOrderListDialog(context, orderList);
        dialog = DialogBuilder.createWithView(context, dialogLayout).setDimAmount(0.5f)
                .setRootBackgroundColor(context.getResources().getColor(R.color.transparent));
        dialog.show();
    }
    
    /**
     * Sets no button listener; OrderClickListener shows it instead of starting payment while a
     * remittance is under review.
     */
    final void showPendingRemittanceDialog() {
        DialogBuilder.create(context)
                .setTitleText("提示")
                .setMessage("您的汇款正在确认中，请勿进行二次付款")
                .setOkButton("确定");
    }
    
    /**
     * PayOrderHandler opens payment only if the server still reports status "1", and otherwise
     * shows the refresh message.
     */
    void checkOrderStatus(UserorderList order) {
        ApiService.SINGLETON.getOrderStatusInfo(order.getOrderNumber(), new PayOrderHandler(this, order));
    }
    
    final void showAfterSaleDialog() {
        DialogBuilder.create(context)
                .setTitleText("申请售后")
                .setMessage("如果您的订单需要退换货，请拨打电话 010 - 55501234")
                .setOkButton("确定");
    }
    
    void showMessageDialog(String message) {
        DialogBuilder.create(context)
                .setTitleText("提示")
                .setMessage(message)
                .setOkButton("确定")
                .setButtonListener(new ServiceNoticeListener(this));
    }
    
    public void setCallback(CommodityOrderCallback callback) {
        this.callback = callback;
    }
}

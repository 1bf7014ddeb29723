/*
 * Shows the details of a single order, loaded by the "order_id" extra. loadDetail requests the
 * order with OrderDetailsLoadHandler. fillOrderDetail writes the consignee, up to three goods, the
 * invoice text, the amounts, and bottom buttons chosen by order status. One click listener serves
 * all five clickable views, and the dialog methods pass their button clicks to callback classes,
 * some of which also receive the order id. orderDetail is package-private state that classes in
 * the same package can read.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityOrderDetail;
import com.quameren.emaintainforseller.entity.CommodityShoppingCartInfo;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.ui.adapter.CartCommodityAdapter;
import com.quameren.emaintainforseller.ui.custom.ScrollViewItemGv;
import com.quameren.emaintainforseller.ui.dialog.CommodityOrderListDialog;
import com.quameren.emaintainforseller.ui.dialog.CustomDialog;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 * 
 */
public class CommodityOrderDetailsActivity extends BaseActivity {

	private ImageView goodsListIcon;// 商品清单
	private ImageView backButton;// 返回
	private TextView countView;// 商品种类
	private TextView orderInfoView;// 订单号
	private TextView consigneeView;// 收货人
	private TextView phoneView;// 手机号码
	private TextView addressView;// 收货地址
	private TextView goodsCountView;// 商品种类
	private Button goodsListButton;// 商品清单按钮
	private ScrollViewItemGv goodsGrid;// 商品清单
	private TextView dispatchView;// 配送方式
	private TextView invoiceTypeView;// 发票信息
	private TextView invoiceDetailView;// 发票类型
	private TextView remarkView;// 留言
	private TextView totalView;// 商品总价
	private TextView expressView;// 邮费
	private TextView balanceView;// 账户余额
	private TextView paymentView;// 实付款
	private LinearLayout bottomLayout;
	private Button cancelButton;// 取消订单
	private Button confirmButton;// 确认支付

	CommodityOrderDetail orderDetail;
	private CartCommodityAdapter goodsAdapter;
	private CustomDialog goodsListDialog;

	private View.OnClickListener clickListener = new CommodityOrderDetailsClickListener(
			this);

	// 最多取前三个商品
	private List<CommodityShoppingCartInfo> buildGoodsList(
			CommodityOrderDetail orderDetail) {
		List<CommodityShoppingCartInfo> goodsList = new ArrayList<CommodityShoppingCartInfo>();
		if (orderDetail.getSkulist().size() == 1) {
			goodsList.add(orderDetail.getSkulist().get(0));
		}
		if (orderDetail.getSkulist().size() == 2) {
			goodsList.add(orderDetail.getSkulist().get(0));
			goodsList.add(orderDetail.getSkulist().get(1));
		}
		if (orderDetail.getSkulist().size() >= 3) {
			goodsList.add(orderDetail.getSkulist().get(0));
			goodsList.add(orderDetail.getSkulist().get(1));
			goodsList.add(orderDetail.getSkulist().get(2));
		}
		return goodsList;
	}

	public static void start(Context from, String orderId) {
		Intent intent = new Intent(from, CommodityOrderDetailsActivity.class);
		intent.putExtra("order_id", orderId);
		from.startActivity(intent);
	}

	void checkOrderStatus(String orderId) {
		ApiService.SINGLETON.getOrderStatusInfo(orderId,
				new OrderStatusCheckHandler(this));
	}

	void showMessageDialog(String orderId, String orderHint) {
		DialogBuilder
				.create(this)
				.setTitle("提示")
				.setMessage(orderHint)
				.setPositiveText("是")
				.setNegativeText("否")
				.setOnButtonClickListener(new CancelOrderConfirmListener(this, orderId));
	}

	private void bindGoods(List<CommodityShoppingCartInfo> goodsList,
			ScrollViewItemGv goodsGrid) {
		// A new adapter replaces any earlier one each time goods are bound, so refilling does not
		// add items twice.
		goodsAdapter = new CartCommodityAdapter(this, true);
		goodsAdapter.addItems(goodsList);
		goodsGrid.setAdapter(goodsAdapter);
		goodsAdapter.notifyDataSetChanged();
	}

	void fillOrderDetail(CommodityOrderDetail orderDetail) {
		// The header and the goods section both show the total count. For example, a total of 4
		// renders as "共4件" in each.
		countView.setText("共" + orderDetail.getTotalNum() + "件");
		orderInfoView.setText("订单号： " + orderDetail.getOrderNumber());
		consigneeView.setText(orderDetail.getConsigneeName());
		phoneView.setText(orderDetail.getMobile());
		addressView.setText(orderDetail.getPostalAddress());
		goodsCountView.setText("共" + orderDetail.getTotalNum() + "件");
		// 商品清单
		if (buildGoodsList(orderDetail).size() != 0) {
			bindGoods(buildGoodsList(orderDetail), goodsGrid);
		}
		// 发票信息
		if ("0".equals(orderDetail.getInvoiceType())) {
			invoiceTypeView.setText("不开发票");
		} else if ("1".equals(orderDetail.getInvoiceType())) {
			invoiceTypeView.setText("个人");
		} else if ("2".equals(orderDetail.getInvoiceType())) {
			invoiceTypeView.setText("单位");
		} else if ("3".equals(orderDetail.getInvoiceType())) {
			invoiceTypeView.setText("增值税发票");
		}
		// 发票明细
		if (!TextUtils.isEmpty(orderDetail.getInvoiceDetail())) {// 当invoice不为空的时候
			if ("0".equals(orderDetail.getInvoiceDetail())) {
				invoiceDetailView.setText("无");
				invoiceDetailView.setVisibility(View.GONE);
			} else if ("1".equals(orderDetail.getInvoiceDetail())) {
				invoiceDetailView.setVisibility(View.VISIBLE);
				invoiceDetailView.setText("明细");
			} else if ("2".equals(orderDetail.getInvoiceDetail())) {
				invoiceDetailView.setVisibility(View.VISIBLE);
				invoiceDetailView.setText("汽车用品");
			} else if ("3".equals(orderDetail.getInvoiceDetail())) {
				invoiceDetailView.setVisibility(View.VISIBLE);
				invoiceDetailView.setText("配件");
			}
		} else {
			invoiceDetailView.setVisibility(View.GONE);
		}
		// 留言
		if (TextUtils.isEmpty(orderDetail.getUserRemark())) {
			remarkView.setText("无留言");
		} else {
			remarkView.setText(orderDetail.getUserRemark());
		}
		totalView.setText("¥" + orderDetail.getOriginalPayment());
		// An empty postage is shown as "+  ¥0". Otherwise the raw string is appended, so "12"
		// shows as "+  ¥12". The balance below follows the same rule with a minus sign.
		if (TextUtils.isEmpty(orderDetail.getCalculatePostage())) {
			expressView.setText("+  ¥0");
		} else {
			expressView.setText("+  ¥" + orderDetail.getCalculatePostage());
		}
		if (TextUtils.isEmpty(orderDetail.getBalancePayment())) {
			balanceView.setText("-  ¥0");
		} else {
			balanceView.setText("-  ¥" + orderDetail.getBalancePayment());
		}
		// The cash payment is appended without any empty-value fallback, unlike postage and
		// balance.
		paymentView.setText("¥" + orderDetail.getCashPayment());
		// Status "1" shows both buttons, and "2" to "4" hide the confirm button. Status "5"
		// relabels the buttons for logistics and receipt, and "6" hides confirm for after-sale.
		// Any other status hides the whole bar. In this method the confirm button is only ever set
		// to GONE, never back to VISIBLE.
		if ("1".equals(orderDetail.getOrderStatus())) {
			bottomLayout.setVisibility(View.VISIBLE);
			cancelButton.setText("取消订单");
			confirmButton.setText("立即付款");
		} else if ("2".equals(orderDetail
						.getOrderStatus())
				|| "3"
						.equals(orderDetail.getOrderStatus())
				|| "4"
						.equals(orderDetail.getOrderStatus())) {
			bottomLayout.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
			cancelButton.setText("取消订单");
		} else if ("5".equals(orderDetail
				.getOrderStatus())) {
			bottomLayout.setVisibility(View.VISIBLE);
			cancelButton.setText("查看物流");
			confirmButton.setText("确认收货");
		} else if ("6".equals(orderDetail.getOrderStatus())) {
			bottomLayout.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
			cancelButton.setText("申请售后");
		} else {
			bottomLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a one-button dialog showing the given hint, with OrderDetailsFinishListener handling
	 * the button.
	 */
	void showError(String orderHint) {
		DialogBuilder.create(this).setTitle("提示")
				.setMessage(orderHint).setPositiveText("确定")
				.setOnButtonClickListener(new OrderDetailsFinishListener(this));
	}

	private void initViews() {
		goodsListIcon = (ImageView) findViewById(R.id.commodity_query_commodity_list_im);
		backButton = (ImageView) findViewById(R.id.commodity_query_order_back);
		countView = (TextView) findViewById(R.id.commodity_query_order_count);
		orderInfoView = (TextView) findViewById(R.id.commodity_query_order_info);
		consigneeView = (TextView) findViewById(R.id.commodity_query_consignee_info);
		phoneView = (TextView) findViewById(R.id.commodity_query_consignee_info_phone);
		addressView = (TextView) findViewById(R.id.commodity_query_consignee_info_adress);
		goodsCountView = (TextView) findViewById(R.id.commodity_query_commodity_list_count);
		goodsGrid = (ScrollViewItemGv) findViewById(R.id.commodity_query_commodity_list_gv);
		goodsListButton = (Button) findViewById(R.id.commodity_query_commodity_list_bt);
		dispatchView = (TextView) findViewById(R.id.commodity_query_dispatchingtv);
		invoiceTypeView = (TextView) findViewById(R.id.commodity_query_invoice_info_tv);
		invoiceDetailView = (TextView) findViewById(R.id.commodity_query_invoice_info_type);
		remarkView = (TextView) findViewById(R.id.leave_a_message_tv);
		totalView = (TextView) findViewById(R.id.commodity_query_total_info_tv);
		expressView = (TextView) findViewById(R.id.commodity_query_expressage_info_tv);
		balanceView = (TextView) findViewById(R.id.commodity_query_account_balance_tv);
		paymentView = (TextView) findViewById(R.id.commodity_query_real_payment_tv);
		bottomLayout = (LinearLayout) findViewById(R.id.commodity_query_bottom_lay);
		cancelButton = (Button) findViewById(R.id.commodity_query_orders_cancel_bt);
		confirmButton = (Button) findViewById(R.id.commodity_fill_orders_sure_bt);

		goodsListIcon.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		goodsListButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
	}

	@Override
	public void initLayout() {

	}

	@Override
	public void initData() {

	}

	void showGoodsListDialog(CommodityOrderDetail orderDetail) {
		// A new dialog replaces the field on each call. It dims the background to half and uses a
		// transparent root before it is shown.
		goodsListDialog = DialogBuilder.createCustom(this,
				new CommodityOrderListDialog(this, orderDetail))
				.setDimAmount(0.5f).setRootBackgroundColor(
						getResources().getColor(R.color.transparent));
		goodsListDialog.show();
	}

	/**
	 * Passes the order id to ConfirmReceiptListener, which handles the confirm and cancel buttons.
	 */
	void confirmReceipt(String orderId) {
		DialogBuilder.create(this).setTitle("提示")
				.setMessage("是否确认订单已经收货完成").setPositiveText("确认").setNegativeText("取消")
				.setOnButtonClickListener(new ConfirmReceiptListener(this, orderId));
	}

	private void loadDetail() {
		ApiService.SINGLETON.getOrderDetail(
				getIntent().getStringExtra("order_id"),
				new OrderDetailsLoadHandler(this));
	}

	final void showPendingPayment() {
		DialogBuilder.create(this).setTitle("提示")
				.setMessage("您的汇款正在确认中，请勿进行二次付款").setPositiveText("确定");
	}

	final void showAfterSale() {
		DialogBuilder
				.create(this)
				.setTitle("申请售后")
				.setMessage("如果您的订单需要退换货，请拨打电话 010 - 12345678")
				.setPositiveText("确定").setOnButtonClickListener(new OrderDetailsDismissListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_order_details);
		initViews();
		// The detail is loaded only on create. Unlike the list and remittance screens, there is no
		// reload on restart.
		loadDetail();
	}

}

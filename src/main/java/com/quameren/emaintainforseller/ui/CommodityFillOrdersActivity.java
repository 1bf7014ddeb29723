/*
 * Shows an order-confirmation screen for the SKUs chosen in the cart or a group buy, then submits
 * the order and starts payment. onCreate binds the views, then asks the server for the order
 * lines, the delivery address and the pay settings. bindOrderInfo fills the views from the
 * returned order and calls refreshPayInfo, which subtracts the account balance and picks a default
 * payMethod. doSubmitOrder sends the order, and payByPayWay then hands payInfos to an Alipay
 * thread, the Alipay web page or WeChat. bindOrderInfo, showConfirmDialog, submitOrder,
 * payByPayWay and handlePayResult are not called inside this class, and payInfos is not assigned
 * here.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommdityInfoList;
import com.quameren.emaintainforseller.entity.CommodityShoppingCartInfo;
import com.quameren.emaintainforseller.entity.PayInfos;
import com.quameren.emaintainforseller.entity.PayInfos.PayInfo4WX;
import com.quameren.emaintainforseller.entity.SelectPayWay;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.adapter.CartCommodityAdapter;
import com.quameren.emaintainforseller.ui.custom.ScrollViewItemGv;
import com.quameren.emaintainforseller.ui.dialog.CommodityOrderListDialog;
import com.quameren.emaintainforseller.ui.dialog.CustomDialog;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.quameren.emaintainforseller.util.StatisticsUtils;
import com.quameren.emaintainforseller.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示提交商品订单并提交的交易的页面
 */
public class CommodityFillOrdersActivity extends BaseActivity {

	private ImageView backButton;
	private RelativeLayout consigneeInfoLayout, dispatchingAndPayLayout,
			invoiceInfoLayout, commodityListLayout;
	TextView consigneeInfo, consigneeAddress, consigneePhone;
	private TextView commodityCount;
	private ScrollViewItemGv commodityGridView;
	private Button commodityListButton;
	private TextView dispatchingText, invoiceTypeText, payTypeText,
			totalInfoText, expressageText, accountBalanceText;
	ImageView consigneeMapIcon;
	private TextView invoiceInfoText;
	CommdityInfoList commodityInfoList;
	/**
	 * Set at the end of onCreate and cleared in onDestroy only while it still points at this
	 * screen, so finishActivity reaches the latest live instance.
	 */
	public static CommodityFillOrdersActivity instance;
	private CustomDialog dialog;
	private EditText messageEditText;
	/**
	 * Amount still to pay after the balance is used; it stays null until refreshPayInfo runs, and
	 * doSubmitOrder sends it.
	 */
	Double realPaymentAmount;
	private CartCommodityAdapter commodityAdapter;
	private RadioButton zhifubaoPayRadio, weixinPayRadio, bankCardPayRadio,
			offlinePayRadio;
	/**
	 * These three invoice fields come only from the request-code-3 result; left null,
	 * doSubmitOrder sends invoice type 0 and content 0.
	 */
	String invoiceType;
	String invoiceEt;
	String invoiceDetail;
	private Button sureButton;
	/**
	 * Stays 0 until refreshPayInfo sets it to 1, and is sent as a string with the order.
	 */
	int payMode;
	FrameLayout payWayLayout;
	PayInfos payInfos;
	/**
	 * An empty string means no method has been chosen yet; refreshPayInfo fills in a default only
	 * while it is empty, or forces "balance.pay" when the balance covers the total.
	 */
	String payMethod = "";
	TextView realPaymentText;
	TextView nowUseAccountBalanceText;
	private ToggleButton balanceToggle;
	/**
	 * Set by the first submit and never cleared in this class, so each later tap only shows the
	 * "processing" toast.
	 */
	boolean submitting;

	/**
	 * The layout and data setup happen in onCreate, so this override does nothing.
	 */
	@Override
	public void initLayout() {

	}

	@Override
	public void initData() {

	}

	/**
	 * The first radio button is clicked before any checked-change listener is attached, so the
	 * default Alipay selection does not reach CommodityPayWayListener.
	 */
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.commodity_fill_orders_back);
		consigneeInfoLayout = (RelativeLayout) findViewById(R.id.consignee_info_lay);
		consigneeAddress = (TextView) findViewById(R.id.consignee_info_adress);
		consigneePhone = (TextView) findViewById(R.id.consignee_info_phone);
		commodityCount = (TextView) findViewById(R.id.commodity_list_count);
		commodityGridView = (ScrollViewItemGv) findViewById(R.id.commodity_list_gv);
		commodityListButton = (Button) findViewById(R.id.commodity_list_bt);
		dispatchingAndPayLayout = (RelativeLayout) findViewById(R.id.dispatching_and_pay_lay);
		dispatchingText = (TextView) findViewById(R.id.dispatching_and_pay_info_dispatchingtv);
		payTypeText = (TextView) findViewById(R.id.dispatching_and_pay_info_paytypetv);
		invoiceInfoLayout = (RelativeLayout) findViewById(R.id.invoice_info_lay);
		invoiceInfoText = (TextView) findViewById(R.id.invoice_info_tv);
		invoiceTypeText = (TextView) findViewById(R.id.invoice_info_type);
		realPaymentText = (TextView) findViewById(R.id.commodity_fill_orders_realPayment);
		messageEditText = (EditText) findViewById(R.id.leave_a_message_et);
		totalInfoText = (TextView) findViewById(R.id.commodity_total_info_tv);
		expressageText = (TextView) findViewById(R.id.expressage_info_tv);
		consigneeMapIcon = (ImageView) findViewById(R.id.consignee_info_map);
		consigneeInfo = (TextView) findViewById(R.id.consignee_info);
		accountBalanceText = (TextView) findViewById(R.id.commodity_account_balance);
		nowUseAccountBalanceText = (TextView) findViewById(R.id.commodity_now_use_account_balance);
		balanceToggle = (ToggleButton) findViewById(R.id.commodity_mTogBtn);
		commodityListLayout = (RelativeLayout) findViewById(R.id.commodity_list_lay);
		zhifubaoPayRadio = (RadioButton) findViewById(R.id.commodity_pay_way_zhifubao_cb);
		weixinPayRadio = (RadioButton) findViewById(R.id.commodity_pay_way_weixin_cb);
		bankCardPayRadio = (RadioButton) findViewById(R.id.commodity_pay_way_yinhangka_cb);
		offlinePayRadio = (RadioButton) findViewById(R.id.commodity_pay_way_xianxia_cb);
		sureButton = (Button) findViewById(R.id.commodity_fill_orders_sure_bt);
		payWayLayout = (FrameLayout) findViewById(R.id.commodity_pay_way_lay);

		backButton.setOnClickListener(clickListener);
		consigneeInfoLayout.setOnClickListener(clickListener);
		dispatchingAndPayLayout.setOnClickListener(clickListener);
		commodityListButton.setOnClickListener(clickListener);
		invoiceInfoLayout.setOnClickListener(clickListener);
		commodityListLayout.setOnClickListener(clickListener);
		sureButton.setOnClickListener(new CommodityFillOrdersSubmitListener(
				this));

		zhifubaoPayRadio.performClick();
		balanceToggle.setOnCheckedChangeListener(checkedChangeListener);
		zhifubaoPayRadio.setOnCheckedChangeListener(checkedChangeListener);
		weixinPayRadio.setOnCheckedChangeListener(checkedChangeListener);
		offlinePayRadio.setOnCheckedChangeListener(checkedChangeListener);
		bankCardPayRadio.setOnCheckedChangeListener(checkedChangeListener);
	}

	/**
	 * Field initializers run when the object is built, before onCreate, so bindViews can attach
	 * this listener and clickListener even though they are declared below it.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CommodityPayWayListener(
			this);

	/**
	 * Sends the user id, the area code and the "from" and "groupPurchasingId" extras set by
	 * launch; the response goes to a handler built with this activity.
	 */
	private void loadOrderInfo() {
		ApiService.SINGLETON.getSelectedSkus(UserPrefs.getUserId(), getIntent()
				.getStringExtra("from"), UserPrefs.loadUser().getAreaCodeId(),
				getIntent().getStringExtra("groupPurchasingId"),
				new CommodityFillOrdersResponseHandler(this, this));
	}

	private View.OnClickListener clickListener = new CommodityFillOrdersClickListener(
			this);

	final void showLeaveConfirm() {
		DialogBuilder.create(this).setTitleText("提示").setMessage("是否确认离开?")
				.setOkButton("确认离开").setCancelButton("我再想想")
				.setButtonListener(new CommodityFillOrdersFinishListener(this));
	}

	/**
	 * Example with a balance: total "100.00" and balance "30" give 70.00, payMethod falls back to
	 * the Alipay SDK method if empty, and the pay options show. Balance "150" gives -50.00, which
	 * becomes 0.0 with "balance.pay" and hides the pay options. A balance of "0.00" still takes
	 * this branch, because only the exact text "0" is skipped.
	 */
	final void refreshPayInfo() {// 还有余额支付
		if (!"0".equals(commodityInfoList.getAvailableBalance())
				&& !TextUtils.isEmpty(commodityInfoList.getAvailableBalance())) {

			BigDecimal decimal = subtractPrice(
					commodityInfoList.getOriginalPayment(),
					commodityInfoList.getAvailableBalance());
			if (decimal != null) {
				realPaymentAmount = decimal.doubleValue();
				if (realPaymentAmount <= 0) {
					realPaymentAmount = 0.0;
					payMethod = "balance.pay";
					payWayLayout.setVisibility(View.GONE);
				} else {

					realPaymentAmount = decimal.doubleValue();
					if (TextUtils.isEmpty(payMethod)) {
						payMethod = "mobile.securitypay.pay";
					}

					payWayLayout.setVisibility(View.VISIBLE);
				}
			} else {
				realPaymentAmount = 0.0;
			}

		} else {
			// With no balance, the total is only rounded, e.g. "59.995" becomes 60.0.
			realPaymentAmount = new BigDecimal(
					commodityInfoList.getOriginalPayment()).setScale(2,
					BigDecimal.ROUND_HALF_UP).doubleValue();
			if (TextUtils.isEmpty(payMethod)) {
				payMethod = "mobile.securitypay.pay";
			}
		}
		// Set in every branch, whether or not a balance applies.
		payMode = 1;
		// The balance shown as usable for this order is the smaller of total and balance, compared
		// after rounding both to two places. Equal values show the balance. Without a balance the
		// "¥0" that bindOrderInfo shows stays.
		if (!TextUtils.isEmpty(commodityInfoList.getAvailableBalance())) {
			boolean mbe = new BigDecimal(commodityInfoList.getOriginalPayment())
					.setScale(2, BigDecimal.ROUND_HALF_UP)
					.doubleValue() >= new BigDecimal(
					commodityInfoList.getAvailableBalance()).setScale(2,
					BigDecimal.ROUND_HALF_UP).doubleValue();
			if (mbe) {
				nowUseAccountBalanceText.setText("本订单可用余额：¥"
						+ commodityInfoList.getAvailableBalance());
			} else {
				nowUseAccountBalanceText.setText("本订单可用余额：¥"
						+ commodityInfoList.getOriginalPayment());
			}
		}

		// The value is a Double, so 70.00 shows as "¥70.0" with one decimal place.
		realPaymentText.setVisibility(View.VISIBLE);
		realPaymentText.setText("¥" + realPaymentAmount);
	}

	/**
	 * Both strings are parsed as BigDecimal, so text that is not a number throws
	 * NumberFormatException. The difference is rounded half up to two places, e.g. "10.005" minus
	 * "0" gives 10.01.
	 */
	public static BigDecimal subtractPrice(String originalPrice,
			String discountAmount) {
		return new BigDecimal(originalPrice).subtract(
				new BigDecimal(discountAmount)).setScale(2,
				BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * bindViews runs before the three requests so the response handlers find their views already
	 * bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_fill_orders);
		bindViews();
		loadOrderInfo();
		loadDeliveryAddress();
		checkWeixinPayState();
		instance = this;
	}

	/**
	 * Reports whether the map icon next to the consignee is visible; it is only a wrapper around
	 * isConsigneeMapVisible.
	 */
	final boolean isConsigneeMapShown() {
		return isConsigneeMapVisible();
	}

	private boolean isConsigneeMapVisible() {
		return consigneeMapIcon.getVisibility() == View.VISIBLE;
	}

	/**
	 * Parses the whole data object with Gson, shows at most three preview items and the totals,
	 * then lets refreshPayInfo compute the amount to pay and the pay method.
	 */
	void bindOrderInfo(JSONObject data) {
		Gson gson = new Gson();
		commodityInfoList = gson.fromJson(data.toString(),
				CommdityInfoList.class);

		if (commodityInfoList != null
				&& extractCommodities(commodityInfoList).size() != 0) {
			showCommodities(extractCommodities(commodityInfoList));
		}

		// The count comes from getTotalNum, not from the list size, so it can exceed the three
		// items shown in the preview.
		commodityCount.setText("共" + commodityInfoList.getTotalNum() + "件");
		totalInfoText.setText("¥" + commodityInfoList.getOriginalPayment());

		if (TextUtils.isEmpty(commodityInfoList.getCalculatePostage() + "")) {
			expressageText.setText("¥0");
		} else {
			expressageText.setText("¥" + commodityInfoList.getCalculatePostage());
		}

		// Same min(total, balance) rule as in refreshPayInfo: total 100 with balance 30 shows 30,
		// total 20 with balance 30 shows 20. An empty balance shows ¥0 on both lines.
		if (TextUtils.isEmpty(commodityInfoList.getAvailableBalance())) {
			accountBalanceText.setText("账户余额：¥0");
			nowUseAccountBalanceText.setText("本订单可用余额：¥0");
		} else {
			accountBalanceText.setText("账户余额：¥"
					+ commodityInfoList.getAvailableBalance());
			boolean mbe = new BigDecimal(commodityInfoList.getOriginalPayment())
					.setScale(2, BigDecimal.ROUND_HALF_UP)
					.doubleValue() >= new BigDecimal(
					commodityInfoList.getAvailableBalance()).setScale(2,
					BigDecimal.ROUND_HALF_UP).doubleValue();
			if (mbe) {
				nowUseAccountBalanceText.setText("本订单可用余额：¥"
						+ commodityInfoList.getAvailableBalance());
			} else {
				nowUseAccountBalanceText.setText("本订单可用余额：¥"
						+ commodityInfoList.getOriginalPayment());
			}
		}

		refreshPayInfo();
	}

	/**
	 * Copies at most the first three commodities for the preview grid: five items give three, and
	 * an empty list gives an empty result, so bindOrderInfo then leaves the grid without an
	 * adapter.
	 */
	private List<CommodityShoppingCartInfo> extractCommodities(
			CommdityInfoList orderInfo) {
		List<CommodityShoppingCartInfo> commodities = new ArrayList<CommodityShoppingCartInfo>();
		if (orderInfo.getCommodities().size() == 1) {
			commodities.add(orderInfo.getCommodities().get(0));
		}
		if (orderInfo.getCommodities().size() == 2) {
			commodities.add(orderInfo.getCommodities().get(0));
			commodities.add(orderInfo.getCommodities().get(1));
		}
		if (orderInfo.getCommodities().size() >= 3) {
			commodities.add(orderInfo.getCommodities().get(0));
			commodities.add(orderInfo.getCommodities().get(1));
			commodities.add(orderInfo.getCommodities().get(2));
		}
		return commodities;
	}

	/**
	 * Builds a new adapter on each call instead of reusing commodityAdapter.
	 */
	private void showCommodities(List<CommodityShoppingCartInfo> list) {
		commodityAdapter = new CartCommodityAdapter(this, true);
		commodityAdapter.addItems(list);
		commodityGridView.setAdapter(commodityAdapter);
		commodityAdapter.notifyDataSetChanged();
	}

	/**
	 * Request code 1 reloads the address, 2 updates dispatch and pay labels, and 3 stores the
	 * invoice choice that doSubmitOrder later maps to codes; other codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String payType;
		String dispatchingType;
		switch (requestCode) {
		case 1:
			loadDeliveryAddress();
			break;
		case 2:
			payType = data.getStringExtra("payType");// 修改后的支付方式
			// An empty extra falls back to the value stored in UserPrefs, and likewise for the
			// dispatch type below.
			payType = TextUtils.isEmpty(payType) ? UserPrefs.getPayType()
					: payType;
			dispatchingType = data.getStringExtra("dispatchingType");// 修改后的配送方式
			dispatchingType = TextUtils.isEmpty(dispatchingType) ? UserPrefs
					.getDispatchingType() : dispatchingType;
			dispatchingText.setVisibility(View.VISIBLE);
			payTypeText.setVisibility(View.VISIBLE);
			payTypeText.setText(payType);
			dispatchingText.setText(dispatchingType);
			break;
		case 3:// Invoice
			invoiceType = data.getStringExtra("invoiceType");// 发票类型
			invoiceEt = data.getStringExtra("InvoiceEt");
			invoiceDetail = data.getStringExtra("invoiceCcontent");
			// "No invoice" shows only that text and hides the type label; any other type shows the
			// detail text and the type.
			if ("不开发票".equals(invoiceType)) {
				invoiceInfoText.setText(invoiceType);
				invoiceTypeText.setVisibility(View.GONE);
			} else {
				invoiceInfoText.setVisibility(View.VISIBLE);
				invoiceInfoText.setText(invoiceDetail);
				invoiceTypeText.setVisibility(View.VISIBLE);
				invoiceTypeText.setText(invoiceType);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds [{"skuId":…,"skuNum":…}, …] from the full commodity list, not the three-item preview.
	 * A JSONException ends the loop, and the entries already added are returned.
	 */
	private JSONArray buildSkuJsonArray(List<CommodityShoppingCartInfo> orders) {
		JSONArray skuIdsArray = new JSONArray();
		try {
			for (int index = 0; index < orders.size(); index++) {
				CommodityShoppingCartInfo order = orders.get(index);
				JSONObject skuInfo = new JSONObject();
				skuInfo.put("skuId", order.getSkuId());
				skuInfo.put("skuNum", order.getSkuNum());
				skuIdsArray.put(skuInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return skuIdsArray;
	}

	/**
	 * Keeps the dialog in a field so the dialog object can be reached after show.
	 */
	void showConfirmDialog(CommdityInfoList list) {
		CommodityOrderListDialog cartOrderSureDialog = new CommodityOrderListDialog(
				this, list);
		dialog = DialogBuilder.createWithContent(this, cartOrderSureDialog)
				.setDimAmount(0.5f)
				.setRootBackgroundColor(
						getResources().getColor(R.color.transparent));
		dialog.show();
	}

	/**
	 * RESULT_OK is set as soon as the request is sent, before any server response arrives.
	 */
	final void submitOrder() {
		if (submitting) {
			ToastUtil.show("订单处理中，请勿重复操作...");
		} else {
			doSubmitOrder();
			setResult(RESULT_OK);
		}
	}

	private void doSubmitOrder() {
		submitting = true;
		String groupPurchasingId = getIntent().getStringExtra(
				"groupPurchasingId");// 团购订单ID
		// Invoice types map to 0 none, 1 personal, 2 company and 3 VAT invoice; an unmatched or
		// null type stays 0.
		int iType = 0;
		if ("不开发票".equals(invoiceType)) {
			iType = 0;
		} else if ("个人".equals(invoiceType)) {
			iType = 1;
		} else if ("单位".equals(invoiceType)) {
			iType = 2;
		} else if ("增值税发票".equals(invoiceType)) {
			iType = 3;
		}
		// Invoice content maps to 1 details, 2 car supplies and 3 parts; anything else stays 0.
		int content = 0;
		if ("明细".equals(invoiceDetail)) {
			content = 1;
		} else if ("汽车用品".equals(invoiceDetail)) {
			content = 2;
		} else if ("配件".equals(invoiceDetail)) {
			content = 3;
		}
		// Sends the unreduced total, a literal "0", the amount left after the balance (e.g.
		// "70.0"), payMethod and payMode as strings, and the response goes to PayResponseHandler.
		ApiService.SINGLETON.submitOrder(UserPrefs.getUserId(), UserPrefs
				.loadUser().getAreaCodeId(), groupPurchasingId,
				UserPrefs.getDeliveryAddressId(),
				buildSkuJsonArray(commodityInfoList.getCommodities()), iType
						+ "", content + "", invoiceEt, messageEditText
						.getText().toString(), commodityInfoList
						.getOriginalPayment() + "", 0 + "", realPaymentAmount
						+ "", payMethod, payMode + "",
				new PayResponseHandler(this, this));
	}

	/**
	 * Runs at start and again whenever request code 1 returns, so a changed address is fetched
	 * from the server.
	 */
	private void loadDeliveryAddress() {
		ApiService.SINGLETON.getDeliveryDetail(UserPrefs.getUserId(),
				new AddressResponseHandler(this));
	}

	private void gotoPaySuccess(String orderNumber) {
		gotoPayResult(true, orderNumber);
	}

	private void gotoPayFailure(String orderNumber) {
		gotoPayResult(false, orderNumber);
	}

	/**
	 * Removes every backslash from the pay string, so partner=\"x\" becomes partner="x", then pays
	 * on a separate thread that receives the order number.
	 */
	private void payByAliPay() {
		String payInfoStr = payInfos.getPayInfoStr();
		payInfoStr = payInfoStr.replace("\\", "");

		String orderNumber = payInfos.getOrderNumber();
		AlipayThread aliPay = new AlipayThread(this, payInfoStr, orderNumber);
		aliPay.start();
	}

	/**
	 * Pay settings are fetched only while WXPayEntryActivity.pendingResume is false.
	 */
	private void checkWeixinPayState() {
		if (WXPayEntryActivity.pendingResume == false) {
			ApiService.SINGLETON.getPaySettings(new WxPayResponseHandler(this));
		}
	}

	/**
	 * The order number goes into a static field on WXPayEntryActivity before the request is sent.
	 * Without WeChat installed, or with an unsupported version, only a toast appears and this
	 * screen stays open.
	 */
	private void payByWeixin() {
		WXPayEntryActivity.payOrderId = payInfos.getOrderNumber();
		PayInfo4WX weixinPay = payInfos.getPayInfoObject();
		PayReq req = new PayReq();
		req.appId = weixinPay.getAppid();
		req.partnerId = weixinPay.getPartnerid();
		req.prepayId = weixinPay.getPrepayid();
		req.packageValue = weixinPay.getExpackage();
		req.nonceStr = weixinPay.getNoncestr();
		req.timeStamp = weixinPay.getTimestamp();
		req.sign = weixinPay.getSign();

		IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
		if (!msgApi.isWXAppInstalled()) {
			ToastUtil.show("您还没有安装微信,暂不支持此功能");
		} else if (!msgApi.isWXAppSupportAPI()) {
			ToastUtil.show("暂不支持您的微信版本，请升级后再试");
		} else {
			msgApi.registerApp(weixinPay.getAppid());
			msgApi.sendReq(req);
		}

	}

	/**
	 * Passes the pay string, order number and the success and failure page URLs to WapPayActivity,
	 * then finishes this screen.
	 */
	private void payByAlipayWap() {
		Intent intent = new Intent(this, WapPayActivity.class);
		intent.putExtra("EXTRA_KEY_PAYINFOS",
				payInfos.getPayInfoStr());
		intent.putExtra("orderNumber", payInfos.getOrderNumber());
		intent.putExtra("EXTRA_KEY_RESULT_OK_URL",
				payInfos.getSuccessPageUrl());
		intent.putExtra("EXTRA_KEY_RESULTFAIL_URL",
				payInfos.getFailPageUrl());
		startActivity(intent);
		finish();
	}

	/**
	 * Opens the result screen and finishes this one, so going back does not return to the
	 * submitted order.
	 */
	void gotoPayResult(boolean success, String orderNumber) {
		CommodityPayResultsActivity.start(this, orderNumber, success);
		finish();
	}

	/**
	 * Checks the Alipay SDK method first, then Alipay web, then WeChat; if none matches, no
	 * payment screen is opened.
	 */
	final void payByPayWay() {
		if (SelectPayWay.isPaybyAliaPay(payMethod)) {
			payByAliPay();
		} else {
			if (SelectPayWay.isPayByAlipayWap(payMethod)) {
				payByAlipayWap();
			} else {
				if (SelectPayWay.isPaybyWX(payMethod)) {
					payByWeixin();
				}
			}
		}

	}

	/**
	 * For Alipay web, success only finishes this screen and failure does nothing, because
	 * WapPayActivity carries the result pages; other methods open the result screen either way.
	 */
	void handlePayResult(String orderNumber, boolean success) {
		boolean isAlipayWap = SelectPayWay.isPayByAlipayWap(payMethod);
		if (success) {
			if (!isAlipayWap) {
				gotoPaySuccess(orderNumber);
			} else {
				finish();
			}
		} else {
			if (!isAlipayWap) {
				gotoPayFailure(orderNumber);
			}
		}
	}

	/**
	 * Both extras are read back by loadOrderInfo, and groupPurchasingId again by doSubmitOrder.
	 */
	public static void launch(Context context, String buyFrom,
			String groupPurchasingId) {
		Intent intent = new Intent(context, CommodityFillOrdersActivity.class);
		intent.putExtra("from", buyFrom);
		intent.putExtra("groupPurchasingId", groupPurchasingId);
		context.startActivity(intent);
	}

	/**
	 * Reports the "OrderPage" view on every resume, including returns from the address, pay and
	 * invoice screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtils.trackPage(getBaseContext(), "OrderPage");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static field does not keep a destroyed screen reachable.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Finishes the most recently created instance, if it has not been destroyed yet.
	 */
	public static void finishActivity() {
		if (instance != null) {
			instance.finish();
		}
	}
}

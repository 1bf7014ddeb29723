/*
 * Shows the payment screen for one commodity order, identified by the "orderNumber" extra, and
 * sends the payment through one of three channels. onCreate binds the views, shows the order
 * number and asks the server for the order amounts through CommodityOrderPaymentInfoHandler. All
 * taps go to one shared click listener. pay() reads payMethod and payInfos and picks the Alipay
 * SDK on a worker thread, the Alipay web page, or WeChat, so payInfos must be set before it is
 * called. requestRepay sends a new payment request, and handlePayResult decides whether the result
 * screen is opened when this activity closes.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.PayInfos;
import com.quameren.emaintainforseller.entity.PayInfos.PayInfo4WX;
import com.quameren.emaintainforseller.entity.SelectPayWay;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.quameren.emaintainforseller.util.StatisticsUtils;
import com.quameren.emaintainforseller.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class CommodityOrderPaymentActivity extends BaseActivity {

    private ImageView backButton;
    private TextView myOrderButton;

    /**
     * 订单编号
     */
    private TextView orderNumberText;

    /**
     * 商品价格
     */
    TextView priceText;

    /**
     * 可用余额
     */
    TextView availableBalanceText;

    /**
     * 需要支付
     */
    TextView needToPayText;

    /**
     * 支付方式
     */
    private TextView payWayText;

    private RelativeLayout zhifubaoLayout;
    private RelativeLayout weixinLayout;
    private RelativeLayout bankCardLayout;
    private RelativeLayout offLineLayout;

    /**
     * All six clickable views share this one listener, which is built with this activity.
     */
    private View.OnClickListener clickListener = new CommodityOrderPaymentClickListener(
            this);

    String orderNumber;

    PayInfos payInfos;

    String remitAuditStatus;

    /**
     * pay() and handlePayResult classify this value through SelectPayWay, so it alone decides the
     * payment channel and whether a result screen is shown.
     */
    String payMethod = "mobile.securitypay.pay";

    /**
     * Set by requestRepay; while it is true, later repay requests only show a warning toast and
     * send nothing.
     */
    boolean paying = false;

    /**
     * Puts the order number under "orderNumber", the key that initViews and loadOrderInfo read
     * back from the intent.
     */
    public static void start(Context context, String orderNumber) {
        Intent intent = new Intent(context,
                CommodityOrderPaymentActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    /**
     * Opens the result screen first and then finishes, so Back from the result screen does not
     * return to this payment page.
     */
    private void finishWithSuccess(String orderNumber) {
        showPayResult(true, orderNumber);
        finish();
    }

    private void finishWithFailure(String orderNumber) {
        showPayResult(false, orderNumber);
        finish();
    }

    private void showPayResult(boolean isSuccess, String orderNumber) {
        CommodityPayResultsActivity.start(this, orderNumber, isSuccess);
    }

    /**
     * Sends toPay with the current user id, this order number and type, a fixed "0" and a null
     * argument; the reply goes to a CommodityPayHandler that receives this activity twice.
     */
    void requestRepay(final String orderNumber, String payType) {
        if (paying) {
            ToastUtil.showToast("订单正在重新支付中，请勿反复操作！");
            return;
        }
        paying = true;

        ApiService.SINGLETON.toPay(UserPrefs.getUserId(),
                orderNumber, payType, "0", null, new CommodityPayHandler(
                        this, this));
    }

    /**
     * For the web Alipay channel, success only closes this screen and failure does nothing at all;
     * every other channel opens CommodityPayResultsActivity with the outcome and then finishes.
     */
    void handlePayResult(String orderNumber, boolean isSuccess) {
        boolean isPayByAlipayWap = SelectPayWay
                .isPayByAlipayWap(payMethod);

        if (isSuccess) {
            if (!isPayByAlipayWap) {
                finishWithSuccess(orderNumber);
            } else {
                finish();
            }
        } else {
            if (!isPayByAlipayWap) {
                finishWithFailure(orderNumber);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
        initViews();
        // initViews must run first so that the text views exist before any server reply arrives.
        loadOrderInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.trackPage(getBaseContext(), "RePaymentPage");
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.commodity_order_payment_back);
        myOrderButton = (TextView) findViewById(R.id.commodity_order_payment_my_order);
        orderNumberText = (TextView) findViewById(R.id.commodity_order_payment_order_nub);
        priceText = (TextView) findViewById(R.id.commodity_order_payment_price);
        availableBalanceText = (TextView) findViewById(R.id.commodity_order_payment_available_balance);
        needToPayText = (TextView) findViewById(R.id.commodity_order_payment_need_to_pay);
        payWayText = (TextView) findViewById(R.id.commodity_order_payment_pay_way);
        zhifubaoLayout = (RelativeLayout) findViewById(R.id.pay_zhifubao_lay);
        weixinLayout = (RelativeLayout) findViewById(R.id.pay_weixin_lay);
        bankCardLayout = (RelativeLayout) findViewById(R.id.pay_bank_card_lay);
        offLineLayout = (RelativeLayout) findViewById(R.id.pay_off_line_lay);

        backButton.setOnClickListener(clickListener);
        myOrderButton.setOnClickListener(clickListener);
        zhifubaoLayout.setOnClickListener(clickListener);
        weixinLayout.setOnClickListener(clickListener);
        bankCardLayout.setOnClickListener(clickListener);
        offLineLayout.setOnClickListener(clickListener);

        // The label is filled straight from the intent extra; the orderNumber field is not
        // assigned here.
        orderNumberText.setText("订单号：" + getIntent().getStringExtra("orderNumber"));
    }

    /**
     * 进入界面后，获取订单相关的系统信息
     */
    private void loadOrderInfo() {
        ApiService.SINGLETON.getOrderAmount(getIntent().getStringExtra("orderNumber"), new CommodityOrderPaymentInfoHandler(this));
    }

    /**
     * 进行支付
     */
    final void pay() {
        // The checks run in this order; a payMethod that matches none of them does nothing.
        if (SelectPayWay.isPaybyAliaPay(payMethod)) {
            payByAlipaySdk();
        } else if (SelectPayWay.isPayByAlipayWap(payMethod)) {
            payByWapAlipay();
        } else if (SelectPayWay.isPaybyWX(payMethod)) {
            payByWeixin(this, payInfos);
        }
    }

    /**
     * 调用微信支付; false when no request was sent
     */
    static boolean payByWeixin(Context context, PayInfos payInfos) {
        // 设置回调订单信息
        WXPayEntryActivity.payOrderId = payInfos.getOrderNumber();

        PayInfo4WX payInfo = payInfos.getPayInfoObject();
        // The request copies seven values from the prepay info: app id, partner id, prepay id,
        // package, nonce, timestamp and signature.
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.packageValue = payInfo.getExpackage();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // Returns false with a toast when WeChat is missing or too old; otherwise it returns
        // whatever sendReq reports.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showMessage("您还没有安装微信,暂不支持此功能");
            return false;
        }
        if (!api.isWXAppSupportAPI()) {
            ToastUtil.showMessage("暂不支持您的微信版本，请升级后再试");
            return false;
        }
        // The app is registered under the same app id as the request before sendReq is called.
        api.registerApp(payInfo.getAppid());
        return api.sendReq(req);
    }

    /**
     * 手机网页支付宝支付
     */
    private void payByWapAlipay() {
        // Passes the pay string, the order number, and the success and failure page URLs to
        // WapPayActivity, then closes this screen.
        Intent intent = new Intent(this, WapPayActivity.class);
        intent.putExtra("EXTRA_KEY_PAYINFOS", payInfos.getPayInfoStr());
        intent.putExtra("orderNumber", payInfos.getOrderNumber());
        intent.putExtra("EXTRA_KEY_RESULT_OK_URL", payInfos.getSuccessPageUrl());
        intent.putExtra("EXTRA_KEY_RESULTFAIL_URL", payInfos.getFailPageUrl());
        startActivity(intent);
        finish();
    }

    /**
     * 调用支付宝SDK支付，在子线程中执行
     */
    private void payByAlipaySdk() {
        String payInfoStr = payInfos.getPayInfoStr();
        // Removes every backslash, so a stored value such as a\"b is passed on as a"b.
        payInfoStr = payInfoStr.replace("\\", "");
        String orderNumber = payInfos.getOrderNumber();
        // The SDK call runs on its own thread instead of the UI thread.
        new OrderPaymentAlipayThread(this, payInfoStr, orderNumber).start();
    }

    /**
     * Both hooks are empty; all setup happens in onCreate.
     */
    @Override
    public void initLayout() {

    }

    @Override
    public void initData() {

    }
}

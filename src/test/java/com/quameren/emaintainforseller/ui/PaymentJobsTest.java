/*
 * Drives the payment screens under Robolectric against StubBackend. Each test logs a user into
 * UserPrefs and builds a screen with Robolectric.buildActivity. It then clicks a view and waits
 * through StubBackend.await until the backend or a payment SDK has answered, and checks the Intent
 * the screen starts next. submit, unpaidOrder, repay and payClaim set up an order and reach the
 * screen under test, while next, api and assertResult read the outcome. setUp clears the static
 * SDK and activity state, so each test starts with no Alipay test result and WeChat reported as
 * not installed.
 */
package com.quameren.emaintainforseller.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.alipay.android.app.sdk.AliPay;
import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.StubBackend;
import com.quameren.emaintainforseller.entity.User;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.pay.PayResult;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.function.Consumer;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J30-J33 and J41: paying a new order from the fill-order screen, paying an unpaid order again, the
 * Alipay web pay page, the WeChat pay callback and paying a service claim order from a web page,
 * against the stand-in backend and the Alipay / WeChat stand-ins (not paid unless a test says so).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /**
     * The raw answer AliPay.setTestResult hands back; status 9000 is the code PayResult reads as
     * success, as alipayResultCodesDecidePaidAndCancelled checks.
     */
    private static final String ALIPAY_PAID = "resultStatus={9000};memo={};result={}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The screen the latest submit opened, kept so j30 can check it finished after the off-line
     * and WeChat paths, which return another screen's Intent.
     */
    private CommodityFillOrdersActivity fillScreen;

    @Before
    public void setUp() throws Exception {
        // Statics outlive a test in the same JVM, so every one that a payment path reads or sets
        // is put back to its starting value here.
        StubBackend.reset();
        AliPay.setTestResult(null);
        // WeChat not installed; tests that need it call setTestWXApp(true, code) themselves.
        WXAPIFactory.setTestWXApp(false, -2);
        WXPayEntryActivity.pendingResume = false;
        WXPayEntryActivity.wxAppId = null;
        // Drops the fill-order screen an earlier test left, which j33 relies on when the WeChat
        // callback comes from a repay.
        CommodityFillOrdersActivity.instance = null;
    }

    @Test
    public void j30PaysANewOrderByEachMethod() throws Exception {
        // seller01's balance (1000.00) covers the group order (10 x 35.00): it is paid at once
        Intent paid = submit("1001", 0);
        assertResult(paid, true);
        String number = paid.getStringExtra("orderNumber");
        // Paying from the balance leaves the order at status "2", the same value
        // repayOfAnOrderPaidMeanwhile sets by hand to mean paid.
        assertEquals("2", api(cb -> ApiService.SINGLETON.getOrderStatusInfo(number, cb)).getString("orderStatus"));
        // 1000.00 minus 10 x 35.00 = 350.00 gives the 650.00 the backend reports afterwards.
        assertEquals("650.00", api(cb -> ApiService.SINGLETON.getSelectedSkus("1001", "3", "110100", "g1", cb))
                .getString("availableBalance"));

        // seller02's balance (20.00) does not: the rest goes by the chosen way
        Intent offline = submit("1003", R.id.commodity_pay_way_xianxia_cb);
        assertEquals(CommodityOffLineActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals("pay", offline.getStringExtra("PAGEINFO"));
        assertTrue(fillScreen.isFinishing());

        // With payWay 0 the screen's own choice goes through AliPay: with no test result the
        // result screen reports failure, and after ALIPAY_PAID it reports success.
        assertResult(submit("1003", 0), false);
        AliPay.setTestResult(ALIPAY_PAID);
        assertResult(submit("1003", 0), true);

        // The bank card way pays on WapPayActivity, whose EXTRA_KEY_PAYINFOS is a URL of the
        // backend's wappay page.
        Intent wap = submit("1003", R.id.commodity_pay_way_yinhangka_cb);
        assertEquals(WapPayActivity.class.getName(), wap.getComponent().getClassName());
        assertTrue(wap.getStringExtra("EXTRA_KEY_PAYINFOS").startsWith("http://api.example/pages/wappay?"));

        // With WeChat installed and answering 0, building WXPayEntryActivity with the Intent it
        // was started with delivers the callback, which opens a successful result.
        WXAPIFactory.setTestWXApp(true, 0);
        Intent wx = submit("1003", R.id.commodity_pay_way_weixin_cb);
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        assertResult(next(Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get()), true);
        assertTrue(fillScreen.isFinishing());
    }

    @Test
    public void j31PaysAnUnpaidOrderAgainByEachOption() throws Exception {
        String number = unpaidOrder();
        // Repaying by Alipay follows the same rule as a new order: failure until ALIPAY_PAID is
        // set.
        assertResult(next(repay(number, R.id.pay_zhifubao_lay)), false);
        AliPay.setTestResult(ALIPAY_PAID);
        assertResult(next(repay(number, R.id.pay_zhifubao_lay)), true);

        Activity weixin = repay(number, R.id.pay_weixin_lay);
        // WeChat is still absent from setUp, so the payment screen only shows a toast and starts
        // nothing.
        assertEquals("您还没有安装微信,暂不支持此功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(weixin).getNextStartedActivity());

        Intent wap = next(repay(number, R.id.pay_bank_card_lay));
        assertEquals(WapPayActivity.class.getName(), wap.getComponent().getClassName());
        assertEquals(number, wap.getStringExtra("orderNumber"));

        Intent offline = next(repay(number, R.id.pay_off_line_lay));
        assertEquals(CommodityOffLineActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals("repay", offline.getStringExtra("PAGEINFO"));
        // The off-line screen gets the order's userOrderId from getOrderAmount, not the order
        // number.
        String userOrderId = api(cb -> ApiService.SINGLETON.getOrderAmount(number, cb)).getString("userOrderId");
        assertEquals(userOrderId, offline.getStringExtra("order_id"));

        Intent orders = next(repay(number, R.id.commodity_order_payment_my_order));
        assertEquals(CommodityMyOrdersActivity.class.getName(), orders.getComponent().getClassName());
    }

    @Test
    public void j32WapPayPageLeavesByItsResultLinks() throws Exception {
        String number = unpaidOrder();
        Intent page = next(repay(number, R.id.pay_bank_card_lay));

        WapPayActivity wap = Robolectric.buildActivity(WapPayActivity.class, page).setup().get();
        WebView web = wap.findViewById(R.id.main_ad_detail_webview);
        // The page loads exactly the URL passed in EXTRA_KEY_PAYINFOS.
        assertEquals(page.getStringExtra("EXTRA_KEY_PAYINFOS"), shadowOf(web).getLastLoadedUrl());
        // Each result link is followed on a fresh page, because following a link finishes the
        // page.
        Intent again = follow(page, "http://wappay.example/aliWapPayResult/repay");
        assertEquals(CommodityOrderPaymentActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(number, again.getStringExtra("orderNumber"));

        Intent orders = follow(page, "http://wappay.example/aliWapPayResult/orderReview");
        assertEquals(CommodityMyOrdersActivity.class.getName(), orders.getComponent().getClassName());
        // "orderReview" opens my orders filtered to status "0".
        assertEquals("0", orders.getStringExtra("orderStatus"));

        // "laterToPay" closes the page without opening any screen.
        assertNull(follow(page, "http://wappay.example/aliWapPayResult/laterToPay"));
    }

    @Test
    public void j33WeChatCallbackEndsOnThePayResult() throws Exception {
        // repaid from the orders, so the fill-order screen was never opened
        String number = unpaidOrder();
        // The callback answers -2 here, which ends on a failed result instead of the success that
        // 0 gives in j30.
        WXAPIFactory.setTestWXApp(true, -2);
        Intent answer = next(repay(number, R.id.pay_weixin_lay));

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        Intent result = next(entry);
        assertResult(result, false);
        // The result still names the order although no fill-order screen exists, so the number
        // comes with the repay path.
        assertEquals(number, result.getStringExtra("orderNumber"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void j41PaysAClaimOrderFromAWebPage() throws Exception {
        // payChannelKey "2" pays by Alipay; with no test result the flow ends on the backend's
        // payResult page with result=0.
        Intent result = next(payClaim("2"));
        assertEquals(WebViewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("http://api.example/pages/payResult?orderNumber=CL20240001&result=0", result.getStringExtra("url"));
        assertEquals("CL20240001", result.getStringExtra("order_id"));
    }

    @Test
    public void j41PaysAClaimOrderByWeChat() throws Exception {
        PaymentNotUiActivity absent = payClaim("1");
        // Without WeChat the activity, which has no UI of its own, finishes after the toast
        // instead of starting anything.
        StubBackend.await(absent::isFinishing);
        assertEquals("您还没有安装微信,暂不支持此功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(absent).getNextStartedActivity());

        WXAPIFactory.setTestWXApp(true, 0);
        PaymentNotUiActivity payment = payClaim("1");
        // The first Intent is the one to WXPayEntryActivity; building it fires the callback, after
        // which the payment activity opens the result page and finishes.
        Robolectric.buildActivity(WXPayEntryActivity.class, next(payment)).setup();
        Intent result = next(payment);
        assertEquals("http://api.example/pages/payResult?orderNumber=CL20240001&result=1", result.getStringExtra("url"));
        assertEquals("CL20240001", result.getStringExtra("order_id"));
        assertTrue(payment.isFinishing());
    }

    @Test
    public void alipayResultCodesDecidePaidAndCancelled() {
        // 9000 is paid, 6001 and -4000 are cancelled, 4000 is neither, and a null string gives no
        // success without throwing.
        assertTrue(new PayResult("resultStatus={9000};memo={};result={partner=\"2088\"&success=\"true\"}").isSuccess());
        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户中途取消};result={}");
        assertTrue(cancelled.isCanceled());
        assertFalse(cancelled.isSuccess());
        assertTrue(new PayResult("resultStatus={-4000};memo={};result={}").isCanceled());
        PayResult failed = new PayResult("resultStatus={4000};memo={系统异常};result={}");
        assertFalse(failed.isSuccess() || failed.isCanceled());
        assertFalse(new PayResult(null).isSuccess());
    }

    @Test
    public void repayOfAnOrderPaidMeanwhileIsRefusedAndCanBeTriedAgain() throws Exception {
        String number = unpaidOrder();
        // The admin call marks the order paid before the payment screen loads it.
        StubBackend.call("/_admin/order/status?orderNumber=" + number + "&orderStatus=2");

        CommodityOrderPaymentActivity payment = repay(number, R.id.pay_zhifubao_lay);
        assertEquals("订单状态已变更请刷新页面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(payment).getNextStartedActivity());
        assertFalse(payment.isFinishing());
        // The toast is cleared so that the second click has to show it again, proving the status
        // check runs on every tap.
        ShadowToast.reset();
        payment.findViewById(R.id.pay_zhifubao_lay).performClick();
        // paying goes back to false after a refused attempt, so a further tap is not blocked.
        StubBackend.await(() -> !payment.paying);
        assertEquals("订单状态已变更请刷新页面", ShadowToast.getTextOfLatestToast());
    }

    // ---- the app's own steps ----

    private void login(String userId) {
        // Fixed shop account and area 110100, the area every order call in these tests passes.
        User user = new User();
        user.setUserId(userId);
        user.setShopAccountId("3001");
        user.setAreaCodeId("110100");
        UserPrefs.saveUser(user);
    }

    /** The user's receiving address, as J26 saves it. */
    private void saveAddress(String userId) throws Exception {
        // Saves a receiving address first; submit waits for the fill-order screen to show a
        // consignee.
        api(cb -> ApiService.SINGLETON.replaceDeliveryAddress(userId, "", "张三", "13800000000",
                "110000", "110100", "110101", "长安街1号", "1", cb));
    }

    /** Fills in the group order g1, picks a pay way (0 keeps the screen's choice) and submits it. */
    private Intent submit(String userId, int payWay) throws Exception {
        login(userId);
        saveAddress(userId);
        Intent intent = new Intent(app, CommodityFillOrdersActivity.class)
                .putExtra("from", "3").putExtra("groupPurchasingId", "g1");
        CommodityFillOrdersActivity screen = Robolectric.buildActivity(CommodityFillOrdersActivity.class, intent)
                .setup().get();
        fillScreen = screen;
        // Waits until both the commodity list and the consignee are on screen before any click.
        StubBackend.await(() -> screen.commodityInfoList != null && screen.isConsigneeMapShown());
        if (payWay != 0) {
            screen.findViewById(payWay).performClick();
        }
        screen.findViewById(R.id.commodity_fill_orders_sure_bt).performClick();
        return next(screen);
    }

    /** seller02's unpaid order of one oil filter, to be paid by Alipay. */
    private String unpaidOrder() throws Exception {
        login("1003");
        saveAddress("1003");
        // One unit of SKU s100301, ordered at 35.00.
        JSONArray skus = new JSONArray().put(new JSONObject().put("skuId", "s100301").put("skuNum", 1));
        return api(cb -> ApiService.SINGLETON.submitOrder("1003", "110100", null, null, skus, "0", "0", null,
                "", "35.00", "0", "35.00", "mobile.securitypay.pay", "0", cb)).getString("orderNumber");
    }

    /** Opens the payment screen of an order as my orders, details and pay results do, and taps an option. */
    private CommodityOrderPaymentActivity repay(String orderNumber, int option) throws Exception {
        // A plain Activity serves as the caller, so the Intent built by
        // CommodityOrderPaymentActivity.start can be taken from its shadow instead of being
        // written by hand.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommodityOrderPaymentActivity.start(caller, orderNumber);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CommodityOrderPaymentActivity screen = Robolectric.buildActivity(CommodityOrderPaymentActivity.class, intent)
                .setup().get();
        // orderNumber is set once the screen has loaded the order; only then is a tap meaningful.
        StubBackend.await(() -> screen.orderNumber != null);
        screen.findViewById(option).performClick();
        // Returns once the attempt has ended; the started screen, if any, is then read through
        // next.
        StubBackend.await(() -> !screen.paying);
        return screen;
    }

    /** Follows a web page's route-7 link to pay claim CL20240001 (payChannelKey 1 WeChat, 2 Alipay). */
    private PaymentNotUiActivity payClaim(String payChannelKey) {
        login("1001");
        Intent pageIntent = new Intent(app, WebViewActivity.class).putExtra("url", "http://api.example/pages/orders");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pageIntent).setup().get();
        WebView web = page.contentView.webView;
        // Calls the page's WebViewClient directly with the route-7 link, as if the page had
        // navigated to it; the activity answers by starting PaymentNotUiActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://w2l/?presentType=push&androidName=7&claimOrderId=CL20240001&orderChannel=1&payChannelKey=" + payChannelKey);
        Intent payIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(PaymentNotUiActivity.class.getName(), payIntent.getComponent().getClassName());
        return Robolectric.buildActivity(PaymentNotUiActivity.class, payIntent).setup().get();
    }

    /** Opens the WAP pay page and follows one of its links; returns what it opens, after it closed. */
    private Intent follow(Intent page, String link) {
        WapPayActivity wap = Robolectric.buildActivity(WapPayActivity.class, page).setup().get();
        WebView web = wap.findViewById(R.id.main_ad_detail_webview);
        // The client has to consume the link and the page has to finish for every result link;
        // laterToPay then yields null.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertTrue(wap.isFinishing());
        return shadowOf(wap).getNextStartedActivity();
    }

    /** The next screen an activity opens, once the backend or a payment SDK has answered. */
    private static Intent next(Activity activity) throws InterruptedException {
        // peek waits without consuming; get then removes the Intent, so the next call sees the
        // following start.
        StubBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertResult(Intent intent, boolean success) {
        assertEquals(CommodityPayResultsActivity.class.getName(), intent.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails either way.
        assertEquals(success, intent.getBooleanExtra("INTENT_KEY_RESULT", !success));
    }

    /** The JSON object the backend answers to one of the app's API calls. */
    private static JSONObject api(Consumer<LoadingResponseHandler> call) throws InterruptedException {
        // A one-element array lets the anonymous handler hand the JSON answer to the waiting
        // thread; only the JSONObject onSuccess fills it.
        JSONObject[] answer = new JSONObject[1];
        call.accept(new LoadingResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                answer[0] = response;
            }
        });
        StubBackend.await(() -> answer[0] != null);
        return answer[0];
    }
}

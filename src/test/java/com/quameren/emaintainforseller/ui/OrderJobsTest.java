/*
 * Robolectric tests that drive the order screens from cart to fill-order, payment, offline
 * remittance and the order list and details, checking what each screen shows and what the backend
 * reports afterwards. Each test resets StubBackend, signs in, and sets up carts, addresses,
 * accounts and orders by calling the backend's HTTP endpoints through api before opening any
 * screen. Screens are chained with next, which waits for one activity to start another and then
 * builds the started one from that intent. returnTo hands a finished child's result back to its
 * parent. click idles the main looper and await polls for background loads, so assertions run only
 * after posted work has finished.
 */
package com.quameren.emaintainforseller.ui;

import static android.view.View.VISIBLE;
import static com.quameren.emaintainforseller.R.id.*;
import static com.quameren.emaintainforseller.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quameren.emaintainforseller.StubBackend;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.userdefined.UrlRouteWebViewClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J25-J29, J34-J40: ordering, paying offline and following orders, as seller01 (balance 1000.00). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Bare activity rebuilt before every test; it launches the screens the tests start directly,
     * and started/next read what it launched.
     */
    private Activity host;

    /**
     * The order matters: the backend is reset before the sign-in, and host is built only after
     * both, so nothing is launched against earlier state.
     */
    @Before
    public void setUp() throws Exception {
        StubBackend.reset();
        StubBackend.signInSeller01();
        host = open(Activity.class, null);
    }

    @Test
    public void j25FillOrderFromCartAndFromGroupPurchase() throws Exception {
        saveAddress();
        // The cart is replaced with two of one SKU; its cart id is then read back from page 0 and
        // marked selected with from=1, the same from value the launch below passes.
        api("user/shoppingcard/replace", "items", "[{\"skuId\":\"s100102\",\"skuNum\":2}]");
        String card = field(api("user/shoppingcard/page", "pageindex", "0").getAsJsonObject()
                .getAsJsonArray("items").get(0), "shoppingcardId");
        api("user/shoppingcard/replaceSelected", "from", "1",
                "items", "[{\"shoppingcardId\":\"" + card + "\",\"skuId\":\"s100102\",\"skuNum\":2}]");
        // A delivery address id that differs from the saved one is left in prefs; the address
        // asserted below is the saved one, so the screen does not show this id's address.
        UserPrefs.setDeliveryAddressId("999"); // left by another account
        CommodityFillOrdersActivity.launch(host, "1", null);
        var fill = loaded(next(host, CommodityFillOrdersActivity.class));
        assertEquals("共2件", text(fill, commodity_list_count));
        // The balance covers the whole price, so nothing is left to pay; submit then expects the
        // success result.
        assertEquals("¥0.0", text(fill, commodity_fill_orders_realPayment));
        assertEquals("北京北京市朝阳区建国路1号", text(fill, consignee_info_adress));
        click(fill, commodity_list_bt);
        // The goods dialog counts SKU lines, not pieces: two of one SKU make one entry.
        assertEquals(1, goodsInDialog());
        var order = detail(submit(fill));
        // Both fields are joined into one string so a single assertion checks the quantity and the
        // consignee.
        assertEquals("2 张三", field(order, "totalNum") + " " + field(order, "consigneeName"));

        WebView web = new WebView(host);
        // Routing this URL through the web view client opens the fill-order screen for a group
        // purchase, without going through the cart.
        new UrlRouteWebViewClient(host, web).shouldOverrideUrlLoading(web,
                "http://w2l/?presentType=1&androidName=4&from=3&groupPurchasingId=g1");
        var group = loaded(next(host, CommodityFillOrdersActivity.class));
        assertEquals("共10件", text(group, commodity_list_count));
        assertEquals("2", field(detail(submit(group)), "orderType"));
    }

    @Test
    public void j26AddressEditedFromFillOrderIsSavedAndUsed() throws Exception {
        var fill = loaded(buyNow());
        click(fill, consignee_info_lay);
        var address = next(fill, CommodityReceivingAddressActivity.class);
        // The fields are filled only after the screen's own load has set selectedAddress.
        await(() -> address.selectedAddress != null);
        type(address, commodity_receiving_address_consignee_et, "李四");
        type(address, commodity_receiving_address_info_et, "科技园2号");
        click(address, area_consignee_lay);
        var picker = next(address, CommoditySelectAddressActivity.class);
        // Rows 2, 1 and 0 are clicked in the province, city and county lists in turn; returnTo
        // then delivers the picker's result to the address screen.
        pick(picker, 2, 1, 0);
        returnTo(address, picker);
        assertEquals("广东省深圳市南山区", text(address, address_info));
        click(address, receiving_address_but);
        await(address::isFinishing);
        // After a save, prefs hold the id the backend now reports for the delivery address.
        assertEquals(field(api("user/delivery/detail"), "deliveryAddressId"), UserPrefs.getDeliveryAddressId());

        returnTo(fill, address);
        // The fill-order screen reloads the consignee after the result arrives, so the text is
        // polled rather than read at once.
        await(() -> text(fill, consignee_info).equals("李四"));
        assertEquals("李四", field(detail(submit(fill)), "consigneeName"));
    }

    @Test
    public void j27PickerReturnsAreaIds() throws Exception {
        var picker = open(CommoditySelectAddressActivity.class, null);
        // Only a province and a city are picked here, so the label shows the city and the picker
        // stays open.
        pick(picker, 2, 1);
        assertEquals("深圳市", text(picker, commodity_select_address_view_city));
        // Clicking the province header goes back to the province list, and a full three-level pick
        // then finishes the picker.
        click(picker, commodity_select_address_view_provinces);
        pick(picker, 0, 0, 1);
        assertArea(picker);

        // Backing out of the province list returns the region picked last, ids as ids.
        var again = open(CommoditySelectAddressActivity.class, null);
        // Each way of going back gets its own fresh picker because going back finishes the
        // activity.
        click(again, commodity_select_address_back);
        assertArea(again);
        again = open(CommoditySelectAddressActivity.class, null);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertArea(again);
    }

    @Test
    public void j28InvoiceGoesBackToTheOrderAndIsSent() throws Exception {
        saveAddress();
        var fill = loaded(buyNow());
        click(fill, invoice_info_lay);
        var invoice = next(fill, CommodityInvoiceInformationActivity.class);
        // These clicks choose the personal type and the parts detail; the title is typed in before
        // confirming.
        click(invoice, commodity_invoice_persion_lay);
        click(invoice, commodity_invoice_parts_lay);
        type(invoice, commodity_invoice_et, "京城汽修");
        click(invoice, nvoice_info_but);
        returnTo(fill, invoice);
        assertEquals("个人", text(fill, invoice_info_type));
        assertEquals("配件", text(fill, invoice_info_tv));
        var order = detail(submit(fill));
        // The submitted order carries the type, detail and title chosen on the invoice screen, as
        // the backend stores them.
        assertEquals("1 3 京城汽修", field(order, "invoiceType") + " " + field(order, "invoiceDetail") + " "
                + field(order, "invoiceTitle"));
    }

    @Test
    public void j29DeliveryAndPayWayScreen() throws Exception {
        var fill = loaded(buyNow());
        click(fill, dispatching_and_pay_lay);
        var way = next(fill, CommodityDistributionAndPayActivity.class);
        // Confirming without changing anything returns the defaults, which the fill-order screen
        // then shows.
        click(way, distribution_and_pay_but);
        returnTo(fill, way);
        assertEquals("在线支付", text(fill, dispatching_and_pay_info_paytypetv));
        assertEquals("养车宝配送", text(fill, dispatching_and_pay_info_dispatchingtv));
    }

    @Test
    public void j34PayResultListsItemsOrRepays() throws Exception {
        // The success page with a dummy order number loads a two-row list.
        CommodityPayResultsActivity.start(host, "x", true);
        var success = next(host, CommodityPayResultsActivity.class);
        await(() -> success.adapter != null && success.adapter.getCount() == 2);
        success.pullListView.getRefreshableView().performItemClick(null, 1, 0);
        started(success, CommodityDetailsActivity.class);
        // loading has to drop back to false even when the requested page comes back empty.
        success.loadNextPage(); // past the last item: an empty page still ends the load
        await(() -> !success.loading);

        String number = order("s100102");
        // The failure page's repay button passes the same order number on to the payment screen.
        CommodityPayResultsActivity.start(host, number, false);
        var failure = next(host, CommodityPayResultsActivity.class);
        click(failure, commodity_pay_fail_repay);
        assertEquals(number, started(failure, CommodityOrderPaymentActivity.class).getStringExtra("orderNumber"));
    }

    @Test
    public void j35OfflineRemittanceFromBuyNow() throws Exception {
        saveAddress();
        // An account is added first so the offline screen has one to list and preselect.
        String account = field(addAccount(), "payAccountId");
        var fill = loaded(buyNow());
        // With the balance switched off the whole price stays due, so the offline route takes the
        // full amount.
        click(fill, commodity_mTogBtn); // no balance
        click(fill, commodity_pay_way_xianxia_cb);
        click(fill, commodity_fill_orders_sure_bt);
        var remit = started(fill, CommodityOffLineActivity.class);
        // The activity is built from the captured intent instead of through next, because the
        // intent is needed later for its order_id.
        var offline = open(CommodityOffLineActivity.class, remit);
        await(() -> offline.infoList.getVisibility() == VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list draws its rows
        // The only account on file is preselected, and its id becomes tradeNo.
        assertEquals(account, offline.tradeNo);
        type(offline, commodity_off_line_time, "2026-12-01");
        click(offline, commodity_off_line_sure_bt);
        started(offline, CommodityMyOrdersActivity.class);
        var order = detail(remit.getStringExtra("order_id"));
        // The joined string checks the audit status and the cash paid, which is the full 98.00
        // because no balance was used.
        assertEquals("1 98.00", field(order, "remitAuditStatus") + " " + field(order, "cashPayment"));
    }

    @Test
    public void j36RemittanceAccountsAddEditDelete() throws Exception {
        // The offline screen is started for a fresh order with no accounts on file, so it comes up
        // on its empty layout.
        CommodityOffLineActivity.start(host, order("s100102"), "repay");
        // The controller is kept as screen so the lifecycle can be cycled later, making the list
        // reload after an account is added.
        var screen = Robolectric.buildActivity(
                CommodityOffLineActivity.class, started(host, CommodityOffLineActivity.class)).setup();
        var offline = screen.get();
        await(() -> offline.emptyLayout.getVisibility() == VISIBLE);
        click(offline, commodity_off_line_add);
        var add = next(offline, CommodityFillOffLineActivity.class);
        type(add, commodity_fill_off_line_unit, "京城汽修");
        type(add, commodity_fill_off_line_bink, "工商银行");
        // The account number is typed with spaces; the stored value checked below has them
        // removed.
        type(add, commodity_fill_off_line_code, "6222 0212 3456 7890 123");
        click(add, ccommodity_fill_off_line_sure_bt);
        await(add::isFinishing);
        // Pausing, stopping and resuming again makes the screen fetch its account list once more
        // after the add screen finishes.
        screen.pause().stop().restart().start().resume();
        await(() -> offline.infoList.getVisibility() == VISIBLE);
        assertEquals(VISIBLE, offline.submitLayout.getVisibility());
        assertEquals("6222021234567890123", field(accounts().get(0), "payAccount"));

        // A row view is built from the adapter to reach the edit icon of the first account.
        press(offline.infoList.getAdapter().getView(0, null, null), commodity_off_line_im);
        var edit = next(offline, CommodityFillOffLineActivity.class);
        type(edit, commodity_fill_off_line_bink, "建设银行");
        click(edit, ccommodity_fill_off_line_sure_bt);
        await(edit::isFinishing);
        assertEquals("建设银行", field(accounts().get(0), "payBank"));
        // The edit screen finished on saving, so a new one is built from the same intent to reach
        // the delete button.
        var delete = open(CommodityFillOffLineActivity.class, edit.getIntent());
        click(delete, commodity_fill_off_line_delect);
        dialogOk();
        await(delete::isFinishing);
        assertEquals(0, accounts().size());
    }

    @Test
    public void j37MyOrdersPagesAndRowActions() throws Exception {
        // Eleven orders plus one more make twelve; the first page holds ten, and a pull-up loads
        // the other two.
        for (int i = 0; i < 11; i++) {
            order("s100701");
        }
        String newest = order("s100102");
        var list = myOrders("1");
        assertEquals(10, list.adapter.getCount());
        list.pullListView.simulatePullUp();
        await(() -> list.adapter.getCount() == 12);

        // Row 0 is the newest order, the one made last.
        var first = row(list, 0);
        press(first, commodity_myorder_butleft);
        assertEquals(newest, started(list, CommodityOrderPaymentActivity.class).getStringExtra("orderNumber"));
        press(first, commodity_myorder_butright);
        assertEquals(newest, started(list, CommodityOrderDetailsActivity.class).getStringExtra("order_id"));
        press(first, commodity_myorder_butcount);
        dialogOk();
        // The cancel is confirmed in a dialog and finishes in the background, so the toast is
        // polled.
        await(() -> "订单已经取消成功".equals(toast()));
        assertEquals("8", field(detail(newest), "orderStatus"));
    }

    @Test
    public void j38OrderDetailsPayCancelReceiveAfterSale() throws Exception {
        // For an unpaid order the details screen's main button pays and the second button cancels.
        String unpaid = order("s100102");
        var details = details(unpaid);
        click(details, commodity_fill_orders_sure_bt);
        assertEquals(unpaid, started(details, CommodityOrderPaymentActivity.class).getStringExtra("orderNumber"));
        click(details, commodity_query_orders_cancel_bt);
        dialogOk();
        await(details::isFinishing);
        assertEquals("8", field(detail(unpaid), "orderStatus"));

        // status moves the order on through the admin endpoint; the details screen then changes
        // what both buttons do.
        String shipped = status(order("s100102"), "5");
        var toReceive = details(shipped);
        assertEquals("查看物流", text(toReceive, commodity_query_orders_cancel_bt));
        click(toReceive, commodity_fill_orders_sure_bt);
        dialogOk();
        await(toReceive::isFinishing);
        assertEquals("6", field(detail(shipped), "orderStatus"));
        // Once received, the order's second button on a freshly opened details screen offers
        // after-sale service in a dialog.
        click(details(shipped), commodity_query_orders_cancel_bt);
        assertEquals("申请售后", dialogText(comm_dialog_title));
    }

    @Test
    public void j39LogisticsShowsParcelAndTracking() throws Exception {
        String number = status(order("s100102"), "5");
        CommodityLogisticsInfoActivity.start(host, number);
        var logistics = next(host, CommodityLogisticsInfoActivity.class);
        // The carrier line is filled by a background load, so it is polled before the layout and
        // the two tracking rows are checked.
        await(() -> text(logistics, commodity_logistics_unit).equals("物流公司：顺丰速运"));
        assertEquals(VISIBLE, logistics.findViewById(commodity_logistics_lay).getVisibility());
        assertEquals(2, count(logistics.findViewById(commodity_logistics_lv)));
    }

    @Test
    public void j40GoodsListDialogShowsEveryItem() throws Exception {
        String number = order("s100102", "s100201", "s100301", "s100401");
        var details = details(number);
        // The details grid shows three of the four goods, while the dialog lists all four.
        assertEquals(3, count(details.findViewById(commodity_query_commodity_list_gv)));
        click(details, commodity_query_commodity_list_bt);
        assertEquals(4, goodsInDialog());
        // The row button on the all-orders list opens the same goods dialog as the details screen.
        press(row(myOrders("0"), 0), commodity_look_shoping_lists);
        assertEquals(4, goodsInDialog());
        // The goods-list screen that nothing opens shows the same order from its own intent.
        Intent own = new Intent().putExtra("CommodityOrderDetail", details.orderDetail);
        assertEquals(4, count(open(CommodityListOfGoodsActivity.class, own).findViewById(list_of_goods)));
    }

    @Test
    public void rowAndDetailButtonsFollowTheStatus() throws Exception {
        String[] numbers = new String[5];
        String[] statuses = { "8", "6", "5", "2", "1&remitAuditStatus=1" };
        // Orders are made from the last index down, so numbers[0] is newest and lands in row 0;
        // row i then matches statuses[i].
        for (int i = 4; i >= 0; i--) {
            // statuses[4] carries an extra parameter in its text, so status builds
            // "...&orderStatus=1&remitAuditStatus=1" and sets both at once.
            numbers[i] = status(order("s100102"), statuses[i]);
        }
        // Each entry is the status label, the left button and the count button, joined by "|",
        // with "" where a button is hidden.
        String[] shown = { "取消||", "已完成||申请售后", "待收货|查看物流|确认收货", "待发货||取消订单",
                "汇款确认中...|立即付款|取消订单" };
        var list = myOrders("0");
        for (int i = 0; i < 5; i++) {
            var row = row(list, i);
            assertEquals(shown[i], text(row.findViewById(commodity_payment_status)) + "|"
                    + shown(row, commodity_myorder_butleft) + "|" + shown(row, commodity_myorder_butcount));
        }
        // A remittance under review is not paid again, from the list nor from the details.
        press(row(list, 4), commodity_myorder_butleft);
        assertEquals("您的汇款正在确认中，请勿进行二次付款", dialogText(comm_dialog_msg));
        click(details(numbers[4]), commodity_fill_orders_sure_bt);
        assertEquals("您的汇款正在确认中，请勿进行二次付款", dialogText(comm_dialog_msg));
        // On a completed order the count button opens the after-sale dialog instead of cancelling.
        press(row(list, 1), commodity_myorder_butcount);
        assertEquals("申请售后", dialogText(comm_dialog_title));
        var shipped = row(list, 2);
        press(shipped, commodity_myorder_butleft);
        assertEquals(numbers[2], started(list, CommodityLogisticsInfoActivity.class).getStringExtra("orderNumber"));
        press(shipped, commodity_myorder_butcount);
        dialogOk();
        await(() -> "订单已经完成收货".equals(toast()));
        assertEquals("6", field(detail(numbers[2]), "orderStatus"));
        // Tab "3" now holds two orders: numbers[1], set to "6" above, and numbers[2], just
        // received.
        assertEquals(2, myOrders("3").adapter.getCount());

        // Cancelling the last paid order empties the tab; an order paid later shows on a pull.
        var paid = myOrders("2");
        // Row 0 of tab "2" is numbers[3], the only order in that status, so cancelling it leaves
        // the tab empty.
        press(row(paid, 0), commodity_myorder_butcount);
        dialogOk();
        await(() -> paid.emptyLayout.getVisibility() == VISIBLE);
        // numbers[4] is moved to status "2" on the backend only, so the tab shows it only after
        // the pull-down reloads.
        status(numbers[4], "2");
        paid.pullListView.simulatePullDown();
        await(() -> paid.pullListView.getVisibility() == VISIBLE && paid.adapter.getCount() == 1);
    }

    /** J6, J23, J26, J27, J37: what a screen shows is what it holds and sends. */
    @Test
    public void screensShowTheStateTheyHold() throws Exception {
        // Unticking the last row zeroes the total; the emptied cart keeps its title bar.
        api("user/shoppingcard/replace", "items", "[{\"skuId\":\"s100102\",\"skuNum\":1}]");
        var cart = open(CommodityShoppingCartActivity.class, null);
        await(() -> !cart.loading);
        View tick = row(cart, 0).findViewById(lv_item_commodity_shoping_cart_rb);
        // After the first two clicks the total reads ¥0.0; the third click ticks the row again so
        // the delete has something selected.
        tick.performClick();
        tick.performClick();
        assertEquals("¥0.0", text(cart, comodity_shoping_total_price));
        tick.performClick();
        click(cart, commodity_shopping_cart_delect);
        dialogOk();
        assertTrue(cart.emptyLayout.isShown() && cart.findViewById(commodity_shopping_cart_back).isShown());

        // The title bar's cart sits at the right, off the back arrow.
        var web = open(WebViewActivity.class, new Intent().putExtra("url", "http://api.example/pages/mall"));
        // getMallTitle is called from Java as the page would call it, and the idle lets the posted
        // UI update and layout run.
        web.new WebAppInterface().getMallTitle("1", "配件商城");
        shadowOf(Looper.getMainLooper()).idle();
        // The cart's right edge matches its parent's width, so it sits flush to the right.
        assertEquals(((View) web.cartLayout.getParent()).getWidth(), web.cartLayout.getRight());

        // Back from the counties shows the cities alone; the loaded area is sent, not an unsaved pick.
        saveAddress();
        var left = open(CommodityReceivingAddressActivity.class, null);
        click(left, area_consignee_lay);
        var picker = next(left, CommoditySelectAddressActivity.class);
        pick(picker, 2, 1);
        // "0 8" are View.VISIBLE and View.GONE: after going back, the city list shows and the
        // county list is hidden.
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("0 8", picker.areasListView.getVisibility() + " " + picker.countiesListView.getVisibility());
        picker.areasListView.performItemClick(null, 1, 1);
        click(picker, commodity_select_address_back);
        assertEquals("0 8", picker.areasListView.getVisibility() + " " + picker.countiesListView.getVisibility());
        // This pick is never delivered to an address screen with returnTo, so the screen opened
        // next saves the area it loaded.
        picker.areasListView.performItemClick(null, 1, 1);
        picker.countiesListView.performItemClick(null, 0, 0);
        var address = open(CommodityReceivingAddressActivity.class, null);
        await(() -> address.selectedAddress != null);
        type(address, commodity_receiving_address_ph_et, "13900000000");
        click(address, receiving_address_but);
        await(address::isFinishing);
        var saved = api("user/delivery/detail");
        // The county sent is the saved one, not the one just clicked in the picker.
        assertEquals("13900000000 110105", field(saved, "mobile") + " " + field(saved, "countyId"));

        // A row reused from an unpaid order shows no pay button on a completed one.
        status(order("s100102"), "6");
        order("s100102");
        var list = myOrders("0");
        // Row 0's view is passed back as convertView for row 1, so the adapter has to hide the pay
        // button on the reused view.
        assertEquals("", shown(list.adapter.getView(1, row(list, 0), null), commodity_myorder_butleft));
    }

    @Test
    public void refusedStepsSayWhy() throws Exception {
        // With no saved address, submitting is refused with a toast asking for consignee details.
        click(loaded(buyNow()), commodity_fill_orders_sure_bt);
        assertEquals("请填写收货人信息", toast());
        var address = open(CommodityReceivingAddressActivity.class, null);
        await(() -> address.selectedAddress != null);
        click(address, receiving_address_but);
        assertEquals("请选择所在地区", toast());
        var invoice = open(CommodityInvoiceInformationActivity.class, null);
        // Choosing the company type and confirming with no title is refused, and the screen stays
        // open.
        click(invoice, commodity_invoice_unit_lay);
        click(invoice, nvoice_info_but);
        assertEquals("发票抬头不为空", toast());
        assertFalse(invoice.isFinishing());

        addAccount();
        CommodityOffLineActivity.start(host, order("s100102"), "pay");
        var offline = next(host, CommodityOffLineActivity.class);
        await(() -> offline.infoList.getVisibility() == VISIBLE);
        // The date has the right shape but names a day that does not exist in that month, and it
        // is refused by format.
        type(offline, commodity_off_line_time, "2026-02-30");
        click(offline, commodity_off_line_sure_bt);
        assertEquals("请输入正确格式的转账/汇款日期", toast());
    }

    /** Replies with null address parts or with no balance show no "null" and stop no screen. */
    @Test
    public void missingAddressPartsAndBalanceShowAsNone() throws Exception {
        var fill = loaded(buyNow());
        // The handler is fed a reply whose address parts are all JSON null; the address line is
        // hidden instead of showing them.
        new AddressResponseHandler(fill).onSuccess(200, null, new org.json.JSONObject("{\"consigneeName\":\"张三\","
                + "\"provinceName\":null,\"areaCodeName\":null,\"countyName\":null,\"postalAddress\":null}"));
        assertEquals(View.GONE, fill.findViewById(consignee_info_adress).getVisibility());
        // A real order-info reply is fetched and its availableBalance removed, so binding runs
        // with no balance field.
        var order = new org.json.JSONObject(api("user/sku/selected", "from", "2", "areaCodeId", "110100").toString());
        order.remove("availableBalance");
        fill.bindOrderInfo(order);
        click(fill, commodity_mTogBtn); // the balance toggled off
        // With no balance both balance figures show ¥0, and the whole 98.0 stays to pay.
        assertEquals("账户余额：¥0 本订单可用余额：¥0 ¥98.0", text(fill, commodity_account_balance) + " "
                + text(fill, commodity_now_use_account_balance) + " " + text(fill, commodity_fill_orders_realPayment));

        var address = open(CommodityReceivingAddressActivity.class, null);
        await(() -> address.selectedAddress != null);
        // With all area names null the address screen falls back to its placeholder label.
        new ReceivingAddressLoadHandler(address).onSuccess(200, null,
                new org.json.JSONObject("{\"provinceName\":null,\"areaCodeName\":null,\"countyName\":null}"));
        assertEquals("所在地区", text(address, address_info));
    }

    // ---- helpers ----

    /** The stand-in's answer to user 1001, for set-up and checks. */
    private static JsonElement api(String path, String... params) throws Exception {
        // Every call goes out as user 1001; params alternate name and value, so an odd count
        // throws at params[i + 1]. Only values are URL-encoded.
        String url = "http://127.0.0.1/ycbmall-app-ws/ws/0.1/" + path + "?userInfoId=1001";
        for (int i = 0; i < params.length; i += 2) {
            url += "&" + params[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8");
        }
        var c = (HttpURLConnection) new URL(url).openConnection();
        // Bodies of replies with status 300 or above are read from the error stream, so error
        // replies are still parsed as JSON.
        try (InputStream in = c.getResponseCode() < 300 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static String field(JsonElement object, String name) {
        // A missing field makes get return null and this line throw; a JSON null fails in
        // getAsString.
        return object.getAsJsonObject().get(name).getAsString();
    }

    private static JsonElement detail(String order) throws Exception {
        return api("userorder/detail", "orderNumber", order);
    }

    private static JsonArray accounts() throws Exception {
        return api("payAccount/getHistoryList").getAsJsonArray();
    }

    private static JsonElement addAccount() throws Exception {
        return api("payAccount/replace", "payer", "京城汽修", "payAccount", "6222021234567890123", "payBank", "工商银行");
    }

    private static void saveAddress() throws Exception {
        api("user/delivery/replace", "consigneeName", "张三", "provinceId", "110000", "areaCodeId", "110100",
                "countyId", "110105", "postalAddress", "建国路1号");
    }

    /** An unpaid order of one of each SKU made on the stand-in; its number. */
    private static String order(String... skuIds) throws Exception {
        // The address is saved first so the submit has a delivery address.
        saveAddress();
        String skus = "";
        for (String id : skuIds) {
            // For ("a", "b") this builds [{"skuId":"a","skuNum":1},{"skuId":"b","skuNum":1}] once
            // the closing bracket is added, with one piece of each SKU.
            skus += (skus.isEmpty() ? "[" : ",") + "{\"skuId\":\"" + id + "\",\"skuNum\":1}";
        }
        return field(api("userorder/submit", "payChannelKey", "mobile.securitypay.pay", "skulist", skus + "]"),
                "orderNumber");
    }

    private static String status(String order, String status) throws Exception {
        // The status text goes into the query string as given, which lets callers append extra
        // parameters; the order is returned so calls can be chained.
        StubBackend.call("/_admin/order/status?orderNumber=" + order + "&orderStatus=" + status);
        return order;
    }

    /** One s100102 bought now on the stand-in, then the fill-order screen as the app opens it. */
    private CommodityFillOrdersActivity buyNow() throws Exception {
        // from "2" marks a buy-now selection, the same value the screen is launched with.
        api("user/shoppingcard/replaceSelected", "from", "2", "items", "[{\"skuId\":\"s100102\",\"skuNum\":1}]");
        CommodityFillOrdersActivity.launch(host, "2", null);
        return next(host, CommodityFillOrdersActivity.class);
    }

    private static CommodityFillOrdersActivity loaded(CommodityFillOrdersActivity fill) throws Exception {
        // The screen counts as loaded once its goods list is set and the consignee text has moved
        // off its placeholder.
        await(() -> fill.commodityInfoList != null && !text(fill, consignee_info).equals("收货人"));
        return fill;
    }

    /** The number of the balance-paid order the success page shows. */
    private static String submit(CommodityFillOrdersActivity fill) throws Exception {
        click(fill, commodity_fill_orders_sure_bt);
        var result = started(fill, CommodityPayResultsActivity.class);
        // Only a successful result is accepted, so the order must be fully paid by balance for
        // this helper to pass.
        assertTrue(result.getBooleanExtra("INTENT_KEY_RESULT", false));
        return result.getStringExtra("orderNumber");
    }

    private CommodityMyOrdersActivity myOrders(String status) throws Exception {
        CommodityMyOrdersActivity.start(host, status);
        var list = next(host, CommodityMyOrdersActivity.class);
        // The adapter is set once the first page has arrived.
        await(() -> list.adapter != null);
        return list;
    }

    private CommodityOrderDetailsActivity details(String order) throws Exception {
        CommodityOrderDetailsActivity.start(host, order);
        var details = next(host, CommodityOrderDetailsActivity.class);
        // orderDetail is set once the detail reply has been bound.
        await(() -> details.orderDetail != null);
        return details;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible, so views
        // are laid out and first loads have begun.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Waits for from to launch type, then builds that screen from the launching intent.
        return open(type, started(from, type));
    }

    /** The intent of the screen the activity started, once started. */
    private static Intent started(Activity from, Class<?> type) throws Exception {
        // peek waits without consuming; getNextStartedActivity then removes the intent, so a later
        // call sees the next start.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        var intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the result of a finished screen back to the one that started it. */
    private static void returnTo(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        // The child's own intent lets the shadow find the request the parent made, so
        // onActivityResult gets its request code, the child's result code and its data.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    private static void pick(CommoditySelectAddressActivity picker, int... rows) throws Exception {
        // Waits until the province list has loaded; rows then click province, city and county in
        // that order, with position and id both set to the row.
        await(() -> picker.provinceAdapter != null);
        AdapterView<?>[] lists = { picker.provinceListView, picker.areasListView, picker.countiesListView };
        for (int i = 0; i < rows.length; i++) {
            lists[i].performItemClick(null, rows[i], rows[i]);
        }
    }

    /** The picker finished with 北京/北京市/朝阳区, as ids. */
    private static void assertArea(Activity picker) {
        // The ids are read from the result intent's extras, and the picker must already be
        // finishing.
        var ids = shadowOf(picker).getResultIntent();
        assertTrue(picker.isFinishing());
        assertEquals("110000 110100 110105", ids.getStringExtra("mProvinceId") + " "
                + ids.getStringExtra("mAreasId") + " " + ids.getStringExtra("mCountiesId"));
    }

    private static View row(BasePullListActivity<?> list, int position) {
        // Builds a fresh view with no convertView and no parent, so each call reflects the
        // adapter's data alone.
        return list.adapter.getView(position, null, null);
    }

    private static int count(View list) {
        // Throws ClassCastException if the view is not an AdapterView.
        return ((AdapterView<?>) list).getCount();
    }

    private static int goodsInDialog() {
        // Reads the list in the most recent dialog, so it must be called right after the dialog
        // opens.
        return count(ShadowDialog.getLatestDialog().findViewById(cd_list_of_goods));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void press(View row, int id) {
        // Unlike click, the main looper is not idled, so callers wait with started, await or a
        // dialog.
        row.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String shown(View row, int id) {
        View view = row.findViewById(id);
        // A view that is not VISIBLE counts as "", so rows compare equal whether a button is
        // invisible or gone.
        return view.getVisibility() == VISIBLE ? text(view) : "";
    }

    private static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static void dialogOk() {
        // Always confirms the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(comm_dialog_btn_ok).performClick();
    }
}

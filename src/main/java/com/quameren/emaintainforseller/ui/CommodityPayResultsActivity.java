/*
 * Shows the outcome of a commodity payment, chosen by the boolean "INTENT_KEY_RESULT" extra. On
 * success it shows the order number and loads a paged list of limited-purchase items, eight per
 * page, through the BasePullListActivity hooks. On failure it shows repay and pay-later buttons
 * instead, and no list is loaded. The loading flag allows only one list request at a time, and
 * each request gets a new response handler.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.LimitedPurchasingInfo;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.adapter.LimitedPurchasingAdapter;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.ui.userdefined.CommLoadErrLayout;
import com.quameren.emaintainforseller.util.StatisticsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommodityPayResultsActivity extends BasePullListActivity<LimitedPurchasingInfo> {

    private LinearLayout failLayout;
    LinearLayout successLayout2;
    private RelativeLayout successLayout;

    private TextView successText;
    private ImageView backButton;
    private TextView myOrderText;

    private Button repayButton;
    private Button laterPayButton;

    private View.OnClickListener clickListener = new CommodityPayResultsClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new LimitedPurchasingItemClickListener(this);

    String orderNumber;

    /**
     * Becomes true when a list request starts; while it is set, loadResults ignores new calls.
     */
    boolean loading = false;

    /**
     * Replaced by createLoader before each request, so no handler is shared between pages.
     */
    private LoadingResponseHandler resultCallback;

    public static void start(Context context, String orderNumber, boolean isSuccess) {
        Intent intent = new Intent(context, CommodityPayResultsActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("INTENT_KEY_RESULT", isSuccess);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_results);

        orderNumber = getIntent().getStringExtra("orderNumber");

        // A missing extra counts as false and shows the failure layout.
        boolean success = getIntent().getBooleanExtra("INTENT_KEY_RESULT", false);
        initViews(success);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extra is read again here rather than stored, with the same false default as
        // onCreate.
        if (getIntent().getBooleanExtra("INTENT_KEY_RESULT", false)) {
            StatisticsUtils.trackPage(getBaseContext(), "PaymentSuccessPage");
        } else {
            StatisticsUtils.trackPage(getBaseContext(), "PaymentFailPage");
        }
    }

    /**
     * Only the first page (index 0) shows the handler's loading indicator; later pages load
     * without it.
     */
    private void loadResults(int pageIndex) {
        if (loading) {
            return;
        }
        loading = true;
        createLoader();
        if (pageIndex == 0) {
            resultCallback.show(this);
        }
        // Arguments are the user id, the stored user's area code id, "0", the page index as text
        // and the page size "8"; for example, loadNextPage with currentPage 2 asks for page "3".
        ApiService.SINGLETON.queryLimitedPurchasings(
                UserPrefs.getUserId(),
                UserPrefs.loadUser().getAreaCodeId(),
                "0",
                pageIndex + "",
                "8",
                resultCallback
        );
    }

    /**
     * Builds a dialog with one OK button whose listener is a PayResultsFinishListener for this
     * activity.
     */
    void showErrorDialog(String message) {
        DialogBuilder.create(this)
                .setTitle("提示")
                .setMessage(message)
                .setButtonText("确定")
                .setOnButtonClickListener(new PayResultsFinishListener(this));
    }

    private void initViews(boolean isSuccess) {
        successLayout = (RelativeLayout) findViewById(R.id.commodity_pay_success_lay);
        successLayout2 = (LinearLayout) findViewById(R.id.commodity_pay_success_lay2);
        failLayout = (LinearLayout) findViewById(R.id.commodity_pay_fail_lay);
        successText = (TextView) findViewById(R.id.commodity_pay_success_tv);
        backButton = (ImageView) findViewById(R.id.commodity_pay_back);
        myOrderText = (TextView) findViewById(R.id.commodity_pay_to_my_order);
        repayButton = (Button) findViewById(R.id.commodity_pay_fail_repay);
        laterPayButton = (Button) findViewById(R.id.commodity_pay_fail_later_pay);
        // These view fields are inherited from BasePullListActivity, which uses them to show the
        // list, error and empty states.
        pullListView = (PullToRefreshListView) findViewById(R.id.commodity_pay_success_lv);
        errorLayout = (CommLoadErrLayout) findViewById(R.id.loaderr_lay);
        emptyLayout = findViewById(R.id.comm_nodata_root);
        emptyTip = (TextView) findViewById(R.id.comm_nodata_tip);
        backgroundImage = (ImageView) findViewById(R.id.comm_nodata_image);

        if (isSuccess) {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            successText.setText(orderNumber);
            // Only the success path loads the list; the failure path never requests it.
            loadResults(0);
        } else {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            repayButton.setOnClickListener(clickListener);
            laterPayButton.setOnClickListener(clickListener);
        }
        // The My Orders and back views are wired on both paths.
        myOrderText.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    /**
     * 刷新订单的状态
     */
    final void refreshOrderStatus() {
        // The reply is handled by PayResultOrderStatusHandler, which receives this activity.
        ApiService.SINGLETON.getOrderStatusInfo(orderNumber, new PayResultOrderStatusHandler(this));
    }

    private void createLoader() {
        resultCallback = new LimitedPurchasingListHandler(this);
    }

    @Override
    public void initLayout() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadFirstPage() {
        // Pull-to-refresh and page loading both go through loadResults, so the loading guard
        // applies to them.
        loadResults(0);
    }

    @Override
    protected void loadNextPage() {
        loadResults(currentPage + 1);
    }

    @Override
    protected void resetData() {
        adapter = new LimitedPurchasingAdapter(this);
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(refreshListener);
        // BOTH enables pulling at the top for a refresh and at the bottom for the next page.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setOnItemClickListener(itemClickListener);
    }
}

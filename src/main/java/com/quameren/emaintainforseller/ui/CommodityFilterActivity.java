/*
 * Shows a pageable, pull-to-refresh list of commodities for one category and lets the user change
 * the sort order and a brand filter. The caller passes a title, a parent class id and a child
 * class id as intent extras, most simply through start. onCreate binds the views, requests page 0,
 * and separately fetches the filter parts for the child class. Sort and brand values live in
 * package-private fields that loadData sends with every query, and each query gets a fresh
 * response handler that records whether it came from a filter choice.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityFilterInfo;
import com.quameren.emaintainforseller.entity.FilterPartsInfo;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.adapter.FilterAdapter;
import com.quameren.emaintainforseller.ui.dialog.CustomDialog;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.ui.dialog.FilterPopupContent;
import com.quameren.emaintainforseller.ui.dialog.OnFilterSelectListener;
import com.quameren.emaintainforseller.ui.userdefined.CommLoadErrLayout;
import com.quameren.emaintainforseller.util.CartIconLoader;
import com.quameren.emaintainforseller.util.StatisticsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 商品筛选列表页面
 **/
public class CommodityFilterActivity extends BasePullListActivity<CommodityFilterInfo> {
    /**
     * 返回 UI
     */
    private ImageView backView;
    /**
     * 购物车图标
     */
    private ImageView cartIconView;
    /**
     * 购物车布局文件
     */
    private LinearLayout cartLayout;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 筛选
     */
    private TextView filterView;
    /**
     * 价钱
     */
    TextView priceView;
    /**
     * 销量
     */
    private TextView salesVolumeView;
    /**
     * 标题文字
     */
    private String title;
    /**
     * Both start null and are passed unchanged to queryCommodities on every page request;
     * package-private access lets the same-package listeners built with this activity change them
     * before a reload.
     */
    String sortName = null;
    String brandId = null;
    // 防止多次的触发网络访问
    boolean loading = false;
    int priceClickCount = 0;
    // 排序方式
    String sortOrder = "desc";
    // 筛选对话框
    private CustomDialog filterDialog;
    List<FilterPartsInfo> filterParts;
    private LoadingResponseHandler requestCallback;
    /**
     * The three listeners are created when the activity object is constructed, before onCreate,
     * but are attached to views only once initViews has bound them.
     */
    private View.OnClickListener clickListener = new FilterClickListener(this);
    private OnFilterSelectListener filterSelectListener = new FilterKeywordCallback(this);
    private AdapterView.OnItemClickListener itemClickListener = new FilterItemClickListener(this);

    @Override
    public void initLayout() {

    }

    @Override
    public void initData() {
        // 接受传递过来的值
        title = getIntent().getStringExtra("fialer_name");
    }

    /**
     * Views are looked up in initViews before either request starts, so the response
     * handlers can assume every field is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_filter_lay);
        initViews();
        loadData(0, false);
        loadFilterParts();
    }

    /**
     * Installs a new FilterAdapter, so rows held by any previous adapter are dropped; Mode.BOTH
     * allows pulling from both the start and the end of the list through the inherited
     * refreshListener.
     */
    @Override
    protected void resetData() {
        adapter = new FilterAdapter(this);
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(refreshListener);
        pullListView.setMode(Mode.BOTH);
        // 设置Item的点击事件
        pullListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // cartIconView is only bound in initViews, so the null check covers a restart that reaches
        // here before it is set; otherwise the icon is reloaded each time the stopped activity
        // comes back.
        if (cartIconView != null) {
            CartIconLoader.loadCartIcon(cartIconView);
        }
    }

    /**
     * 页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.recordPage(getBaseContext(), "ItemClassificationList");
    }

    @Override
    protected void loadFirstPage() {
        this.loadData(0, false);
    }

    @Override
    protected void loadNextPage() {
        // currentPage is the inherited index of the last page loaded; pages start at 0, so after
        // the first page this asks for page 1.
        this.loadData(currentPage + 1, false);
    }

    /**
     * 初始化所有的可视化控件
     */
    private void initViews() {
        // The inherited list fields pullListView, errorLayout, emptyLayout and emptyTip are bound
        // here along with this screen's own views, so this must run before any load or response
        // handling touches them.
        backView = (ImageView) findViewById(R.id.commodity_filter_back);
        cartIconView = (ImageView) findViewById(R.id.commodity_filter_shopping_cart_icon);
        cartLayout = (LinearLayout) findViewById(R.id.commodity_filter_shopping_cart_lay);
        titleView = (TextView) findViewById(R.id.commodity_filter_title);
        filterView = (TextView) findViewById(R.id.commodity_filter);
        priceView = (TextView) findViewById(R.id.commodity_filter_price);
        salesVolumeView = (TextView) findViewById(R.id.commodity_filter_sales_volume);
        pullListView = (PullToRefreshListView) findViewById(R.id.commodity_filter_lv);
        errorLayout = (CommLoadErrLayout) findViewById(R.id.loaderr_lay);
        emptyLayout = findViewById(R.id.comm_nodata_root);
        emptyTip = (TextView) findViewById(R.id.comm_nodata_tip);
        // 加载购物车【必须要设置】
        CartIconLoader.loadCartIcon(cartIconView);
        // 设计标题上的内容
        titleView.setText(title);
        // 触发标题的点击
        titleView.performClick();
        // 设置控件的点击事件
        bindClickListeners();
    }

    /**
     * 绑定所有按钮的监听事件
     */
    private void bindClickListeners() {
        backView.setOnClickListener(clickListener);
        filterView.setOnClickListener(clickListener);
        priceView.setOnClickListener(clickListener);
        salesVolumeView.setOnClickListener(clickListener);
        cartLayout.setOnClickListener(clickListener);
    }

    /**
     * 加载筛选的数据
     */
    private void loadFilterParts() {
        // The child class id from the intent is the only input; the response goes to a
        // FilterPartsResponseHandler that is given this activity.
        String chardClassId = getIntent().getStringExtra("chard_class_id");
        ApiService.SINGLETON.getClassificationBrandRels(chardClassId, new FilterPartsResponseHandler(CommodityFilterActivity.this));
    }

    /**
     * 加载商品列表数据
     */
    void loadData(int pageNumber, boolean filtered) {
        // A call made while loading is true does nothing, so a pull, sort or page request issued
        // during an active request is dropped, not queued; nothing in this method sets the flag
        // back to false.
        if (!loading) {
            loading = true;
            // 创建数据访问的回调
            createRequestCallback(filtered);
            // Only page 0 shows the handler's progress dialog, so a first-page load blocks the
            // screen while later pages load silently; rows are requested 10 per page, with the
            // page number sent as a string.
            if (pageNumber == 0) {
                // 加载第一页时显示进度框
                requestCallback.show(CommodityFilterActivity.this);
            }
            /**
             * page: 当前加载的页数 rows:每页显示数量 wordKey:商品关键字 sortType:排序类型
             * brandId:品牌id parentClassId:父类别id chardClassId:子类别id
             */
            ApiService.SINGLETON.queryCommodities(String.valueOf(pageNumber), "10",
                    sortName, sortOrder, brandId, getIntent().getStringExtra("parent_class_id"),
                    getIntent().getStringExtra("chard_class_id"),
                    null, null, null,
                    null, null,
                    null, UserPrefs.getUserId(),
                    UserPrefs.loadUser().getAreaCodeId(), null, "1",
                    requestCallback);
        }
    }

    /**
     * 创建商品列表请求的回调
     */
    private void createRequestCallback(boolean filtered) {
        // Each request gets its own handler carrying that request's filtered flag, so a handler
        // still in flight keeps the value it was created with.
        requestCallback = new CommodityListResponseHandler(this, filtered);
    }

    /**
     * 显示筛选对话框，只在第一次时创建
     */
    void showFilterDialog(List<FilterPartsInfo> parts) {
        // The dialog and its FilterPopupContent are built from the first parts list only; later
        // calls just reshow the same dialog and ignore the parts argument.
        if (filterDialog == null) {
            FilterPopupContent popupContent = new FilterPopupContent(this, parts);
            filterDialog = DialogBuilder.create(this, popupContent).setDimAmount(0.5F)
                    .setRootBackgroundColor(getResources().getColor(R.color.transparent));
            popupContent.setOnFilterSelectListener(filterSelectListener);
            filterDialog.show();
        } else {
            filterDialog.show();
        }
    }

    /**
     * 显示无数据的提示
     */
    void showEmptyTip(String message) {
        // Page state 0 is paired with the tip here to switch the list to its no-data display.
        showPageState(0);
        setTipText(message);
    }

    /**
     * These extra keys are the ones read back by initData, loadFilterParts and loadData, so
     * renaming a key means changing both sides.
     */
    public static void start(Context context, String title, String parentClassId, String chardClassId) {
        Intent intent = new Intent(context, CommodityFilterActivity.class);
        intent.putExtra("fialer_name", title);
        intent.putExtra("parent_class_id", parentClassId);
        intent.putExtra("chard_class_id", chardClassId);
        context.startActivity(intent);
    }
}

/*
 * Shows the user's shopping cart as a paged pull-to-refresh list, tracks which items are selected
 * and their total, and lets the user delete the selection or check it out. loadCart requests one
 * page of eight items at a time through ApiService, using a fresh response handler and guarded by
 * the loading flag. loadFirstPage, toggleSelectAll and deleteSelected keep selectedItems,
 * totalPrice and the settle button text in step, and refresh the adapter after each change.
 * Deletion and checkout both send the items as a JSON array built by toJsonArray.
 */
package com.quameren.emaintainforseller.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityShoppingCartInfo;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.ui.userdefined.CommLoadErrLayout;
import com.quameren.emaintainforseller.util.StatisticsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 * 
 */
public class CommodityShoppingCartActivity extends
        BasePullListActivity<CommodityShoppingCartInfo> {
    private ImageView backImage;
    /**
     * 顶部删除按钮
     */
    TextView deleteView;

    /**
     * 购物车全选button
     */
    CheckBox selectAllCheckBox;

    /**
     * 总价
     */
    TextView totalPriceView;

    /**
     * 结算的按钮
     */
    Button settleButton;

    /***
     * 底部布局
     */
    private LinearLayout bottomLayout;

    /**
     * 顶部布局
     */
    private LinearLayout topLayout;

    /**
     * Replaced by createRequest on every load, so each request gets its own handler.
     */
    private LoadingResponseHandler cartRequest;

    /**
     * 点击次数
     */
    int clickCount = 0;
    /**
     * 选中的商品
     */
    List<CommodityShoppingCartInfo> selectedItems = new ArrayList<CommodityShoppingCartInfo>();

    /**
     * Set when a cart request starts and checked by loadCart to drop overlapping requests; this
     * class never clears it.
     */
    boolean loading = false;

    private View.OnClickListener clickListener = new CommodityShoppingCartClickListener(
            this);

    /**
     * The total is printed by string concatenation, so 0.00 shows as "¥0.0", the same text
     * initViews sets.
     */
    double totalPrice = 0.00;

    /**
     * 请求购物车列表
     * 
     * @param pageIndex
     */
    private void loadCart(int pageIndex) {
        if (loading) {
            return;
        }
        loading = true;
        createRequest();
        // Only page 0 calls show on the handler; later pages skip it.
        if (pageIndex == 0) {
            cartRequest.show(this);
        }
        // The page index and page size are sent as strings; for example, page 1 goes out as "1"
        // with a size of "8".
        ApiService.SINGLETON.getShoppingCartPage(UserPrefs.getUserId(),
                UserPrefs.loadUser().getAreaCodeId(), pageIndex + "",
                "8", cartRequest);
    }

    /**
     * 结算商品时，同步购物车信息。
     * 
     * @param items
     */
    void syncCart(List<CommodityShoppingCartInfo> items) {
        // The payload is built from items at the time of the call, and the response goes to a
        // checkout handler created with this activity.
        ApiService.SINGLETON.replaceSelectedCartItems(UserPrefs.getUserId(),
                UserPrefs.loadUser().getAreaCodeId(), "1", toJsonArray(items),
                new CartCheckoutResponseHandler(this, this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initLayout() {
    }

    /**
     * 将商品列表转换为json数组
     * 
     * @param items
     */
    private JSONArray toJsonArray(List<CommodityShoppingCartInfo> items) {
        JSONArray array = new JSONArray();
        try {
            // Each item becomes one object with shoppingcardId, skuId and skuNum, so two items
            // give a two-element array.
            for (int i = 0; i < items.size(); i++) {
                CommodityShoppingCartInfo item = items.get(i);
                JSONObject object = new JSONObject();
                object.put("shoppingcardId", item.getShoppingcardId());
                object.put("skuId", item.getSkuId());
                object.put("skuNum", item.getSkuNum());
                array.put(object);
            }
        } catch (JSONException e) {
            // On a JSON error the loop stops, and the array is returned with only the items added
            // so far.
            e.printStackTrace();
        }
        return array;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_shopping_cart);
        initViews();
        loadCart(0);
    }

    @Override
    protected void loadFirstPage() {
        // Selection, total, button count and the select-all box are reset before reloading, so
        // they cannot describe items the new first page may no longer hold.
        selectedItems.clear();
        refreshAdapter();
        totalPrice = 0.00;
        totalPriceView.setText("¥" + totalPrice);
        settleButton.setText("结算（0）");
        selectAllCheckBox.setChecked(false);
        loadCart(0);
    }

    @Override
    protected void loadNextPage() {
        // currentPage comes from the base class; with currentPage 1, the next request is for page
        // 2.
        loadCart(currentPage + 1);
    }

    @Override
    protected void resetData() {
        // A new adapter starts empty; Mode.BOTH lets the list be pulled from both the top and the
        // bottom, and both pulls are reported to refreshListener.
        adapter = new CommodityShoppingCartAdapter(this, this);
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(refreshListener);
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * 删除商品的请求
     * 
     * @param items
     */
    private void deleteCartItems(List<CommodityShoppingCartInfo> items) {
        // Unlike the list and checkout requests, deletion sends no area code.
        ApiService.SINGLETON.deleteCartItems(UserPrefs.getUserId(),
                toJsonArray(items), new CommodityShoppingCartBaseHandler(this));
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.commodity_shopping_cart_back);
        deleteView = (TextView) findViewById(R.id.commodity_shopping_cart_delect);
        pullListView = (PullToRefreshListView) findViewById(R.id.commodity_shopping_cart_lv);
        selectAllCheckBox = (CheckBox) findViewById(R.id.comodity_shoping_radiobt);
        totalPriceView = (TextView) findViewById(R.id.comodity_shoping_total_price);
        settleButton = (Button) findViewById(R.id.comodity_shoping_total_sure);
        totalPriceView.setText("¥0.0");
        // The error, empty, tip and image views are base-class fields, assigned here from this
        // layout.
        errorLayout = (CommLoadErrLayout) findViewById(R.id.loaderr_lay);
        emptyLayout = findViewById(R.id.comm_nodata_root);
        emptyTip = (TextView) findViewById(R.id.comm_nodata_tip);
        backgroundImage = (ImageView) findViewById(R.id.comm_nodata_image);
        bottomLayout = (LinearLayout) findViewById(R.id.comodity_shoping_bottom_lay);
        topLayout = (LinearLayout) findViewById(R.id.commodity_shopping_top_lay);

        backImage.setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);
        selectAllCheckBox.setOnClickListener(clickListener);
        // The settle button uses its own listener; the other three controls share clickListener.
        settleButton.setOnClickListener(new CartBuyClickListener(this));
    }

    private void createRequest() {
        cartRequest = new CommodityShoppingCartResponseHandler(this);
    }

    /**
     * 显示空购物车
     */
    final void showEmptyCart() {
        // Besides switching to the empty page, this hides both bars and the delete button.
        showPageState(0);
        setTipText("您的购物车里没有商品，去首页看看～");
        setBackgroundImage(getResources().getDrawable(
                R.drawable.icon_commodity_shopping_cart_empty));
        bottomLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        deleteView.setVisibility(View.GONE);
    }

    /**
     * 显示购物车
     */
    final void showCartLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 全选购物车
     */
    final void toggleSelectAll() {
        /**
         * 判断点击的次数，除以2，如果余数等于1，表示全选，否则全不选
         */
        clickCount++;
        // The click count's parity, not the checkbox state, picks the branch: the first click
        // (count 1) selects all, and the second (count 2) clears.
        if ((clickCount % 2) == 1) {
            selectedItems.clear();
            for (int k = 0; k < adapter.getItems().size(); k++) {
                adapter.getItems().get(k).setIscheck(true);
            }
            // selectedItems then holds every current item, and the adapter recomputes the total;
            // its size is the count on the button, so five items show "结算（5）".
            selectedItems.addAll(adapter.getItems());
            ((CommodityShoppingCartAdapter) adapter).refreshTotal();
            settleButton.setText("结算（" + selectedItems.size() + "）");
            refreshAdapter();
        } else {
            for (int k = 0; k < adapter.getItems().size(); k++) {
                adapter.getItems().get(k).setIscheck(false);
            }
            selectedItems.clear();
            // Clearing needs no sum, so the total is reset directly to zero.
            totalPrice = 0.00;
            totalPriceView.setText("¥" + totalPrice);
            settleButton.setText("结算（" + selectedItems.size() + "）");
            refreshAdapter();
        }
    }

    /**
     * 弹出确认是否删除商品提示框
     */
    final void showDeleteDialog() {
        // Nothing is removed here; the dialog only reports the user's choice to a callback created
        // with this activity.
        DialogBuilder.create(this)
                .setTitle("删除提示")
                .setMessage("商品删除之后，将不在购物车中显示，是否确认")
                .setPositiveButton("确定")
                .setNegativeButton("取消")
                .show(new CommodityShoppingCartCallback(this));
    }

    /**
     * 删除商品
     */
    final void deleteSelected() {
        // Items are removed from the list first, and the request is sent before selectedItems is
        // cleared, because toJsonArray reads the selection during that call.
        adapter.getItems().removeAll(selectedItems);
        deleteCartItems(selectedItems);
        // After this clear, the size comparison below is against 0, so the empty view shows only
        // when no items remain.
        selectedItems.clear();
        /**
         * 判断是否删除所有商品
         */
        if (adapter.getItems().size() == selectedItems.size()) {
            showEmptyCart();
            deleteView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
        }
        // The deleted items were the whole selection, so the total resets to 0 and the button to
        // "结算（0）".
        totalPrice = 0.00;
        totalPriceView.setText("¥" + totalPrice);
        settleButton.setText("结算（" + selectedItems.size() + "）");
        refreshAdapter();
    }

    private void refreshAdapter() {
        // adapter is null until resetData has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the page comes to the front, it is reported to the statistics helper under the
        // name "Cart".
        StatisticsUtils.onPageResume(getBaseContext(), "Cart");
    }
}

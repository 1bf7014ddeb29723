/*
 * Shows one commodity's details. start passes commodityId and skuId as extras. onCreate inflates
 * the layout, places a top detail page and a bottom page in a CustomLayoutContainer, wires shared
 * click and scroll listeners, and requests the details with the user's id and area code.
 * showLoadError replaces the content with an error or empty view that offers a retry. The buy-now
 * and add-to-cart actions send the sku and quantity held by the top page.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityDetailsInfo;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.custom.CommodityBottomPage;
import com.quameren.emaintainforseller.ui.custom.CommodityDetailPage;
import com.quameren.emaintainforseller.ui.custom.CustomLayoutContainer;
import com.quameren.emaintainforseller.ui.custom.ScrollBottomListener;
import com.quameren.emaintainforseller.ui.custom.ScrollChangeListener;
import com.quameren.emaintainforseller.ui.userdefined.CommLoadErrLayout;
import com.quameren.emaintainforseller.util.CartIconLoader;
import com.quameren.emaintainforseller.util.StatisticsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页
 * 
 */
public class CommodityDetailsActivity extends BaseActivity {

    /** 加载失败、无数据页面 */
    CommLoadErrLayout errorLayout;
    /**
     * Shown instead of errorLayout when the failure comes with a message.
     */
    View emptyLayout;
    private TextView emptyTip;
    private ImageView emptyImage;

    CommodityDetailsInfo commodityInfo;

    CommodityDetailPage topView;

    CommodityBottomPage bottomView;

    /** Top 菜单布局 */
    RelativeLayout topLayout;

    CustomLayoutContainer layoutContainer;
    ImageView backButton;

    LinearLayout shoppingLayout;

    private Button addCartButton;
    private Button goShopButton;

    LinearLayout bottomLayout;

    private ImageView shoppingIcon;

    ScrollBottomListener layoutListener = new DescriptionVisibilityListener(this);

    private View.OnClickListener clickListener = new CommodityDetailsClickListener(this);

    private ScrollChangeListener topListener = new CommodityDetailsScrollListener(this);

    /** 返回购物车商品项数据 */
    private JSONArray buildSkuArray(final String skuId, final String num) {
        // Builds a one-element array such as [{"shoppingcardId":"","skuId":"s1","skuNum":"2"}],
        // with the cart id always empty and the count as a string.
        final JSONArray array = new JSONArray();
        final JSONObject value = new JSONObject();
        try {
            value.put("shoppingcardId", "");
            value.put("skuId", skuId);
            value.put("skuNum", num);
            array.put(value);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * 商品详情页的定向跳转
     * 
     * @param context
     * @param commodityId
     * @param skuId
     */
    public static void start(final Context context, final String commodityId, final String skuId) {
        final Intent intent = new Intent(context, CommodityDetailsActivity.class);
        intent.putExtra("commodityId", commodityId);
        intent.putExtra("skuId", skuId);
        context.startActivity(intent);
    }

    /**
     * 商品页的所有view，
     */
    private void initViews() {
        layoutContainer = ((CustomLayoutContainer) findViewById(R.id.commodity_custom_layout));
        // Both pages wrap views inflated without a parent, and the container receives them
        // together.
        topView = new CommodityDetailPage(this, getLayoutInflater().inflate(R.layout.sv_item_coustom_top_lay, null));
        bottomView = new CommodityBottomPage(this, getLayoutInflater().inflate(R.layout.sv_item_coustom_botton_lay, null));
        layoutContainer.setPages(topView, bottomView);
        // 底部两个按钮
        addCartButton = (Button) findViewById(R.id.commodity_details_add_for_shopcar);
        goShopButton = (Button) findViewById(R.id.commodity_details_for_go_shoping);
        // Add-to-cart, buy-now, back and cart-area clicks all share one listener instance.
        addCartButton.setOnClickListener(this.clickListener);
        goShopButton.setOnClickListener(this.clickListener);
        bottomLayout = (LinearLayout) findViewById(R.id.commodity_details_bottom_lay);

        backButton = (ImageView) findViewById(R.id.commodity_details_back);
        shoppingLayout = (LinearLayout) findViewById(R.id.commodity_details_shoping_lay);
        shoppingIcon = (ImageView) findViewById(R.id.commodity_details_shoping_icon);
        CartIconLoader.loadCartIcon(this.shoppingIcon);
        topLayout = (RelativeLayout) findViewById(R.id.commodity_details_toplay);
        // The scroll listener is attached to the top page's scroll view; the top bar starts hidden
        // just below.
        topView.scrollView.setScrollChangeListener(this.topListener);
        // 初始的时候隐藏
        topLayout.setVisibility(View.GONE);

        backButton.setOnClickListener(this.clickListener);// 返回上页面
        shoppingLayout.setOnClickListener(this.clickListener);
        // 加载错误处理提示

        errorLayout = (CommLoadErrLayout) findViewById(R.id.loaderr_lay);
        // 数据为空时的处理提示页面
        emptyLayout = findViewById(R.id.comm_nodata_root);
        emptyTip = (TextView) findViewById(R.id.comm_nodata_tip);
        emptyImage = (ImageView) findViewById(R.id.comm_nodata_image);
    }

    /**
     * Reads both ids from the launching intent, so start or an equivalent intent must supply them;
     * a missing extra is passed on as null.
     */
    final void loadDetails() {
        // 商品 Id
        final String commodityId = getIntent().getStringExtra("commodityId");
        // 规格 Id
        final String skuId = getIntent().getStringExtra("skuId");
        // 获取商品详细信息，传入用户Id，区域Id
        ApiService.SINGLETON.showCommodity(commodityId, skuId, UserPrefs.getUserId(), UserPrefs.loadUser().getAreaCodeId(),
                new CommodityDetailsResponseHandler(CommodityDetailsActivity.this, this));
    }

    protected void showLoadError(final String message) {
        layoutContainer.setVisibility(View.GONE);
        // The top bar is shown while the content container and the bottom bar are hidden.
        topLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);

        // A null or empty message selects the generic error view; otherwise the empty view shows
        // the message and the error view is hidden.
        if (TextUtils.isEmpty(message)) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            emptyTip.setText(message);
        }
        // The empty image is set in both branches.
        emptyImage.setBackgroundResource(R.drawable.ic_search_empty);
        // 重试事件
        errorLayout.setRetryListener(new CommodityDetailsRetryCallback(this));
    }

    /**
     * 立即购买
     */
    final void buyNow() {
        // Uses the sku and count selected on the top page at the time of the click; concatenation
        // turns a count of 3 into "3".
        final String skuId = topView.skuId;
        final String num = topView.buyCount + "";
        // 向购物车中添加商品
        ApiService.SINGLETON.replaceSelectedCartItems(UserPrefs.getUserId(), UserPrefs.loadUser().getAreaCodeId(),
                "2", buildSkuArray(skuId, num), new FillOrdersResponseHandler(this, this));
    }

    /**
     * 加入到购物车
     */
    final void addToCart() {
        // 向购物车中添加商品
        ApiService.SINGLETON.replaceCartItems(UserPrefs.getUserId(), UserPrefs.loadUser().getAreaCodeId(),
                buildSkuArray(topView.skuId, topView.buyCount + ""), new AddToCartResponseHandler(this));
    }

    /**
     * initData and initLayout stay empty because onCreate sets the content view and looks up the
     * views itself after super.onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initLayout() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The content view must be set before initViews, which would otherwise find no views; the
        // detail request then follows.
        super.onCreate(savedInstanceState);
        // 加载布局文件
        setContentView(R.layout.activity_commodity_details);
        // 初始化控件
        initViews();
        // 加载详情
        loadDetails();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 更新购物车图标（新增购物车数的基本状态）
        if (this.shoppingIcon != null) {
            // Cart contents can change on other screens, so the icons are reloaded when the user
            // returns.
            CartIconLoader.loadCartIcon(this.shoppingIcon);
        }
        // 商品ban条上的购物车图标
        if (topView.picsBanner != null && topView.picsBanner.cartIcon != null) {
            // The banner and its cart icon may still be unset, hence the null checks.
            CartIconLoader.loadCartRoundIcon(topView.picsBanner.cartIcon);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.onEvent(this.getBaseContext(), "ItemDetailsList");
    }
}

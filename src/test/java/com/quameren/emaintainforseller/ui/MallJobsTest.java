/*
 * Drives the parts mall screens under Robolectric: the category list, the filtered commodity list,
 * search, commodity details with their SKU dialog, and the cart, with StubBackend answering their
 * requests. Each test starts from the state signIn sets up and builds an activity. It then waits
 * with StubBackend.await until a condition on the screen holds, because the screens finish loading
 * after setup returns; work queued on the main looper is run with idle. To check what the screens
 * stored, the tests read the backend's cart and selection directly and reduce them to "skuId xN"
 * strings. The helpers at the end build screens with their intent extras, find views by text or
 * id, and drive the quantity editors.
 */
package com.quameren.emaintainforseller.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.StubBackend;
import com.google.gson.Gson;
import com.quameren.emaintainforseller.entity.CommodityClassity;
import com.quameren.emaintainforseller.entity.CommodityDetailsInfo;
import com.quameren.emaintainforseller.entity.FilterPartsInfo;
import com.quameren.emaintainforseller.ui.adapter.CommodityClassityAdapter;
import com.quameren.emaintainforseller.ui.adapter.PicPagerAdapter;
import com.quameren.emaintainforseller.ui.custom.CommodityDetailPage;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J17-J24, the native parts mall, through its own screens against the stand-in backend, signed in
 * as seller01 (userId 1001, Beijing).
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /**
     * Runs before each test; the backend is reset first and then signed in, so no test sees cart
     * or session state left by another.
     */
    @Before
    public void signIn() throws Exception {
        StubBackend.reset();
        StubBackend.signInSeller01();
    }

    @Test
    public void j17BrowseCategoriesOpensTheChildsCommodityList() throws Exception {
        CommodityClassifyActivity activity = Robolectric.buildActivity(CommodityClassifyActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.commodity_classify_lv);
        // The categories load after setup, so the test waits for one known top-level name; the
        // second name is then checked without waiting.
        StubBackend.await(() -> text(list, "机油") != null);
        assertNotNull(text(list, "滤清器"));

        // clickUp carries the tap on the label to the listening row. After idle, 滤清器 is no longer
        // shown, since text() only finds views that are shown.
        clickUp(text(list, "制动系统"));
        idle();
        assertNull(text(list, "滤清器"));
        clickUp(text(list, "刹车盘"));
        // Tapping the child starts the filter screen with the child's name and both ids, under the
        // same extra keys that filter() below uses.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommodityFilterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("刹车盘", next.getStringExtra("fialer_name"));
        assertEquals("2", next.getStringExtra("parent_class_id"));
        assertEquals("22", next.getStringExtra("chard_class_id"));

        // a category without subcategories, bound to the row that showed 制动系统, lists none of them
        CommodityClassityAdapter categories = (CommodityClassityAdapter) list.getAdapter();
        // The JSON of the appended category has no children. Binding it at position 3 into the
        // reused row must therefore leave that row's nested list with zero items.
        categories.addAll(Collections.singletonList(new Gson().fromJson("{\"id\":\"4\",\"name\":\"轮胎\"}", CommodityClassity.class)));
        View recycled = categories.getView(3, list.getChildAt(1), list);
        assertEquals(0, ((ListView) recycled.findViewById(R.id.commodity_classity_content_lv)).getCount());
    }

    @Test
    public void j18CategoryListPagesSortsAndFiltersByBrand() throws Exception {
        CommodityFilterActivity activity = filter("机油", "1", "11");
        // The first page holds 10 of the 11 items, as the loaded label reports. One pull-up
        // fetches the 11th.
        assertEquals(10, activity.adapter.getCount());
        assertEquals("已加载(10/11)", activity.pullListView.getLoadingLayoutProxy().getLastLoadedLabel().toString());
        assertTrue(activity.pullListView.simulatePullUp());
        StubBackend.await(() -> !activity.loading);
        assertEquals(11, activity.adapter.getCount());
        // With nothing left to load, a second pull-up must end both the loading flag and the
        // refresh; this is checked after idle instead of await.
        assertTrue(activity.pullListView.simulatePullUp());
        idle();
        assertFalse(activity.loading || activity.pullListView.isRefreshing());

        // Sorting by sales volume reloads the list, so the top item carries the highest count,
        // 210. Each tap on the price header reverses the order: first the cheapest, 108.00, on
        // top, then the dearest, 418.00.
        activity.findViewById(R.id.commodity_filter_sales_volume).performClick();
        StubBackend.await(() -> !activity.loading);
        assertEquals("210", activity.adapter.getItem(0).getSalesNum());
        activity.priceView.performClick();
        StubBackend.await(() -> !activity.loading);
        assertEquals("108.00", activity.adapter.getItem(0).getSellingPrice());
        activity.priceView.performClick();
        StubBackend.await(() -> !activity.loading);
        assertEquals("418.00", activity.adapter.getItem(0).getSellingPrice());

        // The order of the brand grid is not fixed by the test, so the loop looks up 壳牌 by name.
        // The loop has no upper bound, so it relies on that brand being present.
        activity.findViewById(R.id.commodity_filter).performClick();
        AdapterView<?> brands = ShadowDialog.getLatestDialog().findViewById(R.id.filter_popup_content_gv);
        int shell = 0;
        while (!"壳牌".equals(((FilterPartsInfo) brands.getItemAtPosition(shell)).getName())) {
            shell++;
        }
        // Picking a brand closes the dialog and reloads with that brand only: 3 items, the last
        // one named with the brand.
        brands.performItemClick(null, shell, shell);
        StubBackend.await(() -> !activity.loading);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, activity.adapter.getCount());
        assertTrue(activity.adapter.getItem(2).getName().startsWith("壳牌"));
    }

    @Test
    public void j19SearchPagesAndTellsOfNoResult() throws Exception {
        CommoditySearchActivity activity = Robolectric.buildActivity(CommoditySearchActivity.class).setup().get();
        // The term is padded with spaces and still finds 12 items over two pages, 10 and then 2.
        activity.searchInput.setText(" 机油 ");
        activity.findViewById(R.id.commodity_search_searchbtn).performClick();
        StubBackend.await(() -> !activity.loading);
        assertEquals(10, activity.adapter.getCount());
        assertTrue(activity.pullListView.simulatePullUp());
        StubBackend.await(() -> !activity.loading);
        assertEquals(12, activity.adapter.getCount());
        assertEquals("已加载(12/12)", activity.pullListView.getLoadingLayoutProxy().getLastLoadedLabel().toString());

        // A term with no matches hides the list and shows the empty layout with its tip in its
        // place.
        activity.searchInput.setText("轮胎");
        activity.findViewById(R.id.commodity_search_searchbtn).performClick();
        StubBackend.await(() -> !activity.loading);
        assertFalse(activity.pullListView.isShown());
        assertTrue(activity.emptyLayout.isShown());
        assertEquals("抱歉，暂无相关商品", activity.emptyTip.getText().toString());
    }

    @Test
    public void j20DetailsSkuDialogModelsAndDescription() throws Exception {
        CommodityDetailsActivity activity = details("c1001").get();
        View page = activity.topView.getView();
        // The page shows the price range over all SKUs and the option of the default SKU, 4L.
        assertEquals("¥98.00-328.00", textOf(page, R.id.commodity_detailsback_price_name_tv));
        assertEquals("4L", textOf(page, R.id.commodity_detailsback_options_tv));
        // The banner's first child is the ViewPager, whose adapter holds both pictures. A fresh
        // adapter over an empty list must count 0.
        assertEquals(2, ((PicPagerAdapter) ((ViewPager) activity.topView.picsBanner.getChildAt(0)).getAdapter()).getPics().size());
        assertEquals(0, new PicPagerAdapter(activity, new ArrayList<>()).getCount());
        assertNotNull(text(page, "粘度等级"));
        // the same details with an empty list of pictures still show their fields
        JSONObject answer = new JSONObject(StubBackend.read("/ycbmall-app-ws/ws/0.1/commodity/showCommodity?commodityId=c1001&userInfoId=1001&areaCodeId=110100"));
        CommodityDetailPage bare = new CommodityDetailPage(activity, activity.getLayoutInflater().inflate(R.layout.sv_item_coustom_top_lay, null));
        bare.setCommodityInfo(new Gson().fromJson(answer.put("pics", new JSONArray()).toString(), CommodityDetailsInfo.class));
        assertEquals("¥98.00-328.00", textOf(bare.getView(), R.id.commodity_detailsback_price_name_tv));

        // Option 1 is the second SKU. The dialog's cover first shows the loading placeholder, so
        // the wait lasts until a bitmap from another source replaces it.
        Dialog sku = openSkuDialog(activity, 1);
        ImageView cover = sku.findViewById(R.id.sku_dailog_image);
        StubBackend.await(() -> shadowOf(((BitmapDrawable) cover.getDrawable()).getBitmap()).getCreatedFromResId() != R.drawable.ic_lv_item_loading_default_bussdetail);
        // An ALPHA_8 bitmap stores only alpha, so this checks that the loaded image was not
        // decoded into that config.
        assertFalse(((BitmapDrawable) cover.getDrawable()).getBitmap().getConfig() == Bitmap.Config.ALPHA_8); // keeps its colours
        assertEquals("¥98.00", dialogText(R.id.sku_dailog_backPrice));
        // A typed 999 is capped at the SKU's stock of 100, and the stock line shows the same
        // figure.
        assertEquals("100", type(sku.findViewById(R.id.commodity_detail_sku_dailog_et), "999"));
        assertEquals("仅剩100件", dialogText(R.id.commodity_detail_sku_dailog_nub));
        // Closing the dialog applies the chosen SKU to the page: option 1L, the single price 98.00
        // and skuId s100102. The page updates after the close, hence the wait.
        sku.findViewById(R.id.commodity_detail_sku_dailog_close).performClick();
        StubBackend.await(() -> "1L".equals(textOf(page, R.id.commodity_detailsback_options_tv)));
        assertFalse(sku.isShowing());
        assertEquals("¥98.00", textOf(page, R.id.commodity_detailsback_price_name_tv));
        assertEquals("s100102", activity.topView.skuId);

        // The models row opens a dialog whose first line tells a universal part from one with a
        // list of car series; stockBoundsTheQuantityAndTheOptions covers the other case.
        page.findViewById(R.id.commodity_detailsback_models_lay).performClick();
        assertEquals("本品为通用件，基本适用所有的常用车型。", dialogText(R.id.commodity_detail_all_fited_dailog_isAllFited));

        // The top part is scrolled to its end, then dragged upward by 200 pixels. This must show
        // the bottom page, a WebView that loads the commodity's description address.
        activity.topView.scrollView.scrollTo(0, activity.topView.scrollView.getChildAt(0).getHeight());
        drag(activity.layoutContainer, -200);
        assertTrue(activity.bottomView.getView().isShown());
        assertEquals(activity.commodityInfo.getDescriptionUrl(),
                shadowOf((WebView) activity.bottomView.getView()).getLastLoadedUrl());
    }

    @Test
    public void j21AddToCartFromTheDetailsAndFromTheSkuDialog() throws Exception {
        CommodityDetailsActivity activity = details("c1001").get();
        // Two taps on plus raise the quantity from 1 to 3, so once the success toast appears the
        // cart holds s100101 x3.
        plus(activity.topView.getView().findViewById(R.id.commodity_detailsback_et));
        plus(activity.topView.getView().findViewById(R.id.commodity_detailsback_et));
        activity.findViewById(R.id.commodity_details_add_for_shopcar).performClick();
        StubBackend.await(() -> "恭喜！商品已加入购物车！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("s100101 x3", cart());

        // The dialog's editor starts at 1 for the new SKU, so one plus gives 2. The new line is
        // added after the existing one.
        Dialog sku = openSkuDialog(activity, 1);
        plus(sku.findViewById(R.id.commodity_detail_sku_dailog_et));
        sku.findViewById(R.id.sku_dailog_add_for_shopcar).performClick();
        StubBackend.await(() -> cart().contains("s100102"));
        assertEquals("s100101 x3, s100102 x2", cart());
    }

    @Test
    public void j22BuyNowStoresTheSelectionAndOpensTheOrderForm() throws Exception {
        CommodityDetailsActivity activity = details("c1001").get();
        // Buy now passes from=2 to the order form and stores the selection under from=2.
        plus(activity.topView.getView().findViewById(R.id.commodity_detailsback_et));
        activity.findViewById(R.id.commodity_details_for_go_shoping).performClick();
        assertEquals("2", awaitStarted(activity, CommodityFillOrdersActivity.class).getStringExtra("from"));
        assertEquals("s100101 x2", selected("2"));

        // Buying from the dialog replaces the stored selection with that SKU at quantity 1, and
        // neither path puts anything in the cart.
        Dialog sku = openSkuDialog(activity, 1);
        sku.findViewById(R.id.sku_dailog_for_go_shoping).performClick();
        assertEquals("2", awaitStarted(activity, CommodityFillOrdersActivity.class).getStringExtra("from"));
        assertEquals("s100102 x1", selected("2"));
        assertEquals("", cart());
    }

    @Test
    public void j23CartPagesSelectsDeletesAndChecksOut() throws Exception {
        // Nine SKUs load as a first page of 8, and one pull-up brings in the ninth.
        CommodityShoppingCartActivity cart = openCart("s100101", "s100102", "s100201", "s100301", "s100401",
                "s100402", "s100601", "s100701", "s100801");
        assertEquals(8, cart.adapter.getCount());
        assertTrue(cart.pullListView.simulatePullUp());
        StubBackend.await(() -> !cart.loading);
        assertEquals(9, cart.adapter.getCount());

        // Checking the first two rows gives 328 for s100101 plus 98 for s100102, each at quantity
        // 1: 426.0.
        row(cart, 0, R.id.lv_item_commodity_shoping_cart_rb).performClick();
        row(cart, 1, R.id.lv_item_commodity_shoping_cart_rb).performClick();
        assertEquals("¥426.0", cart.totalPriceView.getText().toString());

        // After the confirmation dialog's OK, the total drops to 0.0 at once and the two rows
        // leave after idle. The backend's cart then begins with s100201, so both deleted SKUs are
        // gone on the server as well.
        cart.deleteView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comm_dialog_btn_ok).performClick();
        assertEquals("¥0.0", cart.totalPriceView.getText().toString()); // before the rows are drawn again
        idle();
        assertEquals(7, cart.adapter.getCount());
        assertEquals("¥0.0", cart.totalPriceView.getText().toString());
        StubBackend.await(() -> cart().startsWith("s100201"));

        // Settling the two checked rows passes from=1 to the order form and stores just those
        // lines, each at quantity 1.
        row(cart, 0, R.id.lv_item_commodity_shoping_cart_rb).performClick();
        row(cart, 1, R.id.lv_item_commodity_shoping_cart_rb).performClick();
        cart.settleButton.performClick();
        assertEquals("1", awaitStarted(cart, CommodityFillOrdersActivity.class).getStringExtra("from"));
        assertEquals("s100201 x1, s100301 x1", selected("1"));
    }

    @Test
    public void j24CartIconsFollowTheServersCount() throws Exception {
        // The controller is kept so the screen can be taken through its lifecycle later.
        ActivityController<CommodityDetailsActivity> screen = details("c1001");
        CommodityDetailsActivity activity = screen.get();
        ImageView icon = activity.findViewById(R.id.commodity_details_shoping_icon);
        // With an empty cart, both icons show their empty drawables; icon() compares the resource
        // each drawable was created from.
        StubBackend.await(() -> icon(icon) == R.drawable.icon_cart
                && icon(activity.topView.picsBanner.cartIcon) == R.drawable.icon_commodity_round_cart);

        activity.findViewById(R.id.commodity_details_add_for_shopcar).performClick();
        StubBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // After the add, the screen runs through pause, stop, restart, start and resume, after
        // which both icons must show their filled drawables.
        screen.pause().stop().restart().start().resume();
        StubBackend.await(() -> icon(icon) == R.drawable.icon_cart_filled
                && icon(activity.topView.picsBanner.cartIcon) == R.drawable.icon_round_cart_filled);
    }

    @Test
    public void cartTotalFollowsSelectionAndQuantitiesWithinStock() throws Exception {
        CommodityShoppingCartActivity cart = openCart("s100101", "s100601", "s100102");
        // Checking row 0 (s100101 at 328) and tapping plus gives 2 x 328 = 656.0.
        row(cart, 0, R.id.lv_item_commodity_shoping_cart_rb).performClick();
        plus(row(cart, 0, R.id.lv_item_commodity_shoping_cart_et));
        assertEquals("¥656.0", cart.totalPriceView.getText().toString());
        // Row 1 is s100601, whose stock of 10 caps the typed 99. The row is unchecked, so the
        // total stays 656.0.
        assertEquals("10", type(row(cart, 1, R.id.lv_item_commodity_shoping_cart_et), "99"));
        assertEquals("仅剩10件", ((TextView) row(cart, 1, R.id.lv_item_commodity_shoping_cart_show)).getText().toString());
        assertEquals("¥656.0", cart.totalPriceView.getText().toString());

        // Select all adds every row at its current quantity: 656 + 10 x 450 for s100601 + 98 =
        // 5254, and the button counts 3 lines.
        cart.selectAllCheckBox.performClick();
        idle();
        assertEquals("¥5254.0", cart.totalPriceView.getText().toString());
        assertEquals("结算（3）", cart.settleButton.getText().toString());
        // A second tap clears every check. With nothing checked, delete shows a toast and no
        // confirmation dialog.
        cart.selectAllCheckBox.performClick();
        assertEquals("¥0.0", cart.totalPriceView.getText().toString()); // before the rows are drawn again
        idle();
        assertEquals("¥0.0", cart.totalPriceView.getText().toString());
        assertFalse(((CheckBox) row(cart, 0, R.id.lv_item_commodity_shoping_cart_rb)).isChecked());
        cart.deleteView.performClick();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

        // A pull-down refresh reloads the cart and drops the selection, so the settle count
        // returns to 0 even though a row was checked just before.
        row(cart, 0, R.id.lv_item_commodity_shoping_cart_rb).performClick();
        assertTrue(cart.pullListView.simulatePullDown());
        StubBackend.await(() -> !cart.loading);
        assertEquals("结算（0）", cart.settleButton.getText().toString());
    }

    @Test
    public void stockBoundsTheQuantityAndTheOptions() throws Exception {
        // Option 1 of c1003 costs 35.00, and its stock caps a typed 999 at 200. cancel() closes
        // the dialog before the models row is tapped.
        CommodityDetailsActivity oilFilter = details("c1003").get();
        Dialog sku = openSkuDialog(oilFilter, 1);
        assertEquals("¥35.00", dialogText(R.id.sku_dailog_backPrice));
        assertEquals("200", type(sku.findViewById(R.id.commodity_detail_sku_dailog_et), "999"));
        sku.cancel();
        // This part is not universal, so its dialog lists two car series.
        oilFilter.topView.getView().findViewById(R.id.commodity_detailsback_models_lay).performClick();
        assertEquals("本品适用下列车系的主要车型：", dialogText(R.id.commodity_detail_all_fited_dailog_isAllFited));
        assertEquals(2, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.commodity_detail_all_fited_dailog_lv)).getCount());

        // On the page itself, c1006's editor is capped at its stock of 10, while c1005 has no
        // stock at all and shows 无货.
        View battery = details("c1006").get().topView.getView();
        assertEquals("10", type(battery.findViewById(R.id.commodity_detailsback_et), "999"));
        assertEquals("仅剩10件", textOf(battery, R.id.commodity_detailsback_nub));
        assertEquals("无货", textOf(details("c1005").get().topView.getView(), R.id.commodity_detailsback_nub));
    }

    @Test
    public void emptyResultsAndErrorsShowTheirTips() throws Exception {
        // A child category with no items, a cart with no lines and an unknown commodity id each
        // show the empty layout with their own tip.
        CommodityFilterActivity soldOut = filter("刹车盘", "2", "22");
        assertTrue(soldOut.emptyLayout.isShown());
        assertEquals("该分类暂无商品,请选择其他商品分类", soldOut.emptyTip.getText().toString());

        CommodityShoppingCartActivity cart = openCart();
        // openCart() with no SKUs sends no replace, so the cart stays as reset and sign-in left
        // it.
        assertFalse(cart.loading);
        assertTrue(cart.emptyLayout.isShown());
        assertEquals("您的购物车里没有商品，去首页看看～", cart.emptyTip.getText().toString());

        Intent gone = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class)
                .putExtra("commodityId", "c9999");
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, gone).setup().get();
        StubBackend.await(() -> details.emptyLayout.isShown());
        assertEquals("商品不存在或已下架", textOf(details.emptyLayout, R.id.comm_nodata_tip));
        // For an unknown commodity the bottom bar is hidden as well.
        assertFalse(details.bottomLayout.isShown());
    }

    // ---- helpers ----

    private static CommodityFilterActivity filter(String name, String parentId, String childId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityFilterActivity.class)
                .putExtra("fialer_name", name).putExtra("parent_class_id", parentId).putExtra("chard_class_id", childId);
        CommodityFilterActivity activity = Robolectric.buildActivity(CommodityFilterActivity.class, intent).setup().get();
        // Returns only once loading has finished and filterParts is no longer null.
        StubBackend.await(() -> !activity.loading && activity.filterParts != null);
        return activity;
    }

    /** Opens the details of a commodity (its default SKU) and waits until they are shown. */
    private static ActivityController<CommodityDetailsActivity> details(String commodityId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class)
                .putExtra("commodityId", commodityId);
        ActivityController<CommodityDetailsActivity> screen = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup();
        // A non-empty name field marks the details as bound. The controller is returned so that
        // j24 can drive the lifecycle.
        StubBackend.await(() -> !textOf(screen.get().topView.getView(), R.id.commodity_details_name_tv).isEmpty());
        return screen;
    }

    /** Opens the SKU dialog of the details page and taps the option at this position. */
    private static Dialog openSkuDialog(CommodityDetailsActivity activity, int option) {
        // getLatestDialog is read straight after the tap, so the click must show the dialog
        // synchronously.
        activity.topView.getView().findViewById(R.id.commodity_detailsback_options_lay).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        ((AdapterView<?>) sku.findViewById(R.id.commodity_detail_sku_dailog_item_gv)).performItemClick(null, option, option);
        return sku;
    }

    /** Puts one of each SKU in the stand-in's cart and opens the cart screen. */
    private static CommodityShoppingCartActivity openCart(String... skus) throws Exception {
        JSONArray items = new JSONArray();
        for (String sku : skus) {
            // Each SKU becomes an item with quantity 1 and an empty cart id. All items go out as
            // URL-encoded JSON in a single replace request.
            items.put(new JSONObject().put("shoppingcardId", "").put("skuId", sku).put("skuNum", "1"));
        }
        if (skus.length > 0) {
            StubBackend.call("/ycbmall-app-ws/ws/0.1/user/shoppingcard/replace?userInfoId=1001&items="
                    + URLEncoder.encode(items.toString(), "UTF-8"));
        }
        CommodityShoppingCartActivity cart = Robolectric.buildActivity(CommodityShoppingCartActivity.class).setup().get();
        // An empty cart may show its empty layout, so either condition ends the wait.
        StubBackend.await(() -> !cart.loading || cart.emptyLayout.isShown());
        return cart;
    }

    /** The view with this id in the cart row of the item at this index. */
    private static View row(CommodityShoppingCartActivity cart, int index, int id) {
        ListView rows = cart.pullListView.getRefreshableView();
        // Converts an item index into a child index. Headers come first in the ListView, and only
        // visible rows are children. With one header and the first visible position at 0, item 0
        // is child 1.
        return rows.getChildAt(index + rows.getHeaderViewsCount() - rows.getFirstVisiblePosition()).findViewById(id);
    }

    /** Taps "+" of a quantity editor (minus, number, plus). */
    private static void plus(View editor) {
        ((ViewGroup) editor).getChildAt(2).performClick();
    }

    /** Types a quantity into the editor and returns the number it then shows. */
    private static String type(View editor, String number) {
        // The text is read back after it is set, so any limit the editor applies on change, such
        // as the stock cap, shows in the result.
        TextView field = (TextView) ((ViewGroup) editor).getChildAt(1);
        field.setText(number);
        return field.getText().toString();
    }

    private static Intent awaitStarted(Activity activity, Class<?> screen) throws Exception {
        // A one-element array lets the lambda keep the intent once found. getNextStartedActivity
        // consumes the intent, so it is fetched only until the first non-null value.
        Intent[] next = new Intent[1];
        StubBackend.await(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static String cart() {
        // The cart page of user 1001, read straight from the backend.
        return skus("user/shoppingcard/page?userInfoId=1001", "items");
    }

    private static String selected(String from) {
        // The selection that buy now or settle stored for this from value.
        return skus("user/sku/selected?userInfoId=1001&areaCodeId=110100&from=" + from, "commodities");
    }

    /** The lines of a mall endpoint's answer, read straight from the stand-in, as "skuId xN, ...". */
    private static String skus(String pathAndQuery, String key) {
        // Any request or parse failure becomes an AssertionError, so the test fails and shows the
        // cause.
        try {
            JSONArray lines = new JSONObject(StubBackend.read("/ycbmall-app-ws/ws/0.1/" + pathAndQuery)).getJSONArray(key);
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < lines.length(); i++) {
                // Builds a string such as "s100101 x3, s100102 x2"; an empty array yields the
                // empty string.
                s.append(i > 0 ? ", " : "").append(lines.getJSONObject(i).getString("skuId")).append(" x")
                        .append(lines.getJSONObject(i).getString("skuNum"));
            }
            return s.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int icon(ImageView view) {
        // The icons are set as backgrounds. A missing background yields 0, which is no resource
        // id.
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        // Views in a dialog are searched from the latest dialog's decor view.
        return textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    /** A finger drag of dy pixels over the view, from its middle. */
    private static void drag(View view, float dy) {
        // All three events share the down time t, and their event times step by 50 ms. Coordinates
        // are relative to the view and start at its centre, so a negative dy moves the finger
        // upward.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs the work queued while the gesture was handled before the caller checks the result.
        idle();
    }

    private static void idle() {
        // Runs the tasks now due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView with exactly this text under root, or null. */
    private static TextView text(View root, String s) {
        // A depth-first search whose first match wins. isShown also rejects views under a hidden
        // parent, which is what lets j17 see a collapsed category's children vanish.
        if (root instanceof TextView && s.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), s);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the nearest view from v upwards that listens to clicks, as a tap on v does. */
    private static void clickUp(View v) {
        // The tapped label may have no listener of its own, as in list rows where a container
        // handles the tap, so the loop climbs through the parents.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}

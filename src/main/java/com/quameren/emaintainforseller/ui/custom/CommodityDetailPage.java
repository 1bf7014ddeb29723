/*
 * Binds a commodity's details to a scrollable detail view and lets the user pick a SKU, add it to
 * the cart or buy it. setCommodityInfo is the entry point. With pictures it inserts a banner and
 * posts the text binding to the main thread; without them it binds at once. Helper classes in this
 * package keep a reference to the page and read or write its package-private fields: the click
 * listener opens dialogs, the SKU select handler records the chosen SKU and stock and requests its
 * details, and the stock handler tracks the buy count.
 */
package com.quameren.emaintainforseller.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.api.MainThreadHandler;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.entity.CommodityDetailsInfo;
import com.quameren.emaintainforseller.entity.CommodityDetailsInfo.CommodityExtAttrInfos;
import com.quameren.emaintainforseller.entity.CommodityDetailsInfo.Pics;
import com.quameren.emaintainforseller.entity.CommodityDetailsInfo.SkuList;
import com.quameren.emaintainforseller.entity.DialogSkuInfo;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.ui.adapter.CommoditySpecAdapter;
import com.quameren.emaintainforseller.ui.dialog.CommodityAllFitDialog;
import com.quameren.emaintainforseller.ui.dialog.CommoditySkuDialog;
import com.quameren.emaintainforseller.ui.dialog.CustomDialog;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.ui.dialog.SkuActionListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityDetailPage implements ScrollablePage {

	private Activity activity;
	private View rootView = null;
	public CustomLayoutScrollView scrollView = null;
	public PicsBannerView picsBanner;
	private LinearLayout contentLayout;
	private ScrollBottomListener scrollBottomListener;
	private ScrollViewItemLv specsListView;
	private TextView nameText;
	private TextView sellingPriceText;
	private TextView marketPriceText;
	private TextView optionsText;
	private TextView salesUnitText;
	private TextView normsText;
	private TextView accessoryBrandText;
	private TextView factoryText;
	private LinearLayout optionsLayout;
	private LinearLayout modelsLayout;
	private CommoditySpecAdapter specsAdapter;
	private CustomDialog dialog;
	public CustomDialog skuDialog;
	private CommdityDetailseditEditText countEditText;
	/**
	 * Quantity the user entered. It is written by the stock change handler and passed into each
	 * new SKU dialog.
	 */
	public int buyCount = 1;
	/**
	 * True once a confirmed SKU differs from the commodity's default SKU. In that case stock
	 * checks use remainingStock instead of the commodity maximum.
	 */
	public boolean skuChanged = false;
	private NumberChangeListener stockListener = new StockChangeHandler(this);
	private View.OnClickListener clickListener = new OptionClickListener(this);
	/**
	 * Models and all-fitted flag of the last fetched SKU. Once set, the models click prefers them
	 * over the commodity's own values.
	 */
	List<CommodityDetailsInfo.Models> models;
	String allFitted;
	/**
	 * Stays null until setCommodityInfo runs; the click and stock handlers check for null before
	 * using it.
	 */
	CommodityDetailsInfo commodityInfo;
	TextView stockText;
	/**
	 * Stock of the last confirmed SKU; it is -1 until a SKU is confirmed.
	 */
	int remainingStock = -1;
	private SkuActionListener skuSelectHandler = new SkuSelectHandler(this);
	/**
	 * The confirmed stock as text. When non-empty, it replaces the commodity maximum as the count
	 * passed to the SKU dialog.
	 */
	String countText;
	/**
	 * Holds the commodity's default SKU after binding, then the last SKU that was confirmed or
	 * bought.
	 */
	public String skuId;

	public CommodityDetailPage(Activity activity, View rootView) {
		this.rootView = rootView;
		this.activity = activity;
		bindViews(rootView);
	}

	/**
	 * Scans the whole list, so when ids repeat the last match wins, and no match yields an empty
	 * string. Example: ids A, B, A with names x, y, z and skuId A give z.
	 */
	private String findOptionNames(List<SkuList> skuList, String skuId) {
		String optionNames = "";
		for (int i = 0; i < skuList.size(); i++) {
			optionNames = skuId.equals(skuList.get(i).getSkuId()) ? skuList.get(i).getOptionNames() : optionNames;
		}
		return optionNames;
	}

	/**
	 * Builds a one-element array with an empty cart id, the SKU id and the count as given; both
	 * the cart request and the buy request send this shape.
	 */
	private JSONArray buildSkuParams(String skuId, String count) {
		JSONArray skuIds = new JSONArray();
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("shoppingcardId", "");
			jsonObj.put("skuId", skuId);
			jsonObj.put("skuNum", count);
			skuIds.put(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return skuIds;
	}

	private void bindViews(View rootView) {
		scrollView = (CustomLayoutScrollView) rootView.findViewById(R.id.custom_scrollview);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.commodity_details_lay);
		nameText = (TextView) rootView.findViewById(R.id.commodity_details_name_tv);
		sellingPriceText = (TextView) rootView.findViewById(R.id.commodity_detailsback_price_name_tv);
		marketPriceText = (TextView) rootView.findViewById(R.id.commodity_detailsback_marketPriceRange);
		salesUnitText = (TextView) rootView.findViewById(R.id.commodity_detailsback_salesUnit);
		normsText = (TextView) rootView.findViewById(R.id.commodity_detailsback_norms);
		accessoryBrandText = (TextView) rootView.findViewById(R.id.commodity_detailsback_accessoryBrandName);
		factoryText = (TextView) rootView.findViewById(R.id.commodity_detailsback_factory);
		optionsText = (TextView) rootView.findViewById(R.id.commodity_detailsback_options_tv);
		optionsLayout = (LinearLayout) rootView.findViewById(R.id.commodity_detailsback_options_lay);
		modelsLayout = (LinearLayout) rootView.findViewById(R.id.commodity_detailsback_models_lay);
		optionsLayout.setOnClickListener(clickListener);
		modelsLayout.setOnClickListener(clickListener);
		specsListView = (ScrollViewItemLv) rootView.findViewById(R.id.commodity_detailsback_specifications_lv);
		countEditText = (CommdityDetailseditEditText) rootView.findViewById(R.id.commodity_detailsback_et);
		countEditText.setNumberChangeListener(stockListener);
		stockText = (TextView) rootView.findViewById(R.id.commodity_detailsback_nub);
	}

	/**
	 * Applies a freshly fetched SKU to the header fields. count is the stock reported when the SKU
	 * was confirmed, not the fetched maximum.
	 */
	void updateSkuInfo(DialogSkuInfo skuInfo, int count) {
		countEditText.setMaximum(Integer.valueOf(skuInfo.getMaximum()));
		sellingPriceText.setText("¥" + skuInfo.getSellingPriceRange());
		marketPriceText.setText("¥" + skuInfo.getMarketPriceRange());
		optionsText.setText(skuInfo.getOptionNames());
		models = skuInfo.getModels();
		allFitted = skuInfo.getIsAllFited();
		// With no stock the label shows out of stock and the count field receives the non-positive
		// stock value itself.
		if (count <= 0) {
			stockText.setVisibility(View.VISIBLE);
			stockText.setText("无货");
			countEditText.setCount(count);
		} else {
			// A maximum of exactly "1" forces the count to 1; any other maximum keeps the earlier
			// buyCount. Example: buyCount 3 with maximum "5" leaves 3.
			if ("1".equals(skuInfo.getMaximum())) {
				countEditText.setCount(1);
			} else {
				countEditText.setCount(buyCount);
			}
		}
		countEditText.postInvalidate();
	}

	/**
	 * The handler carries count, so updateSkuInfo later receives the stock from the confirmation
	 * rather than anything in the reply.
	 */
	void fetchSkuInfo(String skuId, int count) {
		ApiService.SINGLETON.getSkuInfo(skuId, UserPrefs.loadUser().getAreaCodeId(), UserPrefs.getUserId(), new SkuInfoHandler(this, count));
	}

	/**
	 * Sends the single SKU as the new selected cart items, with the fixed argument "2"; the
	 * handler opens the order screen only on success.
	 */
	final void buyNow(String skuId, String count, Context context) {
		ApiService.SINGLETON.replaceSelectedCartItems(UserPrefs.getUserId(), UserPrefs.loadUser().getAreaCodeId(), "2", buildSkuParams(skuId, count), new BuyNowHandler(
				this, context));
	}

	void showModelsDialog(String allFitted, List<CommodityDetailsInfo.Models> models) {
		CommodityAllFitDialog contentView = new CommodityAllFitDialog(activity, allFitted, models);
		dialog = DialogBuilder.createModelsDialog(activity, contentView).setDimAmount(0.5F).setRootBackgroundColor(activity.getResources().getColor(R.color.transparent));
		dialog.show();
	}

	/**
	 * A null list leaves the previous adapter in place; otherwise a new adapter replaces it.
	 */
	private void showExtAttrs(List<CommodityExtAttrInfos> list) {
		if (list != null) {
			specsAdapter = new CommoditySpecAdapter(activity);
			specsAdapter.addItems(list);
			specsListView.setAdapter(specsAdapter);
		}
	}

	/**
	 * A null info is ignored. This method also resets skuId to the commodity's default SKU.
	 */
	void bindCommodityInfo(CommodityDetailsInfo info) {
		if (info != null) {
			countEditText.setMaximum(info.getMaximum());
			nameText.setText(info.getName());
			sellingPriceText.setText("¥" + info.getSellingPriceRange());
			marketPriceText.setText("¥" + info.getMarketPriceRange());
			// Adds the strike-through flag to the paint's other flags.
			marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
			optionsText.setText(findOptionNames(info.getSkuList(), info.getSkuId()));
			salesUnitText.setText(info.getSalesUnit());
			normsText.setText(info.getNorms());
			accessoryBrandText.setText(info.getAccessoryBrandName());
			factoryText.setText(info.getFactory());
			showExtAttrs(info.getCommodityExtAttrInfos());
			skuId = info.getSkuId();
			// 处理库存
			if (info.getMaximum() <= 0) {
				// Only non-positive stock is handled here; positive stock leaves the label as it
				// was.
				stockText.setVisibility(View.VISIBLE);
				stockText.setText("无货");
				countEditText.setCount(info.getMaximum());
			}
		}
	}

	/**
	 * Uses the same parameters as buyNow but a different cart call; its handler only shows a toast
	 * on success.
	 */
	final void addToCart(String skuId, String count) {
		ApiService.SINGLETON.replaceCartItems(UserPrefs.getUserId(), UserPrefs.loadUser().getAreaCodeId(), buildSkuParams(skuId, count), new AddToCartHandler(this));
	}

	private boolean hasPics(List<Pics> pics) {
		return pics != null && pics.size() > 0;
	}

	/**
	 * Called only when pictures exist. The first call inserts the banner at the top and posts the
	 * text binding to the main thread. Later calls only swap the pictures and do not rebind the
	 * text.
	 */
	private void bindPics(CommodityDetailsInfo infos) {
		if (hasPics(infos.getPics())) {
			if (picsBanner == null) {
				picsBanner = new PicsBannerView(activity, infos.getPics());
				contentLayout.addView(picsBanner, 0);
				MainThreadHandler.postToMainThread(new BindInfoTask(this, infos));
			} else {
				picsBanner.setPics(infos.getPics());
			}
		}
		contentLayout.postInvalidate();
	}

	/**
	 * Preselects the last chosen SKU if there is one, otherwise the default. Example: after
	 * confirming a SKU with stock 5, countText is "5", so the dialog receives 5 instead of
	 * info.getMaximum().
	 */
	final void showSkuDialog(CommodityDetailsInfo info) {
		String id = !TextUtils.isEmpty(skuId) ? skuId : info.getSkuId();
		int count = !TextUtils.isEmpty(countText) ? Integer.valueOf(countText) : info.getMaximum();
		CommoditySkuDialog contentView = new CommoditySkuDialog(activity, info, buyCount, id, count);
		skuDialog = DialogBuilder.createSkuDialog(activity, contentView).setDimAmount(0.5F).setRootBackgroundColor(activity.getResources().getColor(R.color.transparent));
		contentView.setListener(skuSelectHandler);
		skuDialog.show();
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isAtBottom() {
		contentLayout.postInvalidate();
		// The bottom is reached when the visible bottom edge meets the first child's measured
		// height. Example: scrollY 600 plus height 400 against a 1000-high child gives true and
		// notifies the listener.
		if (scrollView.getScrollY() + scrollView.getHeight() >= scrollView.getChildAt(0).getMeasuredHeight()) {
			if (scrollBottomListener != null) {
				scrollBottomListener.onBottomReached(true);
			}
			return true;
		}
		return false;
	}

	@Override
	public View getView() {
		return rootView;
	}

	public void setCommodityInfo(CommodityDetailsInfo infos) {
		contentLayout.setVisibility(View.VISIBLE);
		// Without pictures there is no banner to insert, so the fields are bound at once.
		if (hasPics(infos.getPics())) {
			bindPics(infos);
		} else {
			bindCommodityInfo(infos);
		}
		// Stored only after binding starts. With pictures, the text binding may still be waiting
		// on the main thread when the click handlers first see this value.
		commodityInfo = infos;
	}

	public void setScrollBottomListener(ScrollBottomListener listener) {
		scrollBottomListener = listener;
	}

}

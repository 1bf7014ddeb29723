/*
 * Builds the SKU picker: product name, the chosen SKU's price, a grid of SKU options, a quantity
 * editor with a stock note, a cover image, and add-to-cart and buy-now buttons. The constructor
 * creates the click and quantity listeners before initView inflates and sizes the layout. bindInfo
 * then fills the layout from the details. Package-private fields such as selectedSkuId, maxStock,
 * buyCount, skuAdapter, numberEdit and stockText are shared state, read and written by
 * SkuItemClickListener, SkuNumberChangeListener and SkuDialogClickListener. Callers must set both
 * the listener and the dialog before any button is tapped, because the click handler uses both
 * directly.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityDetailsInfo;
import com.quameren.emaintainforseller.ui.adapter.SkuAdapter;
import com.quameren.emaintainforseller.ui.custom.CommdityDetailseditEditText;
import com.quameren.emaintainforseller.ui.custom.NumberChangeListener;
import com.quameren.emaintainforseller.ui.custom.SkuGroupView;
import com.quameren.emaintainforseller.util.DeviceInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class CommoditySkuDialog extends BaseDialogLayout {

	private ImageView closeView;
	private ImageView skuImageView;
	TextView backPriceText;
	private TextView skuNameText;
	private LinearLayout groupLayout;
	private Button addCartButton, goShoppingButton;
	CommdityDetailseditEditText numberEdit;
	TextView stockText;
	private LinearLayout skuLayout, imageLayout;// 给sku及其图片各放一个layout
	private LinearLayout bottomLayout1, bottomLayout2;
	/**
	 * Id of the current SKU. It is set in bindInfo when the details carry a SKU list, and again on
	 * each in-stock grid tap. It is sent with every SkuActionListener call.
	 */
	String selectedSkuId;
	/**
	 * Quantity shown on open when the chosen SKU has stock; it defaults to 1 and the constructor
	 * overwrites it.
	 */
	private int skuNum = 1;
	/**
	 * Quantity reported to the SkuActionListener. It starts at 1, follows the quantity listener,
	 * and is reset to 1 when another SKU is picked.
	 */
	public int buyCount = 1;
	private NumberChangeListener numberChangeListener;
	private OnClickListener clickListener;
	/**
	 * Stock of the selected SKU as read from the adapter; zero or less means out of stock.
	 */
	int maxStock;// 最大库存
	SkuAdapter skuAdapter;
	private DisplayImageOptions imageOptions;
	Context context;
	CommodityDetailsInfo details;
	/**
	 * Receives confirm, add-to-cart and buy-now events; it must be set before any button is
	 * clicked.
	 */
	public SkuActionListener listener;

	/**
	 * skuNum becomes the shown quantity; buyCount here is passed to initView and used as the
	 * edit's maximum, not as the field buyCount.
	 */
	public CommoditySkuDialog(Context context, CommodityDetailsInfo details,
			int skuNum, String selectedSkuId, int buyCount) {
		super(context);
		this.context = context;
		this.details = details;
		this.skuNum = skuNum;
		numberChangeListener = new SkuNumberChangeListener(this);
		clickListener = new SkuDialogClickListener(this);
		initImageOptions();
		initView(details, selectedSkuId, buyCount);
	}

	/**
	 * Scans the whole list and returns the front price of the last entry whose id equals skuId, or
	 * an empty string if none matches. skuId must be non-null because equals is called on it.
	 */
	private String findFrontPrice(List<CommodityDetailsInfo.SkuList> skuList,
			String skuId) {

		String price = "";

		for (int i = 0; i < skuList.size(); i++) {
			if (skuId.equals(skuList.get(i).getSkuId())) {
				price = skuList.get(i).getFrontPrice();
			}
		}
		return price;

	}

	/**
	 * RGB_565 with power-of-two sampling keeps image memory small; the same placeholder covers
	 * loading, empty URI and failure.
	 */
	private void initImageOptions() {

		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_lv_item_loading_default_bussdetail)
				.showImageForEmptyUri(
						R.drawable.ic_lv_item_loading_default_bussdetail)
				.showImageOnFail(
						R.drawable.ic_lv_item_loading_default_bussdetail)
				.cacheInMemory().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

	}

	private void initView(CommodityDetailsInfo details, String selectedSkuId,
			int buyCount) {
		View.inflate(context, R.layout.cv_commodity_detail_sku_dailog, this);

		closeView = (ImageView) this
				.findViewById(R.id.commodity_detail_sku_dailog_close);
		skuImageView = (ImageView) this.findViewById(R.id.sku_dailog_image);
		backPriceText = (TextView) this.findViewById(R.id.sku_dailog_backPrice);
		skuNameText = (TextView) this.findViewById(R.id.sku_dailog_name);
		groupLayout = (LinearLayout) this.findViewById(R.id.sku_dailog_group_lay);
		addCartButton = (Button) this.findViewById(R.id.sku_dailog_add_for_shopcar);
		goShoppingButton = (Button) this.findViewById(R.id.sku_dailog_for_go_shoping);
		numberEdit = (CommdityDetailseditEditText) this.findViewById(R.id.commodity_detail_sku_dailog_et);
		stockText = (TextView) this.findViewById(R.id.commodity_detail_sku_dailog_nub);
		skuLayout = (LinearLayout) this.findViewById(R.id.sku_dailog_lay);
		imageLayout = (LinearLayout) this.findViewById(R.id.sku_dailog_image_lay);
		bottomLayout1 = (LinearLayout) this.findViewById(R.id.sku_dailog_bottom_lay1);
		bottomLayout2 = (LinearLayout) this.findViewById(R.id.sku_dailog_bottom_lay2);
		// Sizes below are fractions of the screen height. At 1920 px the image block's top margin
		// is 480 px, the option area is 864 px tall, and the two bottom bars are 249 and 172 px.
		int screenHeight = DeviceInfo
				.getScreenHeight(EMaintainForSellerApp.getInstance());

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) skuLayout
				.getLayoutParams();
		layoutParams.topMargin = (int) (screenHeight * 0.27);
		skuLayout.setLayoutParams(layoutParams);

		FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) imageLayout
				.getLayoutParams();
		layoutParams1.topMargin = (int) (screenHeight * 0.25);
		imageLayout.setLayoutParams(layoutParams1);

		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) groupLayout
				.getLayoutParams();
		layoutParams2.height = (int) (screenHeight * 0.45);
		layoutParams.topMargin = (int) (screenHeight * 0.286);
		groupLayout.setLayoutParams(layoutParams2);

		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) bottomLayout1
				.getLayoutParams();
		layoutParams3.height = (int) (screenHeight * 0.13);
		bottomLayout1.setLayoutParams(layoutParams3);

		LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) bottomLayout2
				.getLayoutParams();
		layoutParams4.height = (int) (screenHeight * 0.09);
		bottomLayout2.setLayoutParams(layoutParams4);

		closeView.setOnClickListener(clickListener);
		addCartButton.setOnClickListener(clickListener);
		goShoppingButton.setOnClickListener(clickListener);
		numberEdit.setOnNumberChangeListener(numberChangeListener);
		// With null details nothing is bound, leaving only the sized, empty layout.
		if (details != null) {
			bindInfo(details, selectedSkuId, buyCount);
		}

	}

	private void bindInfo(CommodityDetailsInfo details, String selectedSkuId,
			int buyCount) {

		skuNameText.setText(details.getName());
		//根据skuid查询sku价格
		if (!TextUtils.isEmpty(findFrontPrice(details.getSkuList(),
				selectedSkuId))) {
			// Set only when a matching SKU has a non-empty price, shown after the yuan sign;
			// otherwise the price view keeps its text.
			backPriceText.setText("¥"
					+ findFrontPrice(details.getSkuList(), selectedSkuId));

		}

		numberEdit.setMaximum(buyCount);
		if (details.getSkuList() != null) {
			// A single SkuGroupView holds a caption and one grid with all SKUs, and it is added to
			// groupLayout once.
			final SkuGroupView layout = new SkuGroupView(context);
			TextView skuName = (TextView) layout
					.findViewById(R.id.commodity_detail_sku_dailog_item_name);
			GridView gridView = (GridView) layout
					.findViewById(R.id.commodity_detail_sku_dailog_item_gv);
			// The grid's bottom padding is 18% of the screen height, for example 345 px at 1920.
			gridView.setPadding(0, 0, 0,
					(int) (DeviceInfo
							.getScreenHeight(EMaintainForSellerApp
									.getInstance()) * 0.18));
			skuAdapter = new SkuAdapter(context, selectedSkuId,
					details.getSkuList());
			// The caption shows the parameter names in parentheses, so "Size" becomes "(Size)".
			// Empty or null names hide it.
			if(TextUtils.isEmpty(details.getSkuParamNames())){
				skuName.setVisibility(View.GONE);
			}else{
				skuName.setVisibility(View.VISIBLE);
				skuName.setText("(" + details.getSkuParamNames() + ")");
			}
			skuAdapter.selectBySkuId(details.getSkuList());
			gridView.setAdapter(skuAdapter);

			skuAdapter.notifyDataSetChanged();
			groupLayout.addView(layout);
			// Stored here only when the details carry a SKU list.
			this.selectedSkuId = selectedSkuId;
			// Positive stock shows the requested skuNum in the editor. Zero or less shows the
			// out-of-stock note and puts that stock value, for example 0, in the editor.
			maxStock = skuAdapter.getSelectedMaximum();
			if (maxStock > 0) {
				System.out.println("----mSkuNub---" + skuNum);
				numberEdit.setNumber(skuNum);
			} else {
				stockText.setVisibility(View.VISIBLE);
				stockText.setText("无货");
				numberEdit.setNumber(maxStock);
			}
			// Grid taps go to SkuItemClickListener, which ignores SKUs without stock.
			gridView.setOnItemClickListener(new SkuItemClickListener(this));
		}
		//加载sku的图片
		for (int i = 0; i < details.getPics().size(); i++) {

			// Every picture flagged "1" as cover is loaded into the same view, so the last flagged
			// picture is requested last. getPics must not be null.
			if ("1".equals(details.getPics().get(i).getIsCover())) {
				ImageLoader.getInstance().displayImage(
						details.getPics().get(i).getMiddlePicUrl(), skuImageView,
						imageOptions);
			}
		}

	}

	public void setListener(SkuActionListener listener) {
		this.listener = listener;
	}

}

/*
 * Binds cart items to list rows and keeps the cart totals in step with the user's choices. Each
 * row gets a view holder, a stock hint, a quantity editor and click handlers. The quantity and
 * item-click listeners call back into refreshTotal, which rebuilds the total price, the select-all
 * state and the settle count from the activity's selectedItems. Sums use BigDecimal, rounded
 * half-up to two places.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityShoppingCartInfo;
import com.quameren.emaintainforseller.ui.adapter.BaseListAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.math.BigDecimal;

class CommodityShoppingCartAdapter extends BaseListAdapter<CommodityShoppingCartInfo> {

    final CommodityShoppingCartActivity activity;
    Context context;
    private DisplayImageOptions displayOptions;
    /**
     * One shared listener serves the checkbox, picture and name of every row; it tells them apart
     * by view id and finds the item through the position tag.
     */
    private View.OnClickListener itemClickListener = new CommodityShoppingCartItemClickListener(this);

    public CommodityShoppingCartAdapter(CommodityShoppingCartActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.context = context;
        initDisplayOptions();
    }

    private void initDisplayOptions() {
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_lv_item_loading_default_bussdetail)
                .showImageForEmptyUri(R.drawable.ic_lv_item_loading_default_bussdetail)
                .showImageOnFail(R.drawable.ic_lv_item_loading_default_bussdetail).cacheInMemory()
                .cacheOnDisc().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    /**
     * Each double goes through Double.toString before BigDecimal, so the sum works on the shown
     * decimal digits; for example, 0.1 + 0.2 gives 0.3, not 0.30000000000000004.
     */
    public double sumPrices(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Both arguments must be decimal strings, otherwise the BigDecimal constructor throws
     * NumberFormatException; for example, "12.50" times "3" gives 37.50.
     */
    public BigDecimal multiplyPrices(String str1, String str2) {
        BigDecimal prise = new BigDecimal(str1);
        BigDecimal number = new BigDecimal(str2);
        return prise.multiply(number).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void refreshTotal() {
        activity.totalPrice = 0;
        if (activity.selectedItems.size() != 0) {
            for (int i = 0; i < activity.selectedItems.size(); i++) {
                // Items with an empty price are skipped and count as zero. Example: "12.50" × "3"
                // adds 37.5, then "0.10" × "3" adds 0.3, for a total of 37.8.
                if (!TextUtils.isEmpty(activity.selectedItems.get(i).getBackPrice())) {
                    activity.totalPrice = sumPrices(activity.totalPrice,
                            multiplyPrices(
                                    activity.selectedItems.get(i).getBackPrice(),
                                    activity.selectedItems.get(i).getSkuNum()).setScale(2,
                                    BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }
        }
        // clickCount mirrors the select-all box: 0 while some row is unselected and 1 once all
        // rows are selected. With an empty list and no selection the box ends up checked, since 0
        // is not less than 0.
        if (activity.selectedItems.size() < getItems().size()) {
            activity.clickCount = 0;
            activity.selectAllCheckBox.setChecked(false);
        } else {
            activity.clickCount = 1;
            activity.selectAllCheckBox.setChecked(true);
        }
        if (activity.totalPrice <= 0) {
            activity.totalPrice = 0;
        }
        // The double is printed as it is, so a total of 37.80 shows as "¥37.8".
        activity.totalPriceView.setText("¥" + activity.totalPrice);
        activity.settleButton.setText("结算（" + activity.selectedItems.size() + "）");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommodityShoppingCartViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_commodity_shoping_cart, null);
            holder = new CommodityShoppingCartViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommodityShoppingCartViewHolder) convertView.getTag();
        }
        final CommodityShoppingCartInfo item = getItems().get(position);
        // The quantity editor carries the item itself, which the quantity listener reads back; the
        // checkbox, picture and name carry the position, which the item click listener reads.
        holder.numberEdit.setTag(item);
        holder.checkBox.setTag(position);

        // The stock hint compares the item's own count, not the number left in a recycled editor.
        if (item.getMaximum() == Integer.valueOf(item.getSkuNum())) {
            holder.stockHint.setVisibility(View.VISIBLE);
            holder.stockHint.setText("仅剩" + item.getMaximum() + "件");
        } else if (item.getMaximum() <= 0) {// 没有货，显示无货表示
            holder.stockHint.setVisibility(View.VISIBLE);
            holder.stockHint.setText("无货");
        } else {
            holder.stockHint.setVisibility(View.INVISIBLE);
        }
        if ("2".equals(item.getCommodityType())) {
            holder.typeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.typeIcon.setVisibility(View.GONE);
        }
        holder.numberEdit.setStock(item.getMaximum());
        ImageLoader.getInstance().displayImage(item.getSmallPicUrl(), holder.picture, displayOptions);
        holder.name.setText(item.getName());
        holder.backPrice.setText("¥" + item.getBackPrice());
        holder.numberEdit.setCurrentNumber(Integer.valueOf(item.getSkuNum()));
        // A fresh listener is attached on each bind so that it refers to this row's holder, whose
        // editor tag names the current item.
        holder.numberEdit.setNumberChangeListener(new CommodityShoppingCartNumChangeListener(this, holder));

        holder.checkBox.setOnClickListener(itemClickListener);
        holder.picture.setOnClickListener(itemClickListener);
        holder.name.setOnClickListener(itemClickListener);

        holder.picture.setTag(position);
        holder.checkBox.setTag(position);
        holder.name.setTag(position);
        // The checkbox state comes from the item's stored flag, so a recycled row does not keep
        // the previous item's tick.
        holder.checkBox.setChecked(item.isIscheck());
        return convertView;
    }
}

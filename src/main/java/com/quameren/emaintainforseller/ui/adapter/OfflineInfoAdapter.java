/*
 * Lists saved offline remittance accounts, each row showing payer, bank, masked account number, a
 * radio button and an image button. Rows whose checked field is "1" are shown selected and
 * reported to selectionListener on every bind. One shared OfflineInfoClickListener handles clicks
 * on both buttons and finds the row through the position stored in each button's tag.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityOffLineInfo;
import com.quameren.emaintainforseller.util.AccountMasker;

/**
 * 离线支付
 */
public class OfflineInfoAdapter  extends BaseListAdapter<CommodityOffLineInfo>{

    /**
     * Must be set before rows bind, because getView calls it for every checked row.
     */
    public OfflineInfoSelectionListener selectionListener;

    /**
     * Created in the field initializer with this adapter, so one listener object serves every row.
     */
    private View.OnClickListener clickListener = new OfflineInfoClickListener(this);

    public OfflineInfoAdapter(Context context) {
        super(context);
    }

    public void setSelectionListener(OfflineInfoSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        OfflineInfoHolder holder;

        if(null == view){
            view = View.inflate(context, R.layout.lv_item_commodity_off_line, null);
            holder = new OfflineInfoHolder(view);
            view.setTag(holder);
        }else{
            holder = (OfflineInfoHolder)view.getTag();
        }

        CommodityOffLineInfo item = items.get(i);
        holder.unitText.setText(item.getPayer());
        holder.bankText.setText(item.getPayBank());
        // Only the masked form of the account number reaches the screen.
        holder.bankCardText.setText(AccountMasker.mask(item.getPayAccount()));
        if("1".equals(item.getChecked())) {
            holder.checkBox.setChecked(true);
            selectionListener.onSelected(item);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnClickListener(clickListener);
        holder.imageView.setOnClickListener(clickListener);
        // Tags are rewritten on each bind because a reused row may now stand for another position.
        holder.checkBox.setTag(i);
        holder.imageView.setTag(i);

        return view;
    }
}

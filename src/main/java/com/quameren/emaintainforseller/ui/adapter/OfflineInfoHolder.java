/*
 * Keeps the views of one offline account row: payer unit, bank, card number text, the radio button
 * and the image button, looked up once after inflation.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

class OfflineInfoHolder {
    /**
     * 开户单位
     */
    TextView unitText;
    /**
     * 开户银行
     */
    TextView bankText;

    TextView bankCardText;

    /**
     * Radio button for choosing this account; its id is the one the click listener switches on for
     * selection.
     */
    RadioButton checkBox;

    ImageView imageView;


    public OfflineInfoHolder(View view) {
        this.unitText = (TextView)view.findViewById(R.id.commodity_off_line_unit);
        this.bankText = (TextView)view.findViewById(R.id.commodity_off_line_bank);
        this.bankCardText = (TextView)view.findViewById(R.id.commodity_off_line_bank_card);
        this.checkBox = (RadioButton)view.findViewById(R.id.commodity_off_line_cb);
        this.imageView = (ImageView)view.findViewById(R.id.commodity_off_line_im);
    }


}

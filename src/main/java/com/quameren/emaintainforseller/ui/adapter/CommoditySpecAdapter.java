/*
 * Lists the extended attributes of a commodity package, one row per attribute with its name and
 * value. The value is the typed text answer for attributes of type "3"; for any other type it is
 * the attribute's option names joined by commas.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityDetailsInfo;

/**
 * 套餐详情规格
 */
public class CommoditySpecAdapter extends BaseListAdapter<CommodityDetailsInfo
        .CommodityExtAttrInfos> {

    public CommoditySpecAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        CommoditySpecHolder holder;

        if(null == convertView){
            convertView = View.inflate(context, R.layout.lv_item_commodity_specification, null);
            holder = new CommoditySpecHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (CommoditySpecHolder)convertView.getTag();
        }

        CommodityDetailsInfo.CommodityExtAttrInfos item = items.get(position);
        //属性名
        holder.attributeNameText.setText(item.getExtendedAttributeName());

        // Type is compared as the string "3", so a null type falls into the options branch.
        if("3".equals(item.getType())) {
            holder.optionNameText.setText(item.getTextAnswer());
        } else {
            // With no options the text is cleared, so a recycled row shows no stale values.
            if (item.getOptions().size() > 0) {
                // Puts commas only between names: options A, B and C give "A,B,C", and a single
                // option gives just "A".
                String s = "";
                for (int i = 0; i < item.getOptions().size(); i++) {
                    if (item.getOptions().size() == 1) {
                        s = s + item.getOptions().get(i).getOptionName();
                    } else {
                        //属性值
                        s = s + item.getOptions().get(i).getOptionName();
                        if (i != (item.getOptions().size() - 1)) {
                            s = s + ",";
                        }
                    }
                }
                holder.optionNameText.setText(s);
            } else {
                holder.optionNameText.setText("");
            }
        }
        return convertView;
    }

}

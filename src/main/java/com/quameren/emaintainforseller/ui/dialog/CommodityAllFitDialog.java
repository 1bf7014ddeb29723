/*
 * Builds a dialog body that says whether a commodity fits all vehicles, fits a listed set of
 * vehicle models, or fits none. The constructor creates the shared click listener. bindData then
 * inflates the layout, wires that listener to the close and confirm views, and sizes sections as
 * fractions of screen height. Finally it picks one of three states from the flag and the model
 * list. The host must pass the enclosing Dialog in through setDialog so both buttons can cancel
 * it.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityDetailsInfo;
import com.quameren.emaintainforseller.ui.adapter.ModelAdapter;
import com.quameren.emaintainforseller.util.DeviceInfo;

import java.util.List;

public class CommodityAllFitDialog extends BaseDialogLayout {

    private ImageView closeView;
    private TextView isAllFitText;// 是否是通用件
    private TextView showText;// 通用件中是否有其他
    private Button sureButton;
    private ListView modelList;
    private ModelAdapter modelAdapter; // models适配器
    private OnClickListener clickListener;
    private Context context;
    private LinearLayout topLayout;

    public CommodityAllFitDialog(Context context, String isAllFited, List<CommodityDetailsInfo.Models> models) {
        super(context);
        // Must exist before bindData, which attaches it to the close icon and the confirm button.
        clickListener = new CommodityAllFitClickListener(this);
        this.context = context;
        bindData(isAllFited, models);
    }

    private void bindData(String isAllFited, List<CommodityDetailsInfo.Models> models) {

        View.inflate(context, R.layout.cv_commodity_detail_all_fited_dailog, this);

        closeView = (ImageView) this.findViewById(R.id.commodity_detail_all_fited_dailog_close);
        isAllFitText = (TextView) this.findViewById(R.id.commodity_detail_all_fited_dailog_isAllFited);
        showText = (TextView) this.findViewById(R.id.commodity_detail_all_fited_dailog_showTv);
        sureButton = (Button) this.findViewById(R.id.commodity_detail_all_fited_dailog_sure);
        topLayout = (LinearLayout) findViewById(R.id.commodity_detail_all_fited_dailog_top_lay);

        modelList = (ListView) this.findViewById(R.id.commodity_detail_all_fited_dailog_lv);


        closeView.setOnClickListener(clickListener);
        sureButton.setOnClickListener(clickListener);


        // Sizes follow the screen height and the int cast truncates. At 1920 px the top block is
        // 1056 px tall with a 480 px top margin, the hint text is 211 px and the button is 172 px.
        int screenHeight = DeviceInfo.getScreenHeight(EMaintainForSellerApp.getInstance());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.height = (int) (screenHeight * 0.55);
        layoutParams.topMargin = (int) (screenHeight * 0.25);
        topLayout.setLayoutParams(layoutParams);


        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) showText.getLayoutParams();
        layoutParams2.height = (int) (screenHeight * 0.11);
        showText.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) sureButton.getLayoutParams();
        layoutParams3.height = (int) (screenHeight * 0.09);
        sureButton.setLayoutParams(layoutParams3);

        // The list's bottom padding is a tenth of the screen height, for example 192 px at 1920.
        int paddingBottom = (int) (DeviceInfo.getScreenHeight(EMaintainForSellerApp.getInstance()) * 0.1);
        modelList.setPadding(0, 0, 0, paddingBottom);

        //商品是否是通用件(1:是通用件)
        if ("1".equals(isAllFited)) {
            // A flag of exactly "1" wins and the model list is not read at all. Otherwise the
            // list's size is checked, so models must be non-null whenever the flag is not "1".
            showText.setVisibility(View.INVISIBLE);
            modelList.setVisibility(View.GONE);
            isAllFitText.setText("本品为通用件，基本适用所有的常用车型。");
        } else if (models.size() != 0) {
            showText.setVisibility(View.VISIBLE);
            modelList.setVisibility(View.VISIBLE);
            isAllFitText.setText("本品适用下列车系的主要车型：");
            // A new adapter is built and filled once here; nothing else in this class changes the
            // list afterwards.
            modelAdapter = new ModelAdapter(context);
            modelAdapter.addItems(models);
            modelList.setAdapter(modelAdapter);

        } else {
            // Reached when the flag is not "1" and the model list is empty; the text states that
            // no model fits.
            showText.setVisibility(View.INVISIBLE);
            modelList.setVisibility(View.GONE);
            isAllFitText.setText("不适用任何车型。");
        }
    }
}

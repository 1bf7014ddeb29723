/*
 * Lets the user narrow a service down through a chain of spinners and returns the choice to the
 * caller. onCreate binds the views and requests the root list with service id "-1" at level 0.
 * addSpinnerRow adds a row for a level after dropping every row at or below it, and
 * putServiceAndClearAfter keeps selectedServices, keyed by level, consistent in the same way.
 * confirm joins the chosen names and returns them with selectedService's ids, but only when that
 * service has a positive business id.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.RecommendService;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.adapter.RecommendServiceAdapter;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.quameren.emaintainforseller.util.DeviceInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecommendServiceActivity extends BaseActivity {

    RecommendService selectedService;
    Spinner rootSpinner;

    private LinearLayout selectContainer;
    private ImageView closeButton;
    private Button confirmButton;

    /**
     * Chosen service per spinner level. Entries after a changed level are removed by
     * putServiceAndClearAfter, so stale deeper choices are not joined into the result.
     */
    private Map<Integer, RecommendService> selectedServices = new HashMap<Integer, RecommendService>();

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_recommend_service);
    }

    @Override
    public void initData() {
    }

    /**
     * Dynamic rows for levels 1 and up sit at container index level-1, so this removes the rows
     * from pos on. Example: with 3 rows, pos 2 removes indices 1 and 2 and keeps the first row;
     * pos 0 or 1 clears everything; a pos beyond the row count removes nothing.
     */
    private void removeViewsFrom(int pos) {
        int count = selectContainer.getChildCount();
        if (pos <= 1)
            selectContainer.removeAllViews();
        else if (pos <= count)
            selectContainer.removeViews(pos - 1, count - pos + 1);
    }

    /**
     * Stores the choice for pos, then removes pos+1, pos+2 and so on until a level is missing.
     * Example: keys 0,1,2,3 with pos 1 leaves 0 and 1; a gap at pos+1 stops the clearing at once.
     */
    void putServiceAndClearAfter(int pos, RecommendService service) {
        selectedServices.put(pos, service);
        while (selectedServices.remove(pos + 1) != null) {
            pos++;
        }
    }

    /**
     * Replaces the rows from level pos onward with one new spinner over list, appended after the
     * rows that remain, with a 15 dp top margin.
     */
    void addSpinnerRow(int pos, List<RecommendService> list) {
        removeViewsFrom(pos);

        final RecommendServiceAdapter adapter = new RecommendServiceAdapter(this, R.layout.sp_item_recmd, list);
        adapter.setSelectedPosition(pos);

        View view = View.inflate(this, R.layout.sp_button_recmd, null);
        Spinner spinner = (Spinner) view.findViewById(R.id.recmd_service_sp);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(itemSelectedListener);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DeviceInfo.dpToPx(this, 15.0F);
        spinner.setLayoutParams(params);

        // After removeViewsFrom, the remaining child count is the insertion index, so the new row
        // goes last.
        int count = selectContainer.getChildCount();
        selectContainer.addView(spinner, count);
    }

    /**
     * Created during construction, before onCreate, so it exists before addSpinnerRow attaches it
     * to any spinner.
     */
    AdapterView.OnItemSelectedListener itemSelectedListener = new RecommendSpinnerListener(this);

    /**
     * The level is sent to the server as a string, and the same pos goes to RecommendListHandler,
     * which receives the response.
     */
    void requestRecommendServices(String serviceId, final int pos) {
        ApiService.SINGLETON.getServiceList(serviceId, String.valueOf(pos), UserPrefs.getShopAccountId(),
                new RecommendListHandler(RecommendServiceActivity.this, pos));
    }

    public void requestDefaultService() {
        requestRecommendServices("-1", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        bindListeners();
        requestDefaultService();
    }

    private void bindViews() {
        rootSpinner = (Spinner) findViewById(R.id.recmd_service_root);
        closeButton = (ImageView) findViewById(R.id.close);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        selectContainer = (LinearLayout) findViewById(R.id.recmd_service_select_container);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close: {
                    finish();
                    break;
                }
                case R.id.confirm_btn: {
                    confirm(v);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Before the first list arrives no spinner selection was made: selectedService is null and
     * counts as no concrete service.
     */
    public void confirm(View v) {
        String service = joinSelectedServiceNames();
        long businessServiceId = selectedService == null ? 0 : selectedService.getBusinessServiceId();
        String serviceId = selectedService == null ? null : selectedService.getServiceId();
        // A missing selection and a non-positive business id both end in the toast, so the
        // activity stays open with no result set.
        if (businessServiceId <= 0) {
            ToastUtil.show("请选择具体的服务！");
        } else {
            Intent data = new Intent();
            data.putExtra("selected_service", service);
            // The business id travels as a String extra rather than a long, so the caller has to
            // read it with getStringExtra.
            data.putExtra("selected_business_service_id", String.valueOf(businessServiceId));
            data.putExtra("selected_service_id", serviceId);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Appends each selected name plus "-" in HashMap iteration order, then cuts from the last "-"
     * to the end, which removes the separator just appended. Example: names A and B give "A-B"; an
     * empty map gives "".
     */
    private String joinSelectedServiceNames() {
        Iterator<Integer> it = selectedServices.keySet().iterator();
        StringBuffer buffer = new StringBuffer();
        while (it.hasNext()) {
            Integer next = it.next();
            RecommendService service = selectedServices.get(next);
            buffer.append(service.getServiceName()).append("-");
        }
        if (buffer.lastIndexOf("-") != -1) {
            buffer.replace(buffer.lastIndexOf("-"), buffer.length(), "");
        }
        return buffer.toString();
    }

    /**
     * The close button, back and a successful confirm all exit through here, so the slide-down
     * exit animation follows super.finish in each of these cases.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.page_anima_down_out);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

/*
 * Form for creating or editing a remittance account with payer, bank and account number. start
 * passes an optional CommodityOffLineInfo, and initViews fills the fields and shows the delete
 * action only when that info carries an account id. submitInfo validates the fields and sends them
 * to replacePayAccount with the existing id, or null when no info was passed. Delete asks for
 * confirmation through a dialog, and deleteInfo sends the request.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityOffLineInfo;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.custom.CommonEditText;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.quameren.emaintainforseller.util.AccountMasker;

public class CommodityFillOffLineActivity extends BaseActivity {
    /**
     * Extra key used by both start and initViews; the info travels as a Serializable.
     */
    public static String EXTRA_OFFLINE_INFO = "commodityOffLineInfo";
    private ImageView backButton;
    private TextView deleteButton;

    private EditText payerEdit;
    private EditText bankEdit;
    private CommonEditText accountEdit;

    private Button sureButton;

    private CommodityOffLineInfo offLineInfo;

    private TextView titleView;

    private View.OnClickListener clickListener = new FillOffLineClickListener(this);

    /**
     * 启动汇款信息页面
     * 
     * @param context
     * @param info
     */
    public static void start(final Context context, final CommodityOffLineInfo info) {
        final Intent intent = new Intent(context, CommodityFillOffLineActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_OFFLINE_INFO, info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.commodity_fill_off_line_back);
        deleteButton = (TextView) findViewById(R.id.commodity_fill_off_line_delect);
        payerEdit = (EditText) findViewById(R.id.commodity_fill_off_line_unit);
        bankEdit = (EditText) findViewById(R.id.commodity_fill_off_line_bink);
        accountEdit = (CommonEditText) findViewById(R.id.commodity_fill_off_line_code);
        sureButton = (Button) findViewById(R.id.ccommodity_fill_off_line_sure_bt);
        titleView = (TextView) findViewById(R.id.commodity_fill_off_line_title);

        backButton.setOnClickListener(this.clickListener);
        deleteButton.setOnClickListener(this.clickListener);
        sureButton.setOnClickListener(this.clickListener);
        // The formatAccount flag is set on the account field before the stored account is filled
        // in below.
        accountEdit.formatAccount = true;
        accountEdit.setClearIconVisible(false);

        offLineInfo = (CommodityOffLineInfo) getIntent().getSerializableExtra(EXTRA_OFFLINE_INFO);

        // No info means a new entry: new-entry title and no delete button.
        if (offLineInfo == null) {
            titleView.setText("新增汇款信息");
            deleteButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(offLineInfo.getPayAccountId())) {
            deleteButton.setVisibility(View.VISIBLE);
            payerEdit.setText(offLineInfo.getPayer());
            bankEdit.setText(offLineInfo.getPayBank());
            accountEdit.setText(offLineInfo.getPayAccount());
            titleView.setText("编辑汇款信息");
        }
    }

    /**
     * 显示删除对话框
     */
    final void showDeleteDialog() {
         // The yes/no choice is handled by FillOffLinePayCallback.
         DialogBuilder.create(this)
                .setTitle("提示")
                .setMessage("是否删除汇款信息？").setPositiveText("是")
                .setNegativeText("否").show(new FillOffLinePayCallback(this));

    }

    /**
     * 删除汇款账号
     */
    final void deleteInfo() {
        // Without an existing account id there is nothing to delete, so no request is made.
        if (offLineInfo != null && !TextUtils.isEmpty(offLineInfo.getPayAccountId())) {
            ApiService.SINGLETON.deletePayAccount(offLineInfo.getPayAccountId(), new FillOffLineResponseHandler(this));
        }
    }

    /**
     * 提交汇款账号信息
     */
    final void submitInfo() {
        // Stays null when no info was passed, and is sent that way.
        String id = null;

        if (offLineInfo != null) {
            id = offLineInfo.getPayAccountId();
        }
        final String account = accountEdit.getText().toString();
        // Checks run in a fixed order and only the first failure is shown: payer, account present,
        // account valid after normalize, bank. With payer and bank filled but an account that
        // AccountMasker.isValid rejects, only 请填写正确付款账号 appears and no request is sent.
        if (TextUtils.isEmpty(payerEdit.getText().toString())) {
            ToastUtil.showText("请输入付款单位");
        } else if (TextUtils.isEmpty(accountEdit.getText().toString())) {
            ToastUtil.showText("请输入付款账号");
        } else if (!AccountMasker.isValid(AccountMasker.normalize(account))) {
            ToastUtil.showText("请填写正确付款账号");
        } else if (TextUtils.isEmpty(bankEdit.getText().toString())) {
            ToastUtil.showText("请输入付款银行");
        } else {
            // The normalized account is sent, not the typed text; the same normalize call fed the
            // validity check.
            ApiService.SINGLETON.replacePayAccount(id, UserPrefs.getUserId(), payerEdit.getText().toString(),
                    AccountMasker.normalize(account), bankEdit.getText().toString(),
                    new PayResultHandler(this));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLayout() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_commodity_fill_off_line);
        initViews();
    }

}

/*
 * Records an offline bank remittance for the order passed in the "order_id" extra. On create and
 * on every restart it requests the user's payment history, and showInfoList switches from the
 * loading view to a list of selectable accounts. The visibility of that list picks the mode. When
 * the list is shown, the selected payAccount is used and only the date is checked. Otherwise every
 * typed field is validated. submitPayment sends the order id, tradeNo, payer, account, bank and
 * date, and the dialog methods hand their button clicks to separate callback classes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityOffLineInfo;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.adapter.OfflineInfoAdapter;
import com.quameren.emaintainforseller.ui.adapter.OfflineInfoSelectionListener;
import com.quameren.emaintainforseller.ui.custom.CommonEditText;
import com.quameren.emaintainforseller.ui.custom.ScrollViewItemLv;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.quameren.emaintainforseller.util.AccountMasker;
import com.quameren.emaintainforseller.util.VerifyUtil;

import java.util.List;

/**
 * 线下汇款
 * 
 */
public class CommodityOffLineActivity extends BaseActivity {
	TextView addButton;// 添加新卡按钮
	private TextView infoView;
	private EditText payUnitInput;// 付款单位
	private CommonEditText accountInput;// 付款账户
	private EditText bankInput;// 付款银行
	private EditText dateInput;// 汇款时间
	private Button submitButton;// “确认支付”按钮
	
	private ImageView backButton;// 返回
	
	private OfflineInfoAdapter adapter;
	private OfflineInfoSelectionListener adapterListener=new OffLineInfoCallback(this);
	
	private View.OnClickListener clickListener = new OffLineClickListener(this);

	ScrollViewItemLv infoList;
	LinearLayout loadingLayout;
	View listLayout;
	View submitLayout;
	View emptyLayout;
	/**
	 * This value goes with each submission and is cleared to null on every restart.
	 */
	String tradeNo;
	/**
	 * Used as the bank code only while the account list is visible. Typed input is ignored in that
	 * mode.
	 */
	String payAccount;//选中的账户账号
	CommodityOffLineInfo offlineInfo;//选中的账户信息

	public static void start(Context from, String orderId,String pageInfo) {
		Intent intent = new Intent(from, CommodityOffLineActivity.class);
		intent.putExtra("order_id", orderId);
		intent.putExtra("PAGEINFO", pageInfo);
		from.startActivity(intent);
	}

	/**
	 * A new adapter is built on each call, so any earlier selection in the list is dropped. The
	 * selection listener is attached after the adapter is set on the list.
	 */
	final void showInfoList(List<CommodityOffLineInfo> infos) {
		infoList.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		adapter = new OfflineInfoAdapter(this);
		adapter.addItems(infos);
		infoList.setAdapter(adapter);
		adapter.setSelectionListener(adapterListener);
	}

	private void initViews() {
		infoView = (TextView) findViewById(R.id.commodity_off_line_info);
		//让infoView获取焦点
		infoView.setFocusable(true);
		infoView.setFocusableInTouchMode(true);
		infoView.requestFocus();
		payUnitInput = (EditText) findViewById(R.id.commodity_off_line_pay_unit);
		bankInput = (EditText) findViewById(R.id.commodity_off_line_bink);
		dateInput = (EditText) findViewById(R.id.commodity_off_line_time);
		accountInput = (CommonEditText) findViewById(R.id.commodity_off_line_code);
		submitButton = (Button) findViewById(R.id.commodity_off_line_sure_bt);
		backButton = (ImageView) findViewById(R.id.commodity_off_line_back);
		
		//账号的输入采用自定义的组件
		accountInput.hasSpaceEnable = true;
		accountInput.needEndSpace(false);
		
		infoList = (ScrollViewItemLv) findViewById(R.id.commodity_off_line_lv);
		loadingLayout = (LinearLayout) findViewById(R.id.off_line_first_loding_lay);
		addButton = (TextView) findViewById(R.id.commodity_off_line_add);
		listLayout = findViewById(R.id.commodity_off_line_list_lay);
		submitLayout = findViewById(R.id.commodity_off_line_submit_lay);
		emptyLayout = findViewById(R.id.commodity_off_line_empty_lay);

		submitButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
	}

	@Override
	public void initLayout() {

	}

	@Override
	public void initData() {

	}

	void loadInfo() {
		ApiService.SINGLETON.getPayHistory(UserPrefs.getUserId(),
				new OffLineListResponseHandler(this));
	}
	
	/**
	 * This visibility check is the only switch between saved-account mode (VISIBLE) and
	 * manual-entry mode (any other state).
	 */
	private boolean isInfoListVisible() {
		return infoList.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * The account code is checked again here in both modes, so a code picked from the list must
	 * also pass AccountMasker.isValid. The payer and bank fields are sent exactly as typed, even
	 * when the list is in use.
	 */
	final void submitPayment(){
		String bankCode = null;
		if (!isInfoListVisible()) {
			bankCode = AccountMasker.removeSpaces(accountInput.getText().toString());
		} else {
			bankCode = payAccount;
		}
		if (!AccountMasker.isValid(bankCode)) {
			ToastUtil.show("请填写正确付款账号");
			return;
		}
		ApiService.SINGLETON.submitOfflineRemittance(
				UserPrefs.getUserId(), getIntent()
						.getStringExtra("order_id"),
				tradeNo, payUnitInput.getText().toString(),
				bankCode, bankInput
						.getText().toString(), dateInput.getText()
						.toString(), new OffLineSubmitResponseHandler(this));
	}
	
	final void showAbandonDialog() {
		DialogBuilder.create(this)
				.setTitle("提示")
				.setMessage("是否确定放弃线下汇款?")
				.setPositiveText("确认")
				.setNegativeText("取消")
				.setOnButtonClickListener(new OffLineDialogCallback(this));
	}
	
	final void showConfirmDialog() {
		DialogBuilder.create(this)
				.setTitle("提示")
				.setMessage("您好，是否确认已进行线下汇款，我们仅在您转账/汇款之后的两个工作日内进行收款确认，如超期未收款，将取消订单")
				.setPositiveText("确认").setNegativeText("取消").setOnButtonClickListener(new RepayDialogCallback(this));
	}
	
	final boolean validateInput(){
		// The checks run in a fixed order and stop at the first failure. Only one toast appears
		// per attempt, and later fields are left unchecked.
		if (!isInfoListVisible()) {
			if (TextUtils.isEmpty(payUnitInput.getText().toString())) {
				ToastUtil.show("请输入付款单位");
				return false;
			}
			if (TextUtils.isEmpty(accountInput.getText().toString())) {
				ToastUtil.show("请输入付款账号");
				return false;
			}
			// The account is validated with its spaces removed, the same way submitPayment sends
			// it.
			String accountRaw=accountInput.getText().toString();
			String bankCode=AccountMasker.removeSpaces(accountRaw);
			System.out.println("----bankCode--"+accountRaw);
			if (!AccountMasker.isValid(bankCode)) {
				ToastUtil.show("请填写正确付款账号");
				return false;
			}
			if (TextUtils.isEmpty(bankInput.getText().toString())) {
				ToastUtil.show("请输入付款银行");
				return false;
			}
			if (TextUtils.isEmpty(dateInput.getText().toString())) {
				ToastUtil.show("请输入转账/汇款日期");
				return false;
			}
			// Emptiness is checked before format, so an empty date always gets the "please enter"
			// message rather than the format message.
			if (!VerifyUtil.isDate(dateInput.getText().toString())) {
				ToastUtil.show("请输入正确格式的转账/汇款日期");
				return false;
			}
			return true;
		} else {
			if (TextUtils.isEmpty(dateInput.getText().toString())) {
				ToastUtil.show("请输入转账/汇款日期");
				return false;
			}
			if (!VerifyUtil.isDate(dateInput.getText().toString())) {
				ToastUtil.show("请输入正确格式的转账/汇款日期");
				return false;
			}
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_off_line);
		initViews();
		// Without this load, the account list and loading layout would never change from their
		// initial state.
		loadInfo();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Clearing tradeNo first means a value from an earlier visit is not sent with the next
		// submission.
		tradeNo = null;//重置tradeNo
		loadInfo();
	}
}

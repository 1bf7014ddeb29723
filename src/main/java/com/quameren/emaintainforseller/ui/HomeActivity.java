/*
 * Runs the seller's tabbed home screen. Four bottom radio buttons switch a content container among
 * fragments; each is built on its first use under a string tag and is later hidden or shown rather
 * than rebuilt. Tab URLs arrive asynchronously through getTabUrls, and checking a tab does nothing
 * until homeUrls holds them. The branch-shop list arrives the same way and feeds a drop-down;
 * picking a shop there rewrites the app-wide shop ids and the title. Fragments drive the title bar
 * through onAction, and an activity result with code 10 swaps the account and rebuilds the tabs.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.BranchShop;
import com.quameren.emaintainforseller.entity.HomeUrls;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UnreadListener;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.quameren.emaintainforseller.ui.fragment.AccessoriesMallFragment;
import com.quameren.emaintainforseller.ui.fragment.BaseFragment;
import com.quameren.emaintainforseller.ui.fragment.IdentifyingCodeFragment;
import com.quameren.emaintainforseller.ui.fragment.LootOrdersFragment;
import com.quameren.emaintainforseller.ui.fragment.OrdersFragment;
import com.quameren.emaintainforseller.ui.fragment.UserCenterFragment;
import com.quameren.emaintainforseller.ui.userdefined.DropDownPopup;
import com.quameren.emaintainforseller.ui.userdefined.UpgradeCheckHandler;
import com.quameren.emaintainforseller.util.StatisticsUtils;
import com.easemob.chat.EMChatManager;
import com.igexin.sdk.PushManager;

import java.util.List;

public class HomeActivity extends FragmentActivity implements
        CompoundButton.OnCheckedChangeListener, ActionListener{
	
	private RadioGroup bottomRadioGroup;
	TextView otherShopsView;
	private TextView titleTextView;
	private View chatHistoryView;
	private View titleView;
	
	/**
	 * Nothing in this class assigns homeUrls or shops. Until homeUrls is set, tab checks are
	 * ignored, and while shops holds fewer than two entries the shop switcher stays hidden.
	 */
	HomeUrls homeUrls;
	BranchShop branchShop;
	
	private PopupWindow popupWindow;
	DropDownPopup dropDownView;
	
	BaseFragment currentFragment;
	/**
	 * This is the tab hidden by the next showFragment call. It equals currentFragment after each
	 * switch, and both are cleared on an account change so that a popped fragment is not hidden
	 * again.
	 */
	private BaseFragment previousFragment;
	
	RadioButton idCodeRadio;
	private RadioButton newOrderRadio;
	private RadioButton userCenterRadio;
	private RadioButton accessoriesMallRadio;
	
	View newOrderMsgTip;
	View userCenterMsgTip;
	View chatNewMsgTip;
	
	private String scannedResult;
	List<BranchShop> shops;
	
	boolean fromChatMsg = false;
	
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points here, so destroying an
	 * older home after a newer one started leaves the newer reference in place.
	 */
	public static HomeActivity instance;
	
	Handler handler = new HomeHandler(this);
	
	private UnreadListener pushListener = new HomeNoticeListener(this);
	
	private boolean finishOnResult = false;
	private void initViews(){
		bottomRadioGroup = (RadioGroup)findViewById(R.id.home_bottom_rg);
		otherShopsView = (TextView) findViewById(R.id.title_other_shops);
		titleView = findViewById(R.id.title);
		titleTextView = (TextView) findViewById(R.id.title_tv);
		chatHistoryView = findViewById(R.id.title_chat_history);
		initBottomRadios();
	}
	
	/**
	 * Points the app-wide business and shop-account ids at the picked branch. The title changes to
	 * the branch name only while the switcher is visible, which onAction allows only when role
	 * selection is on and more than one shop is loaded.
	 */
	void selectShop(final BranchShop shop) {
		branchShop = shop;
		EMaintainForSellerApp.getInstance().setBusinessInfoId(
				branchShop.getBusinessInfoId());
		EMaintainForSellerApp.getInstance().setShopAccountId(
				branchShop.getShopAccountId());
		if(otherShopsView.getVisibility() == View.VISIBLE) {
			titleTextView.setText(branchShop.getShopName());
		}
	}
	
	/**
	 * The tag must be one of the five flags below. Example: checking orders, then user center,
	 * then orders again first adds OrdersFragment, then hides it and adds UserCenterFragment, then
	 * finds the orders fragment by tag, hides user center and shows orders. New tabs go on the
	 * back stack so that popToRoot can remove them all.
	 */
	void showFragment(String tag){
		FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
		currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
		if(previousFragment != null){
			fr.hide(previousFragment);
		}
		if(currentFragment == null){
			if("ID_CODE_FRAGMENT_FLAG".equals(tag)){
				currentFragment = new IdentifyingCodeFragment();
				currentFragment.setData(homeUrls.getServiceCodeUrlV2());
				titleView.setVisibility(View.VISIBLE);
			}else if("ORDER_FRAGMENT_FLAG".equals(tag)){
				currentFragment =new OrdersFragment();
				currentFragment.setData(homeUrls.getOrdersUrl());
			}else if("USER_CENTER_FRAGMENT_FLAG".equals(tag)){
				currentFragment = new UserCenterFragment();
				currentFragment.setData(homeUrls.getPersonalCenterUrl());
			} else if ("LOOT_ORDER_FRAGMENT_FLAG".equals(tag)) {
				currentFragment = new LootOrdersFragment();
			} else if ("ACCESSORIES_MALL_FRAGMENT_FLAG".equals(tag)) {
				currentFragment = new AccessoriesMallFragment();
				currentFragment.setData(homeUrls.getMallHomePage());
			}
			fr.add(R.id.home_content_container, currentFragment,tag).addToBackStack(null);
		}else{
			fr.show(currentFragment);
		}
		previousFragment = currentFragment;
		// commitAllowingStateLoss lets the switch go through even after state was saved, at the
		// cost that the change may be lost if the activity is recreated.
		fr.commitAllowingStateLoss();
	}
	
	/**
	 * getInt yields 0 for a missing key, so extras without the flag count as not coming from the
	 * scanner.
	 */
	private boolean isFromBarcode(Bundle extras) {
		return extras.getInt("IS_FROM_BARCODE") == 520;
	}
	
	private void initListeners(){
		initMsgTips();
		// Clears any tabs left on the back stack before the first tab is chosen.
		popToRoot();
		dropDownView = new DropDownPopup(this);
		dropDownView.setOnShopSelectedListener(new BranchShopPickHandler(this));
		otherShopsView.setOnClickListener(new HomeClickListener(this));
		chatHistoryView.setOnClickListener(new ChatHistoryClickListener(this));
	}
	
	/**
	 * The server's verdict goes to HomeRemarkHandler. The check uses the shop account id from
	 * UserPrefs, not the one selectShop writes to the app object.
	 */
	private void verifyScanResult(final String serialno) {
		ApiService.SINGLETON.checkServiceCode(serialno,
				UserPrefs.getShopAccountId(), new HomeRemarkHandler(this));
	}
	
	/**
	 * Builds a new popup on each call, anchored below the title bar. The background drawable
	 * together with outside-touchable and focusable lets a tap outside the popup or the back key
	 * dismiss it.
	 */
	final void showDropDown() {
		popupWindow = new PopupWindow(dropDownView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.DropDownPopAnimation);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(titleView);
	}
	
	final void dismissDropDown() {
		if(popupWindow != null){
			popupWindow.dismiss();
		}
	}
	
	private void popToRoot(){
		if(getSupportFragmentManager().getBackStackEntryCount()>0){
			// POP_BACK_STACK_INCLUSIVE pops entry 0 itself too, so the stack ends up empty.
			getSupportFragmentManager().popBackStackImmediate(getSupportFragmentManager().getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}
	
	private void initBottomRadios(){
		idCodeRadio = (RadioButton)findViewById(R.id.home_bottom_IDCODE_rb);
		idCodeRadio.setOnCheckedChangeListener(this);
		accessoriesMallRadio = (RadioButton)findViewById(R.id.home_bottom_accessor_mall_rb);
		accessoriesMallRadio.setOnCheckedChangeListener(HomeActivity.this);
		newOrderRadio = (RadioButton)findViewById(R.id.home_bottom_new_order_rb);
		newOrderRadio.setOnCheckedChangeListener(HomeActivity.this);
		userCenterRadio = (RadioButton)findViewById(R.id.home_bottom_user_center_rb);
		userCenterRadio.setOnCheckedChangeListener(HomeActivity.this);
	}
	
	private void showIdCodeFragment(){
		showFragment("ID_CODE_FRAGMENT_FLAG");
	}
	
	/**
	 * Each time the mall tab is chosen, an already-built mall fragment is flagged to reload.
	 */
	private void showAccessoriesMall() {
		showFragment("ACCESSORIES_MALL_FRAGMENT_FLAG");
		refreshMallFragment();
	}
	
	/**
	 * Choosing a tab clears that tab's badge; user center below does the same with its own badge.
	 */
	private void showOrders(){
		showFragment("ORDER_FRAGMENT_FLAG");
		if(newOrderMsgTip != null){
			newOrderMsgTip.setVisibility(View.GONE);
		}
	}
	
	private void showUserCenter(){
		showFragment("USER_CENTER_FRAGMENT_FLAG");
		if(userCenterMsgTip != null){
			userCenterMsgTip.setVisibility(View.GONE);
		}
	}
	
	final boolean isUserCenterChecked(){
		return bottomRadioGroup.getCheckedRadioButtonId() == R.id.home_bottom_user_center_rb;
	}
	
	final boolean isOrderChecked(){
		return bottomRadioGroup.getCheckedRadioButtonId() == R.id.home_bottom_new_order_rb;
	}
	
	private void initMsgTips() {
		userCenterMsgTip = findViewById(R.id.home_userCenter_new_msgtip);
		newOrderMsgTip = findViewById(R.id.home_newOrder_msgtip);
		chatNewMsgTip = findViewById(R.id.chat_new_msg_tip);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_home);
		fromChatMsg = getIntent().getBooleanExtra("chat_msg", false);
		super.onCreate(savedInstanceState);
	    initViews();
		initListeners();
		instance = this;
		EMaintainForSellerApp.getInstance().addRunningActivity(this);
		EMaintainForSellerApp.getInstance().initChatHelper(this);
		EMaintainForSellerApp.getInstance().refreshSessionIfNeeded();
		EMaintainForSellerApp.getInstance().getUnreadCountManager().refresh();
		EMaintainForSellerApp.getInstance().getUnreadCountManager().setUnreadListener(pushListener);
		PushManager.getInstance().initialize(this.getApplicationContext());
		// Branch shops and tab URLs are requested together, and both replies go to handlers given
		// this activity.
		loadBranchShops();
		loadData();
		ApiService.SINGLETON.checkUpgrade(new UpgradeCheckHandler(this));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A destroyed home is no longer the open one, nor kept in the running list.
		if (instance == this) {
			instance = null;
		}
		EMaintainForSellerApp.getInstance().finishRunningActivity(getClass().getSimpleName());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so it neither pops tabs nor finishes the activity
		// directly; HomeEventListener acts on the answer to the exit-confirmation dialog.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			DialogBuilder.with(this).setTitle("退出程序").setMessage("确定要退出应用吗？").setPositiveText("确定").setNegativeText("取消").setListener(new HomeEventListener(this));
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Intents marked as chat messages are ignored, so fromChatMsg only reflects the intent
		// that created the activity.
		if(!intent.getBooleanExtra("chat_msg", false)){
			super.onNewIntent(intent);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen reloads the visible tab's page. currentFragment is null before
		// the first tab is shown and after an account change.
		if (currentFragment != null) {
			currentFragment.reloadWebView();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Check changes also fire for the button that loses its check; only the newly checked one
		// acts. If homeUrls is still null, the button shows as checked but no tab appears.
		if(isChecked){
			switch (buttonView.getId()) {
			case R.id.home_bottom_IDCODE_rb:
				if(homeUrls != null) {
					updateUnreadTip();
					StatisticsUtils.onEvent(this, "ServiceCodeVerification");
					showIdCodeFragment();
				}
				break;
			case R.id.home_bottom_new_order_rb:
				if(homeUrls != null){
					StatisticsUtils.onEvent(this, "OrderManagement");
					showOrders();
				}
				break;
			case R.id.home_bottom_accessor_mall_rb:
				if(homeUrls != null){
					notifyMallFragment();
					StatisticsUtils.onEvent(this, "AccessoryMall");
					showAccessoriesMall();
				}
				break;
			case R.id.home_bottom_user_center_rb:
				if(homeUrls != null){
					StatisticsUtils.onEvent(this, "MyCenter");
					showUserCenter();
				}
				break;
			default:
				break;
			}
		}
		
	}

	@Override
	public void onAction(String title, boolean canSelectRole, boolean showHistory) {
		// When all three values are empty, the whole title bar is hidden. Otherwise the title
		// falls back to the picked branch's name, or to the all-shops label when no branch is
		// picked. The shop switcher needs both role selection and more than one loaded shop, so
		// canSelectRole with a single shop still hides it.
		if(title == null && !canSelectRole && !showHistory){
			titleView.setVisibility(View.GONE);
		}else{
			titleView.setVisibility(View.VISIBLE);
			if (title != null) {
				title = title;
			} else {
				title = branchShop == null ? "全部店铺" : branchShop
						.getShopName();
			}
			if(showHistory){
				chatHistoryView.setVisibility(View.VISIBLE);
			}else{
				chatHistoryView.setVisibility(View.GONE);
			}
			titleTextView.setText(title);
			if(canSelectRole){
				if(shops != null && shops.size() > 1){
					otherShopsView.setVisibility(View.VISIBLE);
				}else{
					otherShopsView.setVisibility(View.GONE);
				}
			}else{
				otherShopsView.setVisibility(View.GONE);
			}
		}
	}
	
	private void checkOnStart() {
		updateUnreadTip();
		if(!UserPrefs.isChatLogined()){
		}
	}
	
	/**
	 * The tab URLs for the stored user go to HomeUrlsHandler along with a waiting message.
	 */
	private void loadData(){
		ApiService.SINGLETON.getTabUrls(UserPrefs.getUserId(), new HomeUrlsHandler(this, this, "正在获取数据，请稍后！"));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		checkOnStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 10 signals an account change: shop ids, caches and the push binding are all
		// rebuilt, the branch list is fetched again, and the tabs are built anew from the new
		// account's tab URLs.
		if (resultCode == 10){
			resetAccount();
			EMaintainForSellerApp.getInstance().getDataManager().reset();
			EMaintainForSellerApp.getInstance().getShopAccountDao().load(this);
			ApiService.SINGLETON.bindGetuiShop(UserPrefs.getShopAccountId(), EMaintainForSellerApp.getInstance().getClientId(), new HomeEmptyHandler(this));
			loadBranchShops();
			popToRoot();
			// Popping showed the first tab under the old shop's name; as on a fresh home, only the
			// new branch list sets the title, and no tab is current until the new URLs load.
			titleTextView.setText(null);
			currentFragment = null;
			previousFragment = null;
			loadData();
		}
		// This switch runs after the account block above, so a request-5 result carrying code 10
		// also reloads the account.
		switch (requestCode) {
		case 5:
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// A result counts as a scan only when the extras carry the barcode flag. Any
					// result code other than RESULT_OK does nothing, and an empty scan text shows
					// a retry toast.
					if (isFromBarcode(bundle)) {
						if (resultCode == RESULT_OK) {
							scannedResult = bundle.getString("result");
							if (!TextUtils.isEmpty(scannedResult)) {
								verifyScanResult(scannedResult);
							} else {
								ToastUtil.show("扫描失败，请重试！");
							}
						}

					}
				}
			}
			if(finishOnResult){
				finish();
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * The ids come from UserPrefs rather than from any branch picked earlier. Badges are hidden,
	 * and every fragment is flagged to reload before it is next shown.
	 */
	private void resetAccount(){
		newOrderMsgTip.setVisibility(View.GONE);
		userCenterMsgTip.setVisibility(View.GONE);
		EMaintainForSellerApp.getInstance().setBusinessInfoId(
				UserPrefs.getBusinessInfoId());
		EMaintainForSellerApp.getInstance().setShopAccountId(
				UserPrefs.getShopAccountId());
		EMaintainForSellerApp.getInstance().getUnreadCountManager().refresh();
		refreshFragments();
	}
	
	private void refreshMallFragment(){
		BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("ACCESSORIES_MALL_FRAGMENT_FLAG");
		if(fragment != null){
			fragment.setPendingReload(true);
		}
	}
	
	/**
	 * The cast holds because the mall tag is only ever given an AccessoriesMallFragment; if the
	 * mall was never built, nothing happens.
	 */
	private void notifyMallFragment(){
		BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("ACCESSORIES_MALL_FRAGMENT_FLAG");
		if(fragment != null){
			((AccessoriesMallFragment)fragment).refreshMallName();
		}
	}
	
	/**
	 * The reply for the stored shop account goes to BranchShopListHandler.
	 */
	private void loadBranchShops() {
		ApiService.SINGLETON.getBranchShopList(UserPrefs.getShopAccountId(), "true", new BranchShopListHandler(this));
	}
	
	/**
	 * Every fragment in the manager must be a BaseFragment, or the cast fails; each one reloads
	 * lazily once it is flagged. The list keeps empty slots for the tabs removed by popToRoot, and
	 * is null before the first tab is added.
	 */
	final void refreshFragments() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for(int i = 0, len = fragments == null ? 0 : fragments.size(); i < len; i++){
			if (fragments.get(i) != null) {
				((BaseFragment)fragments.get(i)).setPendingReload(true);
			}
		}
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the badge's space in the layout while no chat messages are
	 * unread.
	 */
	private void updateUnreadTip(){
		//update chat msg tips
		if(EMChatManager.getInstance().getUnreadMsgsCount() >0){
			chatNewMsgTip.setVisibility(View.VISIBLE);
		}else{
			chatNewMsgTip.setVisibility(View.INVISIBLE);
		}
	}
}

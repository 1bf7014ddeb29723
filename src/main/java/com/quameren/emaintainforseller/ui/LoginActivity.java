/*
 * Login screen. initData takes the title and two entry flags from the launching intent and falls
 * back to a user-login label when the title is missing; initLayout fills the screen with a
 * LoginView built on this activity.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;

import com.quameren.emaintainforseller.R;

public class LoginActivity extends BaseActivity {
	private LoginView loginView;
	String title;
	public boolean fromSplash = false;
	public boolean fromWeb = false;

	@Override
	public void initData() {
		title = getIntent().getStringExtra("title");
		fromSplash = getIntent().getBooleanExtra("is_from_splash", false);
		fromWeb = getIntent().getBooleanExtra("isFromWeb", false);
		if(TextUtils.isEmpty(title)){
			title = "用户登录";
		}
	}

	@Override
	public void initLayout() {
		loginView = new LoginView(this, this);
		setContentView(loginView);

	}

	@Override
	public void finish() {
		super.finish();
		// overridePendingTransition follows finish so the slide-down animation replaces the
		// default exit transition; onBackPressed does the same.
		overridePendingTransition(0, R.anim.page_anima_down_out);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.page_anima_down_out);
	}

}

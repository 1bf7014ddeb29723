/*
 * Login form view for LoginActivity. It inflates the login layout, shows the activity's title,
 * validates the typed user name and password, and sends the login request with
 * LoginResponseHandler. After a successful login, that handler calls back into loadAreaName and,
 * for single-tab users, into loadHomeUrls; their handlers read this view's activity and roleName
 * fields.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;

class LoginView extends FrameLayout {
    ImageView closeButton;
    EditText userNameInput;
    EditText passwordInput;
    Button loginButton;
    TextView titleView;
    /**
     * Set by LoginResponseHandler for single-tab users.
     */
    String roleName;
    final LoginActivity activity;

    View.OnClickListener clickListener = new LoginClickListener(this);

    public LoginView(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
        initViews();
        bindListeners();
    }

    private void initViews() {
        // The layout is inflated into this FrameLayout, so the findViewById calls below search the
        // login layout.
        inflate(activity.getBaseContext(), R.layout.activity_login, this);

        closeButton = (ImageView) this.findViewById(R.id.login_close);
        userNameInput = (EditText) this.findViewById(R.id.login_user_name);
        passwordInput = (EditText) this.findViewById(R.id.login_user_password);
        loginButton = (Button) this.findViewById(R.id.login_submitlogin);
        titleView = (TextView) this.findViewById(R.id.login_title);
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast: empty user name, then
     * empty password, then a password that UserPrefs rejects. The method returns true only when
     * all three checks pass.
     */
    private boolean validateInput(String userName, String password) {
        boolean result = false;
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show("用户名不能为空！");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show("密码不能为空！");
        } else if (!UserPrefs.isValidPassword(password)) {
            ToastUtil.show("错误的用户名或密码");
        } else {
            result = true;
        }
        return result;
    }

    private void bindListeners() {
        // The activity's title field shown here also decides, in LoginResponseHandler, whether a
        // failed login clears saved user info.
        titleView.setText(activity.title);
        closeButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
    }

    final void doLogin() {
        // Both inputs are trimmed, so input made only of spaces counts as empty.
        String userName = userNameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (validateInput(userName, password)) {
            // Every login from this view sends the fixed role string "10".
            String loginRole = "10";
            String loadingMsg = "正在登录...";
            ApiService.SINGLETON.login(userName, password, loginRole, new LoginResponseHandler(LoginView.this, activity, loadingMsg));
        }
    }

    final void loadHomeUrls() {
        ApiService.SINGLETON.getTabUrls(UserPrefs.getUserId(), new PrivateHomeHandler(LoginView.this));
    }

	public void loadAreaName(String areaCode) {
		/*
		 * 通过areaCode从服务器获取城市名字
		 */
		ApiService.SINGLETON.getCityNameById(areaCode, new AreaNameHandler(LoginView.this));
	}
}

/*
 * Routes clicks on the login screen: the close button finishes the login activity and the submit
 * button starts a login. Clicks from any other view id are ignored.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.R;

class LoginClickListener implements View.OnClickListener {
    final LoginView view;

    LoginClickListener(LoginView loginView) {
        this.view = loginView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_close:
                view.activity.finish();
                break;
            case R.id.login_submitlogin:
                view.doLogin();
                break;
        }
    }
}

/*
 * Tests logging in, switching accounts, the tabbed HomeActivity with its shop switcher, the web
 * OneTabHomeActivity and LoadingResponseHandler failures under Robolectric. Each test either
 * stores a user in UserPrefs or logs in through LoginActivity. It waits through StubBackend.await
 * for asynchronous answers and idles the main looper so fragment transactions commit. It then
 * checks started Intents, the shown fragment and the shop values kept in CommonParams and
 * UserPrefs. The ResultSentAtFinish shadow ignores setResult after finish(), so an account switch
 * only passes on the result the login set before closing. setUp clears the static home references
 * each test would otherwise inherit.
 */
package com.quameren.emaintainforseller.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.StubBackend;
import com.quameren.emaintainforseller.api.CommonParams;
import com.quameren.emaintainforseller.entity.User;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.net.request.RequestClient;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.fragment.BaseFragment;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J2-J5 and J46: logging in and switching accounts, the native tabbed home with its shop switcher,
 * the single-tab web home, and what a failed request shows, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SessionJobsTest.ResultSentAtFinish.class)
public class SessionJobsTest {

    /** As on Android, a result set after finish() is not the one the caller gets. */
    @Implements(Activity.class)
    public static class ResultSentAtFinish extends ShadowActivity {
        /**
         * Forwards setResult(int) only while the activity is not finishing, so a later call cannot
         * replace the result already set.
         */
        @Implementation
        @Override
        protected void setResult(int resultCode) {
            if (!isFinishing()) {
                super.setResult(resultCode);
            }
        }

        /**
         * The overload with data gets the same guard, because a screen may use either one.
         */
        @Implementation
        @Override
        protected void setResult(int resultCode, Intent data) {
            if (!isFinishing()) {
                super.setResult(resultCode, data);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        StubBackend.reset();
        // A fresh process: no home screen of an earlier test is left in the app's statics.
        HomeActivity.instance = null;
        // Both home screens keep a static reference to themselves, and both are cleared here.
        OneTabHomeActivity.activity = null;
    }

    @Test
    public void j2_loginOpensTheHomeOfTheAccount() throws Exception {
        // The extras a launch from the splash screen passes.
        Intent fromSplash = new Intent().putExtra("is_from_splash", true).putExtra("title", "用户登录");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, fromSplash).setup().get();
        // seller01 gets the native home; the login saves user 1001 and closes itself.
        assertEquals(HomeActivity.class.getName(), submit(login, "seller01", "abc123").getComponent().getClassName());
        assertEquals("1001", UserPrefs.getUserId());
        assertTrue(login.isFinishing());

        login = Robolectric.buildActivity(LoginActivity.class, fromSplash).setup().get();
        // webseller gets the web home on its privateHome page for user 1002, and the login stores
        // the role name.
        Intent web = submit(login, "webseller", "web12345");
        assertEquals(OneTabHomeActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("/pages/privateHome?userId=1002"));
        assertEquals("技师", UserPrefs.getRoleName());
    }

    @Test
    public void loginChecksFieldsAndShowsTheServersRefusal() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty name and a blank password are both refused before any request.
        type(login, "", "abc123");
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, "seller01", " ");
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        // "abc12" is refused at once, with no wait, so the check is made on the device; "abc1234"
        // reaches the server, whose refusal toast has to be awaited.
        type(login, "seller01", "abc12");
        assertEquals("错误的用户名或密码", ShadowToast.getTextOfLatestToast());
        type(login, "seller01", "abc1234");
        StubBackend.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login stores no shop account.
        assertFalse(UserPrefs.hasShopAccount());
    }

    @Test
    public void accountSwitchFromTheWebHomeThenTheMeTabLeavesOneHomeOfTheNewAccount() throws Exception {
        storeUser("1002", "3003", "2003");
        ActivityController<OneTabHomeActivity> web = Robolectric.buildActivity(OneTabHomeActivity.class,
                new Intent().putExtra("url", "http://vipapp.example/pages/privateHome")).setup();
        Intent fromWeb = new Intent().putExtra("title", "账户切换").putExtra("isFromWeb", true);
        // Logging in with isFromWeb finishes the web home and returns the Intent of the native
        // home to open.
        Intent opened = submit(Robolectric.buildActivity(LoginActivity.class, fromWeb).setup().get(), "seller01", "abc123");
        assertTrue(web.get().isFinishing());
        // destroy runs the web home's teardown, as Android would after finish().
        web.destroy();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        // Waits for both the tab URLs and the first fragment before switching.
        StubBackend.await(() -> home.homeUrls != null && home.currentFragment != null);

        switchFromTheMeTab(home, "seller02", "pass5678");
        // seller02 has the single shop 3004, which becomes the shop in CommonParams.
        StubBackend.await(() -> home.shops != null && home.shops.size() == 1);
        assertEquals("3004", CommonParams.getShopAccountId());
        assertEquals("天河车管家", home.branchShop.getShopName());
        // The tabs are built again from the new account's tab URLs.
        StubBackend.await(() -> home.homeUrls.getServiceCodeUrlV2().contains("userId=1003"));
        // Rebuilding the tabs commits fragments through the main looper, so it is idled before
        // currentFragment is read.
        idle();
        assertEquals("ID_CODE_FRAGMENT_FLAG", home.currentFragment.getFlag());
        assertTrue(shadowOf(webViewOf(home.currentFragment.getView())).getLastLoadedUrl().contains("userId=1003"));
        TextView title = (TextView) home.findViewById(R.id.title_tv);
        // The title no longer carries the first account's shop.
        assertFalse("no previous shop", title.getText().toString().contains("京城汽修"));
        // With one shop the switcher is hidden.
        assertEquals(View.GONE, home.otherShopsView.getVisibility());
        ((RadioButton) home.findViewById(R.id.home_bottom_user_center_rb)).setChecked(true);
        idle();
        assertTrue(shadowOf(webViewOf(home.currentFragment.getView())).getLastLoadedUrl().contains("userId=1003"));

        // Back to the two-shop account: its first shop and the switcher, whichever request answers first.
        switchFromTheMeTab(home, "seller01", "abc123");
        // The tab URLs and the shop list come from separate requests in no fixed order, so both
        // are awaited together.
        StubBackend.await(() -> home.homeUrls.getServiceCodeUrlV2().contains("userId=1001")
                && home.shops.size() == 2 && home.currentFragment != null);
        assertEquals("ID_CODE_FRAGMENT_FLAG", home.currentFragment.getFlag());
        assertEquals("京城汽修总店", title.getText().toString());
        assertEquals(View.VISIBLE, home.otherShopsView.getVisibility());
    }

    /** Switches the account through the me tab's login link, the way the web page asks for it. */
    private static void switchFromTheMeTab(HomeActivity home, String name, String password) throws Exception {
        ((RadioButton) home.findViewById(R.id.home_bottom_user_center_rb)).setChecked(true);
        idle();
        WebView page = webViewOf(home.currentFragment.getView());
        // The w2l login link makes home start LoginActivity for a result, titled for switching
        // accounts.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://w2l/?login");
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("账户切换", started.intent.getStringExtra("title"));
        // The same Intent also sits on the plain started list; taking it off lets later
        // nextStarted calls see only new starts.
        assertEquals(started.intent, nextStarted(home));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        type(login, name, password);
        StubBackend.await(login::isFinishing);
        // The login closes with result code 10 and starts no home of its own; the caller gets that
        // result.
        assertEquals(10, shadowOf(login).getResultCode());
        assertNull("no second home", nextStarted(login));
        assertFalse(home.isFinishing());
        // The result is delivered to home by hand through receiveResult, which drives home's
        // onActivityResult.
        shadowOf(home).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    @Test
    public void j3_homeLoadsTabsAndShowsEachFragment() throws Exception {
        HomeActivity home = openHome("1001", "3001", "2001");
        assertTrue(home.homeUrls.getMallHomePage().contains("/pages/mall?userId=1001"));
        // The tab URLs are also saved in the app, where loadHomeUrls reads them back.
        assertEquals(home.homeUrls.getOrdersUrl(), EMaintainForSellerApp.getInstance().loadHomeUrls().getOrdersUrl());
        assertEquals("ID_CODE_FRAGMENT_FLAG", home.currentFragment.getFlag());
        // radios and flags are matched by index: checking radios[i] has to show the fragment
        // tagged flags[i].
        int[] radios = { R.id.home_bottom_new_order_rb, R.id.home_bottom_accessor_mall_rb, R.id.home_bottom_user_center_rb,
                R.id.home_bottom_IDCODE_rb };
        String[] flags = { "ORDER_FRAGMENT_FLAG", "ACCESSORIES_MALL_FRAGMENT_FLAG", "USER_CENTER_FRAGMENT_FLAG",
                "ID_CODE_FRAGMENT_FLAG" };
        for (int i = 0; i < radios.length; i++) {
            ((RadioButton) home.findViewById(radios[i])).setChecked(true);
            // Idled so the fragment transaction the radio started is committed before the check.
            idle();
            BaseFragment shown = (BaseFragment) home.getSupportFragmentManager().findFragmentByTag(flags[i]);
            assertTrue(flags[i], shown.isVisible());
        }

        // Back asks first: cancel keeps home open, and OK finishes it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.comm_dialog_btn_cancel).performClick();
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.comm_dialog_btn_ok).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeFallsBackToTheSavedTabs() throws Exception {
        HomeActivity first = openHome("1001", "3001", "2001");
        // The first open, for a known user, saves the tab URLs.
        String saved = first.homeUrls.getPersonalCenterUrl();
        // An unknown user is refused (401); the home falls back to the URLs saved before.
        assertEquals(saved, openHome("9999", "3001", "2001").homeUrls.getPersonalCenterUrl());
    }

    @Test
    public void j4_pickedBranchShopBecomesTheAppsShop() throws Exception {
        HomeActivity home = openHome("1001", "3001", "2001");
        // The shop list arrives after the tab URLs, so it has its own wait.
        StubBackend.await(() -> home.shops != null);
        assertEquals(View.VISIBLE, home.otherShopsView.getVisibility());
        assertEquals("京城汽修总店", ((TextView) home.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("3001", CommonParams.getShopAccountId());
        home.otherShopsView.performClick();
        ListView list = (ListView) home.dropDownView.findViewById(R.id.drop_lv);
        // populateItems lays out the list so getChildAt returns item views.
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        // Picking item 1, the second shop, changes the shop and business ids in CommonParams, the
        // saved shop in UserPrefs, and the title.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals("3002", CommonParams.getShopAccountId());
        assertEquals("3002", UserPrefs.getShopAccountId());
        assertEquals("2002", CommonParams.getBusinessInfoId());
        assertEquals("京城汽修朝阳分店", ((TextView) home.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void j5_webHomeShowsRoleCartAndExitDialog() throws Exception {
        storeUser("1002", "3003", "2003");
        UserPrefs.setRoleName("技师");
        Intent intent = new Intent().putExtra("url", "http://vipapp.example/pages/privateHome");
        ActivityController<OneTabHomeActivity> controller = Robolectric.buildActivity(OneTabHomeActivity.class, intent).setup();
        OneTabHomeActivity web = controller.get();
        // The role stored in UserPrefs shows in brackets on the right button.
        assertEquals("[技师]", web.rightButton.getText().toString());
        // Calls the page's JavaScript interface directly, as the page would; the looper is idled
        // before the title is read.
        web.new WebAppInterface().getMallTitle("1", "配件商城");
        idle();
        assertEquals("配件商城", web.titleView.getText().toString());
        assertEquals(View.VISIBLE, web.cartLayout.getVisibility());
        web.cartLayout.performClick();
        assertEquals(CommodityShoppingCartActivity.class.getName(), nextStarted(web).getComponent().getClassName());
        web.backButton.performClick();
        // The back button opens the person-centre page instead of leaving.
        assertTrue(nextStarted(web).getStringExtra("url").endsWith("/detection/personCenter.html"));

        // Coming back to it reloads the page the server names, with the location added.
        controller.pause().stop().restart().resume();
        // The reload is awaited because the page URL comes from the backend.
        StubBackend.await(() -> shadowOf(web.webHolder.webView).getLastLoadedUrl().contains("/pages/privateHome?userId=1002"));

        // The web home asks before closing in the same way as the native home.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.comm_dialog_btn_cancel).performClick();
        assertFalse(web.isFinishing());
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.comm_dialog_btn_ok).performClick();
        assertTrue(web.isFinishing());
    }

    /** J46: what every screen's request handler shows when a call fails. */
    @Test
    public void failedRequestsShowTheServersMessageOrTheNetworkError() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An unknown user gives the server's own message as the toast.
        ApiService.SINGLETON.getTabUrls("9999", new LoadingResponseHandler(screen));
        StubBackend.await(() -> "用户不存在或未登录".equals(ShadowToast.getTextOfLatestToast()));
        // A path the backend does not know gives the 404 text with its code.
        RequestClient.getInstance().get("http://api.example/vip-app-ws/ws/0.1/none", new LoadingResponseHandler(screen));
        StubBackend.await(() -> "请求失败, Err code:404".equals(ShadowToast.getTextOfLatestToast()));
        // No answer at all (a host that does not resolve): online the server is unreachable...
        RequestClient.getInstance().get("http://offline.example/", new LoadingResponseHandler(screen));
        StubBackend.await(() -> "服务器无法连接".equals(ShadowToast.getTextOfLatestToast()));
        // ...offline the no-network screen opens, once while its dialog shows.
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the handler treat a failure as being offline.
        shadowOf(network).setActiveNetworkInfo(null);
        ShadowApplication app = shadowOf(screen.getApplication());
        // Starts already recorded are cleared, so the wait below only sees this request's start.
        app.clearNextStartedActivities();
        RequestClient.getInstance().get("http://offline.example/", new LoadingResponseHandler(screen));
        StubBackend.await(() -> app.peekNextStartedActivity() != null);
        Intent tip = app.getNextStartedActivity();
        assertEquals(NoNetTipDialogActivity.class.getName(), tip.getComponent().getClassName());
        // Putting the tip screen on display is what makes the next offline failure start nothing.
        Robolectric.buildActivity(NoNetTipDialogActivity.class, tip).setup();
        boolean[] failed = { false };
        // onFailure is overridden only to tell the test it ran, since this failure starts no
        // screen to wait for.
        RequestClient.getInstance().get("http://offline.example/", new LoadingResponseHandler(screen) {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                super.onFailure(statusCode, headers, body, error);
                failed[0] = true;
            }
        });
        StubBackend.await(() -> failed[0]);
        assertNull(app.getNextStartedActivity());
    }

    /**
     * Only user, shop and business ids are stored: no role and no area code.
     */
    private static void storeUser(String userId, String shopAccountId, String businessInfoId) {
        User user = new User();
        user.setUserId(userId);
        user.setShopAccountId(shopAccountId);
        user.setBusinessInfoId(businessInfoId);
        UserPrefs.saveUser(user);
    }

    /** Stores a logged-in user and opens the native home, waiting for its tab URLs. */
    private static HomeActivity openHome(String userId, String shopAccountId, String businessInfoId) throws Exception {
        storeUser(userId, shopAccountId, businessInfoId);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StubBackend.await(() -> home.homeUrls != null);
        return home;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as fragment commits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity) {
        // Consumes the Intent, so a second call returns the next start or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.login_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.login_user_password)).setText(password);
        // The click runs the field checks at once; the server's answer comes later.
        login.findViewById(R.id.login_submitlogin).performClick();
    }

    /** Logs in and returns the screen the login opens. */
    private static Intent submit(LoginActivity login, String name, String password) throws Exception {
        type(login, name, password);
        // peek waits without consuming the Intent, and get then removes it.
        StubBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Depth-first search through child views; returns the first WebView found, or null if there is
     * none.
     */
    private static WebView webViewOf(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

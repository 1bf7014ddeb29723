/*
 * Robolectric tests that drive the app's background work and check its effects through shadows and
 * the StubBackend server. The work covered is push broadcasts, message polling with notifications,
 * location and the home URL that carries it, the upgrade dialog and download service, the
 * no-network tip, connectivity broadcasts and the new-order sound. Before each test, setUp resets
 * the backend, drains queued push feedback and clears the location singleton's client; tearDown
 * destroys any service a test started and stops location. Asynchronous answers are awaited with
 * StubBackend.await, while idleAwhile gives answers that should change nothing time to arrive.
 */
package com.quameren.emaintainforseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2;
import com.igexin.sdk.PushManager;
import com.quameren.emaintainforseller.entity.JsCallback;
import com.quameren.emaintainforseller.entity.User;
import com.quameren.emaintainforseller.location.LocationService;
import com.quameren.emaintainforseller.service.AppUpdateService;
import com.quameren.emaintainforseller.service.MessageService;
import com.quameren.emaintainforseller.store.SoundManager;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.HomeActivity;
import com.quameren.emaintainforseller.ui.MsgDetailActivity;
import com.quameren.emaintainforseller.ui.NoNetTipDialogActivity;
import com.quameren.emaintainforseller.ui.OneTabHomeActivity;
import com.quameren.emaintainforseller.ui.SplashActivity;
import com.quameren.emaintainforseller.ui.WebViewActivity;
import com.quameren.emaintainforseller.util.SoundPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * J42 push, J43 message polling, J44 location, J45 app upgrade, J46 no-network tip, network
 * change and new-order voice tip, started where the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * Application of the running test, taken in setUp and used for broadcasts, system services and
     * started intents.
     */
    private Application app;
    /**
     * Service built by startService, or null; tearDown destroys it so it does not run into the
     * next test.
     */
    private ServiceController<?> service;

    @Before
    public void setUp() throws Exception {
        // Resetting first gives each test the server's seed data and an empty activity stack.
        StubBackend.reset();
        app = RuntimeEnvironment.getApplication();
        // Taking the feedbacks discards acknowledgements queued by earlier tests, so later
        // takeFeedbacks calls return only this test's.
        PushManager.getInstance().takeFeedbacks();
        // The location singleton outlives each test's application: let it build a new client.
        Field client = LocationService.class.getDeclaredField("client");
        // The field is private, so the access check must be lifted before the write below.
        client.setAccessible(true);
        client.set(LocationService.getInstance(), null);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        LocationService.getInstance().stopLocation();
        // Drops the geocoder injected by the location test, so later tests get no city from it.
        LocationClient.setGeocoder(null);
    }

    @Test
    public void j42PushBindsClientIdAcknowledgesAndOpensThePage() throws Exception {
        login("1001", "3001");
        // The tests pair action 10002 with a clientid extra; the wait below holds until the
        // backend's account record for shop 3001 carries that id, showing the app sent it to the
        // server.
        app.sendBroadcast(push(10002).putExtra("clientid", "cid-42"));
        StubBackend.await(() -> "cid-42".equals(account("3001").optString("clientId")));
        assertEquals("cid-42", EMaintainForSellerApp.getInstance().getClientId());

        // The page address the payload names; the test expects the started WebViewActivity to get
        // exactly this url.
        String page = "http://api.example/pages/limited";
        // Type "u" with a page address in id should open that page; payload() gives this push task
        // t1 and message m1.
        app.sendBroadcast(payload("{\"id\":\"" + page + "\",\"type\":\"u\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // A single feedback t1/m1/90001 shows the payload push was acknowledged with its task and
        // message ids.
        assertEquals(List.of("t1/m1/90001"), PushManager.getInstance().takeFeedbacks());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("url"));
        // is_push is expected true for a page opened from a push.
        assertTrue(opened.getBooleanExtra("is_push", false));
    }

    @Test
    public void pushWithoutPageRestartsAtTheSplash() {
        // A type "m" payload names no page, so the app is expected to restart at the splash.
        app.sendBroadcast(payload("{\"id\":\"7\",\"type\":\"m\"}"));
        // A second 10001 push with task t2 and message m2 but no payload extra is also
        // acknowledged, giving two feedbacks in send order.
        app.sendBroadcast(push(10001).putExtra("taskid", "t2").putExtra("messageid", "m2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("t1/m1/90001", "t2/m2/90001"), PushManager.getInstance().takeFeedbacks());
        // Each of the two pushes starts the splash once, so two splash starts are queued.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j43MessageServicePollsNotifiesAndShowsTheMessage() throws Exception {
        login("1001", "3001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both new-message dots must show after the home screen loads, before the message service
        // runs.
        StubBackend.await(() -> home.findViewById(R.id.home_userCenter_new_msgtip).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.home_newOrder_msgtip).getVisibility() == View.VISIBLE);
        // HomeActivity asked for MessageService; startService runs that queued start.
        startService(MessageService.class);
        // The service's poll is expected to post two notifications.
        StubBackend.await(() -> notifications().size() == 2);

        // The notification is picked by its title, not by index, so the manager's order does not
        // matter.
        Notification first = notifications().stream()
                .filter(n -> "系统通知".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        // The pending intent's saved intent is what a tap would start, so building
        // MsgDetailActivity from it replays the tap.
        Intent detail = shadowOf(first.contentIntent).getSavedIntent();
        Robolectric.buildActivity(MsgDetailActivity.class, detail).setup();
        // The detail screen is expected to show the message in the shared dialog layout, with
        // title and body in their own views.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("商城机油限时惠开始啦", ((TextView) shown.findViewById(R.id.comm_dialog_msg)).getText().toString());
        assertEquals("系统通知", ((TextView) shown.findViewById(R.id.comm_dialog_title)).getText().toString());
    }

    @Test
    public void onlyNewMessagesAreNotifiedAndMarkedUnread() throws Exception {
        login("1001", "3001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View dot = home.findViewById(R.id.home_userCenter_new_msgtip);
        StubBackend.await(() -> dot.getVisibility() == View.VISIBLE);
        // The first direct fetch is expected to notify both messages.
        EMaintainForSellerApp.getInstance().getPushMessageManager().fetchMessages();
        StubBackend.await(() -> notifications().size() == 2);
        // Hiding the dot by hand lets the next fetches show whether they set it again.
        dot.setVisibility(View.GONE);

        // A fetch with nothing new must add no notification and leave the dot hidden; there is
        // nothing to await, so idleAwhile gives its answer time to arrive.
        EMaintainForSellerApp.getInstance().getPushMessageManager().fetchMessages();
        idleAwhile();
        assertEquals(2, notifications().size());
        assertEquals(View.GONE, dot.getVisibility());

        // The admin hook adds one message for shop 3001, so the next fetch must give a third
        // notification and show the dot again.
        StubBackend.call("/_admin/message?shopAccountId=3001&title=T&pushContent=New");
        EMaintainForSellerApp.getInstance().getPushMessageManager().fetchMessages();
        StubBackend.await(() -> notifications().size() == 3 && dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void j44LocationWithCityReachesTheWebHomeUrl() throws Exception {
        login("1002", "3003");
        // A current GPS location at 30.25, 120.17 is set as the last known one; these coordinates
        // are expected in the page URL.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The geocoder answers with one address whose locality is the expected city, and
        // LocationClient is given it so the city comes from here.
        Geocoder geocoder = new Geocoder(app);
        Address address = new Address(Locale.CHINA);
        address.setLocality("杭州市");
        shadowOf(geocoder).setFromLocation(List.of(address));
        LocationClient.setGeocoder(geocoder);

        ActivityController<OneTabHomeActivity> home = Robolectric.buildActivity(OneTabHomeActivity.class,
                new Intent().putExtra("url", "http://vipapp.example/pages/privateHome")).setup();
        // Idling lets the location request finish, after which UserPrefs must hold the city.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("杭州市", UserPrefs.getLocation().getAreaName());

        // The test expects the page load after this pause-to-resume cycle to carry the stored
        // location.
        home.pause().stop().restart().start().resume();
        WebView web = ((PullToRefreshWebView2) home.get().findViewById(R.id.pull_refresh_webview)).getRefreshableView();
        StubBackend.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("city="));
        // The expected query holds userId and shopAccountId from login, the coordinates, and the
        // city name percent-encoded.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(
                "/pages/privateHome?userId=1002&shopAccountId=3003&latitude=30.25&longitude=120.17&city=%E6%9D%AD%E5%B7%9E%E5%B8%82"));
    }

    @Test
    public void locationRetriesUntilACityThenOffersGpsSettings() {
        login("1002", "3003");
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A bare GPS location and no injected geocoder give no city.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        Robolectric.buildActivity(OneTabHomeActivity.class, new Intent().putExtra("url", "http://vipapp.example/pages/privateHome")).setup();
        // Ten seconds of main-looper time lets the attempts run; with location enabled none of
        // them brings a city and no GPS dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(UserPrefs.getLocation().getAreaName());
        assertFalse(gpsDialogShown());

        // With location disabled, a second activity's attempts are expected to end in the GPS
        // settings dialog.
        shadowOf(manager).setLocationEnabled(false);
        Robolectric.buildActivity(OneTabHomeActivity.class, new Intent().putExtra("url", "http://vipapp.example/pages/privateHome")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(gpsDialogShown());
        // Its OK button must open the system location source settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.comm_dialog_btn_ok).performClick();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void j45UpgradeDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        // The admin hook announces version 2.0.0 with remarks, so the home screen should show the
        // upgrade dialog.
        StubBackend.call("/_admin/upgrade?version=2.0.0&remarks=NewVersion");
        login("1001", "3001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StubBackend.await(() -> upgradeDialog() != null);
        upgradeDialog().findViewById(R.id.upgrade_update_btn).performClick();
        // Not on Wi-Fi: the data charge warning comes first.
        ShadowDialog.getLatestDialog().findViewById(R.id.comm_dialog_btn_ok).performClick();
        // A non-forced upgrade leaves the home screen running.
        assertFalse(home.isFinishing());

        // Earlier starts are dropped so the next started activity can only be the installer.
        drainStartedActivities();
        startService(AppUpdateService.class);
        StubBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data Uri points at the downloaded file, which must be non-empty.
        assertTrue(new File(install.getData().getPath()).length() > 0);
        // isRestLogin is expected true after a successful download.
        assertTrue(UserPrefs.isRestLogin());
        assertEquals("下载成功，正在安装...", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // Three seconds later the success notification must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void forcedUpgradeCannotBePutOffAndAFailedDownloadIsTold() throws Exception {
        // Connected Wi-Fi, so unlike the test above no data-charge warning comes between the
        // update click and the download.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        login("1001", "3001");
        Robolectric.buildActivity(HomeActivity.class).setup();
        idleAwhile();
        // Before any upgrade is announced, the version is current and no upgrade dialog may show.
        assertNull("no dialog while the version is current", upgradeDialog());

        // isForce=1 makes the announced 2.0.0 a forced upgrade.
        StubBackend.call("/_admin/upgrade?version=2.0.0&isForce=1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StubBackend.await(() -> upgradeDialog() != null);
        Dialog dialog = upgradeDialog();
        // A forced upgrade hides the delay button and the shared dialog buttons, leaving only
        // update.
        assertEquals(View.GONE, dialog.findViewById(R.id.upgrade_delay_btn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.comm_dialog_btn_lay).getVisibility());
        // Back must not dismiss the forced dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.upgrade_update_btn).performClick();
        // Accepting a forced upgrade finishes the home screen.
        assertTrue(home.isFinishing());

        // With 2.0.1 announced, the service is expected to fail: a failure notification, no
        // installer start and isRestLogin false.
        StubBackend.call("/_admin/upgrade?version=2.0.1");
        drainStartedActivities();
        startService(AppUpdateService.class);
        StubBackend.await(() -> !notifications().isEmpty()
                && "下载失败".equals(notifications().get(0).extras.getString(Notification.EXTRA_TEXT)));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(UserPrefs.isRestLogin());
    }

    @Test
    public void j46NoNetTipOpensSettingsOrCloses() {
        ActivityController<NoNetTipDialogActivity> tip = Robolectric.buildActivity(NoNetTipDialogActivity.class).setup();
        // The go-to-settings button finishes the tip and opens the system settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_nonet_d_go_setnet).performClick();
        assertTrue(tip.get().isFinishing());
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(tip.get()).getNextStartedActivity().getAction());

        // A second tip's cancel button finishes it without starting anything.
        NoNetTipDialogActivity cancelled = Robolectric.buildActivity(NoNetTipDialogActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_nonet_d_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }

    @Test
    public void j46NetworkLossIsToldAndTheNewOrderTipPlays() throws Exception {
        login("1001", "3001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StubBackend.await(() -> home.findViewById(R.id.pull_refresh_webview) != null);
        // The default shadow network is connected, so counting toasts first shows the first
        // broadcast adds none.
        int toasts = ShadowToast.shownToastCount();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Clearing the active network makes the next broadcast report a loss with a toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前网络状态不好", ShadowToast.getTextOfLatestToast());

        WebView web = ((PullToRefreshWebView2) home.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
        ((JsCallback) shadowOf(web).getJavascriptInterface("android")).startVoiceTip();
        shadowOf(Looper.getMainLooper()).idle();
        // The SoundPool sits in private fields two levels deep, SoundManager.soundPlayer and then
        // SoundPlayer.soundPool, so reflection reaches it to drive its shadow.
        Field player = SoundManager.class.getDeclaredField("soundPlayer");
        player.setAccessible(true);
        Field pool = SoundPlayer.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        android.media.SoundPool sounds = (android.media.SoundPool) pool.get(
                player.get(EMaintainForSellerApp.getInstance().getSoundManager()));
        // Reporting sound1 as loaded lets the pending play go ahead, after which it must have
        // played.
        shadowOf(sounds).notifyResourceLoaded(R.raw.sound1, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.sound1));
    }

    // ---- helpers ----

    private static void login(String userId, String shopAccountId) {
        // Stores a session with only the user and shop account ids set.
        User user = new User();
        user.setUserId(userId);
        user.setShopAccountId(shopAccountId);
        UserPrefs.saveUser(user);
    }

    private static Intent push(int action) {
        // Push intent with the action name and int "action" extra; the tests use 10001 with
        // payloads and 10002 with a client id.
        return new Intent("com.igexin.sdk.action.GETUI_APPID").putExtra("action", action);
    }

    private static Intent payload(String json) {
        // Each payload push carries task t1 and message m1, which is why feedback t1/m1/90001 is
        // expected.
        return push(10001).putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("payload", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the service the app asked to start (the latest started of that class), as Android would. */
    private void startService(Class<? extends android.app.Service> type) {
        // Pops queued service starts until one names the requested class; starts of other classes
        // are dropped.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !type.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(type.getSimpleName() + " was not started", started);
        // create then startCommand with flags 0 and start id 1, the order Android runs them in.
        service = Robolectric.buildService(type, started).create().startCommand(0, 1);
    }

    private void drainStartedActivities() {
        // Pops every queued activity start so later checks see only new ones.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    private List<Notification> notifications() {
        // All notifications posted so far through the shadow NotificationManager.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Dialog upgradeDialog() {
        // Only a showing dialog that holds the upgrade remark view counts, so dismissed and other
        // dialogs are skipped; null when none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.upgrade_remark) != null) {
                return d;
            }
        }
        return null;
    }

    private static boolean gpsDialogShown() {
        // Only the latest dialog is checked, recognised by its title text.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.comm_dialog_title) != null
                && "定位设置".equals(((TextView) d.findViewById(R.id.comm_dialog_title)).getText().toString());
    }

    /** Lets answers that are expected to change nothing arrive. */
    private static void idleAwhile() throws InterruptedException {
        // Fifty rounds of idling with a 20 ms sleep each give about one second.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static JSONObject account(String shopAccountId) {
        try {
            // Any read or parse failure fails the test as an AssertionError.
            return new JSONObject(StubBackend.read("/_admin/account?shopAccountId=" + shopAccountId));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

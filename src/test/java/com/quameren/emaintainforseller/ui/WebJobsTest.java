/*
 * Drives the app's web screens the way a loaded page would, without rendering anything. Each test
 * opens a WebViewActivity, or a HomeActivity tab, on a page the backend serves. It then calls the
 * WebView's client with the page's link URLs, fed by hand through follow, and calls its "android"
 * and "mallTitle" bridges directly. It checks what the app starts, shows, loads back into the
 * page, or finishes. StubBackend.await polls for work that finishes asynchronously, and
 * ShadowLooper.idleMainLooper runs whatever a call posted to the main thread before its effect is
 * checked.
 */
package com.quameren.emaintainforseller.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2;
import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.StubBackend;
import com.quameren.emaintainforseller.entity.JsCallback;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.zxing.activity.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * J6-J11: the web pages of the app, driven as the page would drive them: the WebViewActivity or
 * tab is opened on a page of the stand-in backend, then its WebViewClient gets the page's link
 * URLs and its JS bridges ("android", "mallTitle") get the page's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Base URL of the pages the backend serves; each test appends a page name such as "mall" or
     * "orders".
     */
    private static final String PAGES = "http://api.example/pages/";
    /**
     * The user and shop ids the page URLs carry; the atom-info check in j6 reads the same 1001 and
     * 3001 back.
     */
    private static final String QUERY = "?userId=1001&shopAccountId=3001";

    /** The session a login of seller01 leaves. */
    @Before
    public void signedIn() throws Exception {
        // Runs before every test, so a session or flag left by one test does not carry into the
        // next.
        StubBackend.reset();
        StubBackend.signInSeller01();
        // The city name that j11 later expects in the mall tab's header.
        UserPrefs.setAreaCityName("北京市");
    }

    @Test
    public void j6WebPageGetsAtomInfoRoutesAndBridges() throws Exception {
        // Opened first so that the isFinish call below has an earlier page to finish.
        WebViewActivity below = open(WebViewActivity.class, PAGES + "mall" + QUERY);
        String url = PAGES + "limited" + QUERY;
        WebViewActivity page = open(WebViewActivity.class, url);
        WebView web = page.contentView.webView;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Robolectric's WebView loads nothing and fires no callbacks, so the page-finished event
        // is sent by hand; the client answers by loading a javascript: URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:setAtomInfo(") && js.endsWith(")"));
        // 23 is the length of "javascript:setAtomInfo(", so the substring is the JSON argument
        // without the closing parenthesis.
        JSONObject atom = new JSONObject(js.substring(23, js.length() - 1));
        // The four ids are joined with slashes so that one assertion checks them all against the
        // signed-in session.
        assertEquals("1001/3001/2001/110100", atom.getString("userId") + "/" + atom.getString("shopAccountId")
                + "/" + atom.getString("businessInfoId") + "/" + atom.getString("areaCodeId"));
        // A page outside PAGES gets no setAtomInfo call, so the last loaded URL stays the one
        // loaded here.
        web.loadUrl("https://outside.test/page");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://outside.test/page");
        assertEquals("https://outside.test/page", shadowOf(web).getLastLoadedUrl()); // told nothing

        WebViewActivity.WebAppInterface mallTitle = mallTitle(web);
        mallTitle.getMallTitle("1", "限量购");
        // Runs what the bridge call posted to the main looper before the title and cart views are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("限量购", page.titleView.getText().toString());
        assertEquals(View.VISIBLE, page.cartLayout.getVisibility());

        JsCallback android = (JsCallback) shadowOf(web).getJavascriptInterface("android");
        PullToRefreshWebView2 pull = page.contentView.refreshView;
        // Pull mode 3 maps to Mode.BOTH, as the next assertion shows.
        android.setPullMode(3);
        ShadowLooper.idleMainLooper();
        assertEquals(Mode.BOTH, pull.getMode());
        // The view is put into refreshing first, so that the page's pull-down response can be seen
        // ending it.
        pull.setRefreshing();
        android.pullDownResponse(true);
        ShadowLooper.idleMainLooper();
        assertFalse(pull.isRefreshing());

        // isFinish finishes the page below and raises the refresh flag; popToRootVC then finishes
        // this page and clears the flag again.
        mallTitle.isFinish("1");
        ShadowLooper.idleMainLooper();
        assertTrue(below.isFinishing());
        assertTrue(UserPrefs.getRefreshFlag());
        mallTitle.popToRootVC("1");
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        assertFalse(UserPrefs.getRefreshFlag());
    }

    /** Every androidName route of the stand-in's pages opens its screen with the link's values. */
    @Test
    public void androidNameRoutesOpenTheirScreens() throws Exception {
        // Indexed by the request code each route starts its screen with; slot 0 is null because
        // codes run from 1 to 7.
        Class<?>[] screens = { null, WebViewActivity.class, CommodityClassifyActivity.class,
                CommodityDetailsActivity.class, CommodityFillOrdersActivity.class, CaptureActivity.class,
                CommodityMyOrdersActivity.class, PaymentNotUiActivity.class };
        WebViewActivity page = open(WebViewActivity.class, PAGES + "mall" + QUERY);
        WebView web = page.contentView.webView;
        // Marks each request code seen, so the loop below can require that every route from 1 to 7
        // appears on one of the three pages.
        boolean[] seen = new boolean[8];
        for (String name : new String[] { "mall", "serviceCode", "orders" }) {
            for (String href : links(PAGES + name + QUERY)) {
                if (!href.contains("androidName=")) {
                    continue;
                }
                // true means the client handled the link itself rather than letting the WebView
                // load it.
                assertTrue(follow(web, href));
                IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
                int code = started.requestCode;
                seen[code] = true;
                assertEquals(href, screens[code].getName(), started.intent.getComponent().getClassName());
                // Every query parameter except presentType and androidName must arrive as a string
                // extra of the same name; the split limit of 2 keeps any "=" inside a value.
                for (String pair : href.substring(href.indexOf('?') + 1).split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (!kv[0].equals("presentType") && !kv[0].equals("androidName")) {
                        assertEquals(href, kv[1], started.intent.getStringExtra(kv[0]));
                    }
                }
            }
        }
        for (int code = 1; code < 8; code++) {
            assertTrue("route " + code, seen[code]);
        }

        // A non-numeric androidName only shows a toast naming the bad page number; 9 has no
        // screen, so nothing is started.
        assertTrue(follow(web, "http://w2l/?presentType=push&androidName=x"));
        assertEquals("跳转的页面不存在，页面编号:x", ShadowToast.getTextOfLatestToast());
        assertTrue(follow(web, "http://w2l/?presentType=push&androidName=9"));
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        // an encoded "&" stays in its value; a parameter with no value is passed over
        assertTrue(follow(web, "http://w2l/?presentType=push&androidName=1&url=http%3A%2F%2Fa.example%2F%3Fx%3D1%26y%3D2&&x"));
        assertEquals("http://a.example/?x=1&y=2", shadowOf(page).getNextStartedActivityForResult().intent.getStringExtra("url"));
    }

    /** w2nw, w2l (other pages in the close-only page, login, exit), tel: and the maintenance pictures. */
    @Test
    public void shellLinksOfTheWebPages() throws Exception {
        WebViewActivity page = open(WebViewActivity.class, PAGES + "personCenter" + QUERY);
        WebView web = page.contentView.webView;

        // w2nw opens a new WebViewActivity on whatever follows the "?".
        assertTrue(follow(web, "http://w2nw/?" + PAGES + "help"));
        Intent help = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName() + " " + PAGES + "help",
                help.getComponent().getClassName() + " " + help.getStringExtra("url"));

        // w2l with a URL opens DownInOutWebActivity on it: a close button, no back button, and a
        // downward exit animation when it closes.
        assertTrue(follow(web, "http://w2l/?" + PAGES + "help"));
        DownInOutWebActivity down = Robolectric.buildActivity(DownInOutWebActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(PAGES + "help", shadowOf(down.contentView.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, down.closeButton.getVisibility());
        assertEquals(View.GONE, down.backButton.getVisibility());
        assertTrue(follow(down.contentView.webView, link(PAGES + "help", "closeActivity")));
        assertTrue(down.isFinishing());
        assertEquals(R.anim.page_anima_down_out, shadowOf(down).getPendingTransitionExitAnimationResourceId());

        String picture = PAGES + "maintenanceImage" + QUERY;
        // The maintenance-image page is handled by opening a screen on it until the page calls
        // maintenanceImageDel; after that it, like an ordinary page link, is left to the WebView
        // and follow returns false.
        assertTrue(follow(web, picture));
        assertEquals(picture, shadowOf(page).getNextStartedActivity().getStringExtra("url"));
        mallTitle(web).maintenanceImageDel();
        assertFalse(follow(web, picture));
        assertFalse(follow(web, PAGES + "help"));

        // The part after "?" is not dialled: the number goes to ACTION_DIAL without it, and the 2
        // is reported back to the page through setCallCountFromClient.
        assertTrue(follow(web, "tel:4008001234?2"));
        clickDialogButton(R.id.comm_dialog_btn_ok);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertEquals("javascript:setCallCountFromClient(2)", shadowOf(web).getLastLoadedUrl());

        // exit first asks in a dialog; the page finishes only after its OK button is clicked.
        assertTrue(follow(web, "http://w2l/?exit"));
        clickDialogButton(R.id.comm_dialog_btn_ok);
        assertTrue(page.isFinishing());

        WebViewActivity other = open(WebViewActivity.class, PAGES + "personCenter" + QUERY);
        // The login link opens the account switch on LoginActivity marked as coming from the web,
        // and finishes the page that opened it.
        assertTrue(follow(other.contentView.webView, "http://w2l/?login"));
        Intent login = shadowOf(other).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("账户切换", login.getStringExtra("title"));
        assertTrue(login.getBooleanExtra("isFromWeb", false));
        assertTrue(other.isFinishing());
    }

    @Test
    public void j7PhotoFromTheGalleryIsShrunkUploadedAndHandedToThePage() throws Exception {
        WebViewActivity page = open(WebViewActivity.class, PAGES + "orders" + QUERY);
        WebView web = page.contentView.webView;
        // "secondImg" names the page's slot; the page later gets the slot back as "second" in the
        // sendImageUrl call.
        mallTitle(web).chooseImg("secondImg");
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_album_rl).performClick();
        IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        MediaStoreStandIn.path = page.getCacheDir() + "/photo.jpg";
        writeJpeg(new File(MediaStoreStandIn.path), 4000, 3000);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        // The upload runs asynchronously, so the test waits until the page is handed the uploaded
        // image's URL.
        String sent = awaitSentImage(web);
        assertTrue(sent, sent.endsWith("','second',false)"));
        // The URL is the first quoted argument of sendImageUrl; fetching it checks the stored
        // image, not just the callback.
        byte[] uploaded = fetch(sent.substring("javascript:sendImageUrl('".length(), sent.indexOf("','")));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length, size);
        // The 4000 by 3000 photo arrives at 2000 by 1500, so each side was halved before upload
        // while the 4:3 shape was kept.
        assertEquals(2000, size.outWidth);
        assertEquals(1500, size.outHeight);

        // A photo file that is gone, or an upload answered with no body, ends the upload too.
        page.uploadImage(new File(page.getCacheDir(), "gone.jpg"));
        // A missing file must still hide the progress dialog; then an empty 200 answer, fed
        // straight to the handler, must hide it too.
        assertFalse(page.uploadProgressDialog.isShowing());
        page.uploadProgressDialog.show();
        new ImageUploadHandler(page).onSuccess(200, null, new byte[0]);
        assertFalse(page.uploadProgressDialog.isShowing());
    }

    /** The camera's photo is uploaded too; a page opened by route 1 coming back is no photo. */
    @Test
    public void cameraPhotoAndOtherResultsOfTheWebPage() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        WebViewActivity page = open(WebViewActivity.class, PAGES + "serviceCode" + QUERY);
        WebView web = page.contentView.webView;
        mallTitle(web).chooseImg("fourthImg");
        ShadowLooper.idleMainLooper();
        // The camera route hands the camera an EXTRA_OUTPUT target; the photo is then written to
        // the path the provider reports, and a null result intent is enough.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_camera_rl).performClick();
        IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertTrue(camera.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
        writeJpeg(new File(MediaStoreStandIn.path), 1200, 1600);
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(awaitSentImage(web).endsWith("','fourth',false)"));

        assertTrue(follow(web, link(PAGES + "serviceCode" + QUERY, "androidName=1")));
        IntentForResult route = shadowOf(page).getNextStartedActivityForResult();
        // The route-1 page is built from the started intent and closed, so that its real result
        // code and intent go back to the first page.
        WebViewActivity help = Robolectric.buildActivity(WebViewActivity.class, route.intent).setup().get();
        follow(help.contentView.webView, "http://w2l/?closeActivity");
        Dialog uploading = page.uploadProgressDialog;
        shadowOf(page).receiveResult(route.intent, shadowOf(help).getResultCode(), shadowOf(help).getResultIntent());
        // The same dialog object means that result started no new upload.
        assertSame(uploading, page.uploadProgressDialog);
    }

    @Test
    public void j8ScannedServiceCodeIsCheckedOnTheBackend() throws Exception {
        // home() waits for the first tab, the service-code page, to appear.
        HomeActivity home = home();
        WebView web = webOf(home);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PAGES + "serviceCode"));

        // The same code scanned twice succeeds first and is reported as already used the second
        // time; only the opening of that message is compared.
        assertEquals("服务码验证成功：小保养", scan(home, web, "SC10001"));
        assertEquals("该服务码已于", scan(home, web, "SC10001").substring(0, 6));
        assertEquals("无效的服务码", scan(home, web, "SC30001"));

        // closeActivity in a tab finishes the whole HomeActivity.
        assertTrue(follow(web, "http://w2l/?closeActivity"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void j9OrdersTabRoutesAndPlaysTheNewOrderTip() throws Exception {
        HomeActivity home = home();
        // The tip is made visible so that switching to the orders tab can be seen hiding it.
        home.newOrderMsgTip.setVisibility(View.VISIBLE);
        WebView web = tab(home, R.id.home_bottom_new_order_rb);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PAGES + "orders"));
        assertEquals(View.GONE, home.newOrderMsgTip.getVisibility());

        // The order page's link with payChannelKey=2 opens PaymentNotUiActivity with the order's
        // claimOrderId.
        assertTrue(follow(web, link(url, "payChannelKey=2")));
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentNotUiActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("CL20240001", pay.getStringExtra("claimOrderId"));

        ((JsCallback) shadowOf(web).getJavascriptInterface("android")).startVoiceTip();
        ShadowLooper.idleMainLooper();
        // The sound pool is reached through two private fields, since nothing else exposes it.
        Object player = field(EMaintainForSellerApp.getInstance().getSoundManager(), "soundPlayer");
        SoundPool pool = (SoundPool) field(player, "soundPool");
        // The shadow pool reports the load as complete; only after this and the idle below is the
        // tip sound recorded as played.
        shadowOf(pool).notifyResourceLoaded(R.raw.sound1, true);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.sound1));
    }

    @Test
    public void j10MeTabOpensTheAccountSwitch() throws Exception {
        HomeActivity home = home();
        WebView web = tab(home, R.id.home_bottom_user_center_rb);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PAGES + "personCenter"));
        assertEquals("个人中心", ((TextView) home.findViewById(R.id.title_tv)).getText().toString());

        assertTrue(follow(web, link(url, "?login")));
        IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("账户切换", login.intent.getStringExtra("title"));
        // Only the low 16 bits are compared, because a request started from a fragment carries
        // other bits above them.
        assertEquals(10, login.requestCode & 0xffff);
    }

    @Test
    public void j11MallTabShowsCityCartBadgeAndSearch() throws Exception {
        HomeActivity home = home();
        WebView web = tab(home, R.id.home_bottom_accessor_mall_rb);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(PAGES + "mall"));
        View mall = home.currentFragment.getView();
        assertEquals("北京市", ((TextView) mall.findViewById(R.id.accessiors_mall_name)).getText().toString());
        View badge = mall.findViewById(R.id.accessiors_mall_shopping_cart);
        // The badge changes its background once the backend has answered, so the test polls for
        // the cart icon.
        StubBackend.await(() -> shadowOf(badge.getBackground()).getCreatedFromResId() == R.drawable.icon_cart);

        mall.findViewById(R.id.accessiors_mall_search_lay).performClick();
        assertEquals(CommoditySearchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        mall.findViewById(R.id.accessiors_mall_shopping_cart_lay).performClick();
        assertEquals(CommodityShoppingCartActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    private static <T extends WebViewActivity> T open(Class<T> screen, String url) {
        // The page URL goes in the "url" extra; setup runs the activity through create, start and
        // resume.
        return Robolectric.buildActivity(screen, new Intent().putExtra("url", url)).setup().get();
    }

    /** The home screen, once the tab URLs have come and the service-code tab shows. */
    private static HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tab's fragment is attached only after the tab URLs arrive, so the test waits for it.
        StubBackend.await(() -> home.currentFragment != null);
        return home;
    }

    private static WebView tab(HomeActivity home, int radio) {
        home.findViewById(radio).performClick();
        // Runs the tab switch posted to the main looper before the new fragment's WebView is
        // looked up.
        ShadowLooper.idleMainLooper();
        return webOf(home);
    }

    private static WebView webOf(HomeActivity home) {
        View root = home.currentFragment.getView();
        // The WebView sits inside the fragment's pull-to-refresh view; getRefreshableView returns
        // it.
        return ((PullToRefreshWebView2) root.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
    }

    /** Follows a link of the page, as the WebView asks its client. */
    private static boolean follow(WebView web, String href) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // This is the call through which the app decides whether to handle a link itself (true) or
        // let the page load it (false).
        return client.shouldOverrideUrlLoading(web, href);
    }

    private static WebViewActivity.WebAppInterface mallTitle(WebView web) {
        return (WebViewActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("mallTitle");
    }

    /** The scan route of the page, the scanner, and the toast the check leaves. */
    private static String scan(HomeActivity home, WebView web, String code) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        // androidName=5 is the page's scan route; it starts the scanner for a result.
        assertTrue(follow(web, link(url, "androidName=5")));
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The scan text is set before the scanner is built and cleared right after, so that no
        // later scanner returns it.
        CaptureActivity.setScanText(code);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        CaptureActivity.setScanText(null);
        // Cleared so that the wait below sees this scan's toast, not an earlier one.
        ShadowToast.reset();
        shadowOf(home).receiveResult(started.intent, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        StubBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String awaitSentImage(WebView web) throws Exception {
        // Polls until the WebView's last load is the page callback carrying the uploaded image.
        StubBackend.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:sendImageUrl("));
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The device's media store: one photo, whose file it names or (for the camera) scans. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Shared between the provider and the tests: a test may set it, and call() overwrites it
         * with its argument.
         */
        static String path;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Records the file path it is given and answers with a fixed content URI under
            // EXTRA_STREAM.
            path = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Whatever URI is asked for, the answer is one row whose DATA column is the current
            // path.
            MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.ImageColumns.DATA });
            rows.addRow(new Object[] { path });
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Nothing to set up; returning true makes the provider usable.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void writeJpeg(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The cache subdirectory may not exist yet; the bitmap is one solid colour at quality 100.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    private static void clickDialogButton(int id) {
        // Clicks a button of the most recent dialog and runs what the click posts.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first link of a page the stand-in serves that holds the given text. */
    private static String link(String url, String part) throws Exception {
        for (String href : links(url)) {
            if (href.contains(part)) {
                return href;
            }
        }
        // Fails the test when the page has no matching link, rather than returning null.
        throw new AssertionError("no link with " + part + " on " + url);
    }

    private static List<String> links(String url) throws Exception {
        String html = new String(fetch(url), StandardCharsets.UTF_8);
        List<String> links = new ArrayList<String>();
        // Takes only double-quoted href values; &amp; is turned back into "&" so that the query
        // strings split as the app sees them.
        Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            links.add(m.group(1).replace("&amp;", "&"));
        }
        return links;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole answer into memory; InputStream.readAllBytes needs Java 9 or later.
            return in.readAllBytes();
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass would not be found.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}

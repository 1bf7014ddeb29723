/*
 * Web page host with the shared title bar that also lets the page's script pick a photo, compress
 * it and upload it. Script calls arrive on WebAppInterface and are posted to the main thread as
 * tasks. chooseImg records which slot is being filled and opens the camera-or-album dialog, whose
 * taps land in onClick and start the camera or gallery for a result. onActivityResult then
 * downsamples, recompresses, saves to the image cache directory and uploads, with
 * ImageUploadHandler taking the response. Back navigates within the web view before finishing, and
 * the cache directory is emptied in onDestroy.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.api.MainThreadHandler;
import com.quameren.emaintainforseller.entity.ImageBean;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.util.CartIconLoader;
import com.quameren.emaintainforseller.util.StatisticsUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends TitleActivity implements android.view.View.OnClickListener {
    /**
     * Points to the most recently created instance. onDestroy clears it only if it still refers to
     * the instance being destroyed, so an older page closing does not wipe a newer page's
     * reference.
     */
    public static Context appContext;
    public static final String sdCardPath = Environment.getExternalStorageDirectory().getPath();
    public static final String appRootDir = sdCardPath + "/YCB/";
    /**
     * Camera shots and images prepared for upload are written under this external-storage
     * directory; onCreate creates it and onDestroy deletes its contents.
     */
    public static final String imageCacheDir = appRootDir + "ImageCache/";

    String orderId;
    // 是否从推送进入
    private boolean isPushOpened = false;
    private boolean canRefresh = true;

    WebViewActivityContainer contentView;
    ProgressDialog uploadProgressDialog;
    ImageBean imageBean;
    private final static int RESULT_REQUEST_CODE = 0;
    private final static int TAKE_CAMERA_REQUEST_CODE = 100;
    private Dialog photoDialog;
    /**
     * cameraPath and cameraFile are set just before the camera is launched and read in
     * onActivityResult, which ignores the result intent for camera shots.
     */
    private File cameraFile;
    private String cameraPath;

    /**
     * Set by saveBitmapToCache and read right after by its caller for the upload.
     */
    private File savedImageFile;
    String url = "";

    public Map<String, Activity> activityStack = new HashMap<String, Activity>();
    /**
     * Slot name set by chooseImg to first, second, third or fourth; an unknown name leaves it
     * unchanged.
     */
    String chosenImageKey;

    Handler uiHandler = new WebViewHandler(this);

    public boolean isRegistered = false;

    @Override
    public void initData() {

    }

    /**
     * 图片压缩
     */
    private Bitmap compressBitmap(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Sizes are compared in whole kilobytes, so the loop continues while the JPEG is 101 KB
        // (103424 bytes) or more. Each pass re-encodes at the current quality and then lowers it
        // by 10: 100 again, then 90, 80 and so on down to 10. After that options is 0 and the loop
        // stops even if the size is still above the limit.
        while (options > 0 && baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Log.e("tp", "-----------baos.toByteArray()=" + baos.toByteArray().length);

        // Decodes the final JPEG bytes into a new Bitmap, so the result carries the quality loss
        // but keeps the same pixel dimensions.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * The first decode reads only the size; the second decodes with a sample size taken from the
     * longer side. Example: 4000x3000 gives 4000/1920 = 2, and 3000x4000 gives 4000/1080 = 3. A
     * square image, or one within the limit, keeps 1.
     */
    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        // 所需采样率
        int requiredWidth = 1920;
        int requiredHeight = 1080;
        int inSampleSize = 1;
        int picWidth = options.outWidth;
        int picHeight = options.outHeight;
        if (picWidth > picHeight && picWidth > requiredWidth) {
            inSampleSize = picWidth / requiredWidth;
        } else if (picWidth < picHeight && picHeight > requiredHeight) {
            inSampleSize = picHeight / requiredHeight;
        } else {
            inSampleSize = 1;
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }

        // 设置缩放比例
        options.inSampleSize = inSampleSize;
        // 格式为ARGB_8888
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A file is deleted. A directory is deleted when it lists as empty or listFiles returns null;
     * otherwise each child is visited recursively.
     */
    private void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (File childFile : childFiles) {
                deleteRecursively(childFile);
            }
        }
    }

    /**
     * 保存图片至本地
     */
    public void saveBitmapToCache(Bitmap bm) {
        // Named by the current time in milliseconds under the cache directory. The field is
        // assigned before writing, and errors during writing are only printed.
        savedImageFile = new File(imageCacheDir + System.currentTimeMillis() + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(savedImageFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos); // 将图片压缩到流中
            bos.flush(); // 输出
            bos.close(); // 关闭
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     */
    public void uploadImage(File savedImageFile) {
        // 上传
        uploadProgressDialog = DialogBuilder.showProgressDialog(this, "正在上传中...", true, true);
        // The upload response goes to ImageUploadHandler, built with this activity.
        ApiService.SINGLETON.uploadImage(savedImageFile, "https://upload.example/vip-app-ws/ws/0.1/file/uploadThree",
                new ImageUploadHandler(WebViewActivity.this));
        Log.e("tp", "12   RESULT_REQUEST_CODE");
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void initContent() {

    }

    @Override
    public void initLayout() {
        contentView = new WebViewActivityContainer(this, this);
        setContentView(contentView);

    }

    /**
     * Uses the web view's history first, so back leaves the page only when the web view has no
     * earlier page.
     */
    public void goBackOrFinish() {
        if (contentView.webView.canGoBack()) {
            contentView.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // For a page opened from a push, the splash is opened after finishing when
        // getAppActivityCount reports fewer than two activities for the app package.
        if (isPushOpened) {
            int count = EMaintainForSellerApp.getAppActivityCount(this, "com.quameren.emaintainforseller");
            if (count < 2) {
                EMaintainForSellerApp.openSplash();
            }
        }
    }

    @Override
    public void onCartClick() {
        super.onCartClick();
        StatisticsUtils.logEvent(getBaseContext(), "LimitedBuyItemListToCart");
        Intent intent = new Intent(this, CommodityShoppingCartActivity.class);
        startActivity(intent);
    }

    @Override
    public void refreshCartIcon() {
        super.refreshCartIcon();
        if (cartIcon != null) {
            CartIconLoader.loadCartIcon(cartIcon);
        }
    }

    /* 选择拍照或相册 */
    public void showChoosePhotoDialog() {
        // The dialog spans the screen width and sits at the bottom. Its three rows call back into
        // this activity's onClick, and dismissPhotoDialog clears the field, so a new dialog is
        // built on each call.
        View view = View.inflate(this, R.layout.activity_choose_camera_album, null);
        view.findViewById(R.id.choose_camera_rl).setOnClickListener(this);
        view.findViewById(R.id.choose_album_rl).setOnClickListener(this);
        view.findViewById(R.id.choose_cancel_rl).setOnClickListener(this);
        photoDialog = new Dialog(this, R.style.Dialog);
        photoDialog.setContentView(view);
        photoDialog.setCanceledOnTouchOutside(true);
        Window window = photoDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        photoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled camera or gallery request leads to no upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_CAMERA_REQUEST_CODE:
                    // The camera wrote to cameraPath through EXTRA_OUTPUT, so the file is read
                    // from there rather than from data.
                    if (cameraPath != null) {
                        Bitmap bm = decodeSampledBitmap(cameraPath);
                        Bitmap bitmap = compressBitmap(bm);
                        saveBitmapToCache(bitmap);
                        uploadImage(savedImageFile);
                    }
                    break;
                case RESULT_REQUEST_CODE :
                    if (data != null) {
                        // 获得图片的uri
                        Uri phoneUri = data.getData();
                        // 从系统表中查询指定Uri对应的照片
                        @SuppressWarnings("deprecation")
                        Cursor cursor = managedQuery(phoneUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                        if (cursor == null) {
                            showToast("未获取到图片,请从图库选取");
                            break;
                        }
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);// 获取照片路径
                        cursor.moveToFirst();
                        // The DATA column holds a file path; from here camera and gallery images
                        // go through the same downsample, compress, save and upload steps.
                        String path = cursor.getString(column_index);
                        if (path != null) {
                            Bitmap bm = decodeSampledBitmap(path);
                            Bitmap bitmap = compressBitmap(bm);
                            saveBitmapToCache(bitmap);
                            uploadImage(savedImageFile);
                        } else {
                            showToast("未获取到图片");
                        }
                    } else {
                        showToast("未获取到图片");
                    }
                    break;
                default :
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Extras are read before super.onCreate, so they are already set for any code that call
        // runs.
        url = getIntent().getStringExtra("url");
        orderId = getIntent().getStringExtra("order_id");
        isPushOpened = getIntent().getBooleanExtra("is_push", false);
        super.onCreate(savedInstanceState);
        appContext = this;
        // 图片缓存目录
        File imageCacheDirectory = new File(imageCacheDir);
        if (!imageCacheDirectory.exists()) {
            imageCacheDirectory.mkdirs();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the cached photos and upload copies. The directory itself remains if it had
        // contents, and onCreate creates it again if it is gone.
        deleteRecursively(new File(imageCacheDir));
        if (appContext == this) {
            appContext = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_camera_rl : {
                // 拍照
                dismissPhotoDialog();
                // Removes only the file from the previous camera request; a new time-stamped path
                // is then chosen and handed to the camera through EXTRA_OUTPUT.
                if (cameraFile != null && cameraFile.exists()) {
                    cameraFile.delete();
                }
                this.cameraPath = imageCacheDir + System.currentTimeMillis() + ".jpg";
                this.cameraFile = new File(cameraPath);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(cameraIntent, TAKE_CAMERA_REQUEST_CODE);
                break;
            }
            case R.id.choose_album_rl : {
                // 从相册选取
                dismissPhotoDialog();
                Intent intent;
                // Gallery pick over external images; the result comes back under
                // RESULT_REQUEST_CODE (0) as a content Uri that onActivityResult resolves to a
                // path.
                intent = new Intent(Intent.ACTION_PICK);
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, RESULT_REQUEST_CODE);
                break;
            }
            case R.id.choose_cancel_rl : {
                dismissPhotoDialog();
                break;
            }
            default :
                break;
        }

    }

    /**
     * Does nothing when no dialog is open; nulling the field keeps a later call from dismissing
     * the same dialog again.
     */
    private void dismissPhotoDialog() {
        if (photoDialog != null) {
            photoDialog.dismiss();
            photoDialog = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the cart icon each time the page returns from being stopped, such as after
        // coming back from the shopping cart opened by onCartClick.
        refreshCartIcon();
    }

    /**
     * Shows the cart area and loads its icon only for the page labels 限量购 and 专享. An empty or
     * other label returns without changing visibility, so a cart shown earlier stays shown.
     */
    final void updateLimitedLabel(String isIn) {
        if (TextUtils.isEmpty(isIn)) {
            return;
        }
        if (!isIn.equals("限量购") && !isIn.equals("专享")) {
            return;
        }
        cartLayout.setVisibility(View.VISIBLE);
        CartIconLoader.loadCartIcon(cartIcon);
    }

    /**
     * Methods for the page's script. UI work is posted to the main thread through
     * MainThreadHandler as separate task objects built with this interface.
     */
    public class WebAppInterface {

        final WebViewActivity activity = WebViewActivity.this;

        protected WebAppInterface() {
        }

        public void getMallTitle(final String isIn, final String title) {
            MainThreadHandler.postToMainThread(new WebTitleUpdateTask(this, isIn, title));
        }

        public void isFinish(String isFinish) {
            MainThreadHandler.postToMainThread(new FinishOthersTask(this, isFinish));
        }

        public void popToRootVC(String isFinish) {
            MainThreadHandler.postToMainThread(new FinishPageTask(this, isFinish));
        }

        /**
         * Maps the slot names firstImg to fourthImg onto chosenImageKey. The photo dialog is
         * opened even for an unknown name, which keeps the previous key.
         */
        public void chooseImg(String whichImg) {
            Log.e("tp", "witchImg------------" + whichImg);
            if ("firstImg".equals(whichImg)) {
                chosenImageKey = "first";
            } else if ("secondImg".equals(whichImg)) {
                chosenImageKey = "second";
            } else if ("thirdImg".equals(whichImg)) {
                chosenImageKey = "third";
            } else if ("fourthImg".equals(whichImg)) {
                chosenImageKey = "fourth";
            }
            MainThreadHandler.postToMainThread(new ChoosePhotoDialogTask(this));
        }

        public void maintenanceImageDel() {
            contentView.webClient.setRoutingEnabled(false);
        }

        public void maintenanceImageNoDel() {
            contentView.webClient.setRoutingEnabled(false);
        }
    }
}

/*
 * A BaseWebActivity with a share button in the title bar. Tapping it requests share parameters for
 * the logged-in user, and on success opens the ShareSDK share sheet with a signed link built from
 * them. The class also has a routine that renders the whole WebView to a bitmap, saves it as an
 * image file and tells the media scanner about it.
 */
package com.lorsario.repay.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lorsario.repay.api.SystemServices;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.ImageUtils;
import com.lorsario.repay.entity.ShareEntity;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.utils.FileUtils;
import com.lorsario.repay.utils.MD5Utils;

import java.io.File;
import java.io.IOException;

public class ShareWebActivity extends BaseWebActivity  {
    public static Intent makeIntent(Context packageContext, String url, String title) {
        return new Intent(packageContext, ShareWebActivity.class)
                .putExtra(BaseWebActivity.EXTRA_URL, url)
                .putExtra(BaseWebActivity.EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after super.onCreate, because topBarHelper is created there.
        initView();
    }

    private void initView() {
        topBarHelper.setRightText("分享", v -> getShareParams());
    }

    private void getShareParams() {
        // The dialog is dismissed by the success handler and by the error handler below.
        showProgressDialog("加载中...");
        // The request sends the phone and token from UserSession. checkNetwork wraps the call with
        // this activity before the observer subscribes.
        ApiClient.getInstance().getRetrofit().create(SystemServices.class)
                .querySharing(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<ShareEntity>(this, true) {
                    @Override
                    protected void onHandleSuccess(ShareEntity shareEntity, String msg) {
                        hideProgressDialog();
                        showShare(shareEntity);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // super handles the error report, then the dialog is dismissed.
                        super.onHandleError(e);
                        hideProgressDialog();
                    }
                });
    }

    private void screenCut() {
        File imageFile = null;
        try {
            // The bitmap covers the whole page, not only the visible part, and is saved at quality
            // 100.
            imageFile = FileUtils.createImageFile("share.jpg");
            Bitmap bitmap = getWholeWebViewToBitmap(binding.webView);
            ImageUtils.saveBitmap2File(bitmap, imageFile.getPath(), 100);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so once imageFile exists, the broadcast and the toast happen
            // whatever the drawing or saving did.
            if (imageFile != null) {
                // From KitKat on, only this file is scanned. Older releases are sent MEDIA_MOUNTED
                // for the whole external storage directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(imageFile));
                    sendBroadcast(intent);
                } else {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
                showShortToast("图片已保存");

            }
        }
    }

    /**
     * capturePicture records the full page content. ARGB_8888 takes 4 bytes per pixel, so a
     * 1080×10000 page needs about 43 MB. createBitmap throws when the width or height is 0, as
     * happens before the page has content.
     */
    public static Bitmap getWholeWebViewToBitmap(WebView webView) {
        Picture picture = webView.capturePicture();
        int width = picture.getWidth();
        int height = picture.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        picture.draw(canvas);
        return bitmap;
    }

    private void showShare(ShareEntity shareEntity) {
        // A null entity shows nothing.
        if (shareEntity != null) {
            // An empty title or text falls back to fixed default strings.
            String title = TextUtils.isEmpty(shareEntity.getTitle()) ? "分享标题" : shareEntity.getTitle();
            String content = TextUtils.isEmpty(shareEntity.getText()) ? "分享内容" : shareEntity.getText();
            StringBuilder builder = new StringBuilder("");
            String clientType = "clientType=UA&";
            // getAccount must be non-null here, or building the link throws.
            String shareUserId = "shareUserId=" + UserSession.getInstance().getAccount().getUserId() + "&";
            long now = System.currentTimeMillis();
            String timestamp = "timestamp=" + now + "&";
            String sign = "";
            try {
                // The same now value goes into both the timestamp field and the signed string, so
                // they always match. If encryptMD5 throws, sign stays empty and the link carries
                // "sign=".
                sign = MD5Utils.byte2hex(MD5Utils.encryptMD5("11111111111111111111111111111111" + now + "11111111111111111111111111111111"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            sign = "sign=" + sign;
            builder.append(clientType)
                    .append(shareUserId)
                    .append(timestamp)
                    .append(sign);
            // "?" is always added, so the share URL must carry no query of its own. Result:
            // ...?clientType=UA&shareUserId=<id>&timestamp=<ms>&sign=<hex>.
            String url = shareEntity.getShareUrl() + "?" + builder.toString();
            OnekeyShare share = new OnekeyShare();
            share.disableSSOWhenAuthorize();
            share.setTitle(title);
            share.setText(content);
            share.setUrl(url);
            share.setViewToShare(binding.webView);
            // Sina Weibo is left out of the platform list shown in the share sheet.
            share.addHiddenPlatform(SinaWeibo.NAME);
            share.show(this);
        }
    }
}

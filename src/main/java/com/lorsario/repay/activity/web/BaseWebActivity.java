/*
 * Hosts a WebView that loads the URL and title passed by makeIntent, with JavaScript and DOM
 * storage on, caching off, and all link navigation kept inside the view. When a page asks for a
 * file, it gets an image picker. The older openFileChooser path and the onShowFileChooser path
 * each store their callback in a field and start a chooser under their own request code.
 * onActivityResult then answers that callback and clears the field. Subclasses hook in through
 * onPageLoadFinished, and the back key walks the page history before closing.
 */
package com.lorsario.repay.activity.web;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsario.repay.R;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.ActivityBaseWebBinding;
import com.braveno.credittest.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BaseWebActivity extends BaseActivity {
    /**
     * Callback for the older chooser path. It is answered under REQUEST_UPLOAD_FILE_CODE with a
     * single Uri or with null.
     */
    private ValueCallback mUploadFile;
    public  static final  int  REQUEST_UPLOAD_FILE_CODE = 100;

    /**
     * Callback for onShowFileChooser. It is answered under FILECHOOSER_RESULTCODE_FOR_ANDROID_5
     * with a Uri array, which may be empty.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 101;
    public final static String TAG = System.class.getSimpleName();
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";
    public ActivityBaseWebBinding binding;
    public String url;
    public String title;

    /**
     * Both extras are read back in onCreate. Subclasses such as ShareWebActivity have their own
     * factory that uses the same keys, so the intent targets the subclass.
     */
    public static Intent makeIntent(Context packageContext, String url, String title) {
        return new Intent(packageContext, BaseWebActivity.class)
                .putExtra(BaseWebActivity.EXTRA_URL, url)
                .putExtra(BaseWebActivity.EXTRA_TITLE, title);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_web);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        LogUtil.logDebug(TAG, "加载地址:" + url);
        // topBarHelper is inherited from BaseActivity. ShareWebActivity uses it right after
        // super.onCreate, so it must be set here.
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle(title);
        topBarHelper.setBackEnabled(true);
        initWebView();
    }

    private void initWebView() {
        // The progress dialog opened here is dismissed only in onPageFinished.
        showProgressDialog("加载中");
        WebSettings settings = binding.webView.getSettings();
        //设置支持viewport
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //编码
        settings.setDefaultTextEncodingName("utf-8");
        //设置支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        // Wide viewport together with overview mode lays the page out at its viewport width and
        // then zooms out to fit the screen.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Each request overwrites the stored callback, so only the latest one is answered.
                mUploadFile = uploadMsg;
                Intent mChooserIntent = Intent.createChooser(createCameraIntent(), "Image Browser");
                startActivityForResult(mChooserIntent, REQUEST_UPLOAD_FILE_CODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                openFileChooserImplForAndroid5(filePathCallback);
                // Returning true means onActivityResult must answer this callback. It does so in
                // every outcome, sending an empty array on cancel.
                return true;
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same view rather than another app. Returning true stops
                // WebView from also handling the URL itself.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for every finished page, including pages reached by in-view
                // navigation, so subclass code here may run more than once.
                onPageLoadFinished();
                hideProgressDialog();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
        binding.webView.loadUrl(url);
    }

    public void onPageLoadFinished(){

    }


    public  Object onGetInterFace() {
        return null;
    }

    private  Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        return i;
    }

    /**
     * Opens a chooser over openable image content. The result comes back under its own request
     * code.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The older path always answers; cancel or no usable file gives null.
        if (requestCode == REQUEST_UPLOAD_FILE_CODE) {
            // If no callback is waiting, nothing is answered, but the result still reaches super
            // below.
            if (null == mUploadFile) {
                return;
            }
            // A cancelled result, or one with no data, gives null, and that null is still sent to
            // the callback.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            Uri newResult = null;
            if (result != null) {
                ContentResolver resolver = getContentResolver();
                String[] arr = {MediaStore.Images.Media.DATA};
                // The file path is looked up through the media DATA column. If the cursor is null
                // or empty, imgPath stays null and the page receives null.
                Cursor cursor = resolver.query(result, arr, null, null, null);
                String imgPath = null;
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            imgPath = cursor.getString(cursor.getColumnIndex(arr[0]));
                        }
                    } finally {
                        cursor.close();
                    }
                }
                System.out.println("imgPath = " + imgPath);
                if (imgPath != null) {
                    File file = new File(imgPath);
                    // The picked image is downscaled and re-encoded first. The page therefore gets
                    // a file Uri to upload.png, not the original content Uri.
                    File newFile = handleFile(file);
                    if (newFile != null) {
                        newResult = Uri.fromFile(newFile);
                    }
                }
            }
            mUploadFile.onReceiveValue(newResult);
            // Cleared after answering, so one callback is never called twice.
            mUploadFile = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {

            if (null == mUploadMessageForAndroid5) {
                return;
            }
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (result != null) {
                // This path sends the picked content Uri as it is, without resizing.
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Each side gives floor(side / (90 × density)), and the larger result is used as the sample
     * size. With density 3 the divisor is 270, so a 4000×3000 image gives 14 and 11, and 14 is
     * used. BitmapFactory rounds this down to a power of two, 8, which decodes about 500×375.
     * Images under 90 dp per side give 0, which decodes at full size.
     */
    private File handleFile(File file) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        System.out.println("  imageWidth = " + imageWidth + " imageHeight = " + imageHeight);
        int widthSample = (int) (imageWidth / (90.0f * dm.density));
        int heightSample = (int) (imageHeight / (90.0f * dm.density));
        System.out.println("widthSample = " + widthSample  + " heightSample = " + heightSample);
        options.inSampleSize = widthSample < heightSample ? heightSample : widthSample;
        options.inJustDecodeBounds = false;
        Bitmap newBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        System.out.println("newBitmap.size = " + newBitmap.getRowBytes() * newBitmap.getHeight());

        // The output is written next to the source as upload.png and replaces any earlier one. It
        // needs write access to that folder.
        File newFile = new File(file.getParentFile(), "upload.png");
        boolean saved = false;
        try {
            FileOutputStream out = new FileOutputStream(newFile);
            try {
                // PNG is lossless, so the quality value of 50 has no effect.
                if (newBitmap.compress(Bitmap.CompressFormat.PNG, 50, out)) {
                    System.out.println("保存图片成功");
                    saved = true;
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        // Null when compress failed or the stream could not be opened or closed.
        return saved ? newFile : null;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The back key first steps back through page history. With no history left,
            // onBackPressed closes the screen, and the key then also goes to super.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
                return true;
            } else {
                onBackPressed();
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}

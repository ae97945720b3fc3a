/*
 * Shows the session account's avatar, masked phone and verification state, and lets the user
 * replace the avatar from the camera or a photo picker. Tapping the avatar requests camera and
 * storage permissions; once both are granted, a dialog chooses openCamera (request 101) or
 * openPhotoPicker (request 100). onActivityResult shrinks the chosen image, saves it to the cache
 * as avator.jpg and passes the path to uploadAvator. That method uploads the file through
 * AliOSSUtil and sends the value it returns to the server as the new head image. On success the
 * new URL goes into the session account and preferences, and the avatar reloads.
 */
package com.lorsario.repay.activity.myaccount;

import android.Manifest;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityPersonalInformationBinding;
import com.lorsario.repay.entity.Account;
import com.lorsario.repay.entity.ImageUtils;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.utils.AliOSSUtil;
import com.lorsario.repay.utils.CommUtil;
import com.lorsario.repay.utils.FileUtils;
import com.braveno.credittest.util.LogUtil;
import com.lorsario.repay.utils.SPUtils;
import com.braveno.credittest.util.ToastDialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class PersonalInformationActivity extends BaseActivity {

  private ActivityPersonalInformationBinding binding;
  /**
   * FileProvider URI of the camera output file; set in openCamera and read back when request 101
   * returns.
   */
  private Uri photoUri;
  /**
   * Value returned by modifyUserHead, copied into preferences and the session account.
   */
  private String avatorUrl;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_information);
    initViews();
  }

  private void initViews() {
    topBarHelper = new TitleBar2(this);
    topBarHelper.setTitle("个人信息");
    loadAvator();
    refreshAccountInfo();
  }

  /**
   * Latest scaled avatar bitmap; recycled at the start of every activity result so its memory is
   * released before another is decoded.
   */
  public Bitmap avatorBitmap = null;

  // 请求码 100：相册选择，101：拍照
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    LogUtil.logDebug("requestCode", "" + requestCode);
    LogUtil.logDebug("resultCode", "" + resultCode);
    LogUtil.logDebug("PersonalInformationActivity", "onActivityResult");
    if (avatorBitmap != null) avatorBitmap.recycle();
    // Request 100 is the picker, whose result lists the paths under SELECTED_PHOTOS; only the
    // first is read because the picker is limited to one photo.
    if (resultCode == RESULT_OK
        && requestCode == 100) {
      if (data != null) {
        ArrayList<String> photos =
            data.getStringArrayListExtra("SELECTED_PHOTOS");
        LogUtil.logDebug("photos", photos.get(0));

        // getSmallBitmap decodes the picked file at a reduced size before it is cached.
        avatorBitmap = ImageUtils.getSmallBitmap(photos.get(0));
        // The scaled bitmap is saved to the cache at quality 60, and that cached copy is then
        // uploaded.
        String pickedPath = ImageUtils.saveBitmap2Cache(avatorBitmap, "avator.jpg", 60);
        uploadAvator(pickedPath);
      }
    } else if (resultCode == RESULT_OK && requestCode == 101) {
      // Reading, scaling and saving the camera image run on a new thread so the file work stays
      // off the main thread; the upload is started from that thread.
      new Thread(() -> {
        ContentResolver resolver = getContentResolver();
        try {
          // The camera wrote into photoUri, so the image is read back through the content
          // resolver, and the descriptor is closed once the bitmap is decoded.
          ParcelFileDescriptor pfd = resolver.openFileDescriptor(photoUri, "r");
          Bitmap bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
          pfd.close();
          // The full bitmap is saved at quality 70, that file is reloaded small, and the small
          // bitmap is saved again under the same name; the second save's path is what gets
          // uploaded.
          avatorBitmap = ImageUtils.getSmallBitmap(
              ImageUtils.saveBitmap2Cache(bitmap, "avator.jpg", 70));
          String filePath = ImageUtils.saveBitmap2Cache(avatorBitmap, "avator.jpg", 70);
          // An empty path means the save failed, so the upload is skipped.
          if (TextUtils.isEmpty(filePath)) {
            ToastDialogUtils.showToast(PersonalInformationActivity.this, "图片保存失败");
          } else {
            uploadAvator(filePath);
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }).start();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void onAvatorClick(View view) {
    // Permissions come first; the source dialog only opens after they are granted.
    checkCameraPermission();
  }

  public void onAuthClick(View view) {
    startActivity(new Intent(this, AuthenticationActivity.class));
  }

  private void openPhotoPicker() {
    PhotoPickerIntent intent = new PhotoPickerIntent(this);
    // With a count of 1, onActivityResult only needs the first returned path.
    intent.setPhotoCount(1);
    intent.a(false);
    intent.b(true);
    // Request code 100 routes the result to the picker branch of onActivityResult.
    startActivityForResult(intent, 100);
  }

  private void openCamera() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // Cache file with the same avator.jpg name the result handler saves to.
    File photoFile = FileUtils.createCacheFile("avator.jpg");
    // The authority "com.lorsario.repay" must match the app's declared FileProvider, or
    // getUriForFile throws.
    photoUri = FileProvider.getUriForFile(this, "com.lorsario.repay", photoFile);
    // Write access is given per platform level: from Lollipop only the flag is added; from Jelly
    // Bean up to Lollipop the URI is also attached as ClipData so the flag covers it; below that,
    // each activity that can handle the intent is granted write access explicitly.
    int version = Build.VERSION.SDK_INT;
    if (version >= Build.VERSION_CODES.LOLLIPOP) {
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    } else if (version >= Build.VERSION_CODES.JELLY_BEAN) {
      intent.setClipData(ClipData.newUri(getContentResolver(), "Aphoto", photoUri));
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    } else {
      List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent,
          PackageManager.MATCH_DEFAULT_ONLY);
      for (ResolveInfo resolveInfo : resInfoList) {
        grantUriPermission(resolveInfo.activityInfo.packageName, photoUri,
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      }
    }
    // EXTRA_OUTPUT makes the camera write the full image to photoUri instead of returning a
    // thumbnail in the result.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
    startActivityForResult(intent, 101);
  }

  private void checkCameraPermission() {
    new RxPermissions(this).request(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
      if (granted) {
        showAvatorDialog();
      } else {
        ToastDialogUtils.showToast(PersonalInformationActivity.this, "权限被禁止，无法启动拍照。");
      }
    });
  }

  /**
   * Index 0 opens the camera and any other index opens the picker, so the order here must match
   * showAvatorDialog.
   */
  private String[] dialogItems = { "拍一张照片", "选择照片" };

  private void showAvatorDialog() {
    new AlertDialog.Builder(this).setTitle("头像设置")
        .setItems(dialogItems, (dialog, which) -> {
          if (which == 0) {
            openCamera();
            dialog.dismiss();
          } else {
            openPhotoPicker();
            dialog.dismiss();
          }
        })
        .show();
  }

  /**
   * callback is the local file path to upload; the upload runs in two steps, storage first and
   * then modifyUserHead, and the progress dialog is hidden in the success, server-error and
   * storage-error callbacks.
   */
  public void uploadAvator(final String callback) {
    try {
      // A failure to show the dialog is only printed, and the upload still goes ahead.
      showProgressDialog( "正在上传头像");
    } catch (Exception e) {
      e.printStackTrace();
    }
    AliOSSUtil util = new AliOSSUtil(this, new AliOSSUtil.AliOSSListener() {
      @Override public void onSuccess(Object result) {
        // The storage upload's result is cast to String and sent as the new head image value.
        ApiClient.getInstance()
            .getRetrofit()
            .create(UserServices.class)
            .modifyUserHead(UserSession.getInstance().getPhone(),
                UserSession.getInstance().getToken(), (String) result)
            .compose(ConnectionTransformer.checkNetwork(PersonalInformationActivity.this))
            .subscribe(new BaseObserver<String>(PersonalInformationActivity.this, true) {
              @Override protected void onHandleSuccess(String res, String message) {
                handleUploadResult(res, message);
              }

              protected void handleUploadResult(String res, String message) {
                hideProgressDialog();
                ToastDialogUtils.showToast(PersonalInformationActivity.this, "头像上传成功");
                avatorUrl = res;
                // Sets refresh_account, the same flag ResetPasswordActivity sets, and keeps the
                // new URL under avator_url.
                SPUtils.put(PersonalInformationActivity.this, "refresh_account", true);
                SPUtils.put(PersonalInformationActivity.this, "avator_url",avatorUrl);
                // The session account is updated before loadAvator, so Glide loads the new URL.
                UserSession.getInstance().getAccount().setImagePath(avatorUrl);
                loadAvator();
              }

              @Override protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                ToastDialogUtils.showToast(PersonalInformationActivity.this, "头像上传失败");
                hideProgressDialog();
              }
            });
      }

      @Override public void onError(String errorMsg) {
        hideProgressDialog();
        ToastDialogUtils.showToast(PersonalInformationActivity.this, "上传失败！");
      }
    });
    // Uploads into the user_profile module; the listener above runs when it finishes.
    util.uploadFile(callback, AliOSSUtil.ModuleType.user_profile);
  }

  private void loadAvator() {
    // Nothing loads without a session account, and a failed load shows ic_default_avator.
    if (UserSession.getInstance().getAccount() != null) {
      Glide.with(this)
          .load(UserSession.getInstance().getAccount().getImagePath())
          .error(R.mipmap.ic_default_avator)
          .into(binding.avatarImage);
    }
  }

  private void refreshAccountInfo() {
    Account account = UserSession.getInstance().getAccount();
    if (account != null) {
      // The phone is shown masked through hidPhoneNo.
      binding.accountText.setText(CommUtil.hidPhoneNo(UserSession.getInstance().getPhone()));
      // Attestation 02 counts as verified; otherwise 04 shows verifying, 01 shows please verify,
      // and any other value, null included, shows failed.
      if (isAuthenticated()) {
        // The name row is visible only for a verified account with a non-empty name.
        if (!TextUtils.isEmpty(account.getName())) {
          binding.nameText.setVisibility(View.VISIBLE);
          binding.nameText.setText(account.getName());
        } else {
          binding.nameText.setVisibility(View.GONE);
        }
        binding.authTipText.setText("已认证");
      } else {
        binding.nameText.setVisibility(View.GONE);
        if ("04".equals(account.getAttestation())) {
          binding.authTipText.setText("认证中");
        } else {
          if ("01".equals(account.getAttestation())) {
            binding.authTipText.setText("请认证");
          } else {
            binding.authTipText.setText("认证失败");
          }
        }
      }
    }
  }

  /**
   * 判断是否认证
   */
  private boolean isAuthenticated() {
    // A null account or empty attestation returns false before equals is reached.
    return UserSession.getInstance().getAccount() != null
        && !TextUtils.isEmpty(UserSession.getInstance().getAccount().getAttestation())
        && UserSession.getInstance().getAccount().getAttestation().equals("02");
  }
}

/*
 * Turns activity results from a camera, gallery or crop screen into a file path for a
 * PickerListener. onActivityResult dispatches on request codes 10001, 10002 and 10003. A camera
 * result reads imageUri and a gallery result reads the returned data Uri; either is passed on
 * directly or, when needCrop is set, sent through cropImage. cropImage compresses a copy and
 * launches a square crop whose result comes back as 10003. Paths are resolved through a MediaStore
 * query, falling back to the Uri's own path, and imageUri carries state from each launch to its
 * result.
 */
package com.braveno.credittest.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.braveno.credittest.R;
import com.braveno.credittest.callback.ActivityResultListener;

import java.io.File;

/**
 * 用来从图库或调用摄像头选择图片, 并且可以自动根据需要对选中的图片进行裁剪。
 */
public class ImagePicker implements ActivityResultListener {

    private static final String TAG = ImagePicker.class.getSimpleName();
    // 底层通过URI来回传选择图的信息
    private Uri imageUri;
    private boolean needCrop = false; // 选取图片后是否需要裁剪

    // 图片选择模式
    public enum PickMode {
        // 仅可以从图库中选取图片
        PICK_PHOTO,
        // 仅可以通过摄像头中选取图片
        TAKE_PHOTO,
        // 用户可以通过弹出菜单选择是从图库选取还是采用摄像头拍摄图片
        CHOICE_MENU
    }

    private PickMode mode = PickMode.CHOICE_MENU;

    /**
     * 图片选择后的回调接口
     */
    public interface PickerListener {
        /**
         * 用户成功选择了图片后会触发此函数
         *
         * @param filePath 被选中图片的绝对路径
         */
        void onPicked(String filePath);

        /**
         * 用户选择失败，或者由于其他原因取消了选择动作，此函数将被调用
         */
        void onFailed();
    }

    private PickerListener listener;

    private Fragment fragment;
    private Activity activity;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    private String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String filepath = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        // The cursor is closed by hand only below Ice Cream Sandwich; on later versions it is left
        // to the activity that manages it.
        Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
        if (cursor != null) {
            //获得图片路径所在列的索引值
            int column_index = cursor.getColumnIndexOrThrow(proj[0]);
            //将光标移至开头 ，这个很重要，不小心很容易引起越界
            cursor.moveToFirst();
            //最后根据索引值获取图片路径
            filepath = cursor.getString(column_index);
            int version = Integer.parseInt(Build.VERSION.SDK);
            if (version < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                cursor.close();
            }
        } else {
            // With no cursor, as for a plain file Uri, the Uri's path is returned only if that
            // file exists; otherwise the result is null.
            File f = new File(uri.getPath());
            if (f.exists()) {
                filepath = uri.getPath();
            }
        }
        return filepath;
    }

    private void cropImage(Uri uri) {
        this.imageUri = uri;
        // imageUri is set to the source first, so if compression fails the crop writes its output
        // back over the source Uri.
        String imagePath = getPathFromUri(uri);
        try {
            // 裁剪前先对原图进行压缩
            Log.d(TAG, "original uri;" + imagePath);
            // A null path makes new File throw; the catch below absorbs it and imageUri stays on
            // the source.
            File f = new File(imagePath);

            // The copy goes next to the original with a crop prefix, so IMG_1.jpg becomes
            // cropIMG_1.jpg, sampled toward 800 wide by 600 high.
            File output = new File(f.getParentFile(), "crop" + f.getName());
            File compressfile = BitmapUtils.compressImageFile(f.getPath(), output.getPath(), 600, 800);
            imagePath = compressfile.getPath();
            Log.d(TAG, "new  uri;" + imagePath);
            this.imageUri = Uri.fromFile(compressfile);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The crop activity reads uri but writes to imageUri, so the result lands in the
        // compressed copy when there is one.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Asks for a 1:1 crop scaled to 100 by 100 pixels, written to the output Uri instead of
        // returned in the intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                this.imageUri
        );
        // If no crop activity is installed, the error is logged and the listener is told the
        // pick failed.
        try {
            // When a fragment is set, it receives the result, so its own onActivityResult sees
            // code 10003.
            if (fragment != null) {
                fragment.startActivityForResult(
                        intent,
                        10003
                );
            } else {
                activity.startActivityForResult(
                        intent,
                        10003
                );
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    /**
     * 检查是否存在已被选中的图片
     */
    public boolean hasImage() {
        // No method here resets imageUri to null, so this stays true after a pick completes.
        return imageUri != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 10001 for the camera, 10002 for the gallery, 10003 for the crop; any
        // other code is ignored.
        switch (requestCode) {
            case 10001:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera branch reads its path from imageUri recorded before launch, not
                    // from data.
                    if (imageUri == null) {
                        // A failure here only shows a toast; onFailed is not called.
                        ToastDialogUtils.showToast(activity, R.string.braveno_take_photo_fail);
                    } else if (needCrop) {
                        cropImage(imageUri);
                    } else {
                        String imagePath = getPathFromUri(imageUri);
                        if (TextUtils.isEmpty(imagePath)) {
                            ToastDialogUtils.showToast(activity, R.string.braveno_take_photo_fail);
                        } else if (listener != null) {
                            listener.onPicked(imagePath);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    // On cancel, the camera target is deleted through the content resolver.
                    if (imageUri != null) {
                        // 拍照取消，删除该Uri对应的内容
                        activity.getContentResolver().delete(imageUri, null, null);
                    }
                }
                break;
            case 10002:
                if (resultCode == Activity.RESULT_OK) {
                    if (needCrop) {
                        // The gallery's chosen Uri arrives in data, which must be non-null on
                        // RESULT_OK.
                        cropImage(data.getData());
                    } else {
                        String imagePath = getPathFromUri(data.getData());
                        if (TextUtils.isEmpty(imagePath)) {
                            ToastDialogUtils.showToast(activity, R.string.braveno_get_picture_failure);
                            if (listener != null) {
                                listener.onFailed();
                            }
                        } else {
                            if (listener != null) {
                                listener.onPicked(imagePath);
                            }
                        }
                    }
                } else if (listener != null) {
                    listener.onFailed();
                }
                break;
            case 10003:
                if (resultCode == Activity.RESULT_OK) {
                    // Prefers the crop output recorded in imageUri and falls back to the Uri the
                    // crop activity returns.
                    Uri targetUri = this.imageUri;
                    if (targetUri == null) {
                        targetUri = data.getData();
                    }
                    String imagePath = getPathFromUri(targetUri);
                    // If the MediaStore lookup yields nothing, a file Uri's path is accepted when
                    // it names an existing regular file.
                    if (TextUtils.isEmpty(imagePath) && targetUri != null) {
                        File file = new File(targetUri.getPath());
                        if (file.exists() && file.isFile()) {
                            imagePath = file.getPath();
                        }
                    }
                    if (TextUtils.isEmpty(imagePath)) {
                        ToastDialogUtils.showToast(activity, R.string.braveno_cut_failure);
                        if (listener != null) {
                            listener.onFailed();
                        }
                    } else {
                        if (listener != null) {
                            listener.onPicked(imagePath);
                        }
                    }
                } else if (listener != null) {
                    listener.onFailed();
                }
                break;
        }

    }
}

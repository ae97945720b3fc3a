/*
 * Checks the server for a newer app version, offers it in a dialog, downloads the package to a
 * fixed file on external storage and hands it to the system installer. checkUpdate stores the
 * fetched UpdateInfo in a field that the dialogs, the download thread and installApk all read
 * later, so installApk needs an earlier check that returned a version. The download runs on a
 * worker thread while a progress dialog is shown; success leads to installApk, failure to a retry
 * dialog. When isUpdate() is true, the dialogs give no way to decline. The context is cast to
 * Activity in several places, so it must be one.
 */
package com.lorsario.repay.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.lorsario.repay.api.SystemServices;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.entity.UpdateInfo;
import com.lorsario.repay.utils.AppUtils;
import com.lorsario.repay.utils.SPUtils;
import com.braveno.credittest.util.ToastDialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class AppUpdater {
    /**
     * Every download writes to this one path, so a retry or a later update overwrites the previous
     * file; launchInstaller reads the same path.
     */
    private String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "temp.apk";
    private Context context;
    private UpdateInfo updateInfo;
    private ProgressDialog progressDialog;
    /**
     * May be null; each cancel path checks it before calling onCancel.
     */
    private UpdateCancelListener cancelListener;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater(Context context, UpdateCancelListener listener) {
        this.context = context;
        this.cancelListener = listener;
    }

    public interface UpdateCancelListener {
        void onCancel();
    }

    /**
     * type matters only when no newer version is found: "auto" suppresses the up-to-date toast and
     * any other value shows it.
     */
    public void checkUpdate(String type) {
        ApiClient.getInstance().getRetrofit().create(SystemServices.class).checkVersion("01", "01")
            .compose(ConnectionTransformer.checkNetwork(context))
            .subscribe(new BaseObserver(context, "checkVersion", true) {
                @Override
                protected void onHandleSuccess(Object data, String string) {
                    handleVersionInfo((UpdateInfo) data, string);
                }

                protected void handleVersionInfo(UpdateInfo newUpdateInfo, String string) {
                    // Kept in the field so the download, retry and install steps reuse it. A null
                    // result shows nothing and leaves has_new_version unchanged.
                    updateInfo = newUpdateInfo;
                    String currentVersion = AppUtils.getVersionName(context);
                    // An empty server version falls back to "0.0", which is not newer than any
                    // installed version made of non-negative numbers, so it takes the no-update
                    // branch.
                    String newVersion = "0.0";
                    if (updateInfo != null) {
                        if (!TextUtils.isEmpty(updateInfo.getVersion())) {
                            newVersion = updateInfo.getVersion();
                        }
                        if (isNewerVersion(newVersion, currentVersion)) {
                            // Set when a newer version is found and cleared only when the user
                            // taps the update button, so declining leaves it true.
                            SPUtils.put(context, "has_new_version", true);
                            // With isUpdate() true, the dialog is non-cancelable and has only the
                            // update button, so the user can't dismiss it.
                            if (updateInfo.isUpdate()) {
                                new android.support.v7.app.AlertDialog.Builder(context)
                                    .setTitle("版本更新")
                                    .setMessage("发现新版本V" + updateInfo.getVersion() + ",是否更新？")
                                    .setCancelable(false)
                                    .setPositiveButton("立即更新", (dialog, which) -> {
                                        SPUtils.put(context, "has_new_version", false);
                                        downloadApk(updateInfo);
                                    })
                                    .show();
                            } else {
                                new android.support.v7.app.AlertDialog.Builder(context)
                                    .setTitle("版本更新")
                                    .setMessage("发现新版本V" + updateInfo.getVersion() + ",是否更新？")
                                    .setPositiveButton("立即更新", (dialog, which) -> {
                                        SPUtils.put(context, "has_new_version", false);
                                        downloadApk(updateInfo);
                                    })
                                    .setNegativeButton("取消", (dialog, which) -> {
                                        if (cancelListener != null) cancelListener.onCancel();
                                    })
                                    .show();
                            }
                        } else {
                            SPUtils.put(context, "has_new_version", false);
                            if (!type.equals("auto")) {
                                ToastDialogUtils.showToast(context, "当前已是最新版本");
                            }
                        }
                    }
                }
            });
    }

    /**
     * Must run on the UI thread because it creates and shows a dialog. The retry button calls it
     * again, which builds a new ProgressDialog each time.
     */
    private void downloadApk(UpdateInfo updateInfo) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("APP下载");
        progressDialog.setMessage("正在下载中");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        downloadThread(updateInfo);
    }

    private void downloadThread(UpdateInfo updateInfo) {
        new Thread(() -> {
            int downloaded = 0;
            boolean completed = false;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(updateInfo.getUrl());
                URLConnection urlConnection = openTrustedConnection(url);
                // Held as a double so the division below is floating-point: 2048 of 8192 bytes
                // gives 2048 / 8192.0 * 100 = 25.
                double totalLength = urlConnection.getContentLength();
                inputStream = urlConnection.getInputStream();
                fileOutputStream = new FileOutputStream(apkPath);
                byte[] buffer = new byte[4096];
                int len;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((len = inputStream.read(buffer)) > 0) {
                    downloaded += len;
                    double progress = downloaded / totalLength * 100;
                    progressDialog.setProgress((int) progress);
                    fileOutputStream.write(buffer, 0, len);
                }
                // Reached only when the whole stream was copied without an exception, so a partial
                // file never goes to installApk.
                completed = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs after either outcome, once the streams are closed. On failure, the retry
                // dialog is posted to the UI thread through the Activity cast of context.
                progressDialog.dismiss();
                if (completed) installApk();
                else ((Activity) context).runOnUiThread(() -> showDownloadFailed(updateInfo));
            }
        }).start();
    }

    private void showDownloadFailed(UpdateInfo updateInfo) {
        // Cancelability follows the update dialogs: with isUpdate() true, the only choice is to
        // retry.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
            .setTitle("APP下载")
            .setMessage("下载失败，请检查网络后重试")
            .setCancelable(!updateInfo.isUpdate())
            .setPositiveButton("重试", (dialog, which) -> downloadApk(updateInfo));
        if (!updateInfo.isUpdate()) {
            builder.setNegativeButton("取消", (dialog, which) -> {
                if (cancelListener != null) cancelListener.onCancel();
            });
        }
        builder.show();
    }

    /**
     * Builds an SSLContext from the platform's default trust managers and sets it on HTTPS
     * connections. For a non-HTTPS URL the cast throws, and a second, plain connection is opened
     * and returned instead. Neither path connects yet; the caller's getContentLength and
     * getInputStream do that.
     */
    public static URLConnection openTrustedConnection(URL url) throws Exception {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // a null key store selects the system's trusted certificates
        trustManagerFactory.init((KeyStore) null);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        try {
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
            return connection;
        } catch (Exception e) {
            return url.openConnection();
        }
    }

    private boolean isNewerVersion(String newVersion, String currentVersion) {
        // Passes the installed version first, so a negative result means the server's version is
        // higher. A null or empty newVersion counts as not newer.
        return newVersion != null && !newVersion.equals("") && compareVersions(currentVersion, newVersion) < 0;
    }

    /**
     * Compares dot-separated integer segments left to right and returns -1, 0 or 1. For "1.2" vs
     * "1.10", segment 0 ties and segment 1 gives 2 - 10 = -8, so the result is -1. When one string
     * runs out, its leftover segments count only if above zero, so "1.0" vs "1" returns 0 and
     * "1.0.1" vs "1" returns 1. A non-numeric segment makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int compareVersions(String v1, String v2) {
        if (v1.equals(v2)) return 0;
        String[] s1 = v1.split("\\.");
        String[] s2 = v2.split("\\.");
        int minLen = Math.min(s1.length, s2.length);
        int diff = 0;
        int i = 0;
        while (i < minLen) {
            diff = Integer.parseInt(s1[i]) - Integer.parseInt(s2[i]);
            if (diff != 0) break;
            i++;
        }
        if (diff != 0) return diff > 0 ? 1 : -1;
        // check remaining
        for (int j = i; j < s1.length; j++) {
            if (Integer.parseInt(s1[j]) > 0) return 1;
        }
        for (int j = i; j < s2.length; j++) {
            if (Integer.parseInt(s2[j]) > 0) return -1;
        }
        return 0;
    }

    /**
     * On API 26 and later, installing needs the user's permission to install unknown apps. Without
     * that permission, a dialog sends the user to the settings screen, and nothing here retries
     * the install afterwards. The method reads the updateInfo field, so an earlier checkUpdate is
     * required. The dialog goes through runOnUiThread because the download thread calls this
     * method.
     */
    public void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示")
                .setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setCancelable(true)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The repeated version check satisfies the @RequiresApi(26) requirement of
                    // openUnknownSourcesSettings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) openUnknownSourcesSettings();
                });
            if (!updateInfo.isUpdate()) {
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    builder.show();
                }
            });
        } else {
            launchInstaller();
        }
    }

    @RequiresApi(api = 26)
    private void openUnknownSourcesSettings() {
        // Opens the system screen where the user lets this app install packages; the result
        // returns to the Activity with request code 10086.
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
        ((Activity) context).startActivityForResult(intent, 10086);
    }

    private void launchInstaller() {
        Intent intent = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(1);
            Uri uri = FileProvider.getUriForFile(context, "com.lorsario.repay", new File(apkPath));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(new File(apkPath));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(268435456);
        }
        context.startActivity(intent);
        // Kills the app's own process right after the installer activity is started, so the app
        // does not keep running after this call.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

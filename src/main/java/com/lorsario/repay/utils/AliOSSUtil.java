/*
 * An upload takes two asynchronous steps: uploadFile first asks the app server for short-lived
 * storage credentials, and only when that reply arrives does upload build a client and start the
 * put. Both outcomes of the put are posted to the main looper, so those listener calls run on the
 * main thread. A failure to get credentials reaches onError from the observer's own callback
 * instead. Each call builds a fresh client, so uploads share no client state.
 */
package com.lorsario.repay.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lorsario.repay.api.SystemServices;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.AliCodeResp;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;

/**
 * Uploads a picture to object storage with the temporary key user/getAliYunSecret gives, and
 * reports the object's public URL. The storage endpoint is the system property
 * repay.oss.endpoint when set.
 */
public class AliOSSUtil {

    /**
     * The constant's name becomes the first path segment of the object key, for example
     * user_profile/.
     */
    public enum ModuleType {
        user_profile
    }

    public interface AliOSSListener {
        void onSuccess(Object result);

        void onError(String errorMsg);
    }

    private final Context context;
    private final AliOSSListener listener;
    /**
     * Handler on the main looper, used to deliver the results of the storage callbacks on the main
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public AliOSSUtil(Context context, AliOSSListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void uploadFile(String filePath, ModuleType moduleType) {
        ApiClient.getInstance().getRetrofit().create(SystemServices.class)
                .getAliYunSecret(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(context))
                .subscribe(new BaseObserver<AliCodeResp>(context, false) {
                    @Override
                    protected void onHandleSuccess(AliCodeResp key, String msg) {
                        // filePath and moduleType are captured from this uploadFile call, so the
                        // upload uses this call's values even if another upload starts in the
                        // meantime.
                        upload(key, filePath, moduleType);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // e.getMessage() may be null, and it is passed on as it is.
                        listener.onError(e.getMessage());
                    }
                });
    }

    private void upload(AliCodeResp key, String filePath, ModuleType moduleType) {
        // The literal default applies when no system property named repay.oss.endpoint is set.
        String endpoint = System.getProperty("repay.oss.endpoint", "https://oss.service.example");
        // An endpoint given by its IP address needs the Host header named, or the request fails.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setIpWithHeader(java.net.URI.create(endpoint).getAuthority());
        OSSClient client = new OSSClient(context, endpoint, new OSSStsTokenCredentialProvider(
                key.getAccessKeyId(), key.getAccessKeySecret(), key.getSecurityToken()), conf);
        // The key looks like user_profile/<phone>_<millis>.jpg. The millisecond time keeps two
        // uploads by the same phone apart unless they start in the same millisecond, and the .jpg
        // suffix is fixed whatever the file holds.
        String objectKey = moduleType.name() + "/" + UserSession.getInstance().getPhone() + "_"
                + System.currentTimeMillis() + ".jpg";
        PutObjectRequest request = new PutObjectRequest(key.getBucketName(), objectKey, filePath);
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                // The URL is built from the bucket and the key, not taken from the put result.
                String url = client.presignPublicObjectURL(key.getBucketName(), objectKey);
                main.post(() -> listener.onSuccess(url));
            }

            @Override
            public void onFailure(PutObjectRequest putRequest, ClientException clientError, ServiceException serviceError) {
                // Prefers the server's raw message, then the client's message; if neither exists,
                // onError gets an empty string.
                String error = serviceError != null ? serviceError.getRawMessage()
                        : clientError != null ? clientError.getMessage() : "";
                main.post(() -> listener.onError(error));
            }
        });
    }
}

/*
 * OkHttp interceptor that rewrites form-encoded request bodies to add the app version and client
 * type. It then reads each response body fully into memory before passing the response on.
 * Requests without a FormBody keep their body and URL unchanged.
 */
package com.lorsario.repay.network;

import android.text.TextUtils;

import com.lorsario.repay.network.lifecycle.RequestTagManager;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = addCommonParams(request);

        Response originalResponse = chain.proceed(request);
        // bytes() reads the whole body and closes it, so the response is rebuilt around the byte
        // array to stay readable downstream; the new body has no media type.
        byte[] result = originalResponse.body().bytes();

        // 读取完整响应体后重新封装
        return originalResponse.newBuilder().
                body(ResponseBody.create(null, result)).build();
    }

    private Request addCommonParams(Request request) {

        RequestBody newRequestBody = null;
        HttpUrl.Builder builder = null;
        if (request.body() instanceof FormBody) {
            FormBody.Builder newFormBody = new FormBody.Builder();
            FormBody oldFormBody = (FormBody) request.body();
            StringBuilder builderParam = new StringBuilder();
            for (int i = 0; i < oldFormBody.size(); i++) {
                // Fields with an empty value are dropped. Names and values are copied still
                // URL-encoded, so the joined string needs no further encoding.
                if (!TextUtils.isEmpty(oldFormBody.value(i))) {
                    builderParam.append(oldFormBody.encodedName(i) + "=" + oldFormBody.encodedValue(i) + "&");
                }
            }
            String newParam = builderParam.toString();
            // The check is a plain substring test on the joined text. Example: fields a=1 and b
            // empty give a=1&, then appVersion=3.2.1& and clientType=UA& are appended and the
            // trailing & is trimmed, giving a=1&appVersion=3.2.1&clientType=UA.
            if (!newParam.contains("appVersion")) {
                builderParam.append("appVersion=3.2.1&");
            }
            if (!newParam.contains("clientType")) {
                builderParam.append("clientType=" + RequestTagManager.ClientType.UA.toString() + "&");
            }
            newParam = builderParam.toString();
            if (!TextUtils.isEmpty(newParam)) {
                if (newParam.endsWith("&")) {
                    newParam = newParam.substring(0, newParam.length() - 1);
                }
            }
            MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
            newRequestBody = RequestBody.create(mediaType, newParam);
            builder = request.url().newBuilder();
        } else {
            builder = request.url().newBuilder();
        }

        return request.newBuilder()
                .method(request.method(), newRequestBody != null ? newRequestBody : request.body())
                .url(builder.build())
                .build();
    }

}

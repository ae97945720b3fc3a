/*
 * Builds one shared Retrofit instance for the app's API. It is backed by an OkHttp client that
 * adds common form parameters, logs full request and response bodies, and installs a TLS socket
 * factory. Calls can be adapted to RxJava 2 types, and bodies are converted with Gson. Callers
 * reach it through getInstance, which creates the client on first use.
 */
package com.lorsario.repay.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lorsario.repay.utils.JsonUtils;
import com.braveno.credittest.util.LogUtil;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    public Retrofit retrofit;

    public ApiClient() {
        retrofit = new Retrofit.Builder()
                .client(createOkHttpClient())
                .baseUrl(System.getProperty("repay.api.base", "https://api.service.example/api/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The holder class is loaded, and the client built, only on the first getInstance call, and
     * class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public OkHttpClient createOkHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        // 添加公共参数拦截器
        builder.addInterceptor(new CommonParamsInterceptor());

        // The logger is added after the common-params interceptor, so it logs the already
        // rewritten request.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new JsonLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);

        // If the TLS setup throws, the error is only printed and the builder keeps OkHttp's
        // default socket factory.
        try {
            builder.sslSocketFactory(createSslSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.build();
    }

    /**
     * 使用系统默认的 https 证书校验
     */
    private static SSLSocketFactory createSslSocketFactory() throws Exception {
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        return sslContext.getSocketFactory();
    }

    /**
     * Routes OkHttp's line-by-line log output through LogUtil, passing lines that look like a
     * whole JSON object or array through JsonUtils before buffering them.
     */
    private class JsonLogger implements HttpLoggingInterceptor.Logger {

        /**
         * One buffer per thread, cleared at each POST start line and printed and cleared at each
         * END line, so an exchange is logged as one block.
         */
        private final ThreadLocal<StringBuilder> buffer = new ThreadLocal<StringBuilder>() {
            @Override
            protected StringBuilder initialValue() {
                return new StringBuilder();
            }
        };

        @Override
        public void log(String message) {
            StringBuilder buffer = this.buffer.get();
            if (message.startsWith("--> POST")) {
                buffer.setLength(0);
            }
            // 格式化 JSON 内容
            if ((message.startsWith("{") && message.endsWith("}"))
                    || (message.startsWith("[") && message.endsWith("]"))) {
                // A line such as {"a":1} is reformatted, while one that starts with { but does not
                // end with } is appended unchanged.
                message = JsonUtils.formatJson(JsonUtils.decodeUnicode(message));
            }
            buffer.append(message.concat("\n"));
            if (message.startsWith("<-- END HTTP")) {
                LogUtil.logInfo(buffer.toString());
                buffer.setLength(0);
            }
        }
    }
}

/*
 * Maps any throwable from a network call onto an ApiException whose code names the kind of failure
 * and whose message is user-facing text. The checks run in a fixed order: HTTP status errors
 * first, then server-reported errors, parse errors, connection errors, and finally everything
 * else.
 */
package com.lorsario.repay.net.error;

import android.net.ParseException;

import retrofit2.HttpException;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.HttpURLConnection;

import org.json.JSONException;

public class ExceptionHandler {
    // 网络请求异常处理
    public static ApiException toApiException(Throwable e) {
        ApiException ex;
        // All HTTP status errors get code 1003 and only the message varies. For example, 404
        // becomes code 1003 with the cannot-reach-server text, and an unlisted status such as 400
        // gets the generic network-error text.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ApiException(e, 1003);
            switch (httpException.code()) {
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                case HttpURLConnection.HTTP_FORBIDDEN:
                    ex.message = "请求失败，请稍后再试";
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    ex.message = "无法连接到服务器";
                    break;
                case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                    ex.message = "请求超时，请稍后再试";
                    break;
                case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                    ex.message = "请求超时，请稍后再试";
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    ex.message = "请求失败，请稍后再试";
                    break;
                case HttpURLConnection.HTTP_BAD_GATEWAY:
                case HttpURLConnection.HTTP_UNAVAILABLE:
                    ex.message = "服务器不可用，请稍后再试";
                    break;
                default:
                    ex.message = "网络错误";
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            ex = new ApiException(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, 1001);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, 1002);
            ex.message = "连接失败";
            return ex;
        } else {
            ex = new ApiException(e, 1000);
            ex.message = "未知错误";
            return ex;
        }
    }
}

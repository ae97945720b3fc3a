/*
 * Declares Retrofit calls for system services: an SMS code request built entirely from path
 * segments, a version check, a UUID fetch, share information and an AliYun secret lookup.
 * querySharing and getAliYunSecret send phoneNo and token as form fields. Every call emits a
 * Response wrapper through an RxJava Observable.
 */
package com.lorsario.repay.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.lorsario.repay.entity.AliCodeResp;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.entity.ShareEntity;
import com.lorsario.repay.entity.UpdateInfo;

public interface SystemServices {
    /**
     * Parameters fill the braces by name, not by position, so phoneNum fills phoneNo at the end of
     * the path even though it is declared before platform.
     */
    @POST("sms/{action}/{clientType}/{phoneCode}/{platform}/{phoneNo}")
    Observable<Response<String>> getSMSCode(
            @Path("action") String action,
            @Path("clientType") String clientType,
            @Path("phoneCode") String phoneCode,
            @Path("phoneNo") String phoneNum,
            @Path("platform") String platform
    );

    /**
     * The Java parameter plateformCode is sent under the form key paltFormCode, and platform fills
     * the path segment.
     */
    @POST("app/versions/{platform}/UA")
    @FormUrlEncoded
    Observable<Response<UpdateInfo>> checkVersion(
            @Path("platform") String platform,
            @Field("paltFormCode") String plateformCode
    );

    @POST("sys/get/uuid")
    Observable<Response<String>> getUUID();

    @POST("user/querySharing")
    @FormUrlEncoded
    Observable<Response<ShareEntity>> querySharing(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token
    );

    @POST("user/getAliYunSecret")
    @FormUrlEncoded
    Observable<Response<AliCodeResp>> getAliYunSecret(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token
    );

}

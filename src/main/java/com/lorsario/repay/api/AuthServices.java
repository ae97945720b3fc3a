/*
 * Declares two Retrofit form-POST calls for user authentication. auth submits name, sid, userTel,
 * creditCard and credPeriod, and queryAuthMessage reads the stored authentication data back. Both
 * identify the caller by phoneNo and token and emit a Response wrapper through an RxJava
 * Observable.
 */
package com.lorsario.repay.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lorsario.repay.entity.AppAuthMessageResp;
import com.lorsario.repay.entity.QueryUserAuthMessageResp;
import com.lorsario.repay.entity.Response;

public interface AuthServices {
    @POST("user/appAuthMessage")
    @FormUrlEncoded
    Observable<Response<AppAuthMessageResp>> auth(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("name") String name,
            @Field("sid") String sid,
            @Field("userTel") String userTel,
            @Field("creditCard") String creditCard,
            @Field("credPeriod") String credPeriod
    );

    @POST("user/query/userAuthMessage")
    @FormUrlEncoded
    Observable<Response<QueryUserAuthMessageResp>> queryAuthMessage(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token
    );
}

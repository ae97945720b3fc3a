/*
 * Declares three Retrofit form-POST calls for tying a card: add, verify and query. Add and verify
 * share the card number, reserved phone, cvn2, valid date, channel code, type and location fields,
 * and verify also sends protId and verifyCode. Query sends amount and planCardNo instead of the
 * card details. Every call sends phoneNo and token first and returns an RxJava Observable of the
 * Response wrapper.
 */
package com.lorsario.repay.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lorsario.repay.entity.Response;
import com.lorsario.repay.entity.TiedCardAddResponseDataBean;
import com.lorsario.repay.entity.TiedCardVerifyResponseDataBean;
import com.lorsario.repay.entity.TiedcardQueryResponseDataBean;

public interface TiedCardServices {

    /**
     * In all three calls the Java parameter tiedCardType is sent under the form key type.
     */
    @POST("user/tiedcard/add")
    @FormUrlEncoded
    Observable<Response<TiedCardAddResponseDataBean>> getTiedCardAddResponse(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("cardNo") String cardNo,
            @Field("reservedPhone") String reservedPhone,
            @Field("cvn2") String cvn2,
            @Field("validDate") String validDate,
            @Field("channelCode") String channelCode,
            @Field("type") String tiedCardType,
            @Field("lat") String lat,
            @Field("lng") String lng
    );

    /**
     * Takes every field of the add call plus protId and verifyCode, which are placed between
     * channelCode and type.
     */
    @POST("user/tiedcard/verify")
    @FormUrlEncoded
    Observable<Response<TiedCardVerifyResponseDataBean>> getTiedCardVerifyResponse(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("cardNo") String cardNo,
            @Field("reservedPhone") String reservedPhone,
            @Field("cvn2") String cvn2,
            @Field("validDate") String validDate,
            @Field("channelCode") String channelCode,
            @Field("protId") String protId,
            @Field("verifyCode") String verifyCode,
            @Field("type") String tiedCardType,
            @Field("lat") String lat,
            @Field("lng") String lng
    );

    /**
     * The Java parameter arrivalCard is sent under the key planCardNo, next to the cardNo and
     * amount fields.
     */
    @POST("user/tiedcard/query")
    @FormUrlEncoded
    Observable<Response<TiedcardQueryResponseDataBean>> getTiedCardQueryResponse(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("cardNo") String cardNo,
            @Field("amount") String amount,
            @Field("planCardNo") String arrivalCard,
            @Field("type") String tiedCardType,
            @Field("lat") String lat,
            @Field("lng") String lng
    );
}

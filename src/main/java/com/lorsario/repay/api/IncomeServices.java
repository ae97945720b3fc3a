/*
 * Declares Retrofit form-POST calls for user profit: a summary, plus two paged lists, one of
 * profit details and one of profit withdrawal details. Each call sends phoneNo and token, and the
 * list calls also send the page number as a string field.
 */
package com.lorsario.repay.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lorsario.repay.entity.IncomeDetailEntity;
import com.lorsario.repay.entity.IncomeResp;
import com.lorsario.repay.entity.IncomeWithdrawEntity;
import com.lorsario.repay.entity.Response;

import java.util.List;

public interface IncomeServices {
    @POST("user/queryUserProfitV3")
    @FormUrlEncoded
    Observable<Response<IncomeResp>> queryUserProfitV3(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token
    );

    /**
     * The page number is a String parameter, so an int page counter has to be converted before the
     * call.
     */
    @POST("user/queryUserProfitDetailV3")
    @FormUrlEncoded
    Observable<Response<List<IncomeDetailEntity>>> queryUserProfitDetailV3(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("pageNum") String pageNum
    );

    @POST("user/userProfitWithDetailV3")
    @FormUrlEncoded
    Observable<Response<List<IncomeWithdrawEntity>>> userProfitWithDetailV3(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("pageNum") String pageNum
    );

}

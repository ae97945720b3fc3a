/*
 * Declares one Retrofit form-POST call that fetches the user's member grade data by phoneNo and
 * token, as an RxJava Observable.
 */
package com.lorsario.repay.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lorsario.repay.entity.MemberGradeResp;
import com.lorsario.repay.entity.Response;

public interface MemberServices {
    @POST("user/enter/appMember")
    @FormUrlEncoded
    Observable<Response<MemberGradeResp>> appMember(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token
    );
}

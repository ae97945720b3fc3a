package com.lorsario.repay.api;

import a.a.e_2;

import b.b.c;
import b.b.e;
import b.b.o;

import com.lorsario.repay.entity.Response;
import com.lorsario.repay.entity.TiedCardAddResponseDataBean;
import com.lorsario.repay.entity.TiedCardVerifyResponseDataBean;
import com.lorsario.repay.entity.TiedcardQueryResponseDataBean;

public interface TiedCardServices {

    @o(a = "user/tiedcard/add")
    @e
    e_2<Response<TiedCardAddResponseDataBean>> getTiedCardAddResponse(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "cardNo") String cardNo,
            @c(a = "reservedPhone") String reservedPhone,
            @c(a = "cvn2") String cvn2,
            @c(a = "validDate") String validDate,
            @c(a = "channelCode") String channelCode,
            @c(a = "type") String tiedCardType,
            @c(a = "lat") String lat,
            @c(a = "lng") String lng
    );

    /**
     * Sends the same card fields as add, plus protId and verifyCode. tiedCardType is sent under
     * the key type.
     */
    @o(a = "user/tiedcard/verify")
    @e
    e_2<Response<TiedCardVerifyResponseDataBean>> getTiedCardVerifyResponse(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "cardNo") String cardNo,
            @c(a = "reservedPhone") String reservedPhone,
            @c(a = "cvn2") String cvn2,
            @c(a = "validDate") String validDate,
            @c(a = "channelCode") String channelCode,
            @c(a = "protId") String protId,
            @c(a = "verifyCode") String verifyCode,
            @c(a = "type") String tiedCardType,
            @c(a = "lat") String lat,
            @c(a = "lng") String lng
    );

    /**
     * arrivalCard is sent under planCardNo, next to cardNo and amount, so the query names two
     * cards.
     */
    @o(a = "user/tiedcard/query")
    @e
    e_2<Response<TiedcardQueryResponseDataBean>> getTiedCardQueryResponse(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "cardNo") String cardNo,
            @c(a = "amount") String amount,
            @c(a = "planCardNo") String arrivalCard,
            @c(a = "type") String tiedCardType,
            @c(a = "lat") String lat,
            @c(a = "lng") String lng
    );
}

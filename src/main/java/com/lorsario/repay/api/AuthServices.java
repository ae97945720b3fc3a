package com.lorsario.repay.api;

import a.a.e_2;

import b.b.c;
import b.b.e;
import b.b.o;

import com.lorsario.repay.entity.AppAuthMessageResp;
import com.lorsario.repay.entity.QueryUserAuthMessageResp;
import com.lorsario.repay.entity.Response;

/**
 * Every call sends phoneNo and token first, then its own fields, all as strings.
 */
public interface AuthServices {
    @o(a = "user/appAuthMessage")
    @e
    e_2<Response<AppAuthMessageResp>> auth(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "name") String name,
            @c(a = "sid") String sid,
            @c(a = "userTel") String userTel,
            @c(a = "creditCard") String creditCard,
            @c(a = "credPeriod") String credPeriod
    );

    /**
     * Takes only the user's phoneNo and token, and returns the stored auth details.
     */
    @o(a = "user/query/userAuthMessage")
    @e
    e_2<Response<QueryUserAuthMessageResp>> queryAuthMessage(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token
    );
}

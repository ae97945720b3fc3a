package com.lorsario.repay.api;

import a.a.e_2;

import b.b.c;
import b.b.e;
import b.b.o;

import com.lorsario.repay.entity.MemberGradeResp;
import com.lorsario.repay.entity.Response;

/**
 * Returns the member grade for the user identified by phoneNo and token.
 */
public interface MemberServices {
    @o(a = "user/enter/appMember")
    @e
    e_2<Response<MemberGradeResp>> appMember(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token
    );
}

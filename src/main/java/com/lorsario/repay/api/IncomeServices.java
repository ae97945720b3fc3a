package com.lorsario.repay.api;

import a.a.e_2;

import b.b.c;
import b.b.e;
import b.b.o;

import com.lorsario.repay.entity.IncomeDetailEntity;
import com.lorsario.repay.entity.IncomeResp;
import com.lorsario.repay.entity.IncomeWithdrawEntity;
import com.lorsario.repay.entity.Response;

import java.util.List;

public interface IncomeServices {
    @o(a = "user/queryUserProfitV3")
    @e
    e_2<Response<IncomeResp>> queryUserProfitV3(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token
    );

    /**
     * Page numbers are passed as strings under the key pageNum, the same key the other paged calls
     * use.
     */
    @o(a = "user/queryUserProfitDetailV3")
    @e
    e_2<Response<List<IncomeDetailEntity>>> queryUserProfitDetailV3(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "pageNum") String pahgNum
    );

    /**
     * Pages withdraw records the same way queryUserProfitDetailV3 pages profit details.
     */
    @o(a = "user/userProfitWithDetailV3")
    @e
    e_2<Response<List<IncomeWithdrawEntity>>> userProfitWithDetailV3(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "pageNum") String pahgNum
    );

}

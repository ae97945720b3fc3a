package com.lorsario.repay.api;

import a.a.e_2;

import b.b.c;
import b.b.e;
import b.b.o;
import b.b.s;

import com.lorsario.repay.entity.AliCodeResp;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.entity.ShareEntity;
import com.lorsario.repay.entity.UpdateInfo;

public interface SystemServices {
    /**
     * Argument order differs from placeholder order. phoneNum is fourth, but its key phoneNo is
     * the last placeholder. platform is last, but its key fills the fourth placeholder.
     */
    @o(a = "sms/{action}/{clientType}/{phoneCode}/{platform}/{phoneNo}")
    e_2<Response<String>> getSMSCode(
            @s(a = "action") String action,
            @s(a = "clientType") String clientType,
            @s(a = "phoneCode") String phoneCode,
            @s(a = "phoneNo") String phoneNum,
            @s(a = "platform") String platform
    );

    /**
     * platform fills the path. The code goes under the key string paltFormCode, which must stay
     * spelled exactly as written.
     */
    @o(a = "app/versions/{platform}/UA")
    @e
    e_2<Response<UpdateInfo>> checkVersion(
            @s(a = "platform") String platform,
            @c(a = "paltFormCode") String plateformCode
    );

    @o(a = "sys/get/uuid")
    e_2<Response<String>> getUUID();

    @o(a = "user/querySharing")
    @e
    e_2<Response<ShareEntity>> querySharing(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token
    );

    @o(a = "user/getAliYunSecret")
    @e
    e_2<Response<AliCodeResp>> getAliYunSecret(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token
    );

}

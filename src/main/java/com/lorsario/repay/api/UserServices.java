package com.lorsario.repay.api;

import a.a.e_2;

import b.b.c;
import b.b.e;
import b.b.o;

import com.lorsario.repay.entity.Account;
import com.lorsario.repay.entity.AllWithdrawEntity;
import com.lorsario.repay.entity.BankAccountResp;
import com.lorsario.repay.entity.BankListItemEntity;
import com.lorsario.repay.entity.BindEquipmentResp;
import com.lorsario.repay.entity.CardManageResp;
import com.lorsario.repay.entity.ChannelConfig;
import com.lorsario.repay.entity.FeeEntity;
import com.lorsario.repay.entity.HomeDateResp;
import com.lorsario.repay.entity.HomeDateRespNew;
import com.lorsario.repay.entity.IconEntity;
import com.lorsario.repay.entity.LoginResp;
import com.lorsario.repay.entity.Profit;
import com.lorsario.repay.entity.RechargeCardEntity;
import com.lorsario.repay.entity.RegisterResp;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.entity.TradeRecordEntity;
import com.lorsario.repay.entity.WebUrlEntity;
import com.lorsario.repay.entity.WebUrlResp;
import com.lorsario.repay.entity.WithdrawRecordEntity;

import java.util.List;

/**
 * Every call here sends the phone number, and all but the sign-up, login and password-reset calls
 * also send the session token. All arguments are Strings, including page numbers, amounts and ids,
 * so callers format numbers before calling. The quoted key on each parameter is fixed apart from
 * the Java name: bindBankCard sends cardNo as "accountCode" and smsCode as "verifyCode", and
 * payWithChannel sends repayId as "repaymentsId", so renaming a parameter changes no key. recharge
 * and pay post to the same path, "user/trade/appPayNoCard". pay adds repaymentsId and levelId to
 * the fields that recharge sends. getHomeData and getHomeDataNew return their response types
 * directly, while every other call wraps its result in Response. Older and newer variants of the
 * same feature stay side by side and use separate paths: myAccount and appMyAccountV3, getHomeData
 * and getHomeDataNew, getHomePageUrl and getHomePageUrlNew.
 */
public interface UserServices {

    /**
     * 注册
     */
    @e
    @o(a = "user/AppRegister")
    e_2<Response<RegisterResp>> register(@c(a = "phoneNo") String phoneNo,
                                         @c(a = "pwd") String pwd,
                                         @c(a = "verifyCode") String verifyCode,
                                         @c(a = "agentCode") String agentCode,
                                         @c(a = "clientType") String clientType,
                                         @c(a = "platForm") String platForm,
                                         @c(a = "userFrom") String userFrom);

    /**
     * 登录
     */
    @e
    @o(a = "user/login")
    e_2<Response<LoginResp>> login(@c(a = "phoneNo") String phoneNo,
                                   @c(a = "pwd") String pwd,
                                   @c(a = "clientType") String clientType,
                                   @c(a = "appVersion") String appVersion,
                                   @c(a = "platForm") String platForm);

    /**
     * 获取首页图片
     */
    @e
    @o(a = "user/show/indexImage")
    e_2<HomeDateResp> getHomeData(@c(a = "phoneNo") String phoneNo,
                                  @c(a = "token") String token);

    /**
     * 获取首页图片(新版)
     */
    @e
    @o(a = "user/show/indexImageNew")
    e_2<HomeDateRespNew> getHomeDataNew(@c(a = "phoneNo") String phoneNo,
                                        @c(a = "token") String token);

    /**
     * 忘记密码
     */
    @e
    @o(a = "user/findPwd")
    e_2<Response<String>> findPwd(@c(a = "phoneNo") String phoneNo,
                                  @c(a = "pwd") String pwd,
                                  @c(a = "clientType") String clientType,
                                  @c(a = "verifyCode") String verifyCode,
                                  @c(a = "platForm") String platForm);

    /**
     * 系统关联
     */
    @e
    @o(a = "user/bind/equipment")
    e_2<Response<BindEquipmentResp>> bindActivationCode(@c(a = "phoneNo") String phoneNo,
                                                        @c(a = "token") String token,
                                                        @c(a = "shortUrl") String shortUrl,
                                                        @c(a = "clientType") String clientType,
                                                        @c(a = "platForm") String platForm);

    /**
     * 我的现金账户
     */
    @e
    @o(a = "user/enter/appMyAccount")
    e_2<Response<Account>> myAccount(@c(a = "phoneNo") String phoneNo,
                                     @c(a = "token") String token);

    /**
     * 我的现金账户V3
     */
    @e
    @o(a = "user/enter/appMyAccountV3")
    e_2<Response<Account>> appMyAccountV3(@c(a = "phoneNo") String phoneNo,
                                          @c(a = "token") String token);

    /**
     * 收益
     */
    @e
    @o(a = "user/queryUserProfit")
    e_2<Response<List<Profit>>> queryUserProfit(@c(a = "phoneNo") String phoneNo,
                                                @c(a = "token") String token,
                                                @c(a = "pageNum") String pageNum);

    /**
     * 我的卡包
     */
    @e
    @o(a = "user/queryCardSystemV3")
    e_2<Response<CardManageResp>> queryCardSystemV3(@c(a = "phoneNo") String phoneNo,
                                                    @c(a = "token") String token);

    /**
     * 交易明细
     */
    @e
    @o(a = "user/queryTradeDetail")
    e_2<Response<List<TradeRecordEntity>>> queryTradeDetail(@c(a = "phoneNo") String phoneNo,
                                                            @c(a = "token") String token,
                                                            @c(a = "pageNum") String pageNum);

    /**
     * 删除交易记录
     */
    @e
    @o(a = "user/deleteTradeDetail")
    e_2<Response<String>> deleteTradeDetail(@c(a = "phoneNo") String phoneNo,
                                            @c(a = "token") String token,
                                            @c(a = "tradeWaterId") String tradeWaterId);

    /**
     * 提现记录
     */
    @e
    @o(a = "user/withraw/queryWithdrawWaterList")
    e_2<Response<List<WithdrawRecordEntity>>> queryWithdrawWaterList(@c(a = "phoneNo") String phoneNo,
                                                                     @c(a = "token") String token,
                                                                     @c(a = "pageNum") String pageNum);

    /**
     * 记录
     */
    @e
    @o(a = "user/withraw/queryWithdrawListV3")
    e_2<Response<List<AllWithdrawEntity>>> queryWithdrawListV3(@c(a = "phoneNo") String phoneNo,
                                                               @c(a = "token") String token,
                                                               @c(a = "pageNum") String pageNum,
                                                               @c(a = "type") String type);

    /**
     * 修改头像
     */
    @e
    @o(a = " user/mod/icon")
    e_2<Response<String>> modifyUserHead(@c(a = "phoneNo") String phoneNo,
                                         @c(a = "token") String token,
                                         @c(a = "imagePath") String imagePath);

    /**
     * 个人还款信息获取
     */
    @e
    @o(a = "user/query/appMyBankAccount")
    e_2<Response<BankAccountResp>> appMyBankAccount(@c(a = "phoneNo") String phoneNo,
                                                    @c(a = "token") String token);

    /**
     * 绑定银行卡
     */
    @e
    @o(a = "user/binding/appMyBankAccount")
    e_2<Response<String>> bindBankCard(@c(a = "phoneNo") String phoneNo,
                                       @c(a = "token") String token,
                                       @c(a = "accountCode") String cardNo,
                                       @c(a = "branchId") String branchId,
                                       @c(a = "bankName") String bankName,
                                       @c(a = "userTel") String userTel,
                                       @c(a = "verifyCode") String smsCode);

    /**
     * 更新银行卡
     */
    @e
    @o(a = "user/update/appMyBankAccount")
    e_2<Response<String>> updateBankCard(@c(a = "phoneNo") String phoneNo,
                                         @c(a = "token") String token,
                                         @c(a = "bindId") String bindId,
                                         @c(a = "realId") String realId,
                                         @c(a = "accountCode") String accountCode,
                                         @c(a = "branchId") String branchId,
                                         @c(a = "bankName") String bankName,
                                         @c(a = "userTel") String userTel,
                                         @c(a = "verifyCode") String verifyCode);

    /**
     * 获取手续费率
     */
    @e
    @o(a = "user/trade/searchFee")
    e_2<Response<FeeEntity>> searchFee(@c(a = "phoneNo") String phoneNo,
                                       @c(a = "token") String token);

    /**
     * 提现渠道
     */
    @e
    @o(a = "user/queryAppTradeCard")
    e_2<Response<List<RechargeCardEntity>>> queryAppTradeCard(@c(a = "phoneNo") String phoneNo,
                                                              @c(a = "token") String token);

    /**
     * 修改密码
     */
    @e
    @o(a = "user/appUpPwd")
    e_2<Response<String>> mofifyPwd(@c(a = "phoneNo") String phoneNo,
                                    @c(a = "token") String token,
                                    @c(a = "oldPassword") String oldPassword,
                                    @c(a = "newPassword") String newPassword,
                                    @c(a = "verifyCode") String verifyCode,
                                    @c(a = "clientType") String clientType);


    /**
     * 查询通道
     */
    @e
    @o(a = "user/queryChannelConfig")
    e_2<Response<ChannelConfig>> queryChannelConfig(@c(a = "phoneNo") String phoneNo,
                                                    @c(a = "token") String token,
                                                    @c(a = "channelId") String channelId);


    /**
     * 计划提现
     */
    @e
    @o(a = "user/withraw/planWithdraw")
    e_2<Response<String>> planWithdraw(@c(a = "phoneNo") String phoneNo,
                                       @c(a = "token") String token,
                                       @c(a = "repaymentsId") String repaymentsId,
                                       @c(a = "pwd") String pwd);

    /**
     * 实时还款-绑卡充值
     */
    @e
    @o(a = "user/trade/appPayNoCard")
    e_2<Response<String>> recharge(@c(a = "phoneNo") String phoneNo,
                                   @c(a = "token") String token,
                                   @c(a = "clientType") String clientType,
                                   @c(a = "payJson") String payJson);

    /**
     * 首页说明
     */
    @e
    @o(a = "user/get/HomePageUrl")
    e_2<Response<WebUrlResp>> getHomePageUrl(@c(a = "phoneNo") String phoneNo,
                                             @c(a = "token") String token);

    /**
     * 获取说明文档
     */
    @e
    @o(a = "user/get/new/HomePageUrl")
    e_2<Response<WebUrlEntity>> getHomePageUrlNew(@c(a = "phoneNo") String phoneNo,
                                                  @c(a = "token") String token,
                                                  @c(a = "indexId") String indexId);


    /**
     * 还款无卡消费
     */
    @e
    @o(a = "user/trade/appPayNoCard")
    e_2<Response<String>> pay(@c(a = "phoneNo") String phoneNo,
                              @c(a = "token") String token,
                              @c(a = "clientType") String clientType,
                              @c(a = "repaymentsId") String repaymentsId,
                              @c(a = "levelId") String levelId,
                              @c(a = "payJson") String payJson);

    /**
     * 直接提现
     */
    @e
    @o(a = "user/withraw/instructions")
    e_2<Response<String>> withdraw(@c(a = "phoneNo") String phoneNo,
                                   @c(a = "token") String token,
                                   @c(a = "amount") String amount,
                                   @c(a = "clientType") String clientType,
                                   @c(a = "withrawType") String withrawType,
                                   @c(a = "pwd") String pwd);

    /**
     * 转账
     */
    @e
    @o(a = "user/payMent/transferAccounts")
    e_2<Response<String>> transferAccounts(@c(a = "phoneNo") String phoneNo,
                                           @c(a = "token") String token,
                                           @c(a = "assureMoney") String assureMoney,
                                           @c(a = "pwd") String pwd,
                                           @c(a = "clientType") String clientType);

    /**
     * 开通会员
     */
    @e
    @o(a = "user/trade/appPayMember")
    e_2<Response<String>> appPayMember(@c(a = "phoneNo") String phoneNo,
                                       @c(a = "token") String token,
                                       @c(a = "clientType") String clientType,
                                       @c(a = "levelId") String levelId,
                                       @c(a = "payJson") String payJson);

    /**
     * 代还查询
     */
    @e
    @o(a = "user/finance/server")
    e_2<Response<List<IconEntity>>> getBankingServers(@c(a = "phoneNo") String phoneNo,
                                                      @c(a = "token") String token);

    /**
     * 获得所有银行名称
     */
    @e
    @o(a = "user/queryBanks")
    e_2<Response<List<BankListItemEntity>>> queryBanks(@c(a = "phoneNo") String phoneNo,
                                                       @c(a = "token") String token);

    /**
     * 按指定通道无卡消费
     */
    @e
    @o(a = "user/trade/appPayNoCard/channel")
    e_2<Response<String>> payWithChannel(@c(a = "phoneNo") String phoneNo,
                                         @c(a = "token") String token,
                                         @c(a = "clientType") String clientType,
                                         @c(a = "repaymentsId") String repayId,
                                         @c(a = "levelId") String levelId,
                                         @c(a = "channelCode") String channelCode,
                                         @c(a = "payJson") String payJson);

}

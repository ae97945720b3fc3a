/*
 * Declares the app's backend calls as a Retrofit service interface. Each method is a form-encoded
 * POST whose parameters become the named form fields, and whose result comes back as an RxJava
 * Observable. All methods except register, login and findPwd send the session phoneNo and token,
 * and most wrap their payload in Response<T>. getHomeData and getHomeDataNew instead return their
 * own response types directly. Paged lists take pageNum as a String. recharge and pay post to the
 * same path, user/trade/appPayNoCard, and differ only in which fields they send.
 */
package com.lorsario.repay.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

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

public interface UserServices {

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("user/AppRegister")
    Observable<Response<RegisterResp>> register(@Field("phoneNo") String phoneNo,
                                         @Field("pwd") String pwd,
                                         @Field("verifyCode") String verifyCode,
                                         @Field("agentCode") String agentCode,
                                         @Field("clientType") String clientType,
                                         @Field("platForm") String platForm,
                                         @Field("userFrom") String userFrom);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<Response<LoginResp>> login(@Field("phoneNo") String phoneNo,
                                   @Field("pwd") String pwd,
                                   @Field("clientType") String clientType,
                                   @Field("appVersion") String appVersion,
                                   @Field("platForm") String platForm);

    /**
     * 获取首页图片
     */
    @FormUrlEncoded
    @POST("user/show/indexImage")
    Observable<HomeDateResp> getHomeData(@Field("phoneNo") String phoneNo,
                                  @Field("token") String token);

    /**
     * 获取首页图片(新版)
     */
    @FormUrlEncoded
    @POST("user/show/indexImageNew")
    Observable<HomeDateRespNew> getHomeDataNew(@Field("phoneNo") String phoneNo,
                                        @Field("token") String token);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("user/findPwd")
    Observable<Response<String>> findPwd(@Field("phoneNo") String phoneNo,
                                  @Field("pwd") String pwd,
                                  @Field("clientType") String clientType,
                                  @Field("verifyCode") String verifyCode,
                                  @Field("platForm") String platForm);

    /**
     * 系统关联
     */
    @FormUrlEncoded
    @POST("user/bind/equipment")
    Observable<Response<BindEquipmentResp>> bindActivationCode(@Field("phoneNo") String phoneNo,
                                                        @Field("token") String token,
                                                        @Field("shortUrl") String shortUrl,
                                                        @Field("clientType") String clientType,
                                                        @Field("platForm") String platForm);

    /**
     * 我的现金账户
     */
    @FormUrlEncoded
    @POST("user/enter/appMyAccount")
    Observable<Response<Account>> myAccount(@Field("phoneNo") String phoneNo,
                                     @Field("token") String token);

    /**
     * 我的现金账户V3
     */
    @FormUrlEncoded
    @POST("user/enter/appMyAccountV3")
    Observable<Response<Account>> appMyAccountV3(@Field("phoneNo") String phoneNo,
                                          @Field("token") String token);

    /**
     * 收益
     */
    @FormUrlEncoded
    @POST("user/queryUserProfit")
    Observable<Response<List<Profit>>> queryUserProfit(@Field("phoneNo") String phoneNo,
                                                @Field("token") String token,
                                                @Field("pageNum") String pageNum);

    /**
     * 我的卡包
     */
    @FormUrlEncoded
    @POST("user/queryCardSystemV3")
    Observable<Response<CardManageResp>> queryCardSystemV3(@Field("phoneNo") String phoneNo,
                                                    @Field("token") String token);

    /**
     * 交易明细
     */
    @FormUrlEncoded
    @POST("user/queryTradeDetail")
    Observable<Response<List<TradeRecordEntity>>> queryTradeDetail(@Field("phoneNo") String phoneNo,
                                                            @Field("token") String token,
                                                            @Field("pageNum") String pageNum);

    /**
     * 删除交易记录
     */
    @FormUrlEncoded
    @POST("user/deleteTradeDetail")
    Observable<Response<String>> deleteTradeDetail(@Field("phoneNo") String phoneNo,
                                            @Field("token") String token,
                                            @Field("tradeWaterId") String tradeWaterId);

    /**
     * 提现记录
     */
    @FormUrlEncoded
    @POST("user/withraw/queryWithdrawWaterList")
    Observable<Response<List<WithdrawRecordEntity>>> queryWithdrawWaterList(@Field("phoneNo") String phoneNo,
                                                                     @Field("token") String token,
                                                                     @Field("pageNum") String pageNum);

    /**
     * 记录
     */
    @FormUrlEncoded
    @POST("user/withraw/queryWithdrawListV3")
    Observable<Response<List<AllWithdrawEntity>>> queryWithdrawListV3(@Field("phoneNo") String phoneNo,
                                                               @Field("token") String token,
                                                               @Field("pageNum") String pageNum,
                                                               @Field("type") String type);

    /**
     * 修改头像
     */
    @FormUrlEncoded
    @POST("user/mod/icon")
    Observable<Response<String>> modifyUserHead(@Field("phoneNo") String phoneNo,
                                         @Field("token") String token,
                                         @Field("imagePath") String imagePath);

    /**
     * 个人还款信息获取
     */
    @FormUrlEncoded
    @POST("user/query/appMyBankAccount")
    Observable<Response<BankAccountResp>> appMyBankAccount(@Field("phoneNo") String phoneNo,
                                                    @Field("token") String token);

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("user/binding/appMyBankAccount")
    Observable<Response<String>> bindBankCard(@Field("phoneNo") String phoneNo,
                                       @Field("token") String token,
                                       @Field("accountCode") String cardNo,
                                       @Field("branchId") String branchId,
                                       @Field("bankName") String bankName,
                                       @Field("userTel") String userTel,
                                       @Field("verifyCode") String smsCode);

    /**
     * 更新银行卡
     */
    @FormUrlEncoded
    @POST("user/update/appMyBankAccount")
    Observable<Response<String>> updateBankCard(@Field("phoneNo") String phoneNo,
                                         @Field("token") String token,
                                         @Field("bindId") String bindId,
                                         @Field("realId") String realId,
                                         @Field("accountCode") String accountCode,
                                         @Field("branchId") String branchId,
                                         @Field("bankName") String bankName,
                                         @Field("userTel") String userTel,
                                         @Field("verifyCode") String verifyCode);

    /**
     * 获取手续费率
     */
    @FormUrlEncoded
    @POST("user/trade/searchFee")
    Observable<Response<FeeEntity>> searchFee(@Field("phoneNo") String phoneNo,
                                       @Field("token") String token);

    /**
     * 提现渠道
     */
    @FormUrlEncoded
    @POST("user/queryAppTradeCard")
    Observable<Response<List<RechargeCardEntity>>> queryAppTradeCard(@Field("phoneNo") String phoneNo,
                                                              @Field("token") String token);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/appUpPwd")
    Observable<Response<String>> mofifyPwd(@Field("phoneNo") String phoneNo,
                                    @Field("token") String token,
                                    @Field("oldPassword") String oldPassword,
                                    @Field("newPassword") String newPassword,
                                    @Field("verifyCode") String verifyCode,
                                    @Field("clientType") String clientType);


    /**
     * 查询通道
     */
    @FormUrlEncoded
    @POST("user/queryChannelConfig")
    Observable<Response<ChannelConfig>> queryChannelConfig(@Field("phoneNo") String phoneNo,
                                                    @Field("token") String token,
                                                    @Field("channelId") String channelId);


    /**
     * 计划提现
     */
    @FormUrlEncoded
    @POST("user/withraw/planWithdraw")
    Observable<Response<String>> planWithdraw(@Field("phoneNo") String phoneNo,
                                       @Field("token") String token,
                                       @Field("repaymentsId") String repaymentsId,
                                       @Field("pwd") String pwd);

    /**
     * 实时还款-绑卡充值
     */
    @FormUrlEncoded
    @POST("user/trade/appPayNoCard")
    Observable<Response<String>> recharge(@Field("phoneNo") String phoneNo,
                                   @Field("token") String token,
                                   @Field("clientType") String clientType,
                                   @Field("payJson") String payJson);

    /**
     * 首页说明
     */
    @FormUrlEncoded
    @POST("user/get/HomePageUrl")
    Observable<Response<WebUrlResp>> getHomePageUrl(@Field("phoneNo") String phoneNo,
                                             @Field("token") String token);

    /**
     * 获取说明文档
     */
    @FormUrlEncoded
    @POST("user/get/new/HomePageUrl")
    Observable<Response<WebUrlEntity>> getHomePageUrlNew(@Field("phoneNo") String phoneNo,
                                                  @Field("token") String token,
                                                  @Field("indexId") String indexId);


    /**
     * 还款无卡消费
     */
    @FormUrlEncoded
    @POST("user/trade/appPayNoCard")
    Observable<Response<String>> pay(@Field("phoneNo") String phoneNo,
                              @Field("token") String token,
                              @Field("clientType") String clientType,
                              @Field("repaymentsId") String repaymentsId,
                              @Field("levelId") String levelId,
                              @Field("payJson") String payJson);

    /**
     * 直接提现
     */
    @FormUrlEncoded
    @POST("user/withraw/instructions")
    Observable<Response<String>> withdraw(@Field("phoneNo") String phoneNo,
                                   @Field("token") String token,
                                   @Field("amount") String amount,
                                   @Field("clientType") String clientType,
                                   @Field("withrawType") String withrawType,
                                   @Field("pwd") String pwd);

    /**
     * 转账
     */
    @FormUrlEncoded
    @POST("user/payMent/transferAccounts")
    Observable<Response<String>> transferAccounts(@Field("phoneNo") String phoneNo,
                                           @Field("token") String token,
                                           @Field("assureMoney") String assureMoney,
                                           @Field("pwd") String pwd,
                                           @Field("clientType") String clientType);

    /**
     * 开通会员
     */
    @FormUrlEncoded
    @POST("user/trade/appPayMember")
    Observable<Response<String>> appPayMember(@Field("phoneNo") String phoneNo,
                                       @Field("token") String token,
                                       @Field("clientType") String clientType,
                                       @Field("levelId") String levelId,
                                       @Field("payJson") String payJson);

    /**
     * 代还查询
     */
    @FormUrlEncoded
    @POST("user/finance/server")
    Observable<Response<List<IconEntity>>> getBankingServers(@Field("phoneNo") String phoneNo,
                                                      @Field("token") String token);

    /**
     * 获得所有银行名称
     */
    @FormUrlEncoded
    @POST("user/queryBanks")
    Observable<Response<List<BankListItemEntity>>> queryBanks(@Field("phoneNo") String phoneNo,
                                                       @Field("token") String token);

    /**
     * 按指定通道无卡消费
     */
    @FormUrlEncoded
    @POST("user/trade/appPayNoCard/channel")
    Observable<Response<String>> payWithChannel(@Field("phoneNo") String phoneNo,
                                         @Field("token") String token,
                                         @Field("clientType") String clientType,
                                         @Field("repaymentsId") String repayId,
                                         @Field("levelId") String levelId,
                                         @Field("channelCode") String channelCode,
                                         @Field("payJson") String payJson);

}

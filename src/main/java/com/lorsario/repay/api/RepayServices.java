/*
 * Declares the Retrofit calls for credit card management, repayment plans, plan trades and
 * withdrawable plans. Every method is a form-encoded POST whose first two fields are phoneNo and
 * token. Each returns an RxJava Observable of the Response wrapper, so no request goes out until
 * something subscribes. Cards are referred to by creditCardId and plans by repaymentsId, and paged
 * lists take pageNum as a string.
 */
package com.lorsario.repay.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lorsario.repay.entity.AddCreditResp;
import com.lorsario.repay.entity.BillRecordEntity;
import com.lorsario.repay.entity.DepositMoney;
import com.lorsario.repay.entity.PlanTradeDetail;
import com.lorsario.repay.entity.RepayCashDeposit;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.entity.ReplanRecordResp;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.entity.WithDrawablePlan;

import java.util.List;

public interface RepayServices {
    /**
     * Lists the user's saved credit cards one page at a time.
     */
    @POST("user/pay/query/credit")
    @FormUrlEncoded
    Observable<Response<List<RepayCreditCard>>> queryCredit(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("pageNum") String pageNum
    );

    /**
     * Adds a credit card with its bank code and name, card number, expiry, reserved phone, bill
     * and repay dates, limit, tradeToken, amount and verifyCode, along with the location as lat
     * and lng.
     */
    @FormUrlEncoded
    @POST("user/pay/save/credit")
    Observable<Response<AddCreditResp>> saveCredit(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("bankCode") String bankCode,
            @Field("cardNo") String cardNo,
            @Field("expDate") String expDate,
            @Field("reservedPhone") String reservedPhone,
            @Field("billDate") String billDate,
            @Field("repayDate") String repayDate,
            @Field("tradeToken") String tradeToken,
            @Field("amount") String amount,
            @Field("verifyCode") String verifyCode,
            @Field("lat") String lat,
            @Field("lng") String lng,
            @Field("bankName") String bankName,
            @Field("creditLimit") String creditLimit
    );


    /**
     * Changes the expiry, bill and repay dates and limit of an existing card. The Java parameter
     * creditId is sent under the key creditCardId, as in the other calls here.
     */
    @FormUrlEncoded
    @POST("user/pay/update/credit")
    Observable<Response<String>> updateCredit(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("creditCardId") String creditId,
            @Field("expDate") String expDate,
            @Field("tradeToken") String tradeToken,
            @Field("billDate") String billDate,
            @Field("repayDate") String repayDate,
            @Field("creditLimit") String creditLimit
    );

    /**
     * Removes the card with the given creditCardId, and the reply data is a plain string.
     */
    @FormUrlEncoded
    @POST("user/pay/delete/credit")
    Observable<Response<String>> deleteCard(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("creditCardId") String creditId
    );


    /**
     * Takes exactly the same fields as addPlan but posts to payMentDeposit and returns
     * DepositMoney rather than RepayCashDeposit.
     */
    @FormUrlEncoded
    @POST("user/payMent/payMentDeposit")
    Observable<Response<DepositMoney>> payMentDeposit(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("creditCardId") String creditId,
            @Field("repayType") String repayType,
            @Field("repayMoney") String repayMoney,
            @Field("repayNum") String repayNum,
            @Field("dates") String dates
    );

    /**
     * Saves a repayment plan for one card, built from repayType, repayMoney, repayNum and dates.
     */
    @FormUrlEncoded
    @POST("user/payMent/payMentSave")
    Observable<Response<RepayCashDeposit>> addPlan(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("creditCardId") String creditId,
            @Field("repayType") String repayType,
            @Field("repayMoney") String repayMoney,
            @Field("repayNum") String repayNum,
            @Field("dates") String dates
    );


    /**
     * Lists one card's plans by page, and the parameter page_num is sent under the key pageNum.
     */
    @FormUrlEncoded
    @POST("user/payMent/payMentSelect")
    Observable<Response<List<RepayPlanEntity>>> queryReplanRecord(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("creditCardId") String creditId,
            @Field("pageNum") String page_num
    );


    /**
     * Fetches one plan's detail by repaymentsId and returns the same ReplanRecordResp type as
     * payMentPreview.
     */
    @FormUrlEncoded
    @POST("user/payMent/payMentSelectDetail")
    Observable<Response<ReplanRecordResp>> queryReplanRecordDetail(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("repaymentsId") String replanId
    );

    /**
     * Previews a plan for a card and a set of dates. The Java parameter replanId is sent under the
     * key tempId, not repaymentsId.
     */
    @FormUrlEncoded
    @POST("user/payMent/payMentPreview")
    Observable<Response<ReplanRecordResp>> payMentPreview(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("creditCardId") String creditId,
            @Field("dates") String dates,
            @Field("tempId") String replanId
    );


    /**
     * Pages through withdrawable plans as WithDrawablePlan items, the type WithdrawablePlanAdapter
     * displays. The V3 call below uses a different path and returns RepayPlanEntity items instead.
     */
    @FormUrlEncoded
    @POST("user/withraw/queryPayMentList")
    Observable<Response<List<WithDrawablePlan>>> queryPayMentList(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("pageNum") String page_num
    );

    @FormUrlEncoded
    @POST("user/withraw/queryPayMentListV3")
    Observable<Response<List<RepayPlanEntity>>> queryPayMentListV3(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("pageNum") String page_num
    );

    /**
     * Sends the same fields and returns the same element type as queryReplanRecord, but posts to a
     * different endpoint path.
     */
    @FormUrlEncoded
    @POST("user/payMent/payMentListShow")
    Observable<Response<List<RepayPlanEntity>>> payMentListShow(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("creditCardId") String creditId,
            @Field("pageNum") String page_num
    );

    /**
     * Pages through the bill records of one plan on one card, selected by both repaymentsId and
     * creditCardId.
     */
    @FormUrlEncoded
    @POST("user/payMent/payMentOrderShow")
    Observable<Response<List<BillRecordEntity>>> payMentOrderShow(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("repaymentsId") String planId,
            @Field("creditCardId") String creditId,
            @Field("pageNum") String page_num
    );

    /**
     * payMentStop and payMentDelete take identical fields and differ only in their path.
     */
    @FormUrlEncoded
    @POST("user/payMent/payMentStop")
    Observable<Response<String>> payMentStop(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("repaymentsId") String repaymentsId
    );

    /**
     * Pages through bill records without any card or plan field in the request, unlike
     * payMentOrderShow.
     */
    @FormUrlEncoded
    @POST("user/payMent/searchPayOrder")
    Observable<Response<List<BillRecordEntity>>> searchPayOrder(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("pageNum") String page_num
    );

    /**
     * Sends only phoneNo and token, and the fee detail comes back as a string.
     */
    @FormUrlEncoded
    @POST("user/payMent/showFeeDetail")
    Observable<Response<String>> showFeeDetail(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token
            );

    /**
     * Posts one payAccWaitDetailID value, and the reply data is a string.
     */
    @FormUrlEncoded
    @POST("user/payMent/sendPayAccWaitDetailID")
    Observable<Response<String>> sendPayAccWaitDetailID(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("payAccWaitDetailID") String payAccWaitDetailID
    );

    /**
     * Fetches one trade's detail by tradeID, with type passed through as given.
     */
    @FormUrlEncoded
    @POST("user/payMent/showTradeDetail")
    Observable<Response<PlanTradeDetail>> showTradeDetail(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("tradeID") String tradeID,
            @Field("type") String type
    );

    @FormUrlEncoded
    @POST("user/payMent/payMentDelete")
    Observable<Response<String>> payMentDelete(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("repaymentsId") String repaymentsId
    );

    /**
     * Pays an assure amount for one plan, sending pwd, clientType and assureMoney as form fields
     * alongside repaymentsId.
     */
    @POST("user/payMent/payAssureMoney")
    @FormUrlEncoded
    Observable<Response<String>> payAssureMoney(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("repaymentsId") String repaymentsId,
            @Field("pwd") String pwd,
            @Field("clientType") String clientType,
            @Field("assureMoney") String assureMoney
    );

    /**
     * The channelCode argument is sent under the key channelCode. Otherwise the keys match
     * saveCredit.
     */
    @FormUrlEncoded
    @POST("user/pay/save/credit/channel")
    Observable<Response<AddCreditResp>> saveCreditWithChannel(
            @Field("phoneNo") String phoneNo,
            @Field("token") String token,
            @Field("bankCode") String bankCode,
            @Field("cardNo") String cardNo,
            @Field("expDate") String expDate,
            @Field("reservedPhone") String reservedPhone,
            @Field("billDate") String billDate,
            @Field("repayDate") String repayDate,
            @Field("tradeToken") String tradeToken,
            @Field("amount") String amount,
            @Field("channelCode") String channelCode,
            @Field("lat") String lat,
            @Field("lng") String lng,
            @Field("bankName") String bankName,
            @Field("creditLimit") String creditLimit
    );

}

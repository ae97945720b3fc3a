package com.lorsario.repay.api;

import a.a.e_2;

import b.b.c;
import b.b.e;
import b.b.o;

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

/**
 * Credit-card and repayment-plan calls. Each call starts with phoneNo and token. Ids, amounts and
 * dates all travel as strings, and list calls page by pageNum.
 */
public interface RepayServices {
    @o(a = "user/pay/query/credit")
    @e
    e_2<Response<List<RepayCreditCard>>> queryCredit(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "pageNum") String pagetNum
    );

    /**
     * saveCredit and saveCreditWithChannel send the same keys in the same order, except for
     * verifyCode here and channelCode there. Keep the two in step when adding fields.
     */
    @e
    @o(a = "user/pay/save/credit")
    e_2<Response<AddCreditResp>> saveCredit(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "bankCode") String bankCode,
            @c(a = "cardNo") String cardNo,
            @c(a = "expDate") String expDate,
            @c(a = "reservedPhone") String reservedPhone,
            @c(a = "billDate") String billDate,
            @c(a = "repayDate") String repayDate,
            @c(a = "tradeToken") String tradeToken,
            @c(a = "amount") String amount,
            @c(a = "verifyCode") String verifyCode,
            @c(a = "lat") String lat,
            @c(a = "lng") String lng,
            @c(a = "bankName") String bankName,
            @c(a = "creditLimit") String creditLimit
    );


    /**
     * creditCardId picks the card. Only expiry, bill date, repay date and creditLimit change here,
     * each sent with tradeToken.
     */
    @e
    @o(a = "user/pay/update/credit")
    e_2<Response<String>> updateCredit(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "creditCardId") String creditId,
            @c(a = "expDate") String expDate,
            @c(a = "tradeToken") String tradeToken,
            @c(a = "billDate") String billDate,
            @c(a = "repayDate") String repayDate,
            @c(a = "creditLimit") String creditLimit
    );

    @e
    @o(a = "user/pay/delete/credit")
    e_2<Response<String>> deleteCard(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "creditCardId") String creditId
    );


    /**
     * Takes the same seven keys in the same order as addPlan, but returns DepositMoney instead of
     * RepayCashDeposit.
     */
    @e
    @o(a = "user/payMent/payMentDeposit")
    e_2<Response<DepositMoney>> payMentDeposit(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "creditCardId") String creditId,
            @c(a = "repayType") String repayType,
            @c(a = "repayMoney") String repayMoney,
            @c(a = "repayNum") String repayNum,
            @c(a = "dates") String dates
    );

    /**
     * Mirrors payMentDeposit key for key, so a change to one signature belongs in both.
     */
    @e
    @o(a = "user/payMent/payMentSave")
    e_2<Response<RepayCashDeposit>> addPlan(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "creditCardId") String creditId,
            @c(a = "repayType") String repayType,
            @c(a = "repayMoney") String repayMoney,
            @c(a = "repayNum") String repayNum,
            @c(a = "dates") String dates
    );


    @e
    @o(a = "user/payMent/payMentSelect")
    e_2<Response<List<RepayPlanEntity>>> queryReplanRecord(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "creditCardId") String creditId,
            @c(a = "pageNum") String page_num
    );


    /**
     * The plan id goes under repaymentsId. payMentOrderShow, payMentStop, payMentDelete and
     * payAssureMoney use the same key.
     */
    @e
    @o(a = "user/payMent/payMentSelectDetail")
    e_2<Response<ReplanRecordResp>> queryReplanRecordDetail(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "repaymentsId") String replanId
    );

    /**
     * Here the plan id is sent under tempId, not repaymentsId. It returns the same
     * ReplanRecordResp type as queryReplanRecordDetail.
     */
    @e
    @o(a = "user/payMent/payMentPreview")
    e_2<Response<ReplanRecordResp>> payMentPreview(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "creditCardId") String creditId,
            @c(a = "dates") String dates,
            @c(a = "tempId") String replanId
    );


    /**
     * Returns WithDrawablePlan items. The V3 call below pages the same way but returns
     * RepayPlanEntity items from a different path.
     */
    @e
    @o(a = "user/withraw/queryPayMentList")
    e_2<Response<List<WithDrawablePlan>>> queryPayMentList(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "pageNum") String page_num
    );

    @e
    @o(a = "user/withraw/queryPayMentListV3")
    e_2<Response<List<RepayPlanEntity>>> queryPayMentListV3(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "pageNum") String page_num
    );

    @e
    @o(a = "user/payMent/payMentListShow")
    e_2<Response<List<RepayPlanEntity>>> payMentListShow(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "creditCardId") String creditId,
            @c(a = "pageNum") String page_num
    );

    /**
     * Needs both the plan id and the card id, plus the page number.
     */
    @e
    @o(a = "user/payMent/payMentOrderShow")
    e_2<Response<List<BillRecordEntity>>> payMentOrderShow(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "repaymentsId") String planId,
            @c(a = "creditCardId") String creditId,
            @c(a = "pageNum") String page_num
    );

    @e
    @o(a = "user/payMent/payMentStop")
    e_2<Response<String>> payMentStop(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "repaymentsId") String repaymentsId
    );

    /**
     * Unlike payMentOrderShow, this call takes no plan or card id, only the page number.
     */
    @e
    @o(a = "user/payMent/searchPayOrder")
    e_2<Response<List<BillRecordEntity>>> searchPayOrder(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "pageNum") String page_num
    );

    /**
     * Takes nothing beyond phoneNo and token, and returns a plain string.
     */
    @e
    @o(a = "user/payMent/showFeeDetail")
    e_2<Response<String>> showFeeDetail(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token
            );

    @e
    @o(a = "user/payMent/sendPayAccWaitDetailID")
    e_2<Response<String>> sendPayAccWaitDetailID(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "payAccWaitDetailID") String payAccWaitDetailID
    );

    /**
     * tradeID and type are sent together to pick one trade's details.
     */
    @e
    @o(a = "user/payMent/showTradeDetail")
    e_2<Response<PlanTradeDetail>> showTradeDetail(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "tradeID") String tradeID,
            @c(a = "type") String type
    );

    @e
    @o(a = "user/payMent/payMentDelete")
    e_2<Response<String>> payMentDelete(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "repaymentsId") String repaymentsId
    );

    /**
     * pwd and clientType are sent with the plan id and assureMoney in one call.
     */
    @o(a = "user/payMent/payAssureMoney")
    @e
    e_2<Response<String>> payAssureMoney(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "repaymentsId") String repaymentsId,
            @c(a = "pwd") String pwd,
            @c(a = "clientType") String clientType,
            @c(a = "assureMoney") String assureMoney
    );

    /**
     * The channalCode argument is sent under the key channelCode. Otherwise the keys match
     * saveCredit.
     */
    @e
    @o(a = "user/pay/save/credit/channel")
    e_2<Response<AddCreditResp>> saveCreditWithChannel(
            @c(a = "phoneNo") String phoneNo,
            @c(a = "token") String token,
            @c(a = "bankCode") String bankCode,
            @c(a = "cardNo") String cardNo,
            @c(a = "expDate") String expDate,
            @c(a = "reservedPhone") String reservedPhone,
            @c(a = "billDate") String billDate,
            @c(a = "repayDate") String repayDate,
            @c(a = "tradeToken") String tradeToken,
            @c(a = "amount") String amount,
            @c(a = "channelCode") String channalCode,
            @c(a = "lat") String lat,
            @c(a = "lng") String lng,
            @c(a = "bankName") String bankName,
            @c(a = "creditLimit") String creditLimit
    );

}

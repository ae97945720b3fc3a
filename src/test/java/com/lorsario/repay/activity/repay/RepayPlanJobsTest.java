/*
 * Walks a plan from its form to running. A user with a card opens the plan form from the card's
 * info screen, picks days, enters an amount and a repayment count, gets a deposit quote, previews
 * the plan and pays its deposit through the pay sheet. The backend answers the deposit as unpaid
 * until the test marks the newest order paid; after that, refreshing the screen shows the plan
 * running. Other tests check that the form refuses missing days, a zero amount and a zero count.
 * They also cover a seeded plan's deposit, a failed purchase's manual retry and cancelling from
 * the plan screens.
 */
package com.lorsario.repay.activity.repay;

import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.confirm;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.menu;
import static com.lorsario.repay.activity.card.CardSteps.toastShown;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static com.lorsario.repay.activity.repay.PlanSteps.card;
import static com.lorsario.repay.activity.repay.PlanSteps.cardInfo;
import static com.lorsario.repay.activity.repay.PlanSteps.countFee;
import static com.lorsario.repay.activity.repay.PlanSteps.lastDayOfMonth;
import static com.lorsario.repay.activity.repay.PlanSteps.payDeposit;
import static com.lorsario.repay.activity.repay.PlanSteps.payLastOrder;
import static com.lorsario.repay.activity.repay.PlanSteps.pickDays;
import static com.lorsario.repay.activity.repay.PlanSteps.tap;
import static com.lorsario.repay.activity.repay.PlanSteps.userWithACard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.activity.card.CreditCardInfoActivity;
import com.lorsario.repay.activity.card.ModifyCreditCardActivity;
import com.lorsario.repay.entity.RepayCreditCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/** Making a repayment plan for a card (the form, the previews, the deposit) and running it. */
@RunWith(RobolectricTestRunner.class)
public class RepayPlanJobsTest {
    /**
     * Set before every test in setUp. The tests seed plans, fail items, mark orders paid and count
     * orders on it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = CardSteps.start();
    }

    @Test
    public void makeAPlanPreviewItAndPayItsDeposit() throws Exception {
        userWithACard(server, "13800008001");
        CreditCardInfoActivity info = cardInfo();
        // The add button leads to the plan form for this card, which shows its masked number and
        // the fee rule.
        info.onAddPlanClick(null);
        SetRepayPlanActivity set = follow(info, SetRepayPlanActivity.class);
        assertShows(set, "**** **** **** 7890", "每笔消费手续费0.75%，计入该笔消费金额");
        // The last day of the month is never earlier than today, whatever day the test runs on.
        int day = lastDayOfMonth();
        pickDays(set, day);
        // The picked days show as a bracketed list, for example [30] in a thirty-day month.
        assertShows(set, "[" + day + "]", "1");
        // 1000 yuan in three repayments; the quote asserted below is computed from these.
        countFee(set, "1000", "3");
        // 100000 cents in three repayments: 333.34 + 333.33 + 333.33, each purchase 0.75 % more.
        assertShows(set, "333.34", "7.50");
        // Confirming the date dialog with no day picked keeps the days and the quote.
        pickDays(set);

        // The preview comes only after the quote above, which the form test shows is required.
        set.onPalnPreviewClick(null);
        V3RepayPlanPreviewActivity preview = follow(set, V3RepayPlanPreviewActivity.class);
        // The first purchase funds the first repayment and carries its fee: 333.34 + 2.50.
        assertShows(preview, "1000.00", "333.34", "7.50", "3", "335.84");
        // The older preview screens take the same extras.
        Intent older = new Intent(preview.getIntent()).setClass(preview, RepayPlanPreviewActivity.class);
        // Built from a copy of the new preview's intent with only the class changed, so it
        // receives the same extras.
        RepayPlanPreviewActivity summary = Robolectric.buildActivity(RepayPlanPreviewActivity.class, older).setup().get();
        assertShows(summary, "1000.00", "3", "333.34", "7.50");
        summary.onPreviewDetailClick(null);
        RepayPlanPreviewDetailActivity items = follow(summary, RepayPlanPreviewDetailActivity.class);
        // The detail screen shows the card masked to its first and last four digits, next to the
        // plan's 1000.00.
        assertShows(items, "6225********7890", "20000.00", "1000.00");
        // Under the summary row: three purchases and three repayments.
        assertEquals(7, ((RecyclerView) items.findViewById(R.id.myRecyclerView)).getAdapter().getItemCount());
        // Committing from the older summary opens the deposit screen with the plan's total, its
        // first repayment and its fee.
        summary.onCommitPlanClick(null);
        assertShows(follow(summary, RepayPayCashDepositActivity.class), "¥1000.00", "¥333.34", "¥7.50");

        // The real deposit goes through the new preview: the sheet, the password, then the unpaid
        // answer with its bank page.
        payDeposit(preview, () -> preview.onCommitPlanClick(null));
        // Two orders: the one already there after setup, as the form test shows, and the deposit
        // charge just made.
        assertEquals(2, server.orderIds("13800008001").size());
        // Marking the newest order paid is what starts the plan; the refresh then reads the new
        // state.
        payLastOrder(server, "13800008001");
        info.refreshPlans(CreditCardInfoActivity.REFRESH_TYPE);
        assertShows(info, "执行中", "1000.00");
    }

    @Test
    public void theFormAsksForDaysAnAmountAndARepaymentCountAndADepositQuoteFirst() throws Exception {
        userWithACard(server, "13800008002");
        CreditCardInfoActivity info = cardInfo();
        info.onAddPlanClick(null);
        SetRepayPlanActivity set = follow(info, SetRepayPlanActivity.class);
        // Asking for a quote with nothing filled in stops at the first missing field, the days.
        set.onCountFeeClick(null);
        assertTrue(toastShown("请选择还款日期"));
        pickDays(set, lastDayOfMonth());
        // An amount of 0.00 counts as no amount.
        countFee(set, "0.00", "1");
        assertTrue(toastShown("请输入还款金额"));

        // The minus button takes the count from 1 to 0, which the backend refuses.
        ((EditText) set.findViewById(R.id.repayAmountEdt)).setText("200");
        set.findViewById(R.id.btnDecrease).performClick();
        set.onCountFeeClick(null);
        // The count of 0 reaches the backend, and its refusal comes back later as this toast, so
        // the test waits for it.
        assertTrue(waitFor(() -> toastShown("还款笔数有误")));
        set.onPalnPreviewClick(null);
        // Without a successful quote, the preview stops at a dialog asking for one.
        assertEquals("请先计算保证金", confirm(set));
        // Still only the setup's order: none of the refused steps created a charge.
        assertEquals(1, server.orderIds("13800008002").size());
    }

    @Test
    public void payAWaitingPlansDepositResubmitAFailedPurchaseThenCancelThePlanInItsDetail() throws Exception {
        userWithACard(server, "13800008003");
        RepayCreditCard card = card(cardInfo());
        // Seeded at 50000 cents, shown as 500.00. Its id is needed later to fail its item.
        String planId = server.addPlan("13800008003", card.getCreditCardId(), "50000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepayPlanActivity.class)
                .putExtra("creditCardEntity", (Parcelable) card);
        // The controller is kept so the screen can be paused and resumed after payment.
        ActivityController<RepayPlanActivity> shown = Robolectric.buildActivity(RepayPlanActivity.class, intent).setup();
        RepayPlanActivity plans = shown.get();
        // The plan is labelled 智还 with its amount, beside its waiting state.
        assertShows(plans, "招商银行", "智还(500.00)", "待支付");
        plans.findViewById(R.id.btn_right).performClick();
        // The right button's menu is a dialog. Its 修改资料 entry opens the card-edit screen, which is
        // closed at once because only its opening is checked.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改资料");
        follow(plans, ModifyCreditCardActivity.class).finish();

        tap(plans.getWindow().getDecorView(), "待支付");
        RepayPayCashDepositActivity deposit = follow(plans, RepayPayCashDepositActivity.class);
        // The deposit screen quotes 500.00 and its 3.75 fee, which is 0.75 % of 500.00.
        assertShows(deposit, "¥500.00", "¥3.75", "每笔消费手续费0.75%，计入该笔消费金额");
        payDeposit(deposit, () -> deposit.onSurePayClick(null));
        payLastOrder(server, "13800008003");
        // Pausing and resuming the kept screen makes it show the plan's new state without building
        // a new screen.
        shown.pause().resume();
        assertShows(plans, "执行中");

        // Makes the plan's purchase fail on the server, so the detail offers a manual retry.
        server.failItem("13800008003", planId);
        tap(plans.getWindow().getDecorView(), "智还(500.00)");
        RepayPlanDetailActivity detail = follow(plans, RepayPlanDetailActivity.class);
        // The failed purchase is the 503.75 one: 500.00 plus its 3.75 fee.
        assertShows(detail, "503.75", "消费失败", "手动处理");
        tap(detail.getWindow().getDecorView(), "手动处理");
        // The retry puts the item back to waiting, and the failure mark goes away.
        assertShows(detail, "待执行");
        assertFalse(AppHost.texts(detail).contains("消费失败"));

        // A running plan is not deleted; cancelled, it ends, and a second cancel is refused.
        detail.findViewById(R.id.btn_right).performClick();
        // menu picks entries by the text the app shows, including 计算取消 below.
        menu("计划删除");
        confirm(detail);
        assertTrue(waitFor(() -> toastShown("计划执行中，请先取消计划")));
        detail.findViewById(R.id.btn_right).performClick();
        menu("计算取消");
        confirm(detail);
        // The first confirm answers the question; the second reads the result dialog's message.
        assertEquals("计划已取消", confirm(detail));
        // The withdraw button shows only once the cancel has gone through.
        assertTrue(waitFor(() -> detail.findViewById(R.id.withDrawBtn).isShown()));
        detail.findViewById(R.id.btn_right).performClick();
        menu("计算取消");
        confirm(detail);
        // A second cancel is refused with a toast.
        assertTrue(waitFor(() -> toastShown("该计划已停止，无需重复取消")));
    }
}

/*
 * Drives the plan list, a plan's detail and trade screens, the card's bill book and the repay
 * entry through the app's own activities, against a BackendServer started in setUp before each
 * test. Most tests seed a user and waiting plans with the plans helper. They then move from screen
 * to screen by tapping text and following the activity that was started, asserting on the texts
 * each screen shows. Stops and deletes go through the rows' swipe menus and are checked by the
 * toasts and row states they leave. Paging is checked by loading a second page and stopping a plan
 * from it.
 */
package com.lorsario.repay.activity.repay;

import static com.lorsario.repay.activity.card.CardSteps.addCreditCard;
import static com.lorsario.repay.activity.card.CardSteps.addSettlementCard;
import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.menu;
import static com.lorsario.repay.activity.card.CardSteps.realNameDone;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static com.lorsario.repay.activity.card.CardSteps.toastShown;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static com.lorsario.repay.activity.repay.PlanSteps.card;
import static com.lorsario.repay.activity.repay.PlanSteps.cardInfo;
import static com.lorsario.repay.activity.repay.PlanSteps.fragment;
import static com.lorsario.repay.activity.repay.PlanSteps.mainMenu;
import static com.lorsario.repay.activity.repay.PlanSteps.swipe;
import static com.lorsario.repay.activity.repay.PlanSteps.tap;
import static com.lorsario.repay.activity.repay.PlanSteps.userWithACard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.activity.card.CreditCardInfoActivity;
import com.lorsario.repay.activity.mainfragment.PlanFragment;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.test.TreeListViewTestActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

/** Seeing, stopping and deleting plans, the bill book, and repaying a card now. */
@RunWith(RobolectricTestRunner.class)
public class PlanListJobsTest {
    /**
     * Assigned before every test by setUp; plans are seeded into this server and orders are read
     * back from it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = CardSteps.start();
    }

    /** A user with the card and n plans of 500.00 waiting for their deposits; the card's info screen. */
    private CreditCardInfoActivity plans(String phone, int n) {
        // Signs up, passes the real-name check and adds both cards, so the card list that cardInfo
        // opens has the card ending 7890.
        userWithACard(server, phone);
        CreditCardInfoActivity info = cardInfo();
        // Each plan is seeded straight on the server at 50000 in cents, which the screens show as
        // 500.00. The card id comes from the entity the info screen was opened with.
        for (int i = 0; i < n; i++) server.addPlan(phone, card(info).getCreditCardId(), "50000");
        // Opened again once the plans exist: a refresh could race the first screen's empty load.
        return Robolectric.buildActivity(CreditCardInfoActivity.class, info.getIntent()).setup().get();
    }

    /**
     * fragment waits until a PlanFragment is added before its list is read, so the list exists
     * even while the fragment is still attaching.
     */
    private static RecyclerView planList(CardPlanListActivity screen) {
        return fragment(screen, PlanFragment.class).getView().findViewById(R.id.list);
    }

    @Test
    public void seeAllPlansFromTheMenuAndAPlansTradeItem() throws Exception {
        plans("13800008101", 1);
        // Goes in through the main screen's add menu; the test then follows the started activity
        // to the plan list.
        MainActivity main = mainMenu("计划列表");
        CardPlanListActivity list = follow(main, CardPlanListActivity.class);
        // The row masks the card number down to its last four digits and shows the seeded 500.00
        // plan as waiting for payment.
        assertShows(list, "还款计划", "**** **** **** 7890", "招商银行", "500.00", "待支付");
        tap(planList(list), "500.00");
        RepayPlanDetailActivity detail = follow(list, RepayPlanDetailActivity.class);
        // The fee is 0.75 % of the repayment: 500.00 × 0.0075 = 3.75, so the purchase that funds
        // it is 500.00 + 3.75 = 503.75.
        assertShows(detail, "500.00", "3.75", "消费", "503.75", "未执行");
        tap(detail.getWindow().getDecorView(), "503.75");
        RepayBillBookDetailActivity trade = follow(detail, RepayBillBookDetailActivity.class);
        // The trade detail repeats the split, 503.75 made of 500.00 and the 3.75 fee, and masks
        // the card to its first four and last four digits.
        assertShows(trade, "交易详情", "¥503.75", "6225********7890", "消费", "¥3.75", "¥500.00");
    }

    @Test
    public void stopAndDeletePlansFromThePlanListAndTheCard() throws Exception {
        // Two plans, so that after one is stopped and deleted on the card screen, the other is
        // still waiting for the plan list's part.
        CreditCardInfoActivity info = plans("13800008102", 2);
        assertShows(info, "待支付");
        // The swipe item's text has a blank line between its two words, so the tap must match that
        // exact text.
        swipe(info.findViewById(R.id.myRecyclerView), "待支付", "取消\n\n计划");
        assertTrue(waitFor(() -> toastShown("计划已取消")));
        // The row stays in place with its new state, which the delete swipe below looks for.
        assertShows(info, "已取消");
        swipe(info.findViewById(R.id.myRecyclerView), "已取消", "删除\n\n计划");
        assertTrue(waitFor(() -> toastShown("删除成功")));

        // The home tab's stop is in HomeTabTest.
        CardPlanListActivity list = Robolectric.buildActivity(CardPlanListActivity.class,
                new Intent().putExtra("creditCardId", card(info).getCreditCardId())).setup().get();
        // Only the second seeded plan is still waiting, since the first was deleted above.
        assertShows(list, "待支付");
        swipe(planList(list), "待支付", "取消\n\n计划");
        assertTrue(waitFor(() -> AppHost.texts(list).contains("已取消")));
        // A second stop of a stopped plan is refused with a toast, and the row keeps its state.
        swipe(planList(list), "已取消", "取消\n\n计划");
        assertTrue(waitFor(() -> toastShown("该计划已停止，无需重复取消")));
        swipe(planList(list), "已取消", "删除\n\n计划");
        // Deleting removes the row, so the wait ends once no row shows the stopped state.
        assertTrue(waitFor(() -> !AppHost.texts(list).contains("已取消")));
        // One order, the same count the form test finds right after setup, so neither the seeded
        // plans nor stopping or deleting them added a charge.
        assertEquals(1, server.orderIds("13800008102").size());
    }

    @Test
    public void aStopWithTheSecondPageLoadedReloadsFromTheFirst() throws Exception {
        // Eleven plans is one more than the first page of ten holds, so a second page exists.
        CreditCardInfoActivity info = plans("13800008105", 11);
        CardPlanListActivity list = Robolectric.buildActivity(CardPlanListActivity.class,
                new Intent().putExtra("creditCardId", card(info).getCreditCardId())).setup().get();
        SwipeMenuRecyclerView rows = (SwipeMenuRecyclerView) planList(list);
        // Counts come from the origin adapter, the one the screen set. The list's own adapter is
        // the swipe library's wrapper around it and may count extra rows.
        assertTrue(waitFor(() -> rows.getOriginAdapter().getItemCount() == 10));
        // Ten plans fill the first page: scrolling to the end loads the eleventh.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppHost.runUntil(() -> false, 300);
        // The drag state and a one-pixel scroll are handed straight to the list's scroll callbacks
        // in place of a finger; the wait below shows they loaded the eleventh plan.
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        rows.onScrolled(0, 1);
        assertTrue(waitFor(() -> rows.getOriginAdapter().getItemCount() == 11));
        swipe(rows, "待支付", "取消\n\n计划");
        assertTrue(waitFor(() -> toastShown("计划已取消")));
        // The list starts again from its first page, with the stopped plan in its new state.
        assertShows(list, "已取消");
        // Ten again, not eleven: after the stop the list holds only the reloaded first page.
        assertEquals(10, rows.getOriginAdapter().getItemCount());
    }

    @Test
    public void theBillBookOfACardAndOfAPlan() throws Exception {
        // One plan gives the book exactly one purchase and one repayment.
        CreditCardInfoActivity info = plans("13800008103", 1);
        // The title bar's right button opens a menu whose 流水 entry leads to the card's bill book.
        info.findViewById(R.id.btn_right).performClick();
        menu("流水");
        RepayBillBookActivity book = follow(info, RepayBillBookActivity.class);
        // The purchase is listed as money out, -503.75, and the repayment it funds as money in,
        // +500.00, both on the card ending 7890.
        assertShows(book, "流水", "消费尾号(7890)", "-503.75", "还款尾号(7890)", "+500.00", "未执行");
        tap(book.getWindow().getDecorView(), "+500.00");
        RepayBillBookDetailActivity record = follow(book, RepayBillBookDetailActivity.class);
        // The repayment record carries no fee, so its fee line reads ¥0.00.
        assertShows(record, "¥500.00", "还款", "¥0.00");

        // Back on the card's info screen, the plan row itself opens the plan's detail.
        tap(info.getWindow().getDecorView(), "500.00");
        RepayPlanDetailActivity detail = follow(info, RepayPlanDetailActivity.class);
        detail.findViewById(R.id.btn_right).performClick();
        menu("交易记录");
        RepayBillBookActivity planBook = follow(detail, RepayBillBookActivity.class);
        // A plan's book groups by day; today's group is headed 今日.
        assertShows(planBook, "今日", "-503.75", "+500.00");
    }

    @Test
    public void repayACardNowAfterTheRealNameCheck() throws Exception {
        signUp(server, "13800008104");
        MainActivity main = mainMenu("还款");
        // Without the real-name check the entry only toasts, and the assert below shows no screen
        // was started.
        assertTrue(toastShown("请先完成实名认证"));
        assertNull(shadowOf(main).getNextStartedActivity());

        realNameDone("张三", "110101199001011237");
        addSettlementCard(server, "6222020200112233445", "中国工商银行");
        addCreditCard(server, "6225 8812 3456 7890");
        // A fresh main screen, so the repay entry is tried again with the user now verified.
        MainActivity again = mainMenu("还款");
        RepayCreditcardListActivity cards = follow(again, RepayCreditcardListActivity.class);
        assertShows(cards, "信用卡还款", "**** **** **** 7890", "招商银行", "20000.00");
        // The session holds the name that the real-name step gave.
        assertEquals("张三", UserSession.getInstance().getAuthEntity().getName());

        // Built directly, with no intent, to reach its history-card button.
        RepayChargeActivity charge = Robolectric.buildActivity(RepayChargeActivity.class).setup().get();
        charge.onChooseHistoryBankClick(null);
        TradeRepayRechargeHistoryCardActivity history = CardSteps.open(charge, TradeRepayRechargeHistoryCardActivity.class);
        assertShows(history, "历史卡片");
        // The trade card history screen, also built with no intent, stays open rather than
        // finishing at once.
        assertFalse(Robolectric.buildActivity(TradeCardHistoryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theTreeListScreenOpens() {
        // Only checks that this screen starts without finishing.
        TreeListViewTestActivity tree = Robolectric.buildActivity(TreeListViewTestActivity.class).setup().get();
        assertFalse(tree.isFinishing());
    }
}

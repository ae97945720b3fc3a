/*
 * Tests the withdrawal and trade record screens. withdraw sends balance withdrawals straight
 * through the API with the encoded password, so the records exist before any screen opens. The
 * tests then read the tabbed record screen, page through the monthly list and open a detail, or
 * long-press a trade record to delete it. Amounts go to the API in cents and show on screens in
 * yuan, and the detail shows the 2.00 fee.
 */
package com.lorsario.repay.activity.withdraw;

import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.row;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static com.lorsario.repay.activity.withdraw.MoneySteps.PASSWORD;
import static com.lorsario.repay.activity.withdraw.MoneySteps.verifiedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.myaccount.TradeRecordActivity;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.utils.PasswordUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stub.backend.BackendServer;

/** The withdrawal records (by kind, and by month with a detail) and the trade records with their delete. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    /** Withdrawals of the balance as the withdraw screen sends them: amount in cents, type 1. */
    private static void withdraw(String... cents) throws Exception {
        UserServices api = ApiClient.getInstance().getRetrofit().create(UserServices.class);
        String pwd = PasswordUtils.encode(RuntimeEnvironment.getApplication(), PASSWORD);
        for (String amount : cents) {
            // Each call must succeed; a refusal, such as an amount above the seeded balance, fails
            // the test at once.
            assertTrue(api.withdraw(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(),
                    amount, "UA", "1", pwd).blockingFirst().success);
        }
    }

    @Test
    public void seeWithdrawalsUnderTheirTabs() throws Exception {
        BackendServer server = verifiedUser("13800010201");
        // 300 yuan covers the withdrawals of 100.00 and 50.00.
        server.seedBalance("13800010201", "300");
        withdraw("10000", "5000");
        AllWithdrawRecordActivity screen = Robolectric.buildActivity(AllWithdrawRecordActivity.class).setup().get();
        assertShows(screen, "提现记录", "保证金", "收益", "余额", "绑卡金额");
        // Tab 0 is the deposit tab; once it has had time to load, it must show no balance
        // withdrawal.
        RecyclerView deposits = screen.fragments.get(0).getView().findViewById(R.id.myRecyclerView);
        AppHost.runUntil(() -> false, 1500);
        assertNull(row(deposits, "中国工商银行(3445)"));

        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.viewPager);
        RecyclerView list = null;
        // Tabs 2 and 3 must each list both withdrawals; list keeps the last tab's view for the
        // click below.
        for (int tab : new int[]{2, 3}) {
            pager.setCurrentItem(tab);
            RecyclerView shown = list = screen.fragments.get(tab).getView().findViewById(R.id.myRecyclerView);
            assertTrue(waitFor(() -> row(shown, "+100.00") != null && row(shown, "+50.00") != null));
        }
        assertShows(screen, "中国工商银行(3445)", "处理中");
        row(list, "+100.00").performClick();
        // 100.00 is paid out as 98.00 after the 2.00 fee.
        assertShows(follow(screen, WithdrawRecordDetailActivity.class), "金额", "100.00", "到账金额", "98.00", "手续费", "2.00");
    }

    @Test
    public void withdrawRecordsComeTenAPageAndTheDetailShowsTheFee() throws Exception {
        BackendServer server = verifiedUser("13800010202");
        server.seedBalance("13800010202", "500");
        withdraw("10000");
        // One withdrawal of 100 yuan, then ten of 10 yuan. The ten newer records fill the first
        // page of ten, so the 100.00 record is not on it.
        withdraw(Collections.nCopies(10, "1000").toArray(new String[0]));
        WithdrawRecordActivity screen = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView list = screen.findViewById(R.id.myRecyclerView);
        assertTrue(waitFor(() -> row(list, "10.00") != null));
        assertShows(screen, "提现记录", "本月", "6222***********3445");
        assertNull(row(list, "100.00"));

        // The tenth record fills the page: scrolling to the end asks for the next one, which ends the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The pause lets the scroll settle before the drag and scroll events that make the list
        // ask for the next page.
        AppHost.runUntil(() -> false, 300);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        list.onScrolled(0, 1);
        assertTrue(waitFor(() -> row(list, "100.00") != null));
        row(list, "100.00").performClick();
        WithdrawRecordDetailActivity detail = follow(screen, WithdrawRecordDetailActivity.class);
        assertShows(detail, "提现详情", "金额", "100.00", "到账金额", "98.00", "手续费", "2.00", "处理中");
    }

    @Test
    public void deleteATradeRecord() throws Exception {
        BackendServer server = verifiedUser("13800010203");
        UserServices api = ApiClient.getInstance().getRetrofit().create(UserServices.class);
        // Grades 2 and 3 each create an unpaid order; the reply says the fee is unpaid and the
        // membership is upgraded once it is paid.
        for (String level : new String[]{"2", "3"}) {
            assertEquals("会员费未支付，支付成功后升级会员", api.appPayMember(UserSession.getInstance().getPhone(),
                    UserSession.getInstance().getToken(), "UA", level, "{\"cardNum\":\"6225881234567890\"}").blockingFirst().msg);
        }
        TradeRecordActivity screen = Robolectric.buildActivity(TradeRecordActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.myRecyclerView);
        // The two orders show as 199.00 and 499.00.
        assertTrue(waitFor(() -> row(list, "199.00") != null && row(list, "499.00") != null));
        assertShows(screen, "交易记录", "待支付", "6225********7890");

        // A long press asks for confirmation in an AlertDialog, and its positive button deletes
        // the record.
        row(list, "199.00").performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> row(list, "199.00") == null));
        assertShows(screen, "499.00");
        // The server still reports both order ids after the delete.
        assertEquals(2, server.orderIds("13800010203").size());
    }
}

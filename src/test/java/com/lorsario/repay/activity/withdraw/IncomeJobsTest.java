/*
 * Tests the inviter's income. invite registers a second user with the inviter's phone as the
 * referral code, logs that user in and buys membership grade "2" through the API. It then marks
 * that order paid, logs the inviter back in and checks a profit of 1990 cents. Login switches the
 * single UserSession between the two users, so the order of logIn calls decides whose token the
 * API calls and the sync use. The test then reads the income screen, its chart and its lists,
 * withdraws part of the profit and checks the records.
 */
package com.lorsario.repay.activity.withdraw;

import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.confirm;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.type;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static com.lorsario.repay.activity.withdraw.MoneySteps.PASSWORD;
import static com.lorsario.repay.activity.withdraw.MoneySteps.enterPassword;
import static com.lorsario.repay.activity.withdraw.MoneySteps.verifiedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.account.LoginActivity;
import com.lorsario.repay.activity.account.RegisterActivity;
import com.lorsario.repay.activity.income.IncomeActivity;
import com.lorsario.repay.activity.income.IncomeListActivity;
import com.lorsario.repay.activity.income.IncomeWithdrawListActivity;
import com.lorsario.repay.activity.myaccount.ProfitRecordListActivity;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendServer;

/** Income: an invitee's paid membership gives the inviter a profit, which the income screens show and which can be withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {

    /**
     * Logs in on a fresh LoginActivity with the shared password; the activity finishing means
     * success.
     */
    private static void logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginAccountEdt, phone);
        type(login, R.id.loginPwdEdt, PASSWORD);
        login.onLoginClick(null);
        assertTrue(waitFor(login::isFinishing));
    }

    /** The invitee registers with the inviter's phone as the referral code and buys the gold grade; the test pays it. */
    private static void invite(BackendServer server, String inviter, String invitee) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edit_phone, invitee);
        type(register, R.id.edit_pw, PASSWORD);
        type(register, R.id.edit_pw_comfirm, PASSWORD);
        // The SMS code is read from the server once it has recorded one.
        register.onGetMessageClick(null);
        assertTrue(waitFor(() -> server.lastSmsCode(invitee) != null));
        type(register, R.id.edit_checkcode, server.lastSmsCode(invitee));
        type(register, R.id.edit_agentCode, inviter);
        ((CheckBox) register.findViewById(R.id.check_ok)).setChecked(true);
        register.onRegistClick(null);
        assertTrue(waitFor(() -> register.getSupportFragmentManager().findFragmentByTag("dialog") != null));
        logIn(invitee);
        // Buying the grade only creates an order, so the newest order of the invitee is marked
        // paid on the server.
        ApiClient.getInstance().getRetrofit().create(UserServices.class).appPayMember(invitee,
                UserSession.getInstance().getToken(), "UA", "2", "{}").blockingFirst();
        List<String> orders = server.orderIds(invitee);
        server.markPaid(orders.get(orders.size() - 1));
        // The inviter logs back in so that the sync reads the inviter's account: 19.90 yuan of
        // profit is 1990 cents.
        logIn(inviter);
        assertEquals("1990", MoneySteps.sync().getProfitMoney());
    }

    @Test
    public void seeIncomeFromAnInvitationAndWithdrawIt() throws Exception {
        BackendServer server = verifiedUser("13800010301");
        invite(server, "13800010301", "13800010302");
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        assertShows(income, "我的收益", "19.90", "会员分润");
        assertTrue(waitFor(() -> income.findViewById(R.id.chart).getVisibility() == View.VISIBLE));
        // The chart's five days end today, with today's 19.90.
        lecho.lib.hellocharts.view.LineChartView chart = income.findViewById(R.id.chart);
        // Index 4 is the last of the five points, which is today.
        assertEquals(19.9f, chart.getLineChartData().getLines().get(0).getValues().get(4).getY(), 0.001f);

        income.findViewById(R.id.incomeLL).performClick();
        assertShows(follow(income, IncomeListActivity.class), "+19.90", "会员分润", "138****0302");

        income.findViewById(R.id.withDrawTv).performClick();
        // The income screen's withdraw link opens WithdrawActivityV3 as an income withdrawal, with
        // the 19.90 profit available.
        WithdrawActivityV3 withdraw = follow(income, WithdrawActivityV3.class);
        assertShows(withdraw, "收益提现", "可提金额¥19.90", "中国工商银行(3445)");
        type(withdraw, R.id.withDrawAmountEdit, "10");
        withdraw.onWithdrawClick(null);
        enterPassword(withdraw, PASSWORD);
        assertEquals("提现申请已提交，等待银行处理", confirm(withdraw));
        // 19.90 minus the 10 withdrawn leaves 9.90, i.e. 990 cents.
        assertEquals("990", MoneySteps.sync().getProfitMoney());

        IncomeActivity again = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        // A fresh income screen shows the 10.00 withdrawn.
        assertShows(again, "10.00");
        again.findViewById(R.id.withDrawLL).performClick();
        assertShows(follow(again, IncomeWithdrawListActivity.class), "提现", "+10.00", "中国工商银行(3445)");
        // The profit record list still shows the 19.90 earned.
        assertShows(Robolectric.buildActivity(ProfitRecordListActivity.class).setup().get(), "收益列表", "19.90");
    }
}

/*
 * Tests the deposit of a stopped repayment plan. heldDeposit builds that state through the API: it
 * adds a credit card, looks up its id and adds a 50-yuan plan on the server. It then pays the
 * deposit, marks the newest order paid and stops the plan, which leaves 5000 cents of deposit on
 * the account. The tests withdraw the deposit from the mine tab's list or on the deposit screen,
 * or move it into the balance in two parts. They check toasts, dialogs and the synced account at
 * each step.
 */
package com.lorsario.repay.activity.withdraw;

import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.confirm;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.row;
import static com.lorsario.repay.activity.card.CardSteps.toastShown;
import static com.lorsario.repay.activity.card.CardSteps.type;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static com.lorsario.repay.activity.withdraw.MoneySteps.PASSWORD;
import static com.lorsario.repay.activity.withdraw.MoneySteps.enterPassword;
import static com.lorsario.repay.activity.withdraw.MoneySteps.verifiedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.WithDrawablePlan;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.utils.PasswordUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stub.backend.BackendServer;

/** A stopped plan's deposit: withdrawn to the settlement card, or moved to the balance. */
@RunWith(RobolectricTestRunner.class)
public class DepositJobsTest {

    /**
     * A credit card with a plan of one 50-yuan repayment whose deposit is paid (the test pays the
     * charge) and which the user then cancels: its 50.00 deposit is held for withdrawal.
     */
    private static String heldDeposit(BackendServer server, String phone) throws Exception {
        CardSteps.addCreditCard(server, "6225 8812 3456 7890");
        String token = UserSession.getInstance().getToken();
        // The plan needs the server's id for the card just added; it is the first entry because
        // this user has no other credit card.
        String cardId = ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .queryCardSystemV3(phone, token).blockingFirst().data.getCreditCardList().get(0).getCreditCardId();
        String planId = server.addPlan(phone, cardId, "5000");
        RepayServices plans = ApiClient.getInstance().getRetrofit().create(RepayServices.class);
        // The trade password is sent encoded with the app's PasswordUtils.
        String pwd = PasswordUtils.encode(RuntimeEnvironment.getApplication(), PASSWORD);
        // Paying the deposit only creates an order. The newest order id is that order, and
        // markPaid settles it because no payment runs in the test.
        assertTrue(plans.payAssureMoney(phone, token, planId, pwd, "UA", "5000").blockingFirst().success);
        List<String> orders = server.orderIds(phone);
        server.markPaid(orders.get(orders.size() - 1));
        // Stopping the plan once its deposit is paid leaves the 5000 cents as assureMoney.
        assertTrue(plans.payMentStop(phone, token, planId).blockingFirst().success);
        assertEquals("5000", MoneySteps.sync().getAssureMoney());
        return planId;
    }

    @Test
    public void withdrawAPlansDepositFromTheMineTab() throws Exception {
        BackendServer server = verifiedUser("13800010101");
        heldDeposit(server, "13800010101");
        MainActivity main = MoneySteps.tab(R.id.bottomMenuMineLin);
        // The mine tab shows the held deposit as ¥50.00.
        assertShows(main, "¥50.00");
        // Fragment 3 is the open mine tab's fragment. tapItem binds each item itself, so an item
        // outside the small screen can still be tapped.
        MoneySteps.tapItem(main.fragments.get(3).getView().findViewById(R.id.myRecyclerView), "保证金提现");
        DepositWithdrawListActivity list = follow(main, DepositWithdrawListActivity.class);
        RecyclerView plans = list.findViewById(R.id.myRecyclerView);
        // The plan list loads asynchronously; a row holding 提 means the plan has arrived.
        assertTrue(waitFor(() -> row(plans, "提") != null));
        assertShows(list, "招商银行", "**** **** **** 7890", "50.00");

        row(plans, "提").performClick();
        // The row starts the withdraw screen for a result, and its intent is used to build the
        // screen so that the screen gets the plan's extras.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        WithdrawActivityV3 withdraw = Robolectric.buildActivity(WithdrawActivityV3.class, started.intent).setup().get();
        assertShows(withdraw, "保证金提现", "提现手续费：2.00元", "中国工商银行(3445)");
        EditText amount = withdraw.findViewById(R.id.withDrawAmountEdit);
        // The amount is fixed at the whole 50.00 deposit and cannot be edited.
        assertEquals("50.00", amount.getText().toString());
        assertFalse(amount.isEnabled());
        withdraw.onWithdrawClick(null);
        enterPassword(withdraw, PASSWORD);
        assertEquals("提现申请已提交，等待银行处理", confirm(withdraw));
        assertTrue(withdraw.isFinishing());
        // Handing the result back makes the list reload. The plan's row then disappears and the
        // deposit syncs as 0.
        shadowOf(list).receiveResult(started.intent, shadowOf(withdraw).getResultCode(), shadowOf(withdraw).getResultIntent());
        assertTrue(waitFor(() -> row(plans, "提") == null));
        assertEquals("0", MoneySteps.sync().getAssureMoney());
    }

    @Test
    public void withdrawOnTheDepositScreenChecksThePasswordAndTakesADepositOnce() throws Exception {
        BackendServer server = verifiedUser("13800010102");
        WithDrawablePlan plan = new WithDrawablePlan();
        plan.setRepaymentsId(heldDeposit(server, "13800010102"));
        // The plan carries its deposit in cents; 5000 shows as 50.00.
        plan.setBalanceMoney("5000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositWithDrawActivity.class);
        intent.putExtra("withDrawablePlan", plan);
        DepositWithDrawActivity screen = Robolectric.buildActivity(DepositWithDrawActivity.class, intent).setup().get();
        assertShows(screen, "保证金提现", "50.00", "中国工商银行(3445)");

        // The screen checks the password in two steps: first that it is not empty, then its
        // length, so 5 characters fail the 6-to-16 rule.
        screen.onWithdrawClick(null);
        assertTrue(toastShown("请输入交易密码"));
        type(screen, R.id.pwdEdt, "12345");
        screen.onWithdrawClick(null);
        assertTrue(toastShown("交易密码为6到16位"));
        type(screen, R.id.pwdEdt, PASSWORD);
        screen.onWithdrawClick(null);
        assertEquals("提现申请已提交，等待银行处理", confirm(screen));
        assertTrue(screen.isFinishing());

        // A second screen with the same plan shows the server refusing a deposit that was already
        // withdrawn.
        DepositWithDrawActivity again = Robolectric.buildActivity(DepositWithDrawActivity.class, intent).setup().get();
        assertShows(again, "中国工商银行(3445)");
        type(again, R.id.pwdEdt, PASSWORD);
        again.onWithdrawClick(null);
        assertTrue(waitFor(() -> toastShown("该计划暂无可提取的保证金")));
    }

    @Test
    public void moveDepositMoneyToTheBalance() throws Exception {
        BackendServer server = verifiedUser("13800010103");
        heldDeposit(server, "13800010103");
        AssureMoneyTurnOutActivity screen = Robolectric.buildActivity(AssureMoneyTurnOutActivity.class).setup().get();
        assertShows(screen, "转出", "50.00");
        EditText amount = screen.findViewById(R.id.withDrawAmountEdt);

        // Above the deposit: the entry is put back as it was.
        type(screen, R.id.withDrawAmountEdt, "50.0");
        amount.append("1");
        assertTrue(toastShown("转出金额不能超过50.00元"));
        assertEquals("50.0", amount.getText().toString());
        // 0.001 is refused as a zero amount.
        type(screen, R.id.withDrawAmountEdt, "0.001");
        screen.onWithdrawClick(null);
        assertTrue(toastShown("转出金额不能为0"));
        // A valid amount still needs the trade password before anything is sent.
        type(screen, R.id.withDrawAmountEdt, "20");
        screen.onWithdrawClick(null);
        assertTrue(toastShown("请输入交易密码"));

        type(screen, R.id.pwdEdt, PASSWORD);
        screen.onWithdrawClick(null);
        assertEquals("保证金已转入余额", confirm(screen));
        // Moving 20 leaves 30.00 of deposit, which appears once the screen reloads; withdraw-all
        // then fills in that 30.00.
        assertTrue(waitFor(() -> "30.00".equals(((android.widget.TextView) screen.findViewById(R.id.enableBalanceTv)).getText().toString())));
        screen.onWithdrawAllClick(null);
        assertEquals("30.00", amount.getText().toString());
        type(screen, R.id.pwdEdt, PASSWORD);
        screen.onWithdrawClick(null);
        assertEquals("保证金已转入余额", confirm(screen));
        // The two moves total 50.00, so the balance syncs as 5000 cents and the deposit is 0.
        assertEquals("5000", MoneySteps.sync().getBalance());
        assertEquals("0", UserSession.getInstance().getAccount().getAssureMoney());
    }
}

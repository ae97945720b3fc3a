/*
 * Tests the account screens and the withdrawal of the balance against the BackendServer. Each test
 * makes a verified user with MoneySteps and seeds a balance in yuan on the server. It then checks
 * with sync that the account holds that balance in cents before it opens a screen. Screens are
 * built directly with Robolectric or followed from the activity that started them. The tests check
 * shown texts, toasts, the password dialog and the confirm dialog, then sync again to prove the
 * server balance changed or stayed. Each test uses its own phone number.
 */
package com.lorsario.repay.activity.withdraw;

import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.confirm;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.giveBack;
import static com.lorsario.repay.activity.card.CardSteps.open;
import static com.lorsario.repay.activity.card.CardSteps.saveBankCard;
import static com.lorsario.repay.activity.card.CardSteps.toastShown;
import static com.lorsario.repay.activity.card.CardSteps.type;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static com.lorsario.repay.activity.withdraw.MoneySteps.PASSWORD;
import static com.lorsario.repay.activity.withdraw.MoneySteps.enterPassword;
import static com.lorsario.repay.activity.withdraw.MoneySteps.verifiedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.card.AddBankCardActivity;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.activity.myaccount.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/** My account (the mine tab and the account screen) and withdrawing the balance to the settlement card. */
@RunWith(RobolectricTestRunner.class)
public class BalanceJobsTest {

    /**
     * The server keeps balances in cents, so a seeded "150.25" yuan must sync back as "15025".
     */
    private static void sync(String balanceCents) {
        assertEquals(balanceCents, MoneySteps.sync().getBalance());
    }

    /** The balance screen as the account screen opens it once the licence gate lets it through. */
    private static WithdrawActivityV3 withdrawScreen() {
        // The extra "withrawType" set to "1" opens the screen as a balance withdrawal, the kind
        // whose title 余额提现 the tests check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivityV3.class);
        intent.putExtra("withrawType", "1");
        return Robolectric.buildActivity(WithdrawActivityV3.class, intent).setup().get();
    }

    @Test
    public void seeMyAccountFromTheMineTab() throws Exception {
        BackendServer server = verifiedUser("13800010001");
        server.seedBalance("13800010001", "150.25");
        sync("15025");
        MainActivity main = MoneySteps.tab(R.id.bottomMenuMineLin);
        // The mine tab shows the masked phone and ¥0.00 even with 150.25 in the balance, so that
        // figure is not the balance; the balance appears on the account screen.
        assertShows(main, "138****0001", "已认证", "¥0.00");

        main.findViewById(R.id.accountLayout).performClick();
        AccountActivity account = follow(main, AccountActivity.class);
        assertShows(account, "150.25", "0.00");
        // The balance text must appear exactly twice on the account screen.
        assertEquals(2, java.util.Collections.frequency(com.lorsario.repay.AppHost.texts(account), "150.25"));
    }

    @Test
    public void withdrawTheBalanceToTheSettlementCard() throws Exception {
        BackendServer server = verifiedUser("13800010002");
        server.seedBalance("13800010002", "150.00");
        sync("15000");
        WithdrawActivityV3 screen = withdrawScreen();
        // Each withdrawal here shows a 2.00 fee and goes to the settlement card ending 3445 that
        // verifiedUser added.
        assertShows(screen, "余额提现", "可提金额¥150.00", "提现手续费：2.00元", "中国工商银行(3445)");

        // Withdraw-all fills in the whole 150.00 balance, which the next line replaces with 100.
        screen.onWithdrawAllClick(null);
        assertEquals("150.00", ((EditText) screen.findViewById(R.id.withDrawAmountEdit)).getText().toString());
        type(screen, R.id.withDrawAmountEdit, "100");
        screen.onWithdrawClick(null);
        enterPassword(screen, PASSWORD);
        assertEquals("提现申请已提交，等待银行处理", confirm(screen));
        assertTrue(screen.isFinishing());
        // The balance goes from 150.00 to 50.00, i.e. 5000 cents: only the 100 requested leaves
        // the balance, not 100 plus the fee.
        sync("5000");
    }

    @Test
    public void withoutASettlementCardTheWithdrawScreenAddsOne() throws Exception {
        BackendServer server = CardSteps.start();
        CardSteps.signUp(server, "13800010005");
        CardSteps.realNameDone("张三", "110101199001011237");
        WithdrawActivityV3 screen = withdrawScreen();
        // Without a settlement card, the screen asks for one in a confirm dialog, and confirming
        // it starts AddBankCardActivity.
        assertEquals("请先添加结算卡", confirm(screen));
        AddBankCardActivity add = open(screen, AddBankCardActivity.class);
        assertEquals("绑定成功", saveBankCard(server, add, "6222020200112233445", "中国工商银行"));
        // giveBack hands the add screen's result back to the withdraw screen, which then shows the
        // new card.
        giveBack(screen, add);
        assertShows(screen, "中国工商银行(3445)");
    }

    @Test
    public void withdrawalRulesAmountAboveTheBalanceMinimumAndPassword() throws Exception {
        BackendServer server = verifiedUser("13800010003");
        server.seedBalance("13800010003", "150.00");
        sync("15000");
        WithdrawActivityV3 screen = withdrawScreen();
        assertShows(screen, "中国工商银行(3445)");

        // Typing 1 first makes 150.01 a change to an existing entry, not a first entry; the
        // over-limit toast shows and the button is disabled.
        type(screen, R.id.withDrawAmountEdit, "1");
        type(screen, R.id.withDrawAmountEdit, "150.01");
        assertTrue(toastShown("提现金额不能超过150.00元"));
        assertFalse(screen.findViewById(R.id.registButton).isEnabled());
        // Zero enables the button again, but the click refuses it with a prompt to enter an
        // amount.
        type(screen, R.id.withDrawAmountEdit, "0");
        assertTrue(screen.findViewById(R.id.registButton).isEnabled());
        screen.onWithdrawClick(null);
        assertTrue(toastShown("请输入提现金额"));

        // Two yuan is all fee: the stand-in refuses what the fee would eat.
        type(screen, R.id.withDrawAmountEdit, "2");
        screen.onWithdrawClick(null);
        enterPassword(screen, PASSWORD);
        // With a 2.00 fee, 2 yuan leaves nothing to pay out, so the server refuses it after the
        // password. 2.01 passes that check and is refused only for the wrong password.
        assertTrue(waitFor(() -> toastShown("提现金额需大于手续费")));
        type(screen, R.id.withDrawAmountEdit, "2.01");
        screen.onWithdrawClick(null);
        enterPassword(screen, "wrong12");
        assertTrue(waitFor(() -> toastShown("密码错误")));
        // A first entry is checked on the screen too; sent anyway, the stand-in refuses it.
        type(screen, R.id.withDrawAmountEdit, "");
        type(screen, R.id.withDrawAmountEdit, "150.01");
        assertFalse(screen.findViewById(R.id.registButton).isEnabled());
        screen.onWithdrawClick(null);
        enterPassword(screen, PASSWORD);
        assertTrue(waitFor(() -> toastShown("提现金额超过可提金额")));
        // None of the refused attempts moved money, so the balance is still 15000 cents.
        sync("15000");
    }

    @Test
    public void withdrawOnTheOlderScreenWithTradePasswordAndCode() throws Exception {
        BackendServer server = verifiedUser("13800010004");
        server.seedBalance("13800010004", "80.00");
        sync("8000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class);
        intent.putExtra("withrawType", "1");
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        // WithdrawActivity is the older screen, where the trade password and the verification code
        // are fields on the page rather than a dialog.
        assertShows(screen, "余额提现", "80.00", "提现手续费：2.00元", "中国工商银行(3445)");

        // The balance is in yuan: a third digit that takes 50 above 80.00 is rolled back.
        type(screen, R.id.withDrawAmountEdit, "50");
        // 500 would exceed 80.00, so the field goes back to 50 and the over-limit toast shows.
        type(screen, R.id.withDrawAmountEdit, "500");
        assertEquals("50", ((EditText) screen.findViewById(R.id.withDrawAmountEdit)).getText().toString());
        assertTrue(toastShown("提现金额不能超过80.00元"));
        screen.onWithdrawAllClick(null);
        type(screen, R.id.tradePasswordEdit, PASSWORD);
        // A two-digit code is refused on the screen with the verify-code error.
        type(screen, R.id.verifyCodeEdit, "12");
        screen.onWithdrawClick(null);
        assertTrue(toastShown(screen.getString(R.string.msg_verify_code_error)));
        type(screen, R.id.verifyCodeEdit, "1234");
        screen.onWithdrawClick(null);
        assertEquals("提现申请已提交，等待银行处理", confirm(screen));
        // Withdraw-all took the whole 80.00, leaving 0 cents.
        sync("0");
    }
}

/*
 * Drives the top-up screen, the membership purchase and the password dialog through inputs the app
 * should refuse, against a BackendServer that CardSteps.start() opens before each test. Each
 * refusal is read from a toast or a confirm dialog. The server's order list for the test's phone
 * number shows that no refused attempt left an order. Steps run in sequence on one screen:
 * correcting one field exposes the next check, so moving a step changes which toast appears.
 */
package com.lorsario.repay.activity.payment;

import static com.lorsario.repay.activity.card.CardSteps.addCreditCard;
import static com.lorsario.repay.activity.card.CardSteps.addSettlementCard;
import static com.lorsario.repay.activity.card.CardSteps.confirm;
import static com.lorsario.repay.activity.card.CardSteps.locate;
import static com.lorsario.repay.activity.card.CardSteps.realNameDone;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static com.lorsario.repay.activity.card.CardSteps.smsCode;
import static com.lorsario.repay.activity.card.CardSteps.toastShown;
import static com.lorsario.repay.activity.card.CardSteps.type;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static com.lorsario.repay.activity.payment.PaySteps.buyGrade;
import static com.lorsario.repay.activity.payment.PaySteps.fillCard;
import static com.lorsario.repay.activity.payment.PaySteps.memberGrades;
import static com.lorsario.repay.activity.payment.PaySteps.passwordDialog;
import static com.lorsario.repay.activity.payment.PaySteps.payTypes;
import static com.lorsario.repay.activity.payment.PaySteps.payWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.activity.grade.MyMemberActivity;
import com.lorsario.repay.activity.repay.RepayChargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The checks the payments rest on: the top-up's amount and form, the real-name check and the password dialog. */
@RunWith(RobolectricTestRunner.class)
public class PaymentChecksTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = CardSteps.start();
    }

    /**
     * Clears earlier toasts first, so toastShown can only match a toast raised by this click; a
     * toast with the same text left from an earlier step would otherwise pass the check.
     */
    private static void rechargeShows(RepayChargeActivity screen, String toast) {
        ShadowToast.reset();
        screen.onRechargeClick(null);
        assertTrue(toast, toastShown(toast));
    }

    @Test
    public void theTopUpTakesAPositiveAmountAFilledCardAndTheSmsCode() {
        signUp(server, "13800009101");
        realNameDone("张三", "110101199001011237");
        RepayChargeActivity charge = Robolectric.buildActivity(RepayChargeActivity.class).setup().get();
        rechargeShows(charge, "请输入充值金额");
        // Zero, a thousandth and a lone point each get the same toast as an empty field.
        for (String amount : new String[]{"0", "0.001", "."}) {
            type(charge, R.id.rechargeAmountEdt, amount);
            rechargeShows(charge, "请输入充值金额");
        }
        type(charge, R.id.rechargeAmountEdt, "100");
        rechargeShows(charge, "请输入正确的信用卡卡号");
        type(charge, R.id.creditCardIdEdt, "6225 8899 0000 2222");
        rechargeShows(charge, "请输入正确的CVN2");
        type(charge, R.id.cvn2Edt, "123");
        type(charge, R.id.validityDataEdt, "12");
        rechargeShows(charge, "请输入卡有效期");
        type(charge, R.id.validityDataEdt, "1228");
        type(charge, R.id.phoneEdt, "1390000");
        rechargeShows(charge, "请输入正确的银行预留手机号");
        // fillCard rewrites all four card fields with valid values, replacing the short expiry and
        // phone from the last two steps, so only the SMS code is still missing.
        fillCard(charge, "6225 8899 0000 2222");
        rechargeShows(charge, "请输入验证码");
        // A code that isn't four digits stops on the screen.
        type(charge, R.id.identifyingCodeEdt, "12");
        rechargeShows(charge, "验证码错误");
        // Answers the location request, then lets the main thread run; no fragment tagged "dialog"
        // appears, so the screen went no further with the two-digit code.
        locate();
        AppHost.runUntil(() -> false, 500);
        assertNull(charge.getSupportFragmentManager().findFragmentByTag("dialog"));

        // A code other than the one sent: the channel refuses it and takes no charge.
        String code = smsCode(server, () -> charge.onGetMessageClick(null), "13800009101");
        // Sends a four-digit code one above the real one, wrapping past 9999: "0042" gives "0043",
        // and "9999" gives (9999 + 1) % 10000 = 0, formatted as "0000".
        type(charge, R.id.identifyingCodeEdt, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        charge.onRechargeClick(null);
        locate();
        assertEquals("验证码错误", confirm(charge));
        assertTrue(server.orderIds("13800009101").isEmpty());
    }

    @Test
    public void aMembershipNeedsTheRealNameAndTheLoginPassword() {
        signUp(server, "13800009102");
        buyGrade(memberGrades(), "黄金卡");
        assertTrue(toastShown("请先完成实名认证"));

        realNameDone("张三", "110101199001011237");
        addSettlementCard(server, "6222020200112233445", "中国工商银行");
        addCreditCard(server, "6225 8812 3456 7890");
        // Counted before buying, so the last check can show that the refused password added no
        // order.
        int orders = server.orderIds("13800009102").size();
        MyMemberActivity grades = memberGrades();
        buyGrade(grades, "黄金卡");
        payWith(payTypes(), "招商银行(尾号 7890)");
        Dialog password = passwordDialog(grades).getDialog();
        TextView field = password.findViewById(R.id.pwdEdt);
        View ok = password.findViewById(R.id.btnOk);
        assertFalse(ok.isClickable());
        // Six to sixteen characters make the button answer.
        for (String typed : new String[]{"12345", "12345678901234567"}) {
            field.setText(typed);
            assertFalse(typed, ok.isClickable());
        }
        // Seven characters make the button clickable; the server then refuses this password, and
        // the wrong-password toast appears.
        field.setText("secret2");
        assertTrue(ok.isClickable());
        ok.performClick();
        assertTrue(waitFor(() -> toastShown("密码错误")));
        // Gives any late order time to arrive before the count is compared with the one taken
        // earlier.
        AppHost.runUntil(() -> false, 500);
        assertEquals(orders, server.orderIds("13800009102").size());
    }
}

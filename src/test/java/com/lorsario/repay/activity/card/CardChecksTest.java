/*
 * Checks the validation that sits in front of the card jobs, and that refused input reaches no
 * further. The first test fills the credit-card form one field at a time and taps add after each
 * step. The last toast must name the first field still failing, and no screen or order may follow.
 * The second test sends malformed numbers to the credit-card and settlement-card forms and expects
 * no order and no new SMS code. The third enters a wrong code at the tied-card step, then the
 * right one.
 */
package com.lorsario.repay.activity.card;

import static com.lorsario.repay.activity.card.CardSteps.addSettlementCard;
import static com.lorsario.repay.activity.card.CardSteps.askTieCode;
import static com.lorsario.repay.activity.card.CardSteps.chooseBank;
import static com.lorsario.repay.activity.card.CardSteps.confirm;
import static com.lorsario.repay.activity.card.CardSteps.creditCardForm;
import static com.lorsario.repay.activity.card.CardSteps.locate;
import static com.lorsario.repay.activity.card.CardSteps.open;
import static com.lorsario.repay.activity.card.CardSteps.realNameDone;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static com.lorsario.repay.activity.card.CardSteps.toastShown;
import static com.lorsario.repay.activity.card.CardSteps.type;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/** What the card jobs rest on: the card-number checks, empty fields and the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class CardChecksTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = CardSteps.start();
    }

    /**
     * Returns the most recent toast, so each call reports the message of the first check that
     * still fails.
     */
    private static String tapAdd(AddCreditCardActivity screen) {
        screen.findViewById(R.id.btnAddCard).performClick();
        return AppHost.lastToast();
    }

    @Test
    public void theCreditCardFormStopsAtEmptyFieldsAndShortNumbers() throws Exception {
        signUp(server, "13800007301");
        realNameDone("张三", "110101199001011237");
        AddCreditCardActivity add = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        // Nothing typed yet, so the card-number check fails first.
        assertEquals("请输入信用卡卡号", tapAdd(add));
        type(add, R.id.cardNumEdt, "6225");
        // Four digits pass the empty check but not the length check.
        assertEquals("信用卡卡号过短", tapAdd(add));
        type(add, R.id.cardNumEdt, "6225881234567890");
        assertEquals("CVN2为空或格式错误", tapAdd(add));
        type(add, R.id.cvn2Edt, "123");
        assertEquals("请输入卡有效期", tapAdd(add));
        type(add, R.id.validityDataEdt, "1228");
        assertEquals("请选择所属银行", tapAdd(add));
        // This click starts the bank list for a result; chooseBank opens it, taps the row and
        // hands the result back.
        add.onSelectBankLinClick(null);
        chooseBank(add, "招商银行");
        assertEquals("账单日不能为空", tapAdd(add));
        // 32 is not empty, so the message moves from the empty check to the format check.
        type(add, R.id.accountantBillDataEdt, "32");
        assertEquals("账单日为空或格式错误", tapAdd(add));
        type(add, R.id.accountantBillDataEdt, "05");
        assertEquals("还款日不能为空", tapAdd(add));
        type(add, R.id.paymentDataEdt, "22");
        assertEquals("请输入卡片额度", tapAdd(add));
        type(add, R.id.cardLimitEdt, "20000");
        // Every field before it now passes, so the still-empty phone field is refused with the
        // resource message.
        assertEquals(add.getString(R.string.msg_bankcard_phone_is_err), tapAdd(add));
        // Idles the looper for 500 ms with a condition that never holds, so late work could start
        // a screen or an order before the checks.
        AppHost.runUntil(() -> false, 500);
        assertNull(shadowOf(add).getNextStartedActivityForResult());
        assertTrue(server.orderIds("13800007301").isEmpty());
    }

    @Test
    public void malformedCardNumbersAreRefused() throws Exception {
        signUp(server, "13800007302");
        realNameDone("张三", "110101199001011237");
        addSettlementCard(server, "6222020200112233445", "中国工商银行");
        // creditCardForm fills every other field validly, so only the letters in the number can
        // fail.
        AddCreditCardActivity add = creditCardForm("6225 88ab 3456 7890");
        add.findViewById(R.id.btnAddCard).performClick();
        // Polled with waitFor, up to eight seconds, rather than read once.
        assertTrue(waitFor(() -> toastShown("信用卡卡号格式错误")));
        assertTrue(server.orderIds("13800007302").isEmpty());

        AddBankCardActivity bank = Robolectric.buildActivity(AddBankCardActivity.class,
                AddBankCardActivity.createIntent(RuntimeEnvironment.getApplication(), "BankAccountActivity", "添加银行卡"))
                .setup().get();
        // The code is kept to compare by reference at the end.
        String sent = server.lastSmsCode("13800007302");
        type(bank, R.id.bankcardNo, "6222020200112");
        type(bank, R.id.confimBankcardNo, "6222020200112");
        bank.onGetMessageClick(null);
        assertEquals(bank.getString(R.string.msg_bankcard_is_14_19), AppHost.lastToast());
        type(bank, R.id.bankcardNo, "6222020200112233445");
        // Same length, last digit different, so the confirmation check refuses it.
        type(bank, R.id.confimBankcardNo, "6222020200112233446");
        bank.onGetMessageClick(null);
        assertEquals(bank.getString(R.string.msg_bankcard_no_is_not_equal), AppHost.lastToast());
        AppHost.runUntil(() -> false, 500);
        // Each sent code is a new String, so the same reference means no code went out.
        assertTrue("no new code", sent == server.lastSmsCode("13800007302"));
    }

    @Test
    public void aWrongSmsCodeInTheTiedCardStepIsRefused() throws Exception {
        signUp(server, "13800007303");
        realNameDone("张三", "110101199001011237");
        addSettlementCard(server, "6222020200112233445", "中国工商银行");
        AddCreditCardActivity add = creditCardForm("6225 8812 3456 7893");
        add.findViewById(R.id.btnAddCard).performClick();
        // Waits until the add screen starts AddTiedCardActivity for a result, and builds it from
        // that intent.
        AddTiedCardActivity tie = open(add, AddTiedCardActivity.class);

        // askTieCode presses the button, reports a location and waits for a new code to the
        // reserved phone and for the code row to show.
        String code = askTieCode(server, tie);
        // Always types a code that differs from the sent one: 1111 if it was 0000, otherwise 0000.
        type(tie, R.id.identifyingCodeEdt, code.equals("0000") ? "1111" : "0000");
        tie.findViewById(R.id.btnAddCard).performClick();
        locate();
        assertTrue(waitFor(() -> toastShown("验证码错误")));
        // The refused code hides the code row again, so a fresh code has to be asked for, as
        // below.
        assertEquals(View.GONE, tie.findViewById(R.id.trVerifyCode).getVisibility());
        assertFalse(tie.isFinishing());

        type(tie, R.id.identifyingCodeEdt, askTieCode(server, tie));
        tie.findViewById(R.id.btnAddCard).performClick();
        locate();
        // With the right code, the screen's dialog reports success and the screen finishes.
        assertEquals("绑定信用卡成功", confirm(tie));
        assertTrue(tie.isFinishing());
    }
}

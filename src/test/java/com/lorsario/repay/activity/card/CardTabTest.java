/*
 * Checks the card tab of the main screen. cardTab builds a new MainActivity, taps the bottom card
 * item and idles 1.5 seconds. The first test adds a settlement card from the tab and a paid credit
 * card. A fresh tab must then show both cards' banks, masked numbers, limit and days, and a tap on
 * the header opens nothing. The second test has the activation code refused, leaving scanCsn
 * empty. Tapping the add item then shows a toast and never starts the credit-card add screen.
 */
package com.lorsario.repay.activity.card;

import static com.lorsario.repay.activity.card.CardSteps.addCreditCard;
import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.cardList;
import static com.lorsario.repay.activity.card.CardSteps.cardTab;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.realNameDone;
import static com.lorsario.repay.activity.card.CardSteps.row;
import static com.lorsario.repay.activity.card.CardSteps.saveBankCard;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static com.lorsario.repay.activity.card.CardSteps.toastShown;
import static com.lorsario.repay.activity.card.CardSteps.type;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.myaccount.ActivationCodeActivity;
import com.lorsario.repay.common.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The card tab of the main screen: the settlement card, the credit cards and the add item. */
@RunWith(RobolectricTestRunner.class)
public class CardTabTest {
    /**
     * Set fresh before each test by CardSteps.start.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = CardSteps.start();
    }

    @Test
    public void theCardTabShowsTheSettlementCardAndTheCreditCards() throws Exception {
        signUp(server, "13800007101");
        MainActivity main = cardTab();
        // Before any card exists, the tab shows both add entries.
        assertShows(main, "添加结算卡", "+ 添加信用卡");
        realNameDone("张三", "110101199001011237");

        // This layout starts AddBankCardActivity, which follow then builds from the started
        // intent.
        main.findViewById(R.id.addAccountLayout).performClick();
        AddBankCardActivity bank = follow(main, AddBankCardActivity.class);
        assertEquals("绑定成功", saveBankCard(server, bank, "6222020200112233445", "中国工商银行"));
        // Goes through the form and the tied-card step, then marks the latest order paid, so the
        // card is complete.
        addCreditCard(server, "6225 8812 3456 7890");

        // A new main screen is built, so the tab loads its cards again rather than reusing the
        // first one.
        MainActivity again = cardTab();
        // The limit typed as 20000 shows as 20000.00; 22 and 05 are the payment and bill days
        // typed in the form.
        assertShows(again, "中国工商银行", "**** **** **** 3445", "招商银行", "**** **** **** 7890", "20000.00",
                "22", "05");
        // A tap on the header around the settlement card opens nothing.
        shadowOf(again).clearNextStartedActivities();
        // Earlier starts were cleared just above, so any intent found next could only come from
        // this tap.
        row(cardList(again), "中国工商银行").performClick();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void addingACreditCardStaysBehindTheLicenceGate() throws Exception {
        signUp(server, "13800007102");
        MainActivity main = cardTab();
        assertShows(main, "+ 添加信用卡");
        realNameDone("张三", "110101199001011237");

        // The licence server refuses the activation code, so the account keeps no scanCsn.
        ActivationCodeActivity activation = Robolectric.buildActivity(ActivationCodeActivity.class).setup().get();
        type(activation, R.id.activationCodeEdit, "A1B2C3D4");
        // The count is taken before the click, so the wait ends on the first new toast, whatever
        // its text.
        int shown = ShadowToast.shownToastCount();
        activation.onActivationClick(null);
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > shown));
        // After the refusal, scanCsn is the empty string.
        assertEquals("", UserSession.getInstance().getAccount().getScanCsn());

        // The add item is found among the list's rows by its text.
        row(cardList(main), "+ 添加信用卡").performClick();
        assertTrue(toastShown("请先绑定激活码"));
        // Drains every intent the main screen started; none may target AddCreditCardActivity.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(AddCreditCardActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}

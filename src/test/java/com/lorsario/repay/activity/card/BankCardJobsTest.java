/*
 * Drives the settlement-card screens under Robolectric, the card that receives money. Each test
 * first signs up its own phone number and completes real-name verification through the CardSteps
 * helpers. One test starts from the bank-account list, follows its add button to the add screen,
 * saves a card and checks the list after a pause and resume. The other adds a card beforehand,
 * opens the card info screen, and replaces the card through its right-hand action.
 */
package com.lorsario.repay.activity.card;

import static com.lorsario.repay.activity.card.CardSteps.addSettlementCard;
import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.confirm;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.realNameDone;
import static com.lorsario.repay.activity.card.CardSteps.saveBankCard;
import static com.lorsario.repay.activity.card.CardSteps.showing;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.myaccount.BankAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.BackendServer;

/** The settlement card that receives money: adding it from my accounts, and replacing it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {
    /**
     * Set fresh before each test by CardSteps.start; the steps read SMS codes from it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = CardSteps.start();
    }

    @Test
    public void addTheSettlementCardFromMyAccounts() throws Exception {
        signUp(server, "13800007201");
        realNameDone("张三", "110101199001011237");
        ActivityController<BankAccountActivity> accounts = Robolectric.buildActivity(BankAccountActivity.class).setup();
        BankAccountActivity list = accounts.get();
        // confirm waits for the list's dialog, taps its OK button and returns its text; with no
        // card yet, this prompt is what appears.
        assertEquals("请先添加结算卡", confirm(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.addBankcardBtn).getVisibility());

        // follow drains the intents the list started and builds the last one aimed at
        // AddBankCardActivity.
        AddBankCardActivity add = follow(list, AddBankCardActivity.class);
        assertEquals("绑定成功", saveBankCard(server, add, "6222020200112233445", "中国工商银行"));
        assertTrue(add.isFinishing());
        // Runs the list's pause and resume again, so it can show the card saved meanwhile.
        accounts.pause().resume();
        // Only the last four digits show, 3445 from 6222020200112233445.
        assertShows(list, "中国工商银行", "**** **** **** 3445");
    }

    @Test
    public void replaceTheSettlementCard() throws Exception {
        signUp(server, "13800007202");
        realNameDone("张三", "110101199001011237");
        addSettlementCard(server, "6222020200112233445", "中国工商银行");
        ActivityController<BankCardInfoActivity> controller = Robolectric.buildActivity(BankCardInfoActivity.class).setup();
        BankCardInfoActivity info = controller.get();
        assertShows(info, "中国工商银行", "**** **** **** 3445");

        // The right-hand text view starts the add screen, which must then show the replace title.
        info.findViewById(R.id.txt_right).performClick();
        AddBankCardActivity replace = follow(info, AddBankCardActivity.class);
        assertTrue(showing(replace, "替换银行卡"));
        // Replacing an existing card ends with a different dialog text than adding one.
        assertEquals("更换成功", saveBankCard(server, replace, "6217000011112222333", "中国建设银行"));
        controller.pause().resume();
        // The new card's bank and last four digits, 2333, take the old card's place.
        assertShows(info, "中国建设银行", "**** **** **** 2333");
    }
}

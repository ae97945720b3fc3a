/*
 * These Robolectric tests drive the app's credit-card screens against a BackendServer that setUp
 * starts before each test, with CardSteps helpers doing sign-up, the real-name check and adding
 * cards. A submitted credit card is expected to stay off the card tab until its single order on
 * the server is marked paid. Adding a card without a settlement card must first send the user to
 * add one. A bound card's bill day, repayment day and limit can be changed and the card unbound,
 * but a card with an open repayment plan must refuse unbinding from both card-detail screens.
 * Cards on screen are matched by their masked last four digits.
 */
package com.lorsario.repay.activity.card;

import static com.lorsario.repay.activity.card.CardSteps.UNPAID;
import static com.lorsario.repay.activity.card.CardSteps.addCreditCard;
import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.addSettlementCard;
import static com.lorsario.repay.activity.card.CardSteps.cardList;
import static com.lorsario.repay.activity.card.CardSteps.cardTab;
import static com.lorsario.repay.activity.card.CardSteps.confirm;
import static com.lorsario.repay.activity.card.CardSteps.creditCardForm;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.giveBack;
import static com.lorsario.repay.activity.card.CardSteps.menu;
import static com.lorsario.repay.activity.card.CardSteps.open;
import static com.lorsario.repay.activity.card.CardSteps.realNameDone;
import static com.lorsario.repay.activity.card.CardSteps.row;
import static com.lorsario.repay.activity.card.CardSteps.saveBankCard;
import static com.lorsario.repay.activity.card.CardSteps.showing;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static com.lorsario.repay.activity.card.CardSteps.submitCreditCard;
import static com.lorsario.repay.activity.card.CardSteps.tieCard;
import static com.lorsario.repay.activity.card.CardSteps.type;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.repay.CardInfoActivity;
import com.lorsario.repay.activity.repay.CardPlanListActivity;
import com.lorsario.repay.adapter.CardManagerAdapter;
import com.lorsario.repay.entity.RepayCreditCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.backend.BackendServer;

/** Adding a credit card (behind the licence gate), seeing, changing and unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardJobsTest {
    /**
     * The stub backend for the current test; setUp replaces it before every test.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test works only against the server that CardSteps.start returns for it here.
        server = CardSteps.start();
    }

    /** A user with a settlement card and the credit card 6225881234567890, on the card tab. */
    private MainActivity userWithACard(String phone) {
        // The settlement card goes in before the credit card, because the add form otherwise stops
        // and asks for a settlement card first, as the second test shows.
        signUp(server, phone);
        realNameDone("张三", "110101199001011237");
        addSettlementCard(server, "6222020200112233445", "中国工商银行");
        addCreditCard(server, "6225 8812 3456 7890");
        MainActivity main = cardTab();
        // Checked here so that a test built on this helper fails during its setup if the credit
        // card is not listed.
        assertShows(main, "**** **** **** 7890");
        return main;
    }

    @Test
    public void addACreditCardThroughTheTiedCardStepAndItsCharge() throws Exception {
        signUp(server, "13800007001");
        realNameDone("张三", "110101199001011237");
        addSettlementCard(server, "6222020200112233445", "中国工商银行");

        // Submitting the form is expected to create exactly one order for this phone, and the card
        // tab then lists only the settlement card.
        submitCreditCard(server, creditCardForm("6225 8812 3456 7890"));
        List<String> orders = server.orderIds("13800007001");
        assertEquals(1, orders.size());
        MainActivity unpaid = cardTab();
        assertShows(unpaid, "**** **** **** 3445");
        assertFalse(showing(unpaid, "**** **** **** 7890"));

        // Paying that one order is what brings the credit card onto the tab, with its bank, limit
        // 20000.00, repayment day 22 and bill day 05.
        server.markPaid(orders.get(0));
        MainActivity paid = cardTab();
        assertShows(paid, "**** **** **** 7890", "招商银行", "20000.00", "22", "05");
    }

    @Test
    public void withoutASettlementCardTheAddAsksForOneFirst() throws Exception {
        signUp(server, "13800007002");
        realNameDone("张三", "110101199001011237");
        AddCreditCardActivity add = creditCardForm("6225 8812 3456 7890");
        // With no settlement card bound, the add button answers with a confirm dialog rather than
        // a request to the server.
        add.findViewById(R.id.btnAddCard).performClick();
        assertEquals("请先添加结算卡", confirm(add));

        // Accepting the dialog is expected to open the bank-card form, which reports success on
        // saving.
        AddBankCardActivity bank = open(add, AddBankCardActivity.class);
        assertEquals("绑定成功", saveBankCard(server, bank, "6222020200112233445", "中国工商银行"));
        // The bank-card screen's result is handed back to the add form, so the same form can then
        // tie the card without being filled in again.
        giveBack(add, bank);
        tieCard(server, add);
        // CardSteps.locate is called on every poll, before the check for the unpaid toast.
        assertTrue(waitFor(() -> {
            CardSteps.locate();
            return CardSteps.toastShown(UNPAID);
        }));
        assertEquals(1, server.orderIds("13800007002").size());
    }

    @Test
    public void seeChangeAndUnbindACreditCard() throws Exception {
        MainActivity main = userWithACard("13800007003");
        row(cardList(main), "**** **** **** 7890").performClick();
        CreditCardInfoActivity info = follow(main, CreditCardInfoActivity.class);
        assertShows(info, "**** **** **** 7890", "招商银行", "20000.00", "22", "05");

        // The right title button opens the menu whose entries menu() picks by text.
        info.findViewById(R.id.btn_right).performClick();
        menu("修改卡片");
        ModifyCreditCardActivity modify = open(info, ModifyCreditCardActivity.class);
        type(modify, R.id.accountantBillDataEdt, "08");
        type(modify, R.id.paymentDataEdt, "26");
        type(modify, R.id.cardLimitEdt, "30000");
        // The click handler is called directly; the view argument is not needed, so null is
        // passed.
        modify.onModifyBankcardClick(null);
        assertEquals("修改成功", confirm(modify));
        giveBack(info, modify);
        // The typed limit 30000 comes back formatted with two decimals as 30000.00, next to the
        // new days 26 and 08.
        assertShows(info, "30000.00", "26", "08");

        info.findViewById(R.id.btn_right).performClick();
        menu("解绑卡片");
        // Unbinding takes two dialogs: the first asks for confirmation, the second reports the
        // result.
        assertEquals("您确定要解绑吗？", confirm(info));
        assertEquals("解绑成功", confirm(info));
        // A successful unbind closes the detail screen, and the card tab then lists only the
        // settlement card.
        assertTrue(info.isFinishing());
        MainActivity after = cardTab();
        assertShows(after, "**** **** **** 3445");
        assertFalse(showing(after, "**** **** **** 7890"));
    }

    @Test
    public void aCardWithAPlanIsNotUnbound() throws Exception {
        MainActivity main = userWithACard("13800007004");
        // The credit card entity is read from the adapter at position 1 so that its id can be
        // given to the server.
        RepayCreditCard card = ((CardManagerAdapter) cardList(main).getAdapter()).getCreditCard(1);
        // The plan amount 500000 is displayed as 5000.00 below, so amounts go to the server in
        // hundredths of the displayed unit.
        server.addPlan("13800007004", card.getCreditCardId(), "500000");

        row(cardList(main), "**** **** **** 7890").performClick();
        CreditCardInfoActivity info = follow(main, CreditCardInfoActivity.class);
        assertShows(info, "待支付", "5000.00");
        info.findViewById(R.id.btn_right).performClick();
        menu("解绑卡片");
        // This confirm answers the first question; the next dialog carries the refusal.
        confirm(info);
        assertEquals("该卡有未完成的还款计划，不能解绑", confirm(info));
        // A refused unbind leaves the detail screen open.
        assertFalse(info.isFinishing());

        // The card screen of the repay package, which nothing in the app opens, on the same card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardInfoActivity.class);
        // The entity is handed over as a Parcelable under the key that this screen reads.
        intent.putExtra("creditCardEntity", (Parcelable) card);
        CardInfoActivity cardInfo = Robolectric.buildActivity(CardInfoActivity.class, intent).setup().get();
        // This screen words the card differently: a tail-number label, and bill day and repayment
        // day on one line.
        assertShows(cardInfo, "尾号 7890 ", "20000.00", "账单日 05  还款日 22");
        cardInfo.onPlanClick(null);
        CardPlanListActivity plans = follow(cardInfo, CardPlanListActivity.class);
        assertShows(plans, "待支付");
        // Deleting from this screen goes through the same two dialogs and gets the same refusal.
        cardInfo.onDeleteCardClick(null);
        confirm(cardInfo);
        assertEquals("该卡有未完成的还款计划，不能解绑", confirm(cardInfo));
        MainActivity after = cardTab();
        // After both refusals the credit card is still listed on the card tab.
        assertShows(after, "**** **** **** 7890");
    }
}

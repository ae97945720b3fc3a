/*
 * Walks four payment journeys through the app's screens against a BackendServer started before
 * each test: a membership paid with a saved card, a membership paid with a new card on the card
 * pay screen, a balance top-up and a shop purchase. The first three run until the server's unpaid
 * answer opens the bank web page. The test then marks the newest order paid and reads the result
 * back, either by reopening the member grades or by running SyncService through sync(). The
 * per-phone order list kept by the server is what the assertions count, and lastOrder picks its
 * newest entry.
 */
package com.lorsario.repay.activity.payment;

import static com.lorsario.repay.activity.card.CardSteps.addCreditCard;
import static com.lorsario.repay.activity.card.CardSteps.addSettlementCard;
import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.confirm;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.locate;
import static com.lorsario.repay.activity.card.CardSteps.open;
import static com.lorsario.repay.activity.card.CardSteps.realNameDone;
import static com.lorsario.repay.activity.card.CardSteps.row;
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
import static com.lorsario.repay.activity.card.CardSteps.tieCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.activity.grade.MyMemberActivity;
import com.lorsario.repay.activity.repay.PlanSteps;
import com.lorsario.repay.activity.repay.RepayChargeActivity;
import com.lorsario.repay.activity.shop.PayResultActivity;
import com.lorsario.repay.activity.shop.ProductInfoActivity;
import com.lorsario.repay.activity.shop.SettleActivity;
import com.lorsario.repay.activity.shop.ShopActivity;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.fragment.HomeMenuFragment;
import com.lorsario.repay.service.SyncService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stub.backend.BackendServer;

/**
 * Paying with a card, topping up, the shop and a membership: each up to the channel's unpaid
 * answer, and on through the paid path where the test marks the charge paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    /**
     * Replaced before every test, so each test works with the server that CardSteps.start()
     * returns.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = CardSteps.start();
    }

    /**
     * The newest order is the list's last entry; an empty list throws, so callers use it only
     * after a step that created an order.
     */
    private String lastOrder(String phone) {
        List<String> orders = server.orderIds(phone);
        return orders.get(orders.size() - 1);
    }

    /**
     * Runs the SyncService work inline on the test thread rather than as a started service. It
     * then calls runUntil with a condition that never holds and a 1000 ms limit, so the refreshed
     * account can reach UserSession before the test reads it.
     */
    private static void sync() {
        Robolectric.buildIntentService(SyncService.class,
                SyncService.newSyncIntent(RuntimeEnvironment.getApplication(), 1)).create().handleIntent();
        AppHost.runUntil(() -> false, 1000);
    }

    /** The bank page that the unpaid answer offers, opened by its jump button. */
    private static void bankPageFrom(AppCompatActivity screen, String unpaid) {
        // confirm returns the message of the dialog the screen shows; follow then expects the web
        // screen that the dialog's jump button starts.
        assertEquals(unpaid, confirm(screen));
        BaseWebActivity bank = follow(screen, BaseWebActivity.class);
        assertShows(bank, "银联");
    }

    @Test
    public void becomeAMemberWithACardOnFile() {
        signUp(server, "13800009001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomMenuMineLin).performClick();
        RecyclerView mine = main.fragments.get(3).getView().findViewById(R.id.myRecyclerView);
        // The row is waited for rather than assumed, since the tab's list fills after the click.
        assertTrue(waitFor(() -> row(mine, "会员等级") != null));
        row(mine, "会员等级").performClick();
        assertTrue(toastShown("活动已结束!"));
        // The tab's entry is closed: the member centre behind it is opened as its handler would.
        realNameDone("张三", "110101199001011237");
        addSettlementCard(server, "6222020200112233445", "中国工商银行");
        addCreditCard(server, "6225 8812 3456 7890");
        // Counted before the purchase, so the check after the bank page proves that this purchase
        // added exactly one order.
        int paidBefore = server.orderIds("13800009001").size();

        MyMemberActivity grades = memberGrades();
        assertShows(grades, "普通卡", "当前等级", "黄金卡", "立即购买 ¥199", "还款手续费0.75%");
        // Before payment the gold row's buy button is enabled; after markPaid the same button on a
        // freshly opened list is disabled, which is how the upgrade is observed.
        assertTrue(row(grades.findViewById(R.id.myRecyclerView), "黄金卡").findViewById(R.id.buyNow).isEnabled());
        buyGrade(grades, "黄金卡");
        BottomSheetDialog sheet = payTypes();
        // The sheet lists the amount with two decimals, the purpose and an entry for a new credit
        // card beside the saved one.
        assertTrue(CardSteps.texts(sheet.getWindow().getDecorView()).containsAll(Arrays.asList("¥199.00", "会员购买", "使用新的信用卡")));
        payWith(sheet, "招商银行(尾号 7890)");
        DialogFragment password = passwordDialog(grades);
        ((TextView) password.getDialog().findViewById(R.id.pwdEdt)).setText("secret1");
        password.getDialog().findViewById(R.id.btnOk).performClick();

        bankPageFrom(grades, "会员费未支付，支付成功后升级会员");
        assertEquals(paidBefore + 1, server.orderIds("13800009001").size());
        // markPaid changes the order on the server only; a new MyMemberActivity is opened so the
        // grades are loaded again.
        server.markPaid(lastOrder("13800009001"));
        MyMemberActivity after = memberGrades();
        RecyclerView list = after.findViewById(R.id.myRecyclerView);
        assertTrue(waitFor(() -> row(list, "黄金卡") != null));
        assertFalse(row(list, "黄金卡").findViewById(R.id.buyNow).isEnabled());
    }

    @Test
    public void payAMembershipWithANewCardOnTheCardPayScreen() {
        signUp(server, "13800009002");
        realNameDone("李四", "110101199001011237");
        MyMemberActivity grades = memberGrades();
        buyGrade(grades, "黄金卡");
        payWith(payTypes(), "使用新的信用卡");

        // Choosing the new-card entry leads from the grades screen to CreditCardPayActivity, which
        // shows the grade price with no fee.
        CreditCardPayActivity pay = open(grades, CreditCardPayActivity.class);
        assertShows(pay, "信用卡支付", "会员购买", "199.00", "手续费：0.00");
        fillCard(pay, "6225 8899 0000 1111");
        pay.onPaymentClick(null);
        tieCard(server, pay);
        bankPageFrom(pay, "会员费未支付，支付成功后升级会员");

        server.markPaid(lastOrder("13800009002"));
        sync();
        // The upgrade is read from the account that sync() stores in UserSession, not from a
        // screen.
        assertEquals("2", UserSession.getInstance().getAccount().getUserLevel().getType());
    }

    @Test
    public void topUpTheBalance() {
        signUp(server, "13800009003");
        realNameDone("王五", "110101199001011237");
        // The account screen's recharge button is behind the licence gate: opened as after a pass.
        RepayChargeActivity charge = Robolectric.buildActivity(RepayChargeActivity.class).setup().get();
        // A new account starts with a zero balance and no fee on the top-up.
        assertShows(charge, "账户充值", "¥0.00", "手续费：0.00");
        type(charge, R.id.rechargeAmountEdt, "12.34");
        fillCard(charge, "6225 8899 0000 2222");
        // smsCode clicks the get-code button through the lambda and returns the code the server
        // sent to this phone; it is typed unchanged, so the channel accepts it.
        type(charge, R.id.identifyingCodeEdt, smsCode(server, () -> charge.onGetMessageClick(null), "13800009003"));
        charge.onRechargeClick(null);
        locate();
        bankPageFrom(charge, "充值未支付，支付成功后到账");
        assertEquals(1, server.orderIds("13800009003").size());

        server.markPaid(lastOrder("13800009003"));
        sync();
        // The balance is kept in cents as a string: 12.34 typed becomes "1234" once the order is
        // paid and synced, and the screen shows it back as ¥12.34.
        assertEquals("1234", UserSession.getInstance().getAccount().getBalance());
        RepayChargeActivity again = Robolectric.buildActivity(RepayChargeActivity.class).setup().get();
        assertShows(again, "¥12.34");

        // A fix after the 2.5 s timeout: the top-up has gone with the empty location; a second one would find the code used.
        type(again, R.id.rechargeAmountEdt, "5");
        fillCard(again, "6225 8899 0000 2222");
        type(again, R.id.identifyingCodeEdt, smsCode(server, () -> again.onGetMessageClick(null), "13800009003"));
        again.onRechargeClick(null);
        // Waiting 3000 ms outlasts the 2.5 s location timeout, so locate() answers only after the
        // top-up has gone out; an order count of 2 shows it was sent once.
        AppHost.runUntil(() -> false, 3000);
        locate();
        AppHost.runUntil(() -> false, 1000);
        assertEquals("充值未支付，支付成功后到账", confirm(again));
        assertEquals(2, server.orderIds("13800009003").size());
    }

    @Test
    public void buyFromTheShop() {
        signUp(server, "13800009004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomMenuAddImg).performClick();
        HomeMenuFragment menu = PlanSteps.fragment(main, HomeMenuFragment.class);
        // The services list lives in the HomeMenuFragment's dialog, not in the main screen's
        // views.
        RecyclerView services = menu.getDialog().findViewById(R.id.bankingServersRecycleView);
        assertTrue(waitFor(() -> row(services, "商城") != null));
        row(services, "商城").performClick();

        ShopActivity shop = follow(main, ShopActivity.class);
        RecyclerView products = shop.findViewById(R.id.productList);
        assertTrue(waitFor(() -> row(products, "蓝牙刷卡器") != null));
        row(products, "蓝牙刷卡器").performClick();
        ProductInfoActivity info = follow(shop, ProductInfoActivity.class);
        assertShows(info, "商品详情", "蓝牙刷卡器", "99");
        info.onBuyNowClick(null);
        SettleActivity settle = follow(info, SettleActivity.class);
        assertShows(settle, "订单详情", "蓝牙刷卡器", "120gX1");
        settle.onCommitClick(null);
        payWith(payTypes(), "使用新的信用卡");

        CreditCardPayActivity pay = follow(settle, CreditCardPayActivity.class);
        assertShows(pay, "蓝牙刷卡器", "99");
        fillCard(pay, "6225 8899 0000 3333");
        pay.onPaymentClick(null);
        PayResultActivity result = follow(pay, PayResultActivity.class);
        // The result screen reports success and the price, although the server holds no order for
        // this phone.
        assertShows(result, "订单支付成功", "99");
        // The shop's card pay asks nothing of the backend: no charge is made.
        assertTrue(server.orderIds("13800009004").isEmpty());
    }
}

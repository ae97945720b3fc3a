/*
 * These tests cover the main screen's home tab, the menu behind the middle bottom button and the
 * banking-services list. The first test gives a user a credit card and a plan, logs in through the
 * login screen and checks that the home tab shows the plan, card, notice, ad and a one-time notice
 * pop-up. A second main screen is expected to show the same data without the pop-up, then the plan
 * is cancelled from its swipe menu and the notice list opens one notice in a dialog and another as
 * a page. The second test opens menu entries, some gated by the real-name check, and a banking
 * service page; the third drives the services list directly.
 */
package com.lorsario.repay.activity.mainfragment;

import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static com.lorsario.repay.activity.card.CardSteps.toastShown;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static com.lorsario.repay.activity.mainfragment.TabSteps.entry;
import static com.lorsario.repay.activity.mainfragment.TabSteps.layOut;
import static com.lorsario.repay.activity.mainfragment.TabSteps.shows;
import static com.lorsario.repay.activity.mainfragment.TabSteps.tap;
import static com.lorsario.repay.activity.repay.PlanSteps.fragment;
import static com.lorsario.repay.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.account.LoginActivity;
import com.lorsario.repay.activity.bankingservers.BankingServersActivity;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.activity.myaccount.NoticeActivity;
import com.lorsario.repay.activity.repay.CardPlanListActivity;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.activity.web.WebActivity2;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.fragment.HomeMenuFragment;
import com.lorsario.repay.network.ApiClient;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

/** The home tab of the main screen, the middle button's menu and the banking-services list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * The stub backend for the current test; setUp replaces it before every test.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = CardSteps.start();
    }

    /**
     * The middle bottom button shows the home menu as a dialog fragment, which is looked up and
     * returned.
     */
    private static DialogFragment openMenu(MainActivity main) {
        main.findViewById(R.id.bottomMenuAddImg).performClick();
        // The returned fragment gives access to the menu's dialog and its entry grids.
        return fragment(main, HomeMenuFragment.class);
    }

    @Test
    public void theHomeTabShowsAdsNoticesAndPlansAndAPlanIsStopped() throws Exception {
        String phone = "13800009101";
        signUp(server, phone);
        CardSteps.realNameDone("张三", "110101199001011237");
        CardSteps.addSettlementCard(server, "6222020200112233445", "中国工商银行");
        CardSteps.addCreditCard(server, "6225 8812 3456 7890");
        // The card id is fetched straight from the API with the session token, taking the first
        // card of the returned data.
        String cardId = ApiClient.getInstance().getRetrofit().create(RepayServices.class)
                .queryCredit(phone, UserSession.getInstance().getToken(), "1").blockingFirst().data.get(0).getCreditCardId();
        // Given as 150000, the plan's amount shows as 1500.00 on the home tab.
        server.addPlan(phone, cardId, "150000");

        // Logged in again, the main screen's home tab fetches the page with the plan.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginAccountEdt)).setText(phone);
        ((EditText) login.findViewById(R.id.loginPwdEdt)).setText("secret1");
        // The click handler is called directly; the view argument is not needed, so null is
        // passed.
        login.onLoginClick(null);
        MainActivity main = follow(login, MainActivity.class);
        // The first fragment of the main screen is the home tab.
        View home = main.fragments.get(0).getView();
        RecyclerView plans = home.findViewById(R.id.myRecyclerView);
        assertTrue(shows(plans, "待支付"));
        assertShows(main, "**** **** **** 7890", "招商银行", "1500.00", "系统公告");
        // The ad pager is expected to hold exactly one page.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_ad)).getAdapter().getCount());
        // The one-time notice pops up until its OK is tapped.
        DialogFragment popUp = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("还款通道今晚升级，期间暂停还款。", ((TextView) popUp.getView().findViewById(R.id.content)).getText().toString());
        // Tapping OK is what keeps the notice from popping up on the next main screen.
        popUp.getView().findViewById(R.id.okBtn).performClick();
        // A main screen made again within ten minutes takes the plans and notices from the cache.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShows(again, "**** **** **** 7890", "系统公告");
        // No notice fragment exists on the second main screen, since the notice was already
        // acknowledged.
        assertNull(again.getSupportFragmentManager().findFragmentByTag(""));

        // The row's swipe menu cancels the plan; the list is fetched again.
        ((SwipeMenuRecyclerView) plans).smoothOpenRightMenu(0);
        // The first child of the plan list is the row whose right menu was opened.
        SwipeMenuLayout row = (SwipeMenuLayout) plans.getChildAt(0);
        // computeScroll is called on every poll to advance the row's smooth scroll until its right
        // menu counts as open.
        assertTrue(waitFor(() -> {
            row.computeScroll();
            return row.isRightMenuOpen();
        }));
        ((View) withText(plans, "取消\n\n计划").getParent()).performClick();
        // After the cancel toast, the fetched list must show the plan as cancelled.
        assertTrue(waitFor(() -> toastShown("计划已取消")));
        assertTrue(shows(plans, "已取消"));

        // The text ad opens the notice list, whose notice of type 1 opens in a dialog.
        entry(home.findViewById(R.id.textVerpager), "系统公告").performClick();
        NoticeActivity notices = follow(main, NoticeActivity.class);
        RecyclerView rows = notices.findViewById(R.id.myRecyclerView);
        // The notice list is laid out so that its rows exist to be clicked.
        layOut(rows);
        rows.getChildAt(0).performClick();
        // The condition is never true, so this only runs the app for the full limit, letting the
        // dialog fragment appear.
        AppHost.runUntil(() -> false, 300);
        DialogFragment notice = (DialogFragment) notices.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("还款计划请在还款日前设置。", ((TextView) notice.getView().findViewById(R.id.content)).getText().toString());
        // The notice of type 2 opens its page.
        rows.getChildAt(1).performClick();
        BaseWebActivity page = follow(notices, BaseWebActivity.class);
        // The second notice's page is loaded in the web screen's view.
        assertEquals("https://pages.example/notice/N2.html", shadowOf(page.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void theMenuOpensItsEntriesAndTheBankingServices() throws Exception {
        signUp(server, "13800009102");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Repayment needs the real-name authentication; the menu stays open.
        DialogFragment menu = openMenu(main);
        // Without the real-name check the repayment entry only shows a toast, and the menu dialog
        // stays up.
        tap(menu.getDialog().findViewById(R.id.planRecycleView), "还款");
        assertTrue(toastShown("请先完成实名认证"));
        assertTrue(menu.getDialog().isShowing());

        tap(menu.getDialog().findViewById(R.id.planRecycleView), "计划列表");
        // The plan list opens without the real-name check.
        follow(main, CardPlanListActivity.class);

        // The banking services come from the server and open their page by indexId.
        menu = openMenu(main);
        // Tapping a banking service opens the web screen titled with the service's name.
        tap(menu.getDialog().findViewById(R.id.bankingServersRecycleView), "贷款服务");
        WebActivity2 page = follow(main, WebActivity2.class);
        assertEquals("贷款服务", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        // The page address is set only after the service is fetched, so the test waits for it,
        // here for indexId 105.
        assertTrue(waitFor(() -> "https://pages.example/index/105.html".equals(shadowOf(page.binding.webView).getLastLoadedUrl())));
    }

    @Test
    public void theBankingServicesListOpensTheKnownServices() {
        signUp(server, "13800009103");
        // The current home tab has no button for the list; the older home fragments start it so.
        BankingServersActivity list = Robolectric.buildActivity(BankingServersActivity.class).setup().get();
        // The list shows its title and three services fetched from the server.
        assertShows(list, "金融服务", "信用卡申请", "贷款服务", "征信查询");
        RecyclerView rows = list.findViewById(R.id.myRecyclerView);

        tap(rows, "征信查询");
        assertTrue(toastShown("敬请期待"));
        // An entry that is not offered yet only shows a toast and starts no screen.
        assertNull(shadowOf(list).getNextStartedActivity());

        tap(rows, "信用卡申请");
        WebActivity2 page = follow(list, WebActivity2.class);
        // The card-application service opens its page for indexId 07, and the web screen stays
        // open.
        assertTrue(waitFor(() -> "https://pages.example/index/07.html".equals(shadowOf(page.binding.webView).getLastLoadedUrl())));
        assertFalse(page.isFinishing());
    }
}

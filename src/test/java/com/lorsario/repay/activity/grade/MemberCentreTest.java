/*
 * These tests cover the member centre, reached from the grade badge on the mine tab. openCentre
 * builds the main screen, switches to the mine tab, lets it load, taps the badge and waits until
 * the grade view holds five grades. The first test checks each grade's name and fee, a new user's
 * grade and share count, the privileges page, and the share flow from the upgrade text to a system
 * chooser. The second test buys the next grade from the member list: it is refused before the
 * real-name check and afterwards opens a payment sheet that hands over to the credit-card payment
 * screen.
 */
package com.lorsario.repay.activity.grade;

import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static com.lorsario.repay.activity.card.CardSteps.toastShown;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static com.lorsario.repay.activity.mainfragment.TabSteps.entry;
import static com.lorsario.repay.activity.mainfragment.TabSteps.layOut;
import static com.lorsario.repay.activity.mainfragment.TabSteps.started;
import static com.lorsario.repay.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Region;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.activity.payment.CreditCardPayActivity;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.activity.web.ShareWebActivity;
import com.lorsario.repay.common.UserSession;
import com.quarolix.membergradeview.GradeEntity;
import com.quarolix.membergradeview.MemberGradeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendServer;

/** The member centre, from the mine tab's grade badge: grades, privileges, sharing and upgrading. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {
    /**
     * The stub backend for the current test; setUp replaces it before every test.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = CardSteps.start();
    }

    /** The grade badge beside the name on the mine tab opens the centre (the grid's 会员等级 says the event is over). */
    private static MemberCenterActivity openCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomMenuMineLin).performClick();
        // The condition is never true, so this only runs the app for the full limit, letting the
        // mine tab load before the badge is tapped.
        AppHost.runUntil(() -> false, 300);
        main.findViewById(R.id.memberGradeImg).performClick();
        MemberCenterActivity centre = follow(main, MemberCenterActivity.class);
        MemberGradeView grades = centre.findViewById(R.id.gradeView);
        // The wait stops only at exactly five grades, the count the first test lists.
        assertTrue(waitFor(() -> grades.getGradeEntities().size() == 5));
        return centre;
    }

    /** Taps the upgrade text in the middle of the grade view. */
    private static void tapUpgradeText(MemberGradeView grades) {
        // The view keeps its touch areas in a private field, read here by reflection; the first
        // area is taken as the upgrade text.
        List<Region> regions = ReflectionHelpers.getField(grades, "touchRegions");
        Rect area = regions.get(0).getBounds();
        // A down and then an up at the area's centre, ten milliseconds apart in event time, make
        // up one tap for the view's touch handling.
        grades.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, area.centerX(), area.centerY(), 0));
        grades.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, area.centerX(), area.centerY(), 0));
    }

    @Test
    public void theCentreShowsTheGradesAndSharesTheInvitation() throws Exception {
        signUp(server, "13800009201");
        MemberCenterActivity centre = openCentre();
        MemberGradeView grades = centre.findViewById(R.id.gradeView);
        List<String> names = new ArrayList<>();
        // Each grade becomes "name fee", so the list below checks both names and fees in order,
        // from 0.95% down to 0.55%.
        for (GradeEntity grade : grades.getGradeEntities()) names.add(grade.getGradeName() + " " + grade.getGradeFee());
        assertEquals(Arrays.asList("临时卡 还款手续费0.95%", "普通卡 还款手续费0.85%", "黄金卡 还款手续费0.75%",
                "白金卡 还款手续费0.65%", "钻石卡 还款手续费0.55%"), names);
        // A new user is an ordinary member: the view's grades count from 1, the temporary one first.
        assertEquals(2, grades.getGrade());
        // A new user has no shares yet.
        assertEquals(0, grades.getShareNum());

        // The privileges entry is found by its text anywhere in the centre's window.
        withText(centre.getWindow().getDecorView(), "等级特权").performClick();
        BaseWebActivity privileges = follow(centre, BaseWebActivity.class);
        assertEquals("http://cardpay.example/level-privilege", shadowOf(privileges.binding.webView).getLastLoadedUrl());

        // The upgrade text shares: the page of the share link, then the share text from the server.
        tapUpgradeText(grades);
        ShareWebActivity share = follow(centre, ShareWebActivity.class);
        // The share link carries the logged-in user's id; only its prefix is checked because it
        // ends with a timestamp.
        String userId = UserSession.getInstance().getAccount().getUserId();
        assertEquals("会员分享", ((TextView) share.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(shadowOf(share.binding.webView).getLastLoadedUrl()
                .startsWith("http://cardpay.example/share?clientType=UA&shareUserId=" + userId + "&timestamp="));
        // The share button starts a chooser; started skips every other intent the share screen
        // started.
        share.findViewById(R.id.txt_right).performClick();
        Intent chooser = started(share, next -> Intent.ACTION_CHOOSER.equals(next.getAction()));
        // The real send intent is wrapped inside the chooser as its extra intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("邀请好友一起还款", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "注册即可设置信用卡还款计划\nhttps://pages.example/share.html?clientType=UA&shareUserId=" + userId + "&timestamp="));
    }

    @Test
    public void anUpgradeWaitsForTheRealNameThenGoesToThePayment() throws Exception {
        signUp(server, "13800009202");
        MemberCenterActivity centre = openCentre();
        // The upgrade entry opens the member list, which shows the current grade, the next grade
        // and its price of 199.
        withText(centre.getWindow().getDecorView(), "升级会员").performClick();
        MyMemberActivity member = follow(centre, MyMemberActivity.class);
        assertShows(member, "我的会员", "当前等级", "普通卡", "黄金卡", "立即购买 ¥199");
        RecyclerView list = member.findViewById(R.id.myRecyclerView);
        // The list is measured and laid out so that its rows exist as child views to search.
        layOut(list);
        // The current grade can't be bought again.
        assertFalse(entry(list, "普通卡").findViewById(R.id.buyNow).isEnabled());

        entry(list, "黄金卡").findViewById(R.id.buyNow).performClick();
        // Before the real-name check, buying stops with a toast and no sheet opens.
        assertTrue(toastShown("请先完成实名认证"));

        CardSteps.realNameDone("张三", "110101199001011237");
        entry(list, "黄金卡").findViewById(R.id.buyNow).performClick();
        CardSteps.locate();
        // The payment sheet for the membership; paying with a new card hands over to the card payment.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "会员购买") != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The price 199 is shown on the sheet as ¥199.00.
        assertEquals("¥199.00", ((TextView) sheet.findViewById(R.id.amountTv)).getText().toString());
        RecyclerView ways = sheet.findViewById(R.id.myRecyclerView);
        // The sheet's payment list is laid out so the new-card entry can be found and selected
        // before buying.
        layOut(ways);
        entry(ways, "使用新的信用卡").performClick();
        sheet.findViewById(R.id.buyNow).performClick();
        // The hand-over is recognised by the started intent's component class, and it must carry
        // the order to pay.
        Intent pay = started(member, next -> next.getComponent() != null
                && next.getComponent().getClassName().equals(CreditCardPayActivity.class.getName()));
        assertTrue(pay.hasExtra("pay_order"));
    }
}

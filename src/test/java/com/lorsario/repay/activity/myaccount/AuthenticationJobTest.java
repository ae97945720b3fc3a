package com.lorsario.repay.activity.myaccount;

import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.confirm;
import static com.lorsario.repay.activity.card.CardSteps.fillRealName;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static com.lorsario.repay.activity.card.CardSteps.toastShown;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.common.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.BackendServer;

/** The real-name authentication, from the mine tab's auth button. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationJobTest {
    private static final String SID = "110101199001011237";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = CardSteps.start();
    }

    private static AuthenticationActivity openFromMineTab(MainActivity main) {
        main.findViewById(R.id.bottomMenuMineLin).performClick();
        assertShows(main, "请认证");
        AppHost.withText(main.getWindow().getDecorView(), "请认证").performClick();
        return follow(main, AuthenticationActivity.class);
    }

    private static AuthenticationActivity open() {
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        assertTrue(waitFor(() -> screen.findViewById(R.id.realNameEdit).isShown()));
        return screen;
    }

    @Test
    public void verifyTheRealNameFromTheMineTab() {
        signUp(server, "13800008101");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AuthenticationActivity auth = openFromMineTab(controller.get());
        controller.pause();

        fillRealName(auth, "张三", SID);
        auth.onAuthClick(null);
        assertEquals("认证成功", confirm(auth));
        assertShows(auth, "张三", SID);
        assertFalse(auth.findViewById(R.id.realNameEdit).isShown());
        assertFalse(auth.findViewById(R.id.reAuthButton).isShown());

        // Back on the mine tab, which reloads the account after the authentication.
        auth.finish();
        controller.resume();
        assertTrue(waitFor(() -> "02".equals(UserSession.getInstance().getAccount().getAttestation())));
        assertShows(controller.get(), "已认证", "张三");
    }

    @Test
    public void anEmptyNameAndAMalformedIdNumberAreRefused() {
        signUp(server, "13800008102");
        AuthenticationActivity auth = open();

        fillRealName(auth, "", SID);
        auth.onAuthClick(null);
        assertTrue(toastShown("请输入真实姓名"));

        // The form checks only the number's shape; the stand-in checks its last character.
        fillRealName(auth, "张三", "110101199001011234");
        auth.onAuthClick(null);
        assertEquals("身份证号码有误", confirm(auth));
        assertTrue(auth.findViewById(R.id.realNameEdit).isShown());

        // Nothing was kept: opened again, the screen still shows the form.
        open();
    }

    @Test
    public void anAuthenticationAlreadyVerifiedIsNotSubmittedAgain() {
        signUp(server, "13800008103");
        AuthenticationActivity first = open();
        AuthenticationActivity second = open();
        fillRealName(first, "张三", SID);
        first.onAuthClick(null);
        assertEquals("认证成功", confirm(first));

        // A screen opened before the authentication still shows the form; the stand-in refuses it.
        fillRealName(second, "李四", "11010519491231002X");
        second.onAuthClick(null);
        assertEquals("已完成实名认证，不能重复提交", confirm(second));

        // Opened again, the screen shows the verified name and ID number without the form.
        AuthenticationActivity again = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        assertShows(again, "张三", SID);
        assertFalse(again.findViewById(R.id.realNameEdit).isShown());
        assertFalse(again.findViewById(R.id.reAuthButton).isShown());
    }

    @Test
    public void anAuthenticationUnderReviewIsShownAndNotSubmittedAgain() {
        signUp(server, "13800008104");
        server.holdForReview("13800008104");
        AuthenticationActivity first = open();
        AuthenticationActivity second = open();
        fillRealName(first, "张三", SID);
        first.onAuthClick(null);
        assertEquals("认证中", confirm(first));

        // Asked again, the screen shows the name and ID number under review, without the form or a new try.
        assertTrue(waitFor(() -> !first.findViewById(R.id.realNameEdit).isShown()));
        assertShows(first, "张三", SID);
        assertFalse(first.findViewById(R.id.reAuthButton).isShown());

        // A screen opened before still shows the form; the stand-in refuses it while the review lasts.
        fillRealName(second, "李四", "11010519491231002X");
        second.onAuthClick(null);
        assertEquals("实名认证审核中，不能重复提交", confirm(second));

        // The mine tab shows it in progress, and what needs a verified name stays closed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomMenuMineLin).performClick();
        assertShows(main, "认证中");
        main.findViewById(R.id.accountLayout).performClick();
        assertTrue(toastShown("请完成实名认证"));
    }
}

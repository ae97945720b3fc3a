/*
 * Runs registration, login, password recovery and change, logout and the inactivity timeout
 * through the app's own screens against AppHost's BackendServer. register and the password screens
 * get their SMS code from smsCode, which waits for a new toast and then reads the code the server
 * recorded for the phone. login only waits for the screen to finish, and openedMain tells whether
 * MainActivity was started, taking that intent off the queue. Each test registers its own phone
 * number, so the accounts of different tests do not meet.
 */
package com.lorsario.repay.activity.account;

import static com.lorsario.repay.activity.card.CardSteps.dialogText;
import static com.lorsario.repay.activity.card.CardSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.myaccount.ResetPasswordActivity;
import com.lorsario.repay.activity.myaccount.SetActivity;
import com.lorsario.repay.common.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        AppHost.grantInstallPermissions();
    }

    /** Asks for an SMS code by the screen's button and returns it once the app says it was sent. */
    private String smsCode(Runnable ask, String phone) {
        // The toast count is taken before asking, so only a toast shown after the click ends the
        // wait; any new toast counts, whatever its text, and if none comes within 5 s the
        // assertion fails.
        int shown = ShadowToast.shownToastCount();
        ask.run();
        assertTrue(AppHost.runUntil(() -> ShadowToast.shownToastCount() > shown, 5000));
        return server.lastSmsCode(phone);
    }

    private void register(String phone, String password, boolean rightCode) {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.edit_phone, phone);
        type(screen, R.id.edit_pw, password);
        type(screen, R.id.edit_pw_comfirm, password);
        String code = smsCode(() -> screen.onGetMessageClick(null), phone);
        // For a wrong code the typed value always differs from the sent one: a sent "0000" becomes
        // "1111", and any other sent code becomes "0000".
        type(screen, R.id.edit_checkcode, rightCode ? code : code.equals("0000") ? "1111" : "0000");
        ((CheckBox) screen.findViewById(R.id.check_ok)).setChecked(true);
        screen.onRegistClick(null);
        // Both outcomes end in a dialog, so the wait is for any dialog text and the expected text
        // is chosen by rightCode.
        assertTrue(AppHost.runUntil(() -> dialogText(screen) != null, 5000));
        assertEquals(rightCode ? "操作成功" : "验证码错误", dialogText(screen));
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.loginAccountEdt, phone);
        type(screen, R.id.loginPwdEdt, password);
        screen.onLoginClick(null);
        // The result is ignored: a refused login leaves the screen open and this waits the full 5
        // s before returning.
        AppHost.runUntil(screen::isFinishing, 5000);
        return screen;
    }

    private static boolean openedMain(Activity screen) {
        // Taking the intent off the queue means a second call on the same screen sees only a later
        // start.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        register("13800000001", "secret1", true);
        LoginActivity screen = login("13800000001", "secret1");
        assertEquals("13800000001", UserSession.getInstance().getPhone());
        assertNotEquals("", UserSession.getInstance().getToken());
        Activity main = AppHost.follow(screen);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(AppHost.texts(main).containsAll(java.util.Arrays.asList("首页", "收益", "卡管理", "我的")));
    }

    @Test
    public void registerRefusesAWrongSmsCodeAndLoginAWrongPassword() {
        register("13800000002", "secret2", false);
        // The same phone registers after the refused attempt, which shows the wrong code left no
        // account behind.
        register("13800000002", "secret2", true);
        LoginActivity screen = login("13800000002", "wrong22");
        assertTrue(!openedMain(screen));
        assertEquals("手机号或密码错误", AppHost.lastToast());
    }

    @Test
    public void formChecksStopBeforeAnyRequest() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Both checks answer at once with a toast, and no code is recorded for the phone, so
        // neither click reached the server.
        screen.onGetMessageClick(null);
        assertEquals(screen.getString(R.string.msg_please_input_mobil_phone_num), AppHost.lastToast());
        type(screen, R.id.edit_phone, "13800000003");
        type(screen, R.id.edit_pw, "secret3");
        type(screen, R.id.edit_pw_comfirm, "secret4");
        screen.onGetMessageClick(null);
        assertEquals(screen.getString(R.string.text_password_is_not_equals), AppHost.lastToast());
        assertNull(server.lastSmsCode("13800000003"));
    }

    @Test
    public void malformedPhoneGetsNoCode() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.edit_phone, "12345");
        type(screen, R.id.edit_pw, "secret5");
        type(screen, R.id.edit_pw_comfirm, "secret5");
        screen.onGetMessageClick(null);
        // The toast is polled for up to 5 s since it may arrive later than the click.
        assertTrue(AppHost.runUntil(() -> "手机号格式错误".equals(AppHost.lastToast()), 5000));
        assertNull(server.lastSmsCode("12345"));
    }

    @Test
    public void findAForgottenPasswordWithTheSmsCode() {
        register("13800000006", "secret6", true);
        FindPasswordActivity screen = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(screen, R.id.edit_phone, "13800000006");
        type(screen, R.id.edit_pw, "newpass6");
        type(screen, R.id.edit_pw_confirm, "newpass6");
        // smsCode runs before type, so the code is on record when it is typed.
        type(screen, R.id.edit_checkcode, smsCode(() -> screen.onGetMessageClick(null), "13800000006"));
        screen.onOkClick(null);
        assertTrue(AppHost.runUntil(() -> dialogText(screen) != null, 5000));
        assertEquals(screen.getString(R.string.msg_find_password_success), dialogText(screen));
        // The old password must now fail and the new one succeed, so both logins go through
        // openedMain.
        assertTrue(!openedMain(login("13800000006", "secret6")));
        assertTrue(openedMain(login("13800000006", "newpass6")));
    }

    @Test
    public void changeThePasswordThenLogOut() {
        register("13800000007", "secret7", true);
        assertTrue(openedMain(login("13800000007", "secret7")));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.oldPwdEdt, "secret7");
        type(reset, R.id.newPwdEdt, "changed7");
        // Mismatched passwords are refused with a toast before any SMS is asked for; the confirm
        // field is then corrected.
        type(reset, R.id.confirmNewPwdEdt, "changed8");
        reset.onCommitClick(null);
        assertEquals(reset.getString(R.string.text_password_is_not_equals), AppHost.lastToast());
        type(reset, R.id.confirmNewPwdEdt, "changed7");
        type(reset, R.id.verifyCodeEdt, smsCode(() -> reset.onGetMessageClick(null), "13800000007"));
        reset.onCommitClick(null);
        assertTrue(AppHost.runUntil(() -> dialogText(reset) != null, 5000));
        assertEquals(reset.getString(R.string.msg_password_change_success), dialogText(reset));
        assertTrue(openedMain(login("13800000007", "changed7")));

        // MainActivity is built first so that logging out from settings has an open main screen to
        // finish; idle runs what the click posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.logoutBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertEquals("", UserSession.getInstance().getToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirtyMinutesAwayAsksToLogInAgain() {
        register("13800000008", "secret8", true);
        assertTrue(openedMain(login("13800000008", "secret8")));
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        // 1790 s is 10 s under thirty minutes (1800 s), so resuming must show no dialog.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1790));
        main.restart().resume();
        assertNull(dialogText(main.get()));
        main.pause().stop();
        // 1810 s is 10 s over thirty minutes, so resuming must show the timeout dialog.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1810));
        main.restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("操作超时，请重新登录！", dialogText(main.get()));
        // The dialog is the fragment tagged "dialog"; its OK button must lead to the login screen.
        main.get().getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.btn_ok).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirtyMinutesInAnotherScreenIsNoTimeout() {
        register("13800000009", "secret9", true);
        assertTrue(openedMain(login("13800000009", "secret9")));
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        // Main is paused before settings opens and only stopped after, as when one screen covers
        // another; the 1810 s then pass while settings is in front.
        main.pause();
        org.robolectric.android.controller.ActivityController<SetActivity> settings =
                Robolectric.buildActivity(SetActivity.class).setup();
        main.stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1810));
        settings.pause().stop().destroy();
        main.restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Time spent in another screen of the app does not count, so main resumes without the
        // timeout dialog.
        assertNull(dialogText(main.get()));
    }
}

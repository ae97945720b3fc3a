/*
 * These tests cover the activation-code screen, opened from an entry in the mine tab's list.
 * mineTab builds the main screen, switches to the mine tab and taps that entry. scan presses the
 * scan button, builds the capture screen from the intent that was started, types text into its
 * form, confirms, and delivers the capture screen's result back to the activation screen. The
 * first test scans a link, sees the code taken from it and refused, and finds that the home tab's
 * add-plan button is still blocked. The second checks the toasts for a user without the real-name
 * check, for an empty code and for an empty scan.
 */
package com.lorsario.repay.activity.myaccount;

import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static com.lorsario.repay.activity.card.CardSteps.toastShown;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static com.lorsario.repay.activity.mainfragment.TabSteps.started;
import static com.lorsario.repay.activity.mainfragment.TabSteps.tap;
import static com.lorsario.repay.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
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
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The activation code, from the mine tab's icon: the licence server refuses every code. */
@RunWith(RobolectricTestRunner.class)
public class ActivationCodeJobTest {
    /**
     * The stub backend for the current test; setUp replaces it before every test.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = CardSteps.start();
    }

    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomMenuMineLin).performClick();
        // The condition is never true, so this only runs the app for the full limit, letting the
        // mine tab load.
        AppHost.runUntil(() -> false, 300);
        // The fourth fragment is the mine tab, whose list holds the activation-code entry.
        tap(main.fragments.get(3).getView().findViewById(R.id.myRecyclerView), "激活码");
        return main;
    }

    /** Scans the text with the scanner stand-in and hands its result back to the screen. */
    private static void scan(ActivationCodeActivity screen, String text) {
        withText(screen.getWindow().getDecorView(), "扫码").performClick();
        // Only the intent aimed at the capture screen is kept, and it is reused to build that
        // screen.
        Intent intent = started(screen, next -> next.getComponent().getClassName().equals(CaptureActivity.class.getName()));
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // The capture form is the first child of the content view, and its first child is the text
        // field.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(text);
        withText(scanner.getWindow().getDecorView(), "OK").performClick();
        // The capture screen's result code and data are delivered to the activation screen as its
        // activity result.
        shadowOf(screen).receiveResult(intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aScannedCodeIsRefusedAndTheGateStaysClosed() {
        signUp(server, "13800009301");
        CardSteps.realNameDone("张三", "110101199001011237");
        MainActivity main = mineTab();
        ActivationCodeActivity screen = follow(main, ActivationCodeActivity.class);
        assertShows(screen, "POS激活", "未绑定");

        scan(screen, "http://codes.example/bind?activeCode=A1B2C3D4&from=qr");
        EditText code = screen.findViewById(R.id.activationCodeEdit);
        // From the scanned link only the value of the activeCode parameter ends up in the field.
        assertEquals("A1B2C3D4", code.getText().toString());
        screen.findViewById(R.id.activateButton).performClick();
        assertTrue(waitFor(() -> toastShown("激活码无效，绑定失败")));
        // A refused code leaves the account's bound code empty and the screen still shows it as
        // unbound.
        assertEquals("", UserSession.getInstance().getAccount().getScanCsn());
        assertShows(screen, "未绑定");

        // A typed code is refused the same way.
        code.setText("Z9Y8X7");
        // The toast count is taken first so that the wait below needs a new toast, not the one
        // left over from the scan.
        int shown = ShadowToast.shownToastCount();
        screen.findViewById(R.id.activateButton).performClick();
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > shown && toastShown("激活码无效，绑定失败")));

        // Without a bound code, the home tab's add-plan button stops at the gate.
        main.findViewById(R.id.bottomMenuHomeLin).performClick();
        AppHost.runUntil(() -> false, 300);
        // With no code bound, the add-plan button is expected to stop with a toast.
        main.fragments.get(0).getView().findViewById(R.id.btnAddPlan).performClick();
        assertTrue(toastShown("请先绑定激活码"));
        // Every intent started from the main screen is drained, and none of them may open the
        // repay card list.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals("com.lorsario.repay.activity.repay.RepayCreditcardListActivity", next.getComponent().getClassName());
        }
    }

    @Test
    public void noCodeReachesTheServerBeforeTheRealNameOrWhenEmpty() {
        signUp(server, "13800009302");
        MainActivity main = mineTab();
        // Without the real-name check the entry shows a toast and opens nothing.
        assertTrue(toastShown("请完成实名认证"));
        assertNull(shadowOf(main).getNextStartedActivity());

        CardSteps.realNameDone("张三", "110101199001011237");
        ActivationCodeActivity screen = follow(mineTab(), ActivationCodeActivity.class);
        screen.findViewById(R.id.activateButton).performClick();
        // An empty field is refused on the screen before any request is made.
        assertTrue(toastShown("请先输入激活码"));
        scan(screen, "");
        // An empty scan result gives a parse-error toast and leaves the field empty.
        assertTrue(toastShown("激活码解析有误!"));
        assertEquals("", ((TextView) screen.findViewById(R.id.activationCodeEdit)).getText().toString());
    }
}

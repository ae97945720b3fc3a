/*
 * Signs up a user and opens the main screen. It then reaches the credit-test web page twice:
 * through the load button of the second bottom tab, and through an entry in the add button's menu
 * dialog. opened reads the main activity's started intents until one targets
 * BravenoWebViewActivity, then builds that activity. assertPage checks the loaded URL and that the
 * bridge's getClientInfo returns the session token.
 */
package com.braveno.credittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.web.WebSteps;
import com.lorsario.repay.common.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The credit-test page, as the WeiMi tab and the home menu's 超级还款 open it. */
@RunWith(RobolectricTestRunner.class)
public class CreditTestPageTest {

    private static BravenoWebViewActivity opened(MainActivity main) {
        // A one-element array lets the lambda store the match. If several match, the last one
        // wins.
        Intent[] found = {null};
        // Polls for up to 8000 ms, and the test fails if no matching start appears.
        assertTrue(AppHost.runUntil(() -> {
            Intent next;
            while ((next = shadowOf(main).getNextStartedActivity()) != null) {
                if (BravenoWebViewActivity.class.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        }, 8000));
        return Robolectric.buildActivity(BravenoWebViewActivity.class, found[0]).setup().get();
    }

    private static void assertPage(BravenoWebViewActivity screen) throws Exception {
        Page page = new Page(screen);
        assertEquals("https://credittest.example/index.html", page.lastLoaded());
        JSONObject info = new JSONObject(page.require("getClientInfo", "{\"callbackName\":\"onInfo\"}"));
        assertEquals(UserSession.getInstance().getToken(), info.getString("tpfToken"));
    }

    @Test
    public void theWeiMiTabAndTheMenuOpenThePageWithTheSessionToken() throws Exception {
        WebSteps.signUp("13800000301");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomMenuIncomeLin).performClick();
        // The condition never holds, so the call only gives pending work 500 ms to run.
        AppHost.runUntil(() -> false, 500);
        main.fragments.get(1).getView().findViewById(R.id.weimiLoad).performClick();
        assertPage(opened(main));

        main.findViewById(R.id.bottomMenuAddImg).performClick();
        AppHost.runUntil(() -> false, 500);
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(menu);
        RecyclerView repay = menu.getDialog().findViewById(R.id.planRecycleView);
        // The dialog's list is measured and laid out by hand to 1080×400 px, so that its children
        // exist to click. Child 2 is the third entry.
        repay.measure(0, 0);
        repay.layout(0, 0, 1080, 400);
        repay.getChildAt(2).performClick();
        assertPage(opened(main));
    }
}

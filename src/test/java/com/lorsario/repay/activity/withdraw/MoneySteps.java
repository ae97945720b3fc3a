package com.lorsario.repay.activity.withdraw;

import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.Account;
import com.lorsario.repay.fragment.PwdDialogFragment;
import com.lorsario.repay.service.SyncService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/** Steps of the money screens: a verified user with a settlement card, the password dialog, the tabs. */
final class MoneySteps {
    static final String PASSWORD = "secret1";

    private MoneySteps() {
    }

    /** Signs up, passes the real-name step and adds the settlement card ending 3445. */
    static BackendServer verifiedUser(String phone) throws Exception {
        BackendServer server = CardSteps.start();
        CardSteps.signUp(server, phone);
        CardSteps.realNameDone("张三", "110101199001011237");
        CardSteps.addSettlementCard(server, "6222020200112233445", "中国工商银行");
        return server;
    }

    /** Types the password into the screen's password dialog and confirms it. */
    static void enterPassword(AppCompatActivity screen, String pwd) {
        PwdDialogFragment[] dialog = {null};
        assertTrue(waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof PwdDialogFragment) dialog[0] = (PwdDialogFragment) f;
            }
            return dialog[0] != null;
        }));
        Dialog shown = dialog[0].getDialog();
        ((EditText) shown.findViewById(R.id.pwdEdt)).setText(pwd);
        shown.findViewById(R.id.btnOk).performClick();
    }

    /** The account sync that the main screen and the withdraw screens start; returns the fresh account. */
    static Account sync() {
        // Answers the screens asked for earlier come in first, so that only the sync's counts.
        AppHost.runUntil(() -> false, 1000);
        Account before = UserSession.getInstance().getAccount();
        Robolectric.buildIntentService(SyncService.class,
                SyncService.newSyncIntent(RuntimeEnvironment.getApplication(), 1)).create().handleIntent();
        assertTrue(waitFor(() -> UserSession.getInstance().getAccount() != before));
        return UserSession.getInstance().getAccount();
    }

    /** Taps the list's item that shows this text, scrolled into view where the small screen has no room for it. */
    @SuppressWarnings("unchecked")
    static void tapItem(RecyclerView list, String text) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (CardSteps.texts(holder.itemView).contains(text)) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The main screen on the given bottom tab. */
    static MainActivity tab(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        AppHost.runUntil(() -> false, 1500);
        return main;
    }
}

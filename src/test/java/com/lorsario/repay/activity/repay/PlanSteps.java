package com.lorsario.repay.activity.repay;

import static com.lorsario.repay.activity.card.CardSteps.addCreditCard;
import static com.lorsario.repay.activity.card.CardSteps.addSettlementCard;
import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.confirm;
import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.locate;
import static com.lorsario.repay.activity.card.CardSteps.realNameDone;
import static com.lorsario.repay.activity.card.CardSteps.row;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.card.CreditCardInfoActivity;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.fragment.DataPickDialogFragment;
import com.lorsario.repay.fragment.HomeMenuFragment;
import com.lorsario.repay.fragment.PwdDialogFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import stub.backend.BackendServer;

/** What a person does on the plan screens, through the app's own screens and the stand-in. */
public final class PlanSteps {
    static final String DEPOSIT_UNPAID = "保证金未支付，支付成功后计划开始执行";

    private PlanSteps() {
    }

    /** A verified user with a settlement card and the paid credit card 6225881234567890. */
    static void userWithACard(BackendServer server, String phone) {
        signUp(server, phone);
        realNameDone("张三", "110101199001011237");
        addSettlementCard(server, "6222020200112233445", "中国工商银行");
        addCreditCard(server, "6225 8812 3456 7890");
    }

    /**
     * The card's info screen, from the repay card list; the list opened as the home tab's licence
     * gate opens it after a pass.
     */
    static CreditCardInfoActivity cardInfo() {
        RepayCreditcardListActivity list = Robolectric.buildActivity(RepayCreditcardListActivity.class).setup().get();
        RecyclerView cards = list.findViewById(R.id.myRecyclerView);
        assertTrue(waitFor(() -> row(cards, "**** **** **** 7890") != null));
        row(cards, "**** **** **** 7890").performClick();
        return follow(list, CreditCardInfoActivity.class);
    }

    static RepayCreditCard card(AppCompatActivity screen) {
        return screen.getIntent().getParcelableExtra("creditCardEntity");
    }

    static int lastDayOfMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Picks these days of this month in the plan's date dialog and confirms them. */
    static void pickDays(SetRepayPlanActivity set, int... days) {
        set.onChooseRepayDate(null);
        idle();
        DataPickDialogFragment dialog = fragment(set, DataPickDialogFragment.class);
        View picker = dialog.getView().findViewById(R.id.datePicker);
        for (int day : days) {
            View number = AppHost.withText(picker, String.valueOf(day));
            ((View) number.getParent()).performClick();
        }
        AppHost.withText(picker, "确定").performClick();
        idle();
    }

    /** Fills the plan form (amount in yuan, the number of repayments) and asks for the deposit. */
    static void countFee(SetRepayPlanActivity set, String amount, String count) {
        ((EditText) set.findViewById(R.id.repayAmountEdt)).setText(amount);
        ((EditText) set.findViewById(R.id.etAmount)).setText(count);
        set.onCountFeeClick(null);
    }

    public static <T extends Fragment> T fragment(AppCompatActivity screen, Class<T> type) {
        Fragment[] found = {null};
        assertTrue("no " + type.getSimpleName(), waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isAdded()) found[0] = f;
            }
            return found[0] != null;
        }));
        return type.cast(found[0]);
    }

    /**
     * Pays the deposit through the pay sheet that the commit opens: the plan's card, the tied-card
     * check, the password. The charge answers unpaid, with the bank page that its dialog opens.
     */
    static void payDeposit(AppCompatActivity screen, Runnable commit) {
        commit.run();
        BottomSheetDialog[] sheet = {null};
        assertTrue(waitFor(() -> {
            locate();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof BottomSheetDialog && dialog.isShowing()) sheet[0] = (BottomSheetDialog) dialog;
            return sheet[0] != null;
        }));
        sheet[0].findViewById(R.id.buyNow).performClick();
        PwdDialogFragment pwd = fragment(screen, PwdDialogFragment.class);
        ((EditText) pwd.getDialog().findViewById(R.id.pwdEdt)).setText("secret1");
        pwd.getDialog().findViewById(R.id.btnOk).performClick();
        assertEquals(DEPOSIT_UNPAID, confirm(screen));
        assertShows(follow(screen, BaseWebActivity.class), "银联");
    }

    /** Marks the newest charge of the phone paid, as only a test may. */
    static void payLastOrder(BackendServer server, String phone) {
        List<String> orders = server.orderIds(phone);
        server.markPaid(orders.get(orders.size() - 1));
    }

    static void idle() {
        AppHost.runUntil(() -> false, 300);
    }

    /** Taps the view that shows this text, or the nearest one around it that takes taps. */
    static void tap(View root, String text) {
        View view = AppHost.withText(root, text);
        assertTrue("no " + text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Opens the main screen's add menu and taps its entry. */
    static MainActivity mainMenu(String entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomMenuAddImg).performClick();
        View menu = fragment(main, HomeMenuFragment.class).getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> AppHost.withText(menu, entry) != null));
        tap(menu, entry);
        return main;
    }

    /** Opens the right-hand swipe menu of the row that shows rowText and taps its item. */
    static void swipe(RecyclerView list, String rowText, String item) {
        assertTrue("no row " + rowText, waitFor(() -> row(list, rowText) != null));
        SwipeMenuLayout layout = (SwipeMenuLayout) row(list, rowText);
        layout.smoothOpenRightMenu(0);
        layout.computeScroll(); // what drawing would do next
        tap(layout, item);
    }
}

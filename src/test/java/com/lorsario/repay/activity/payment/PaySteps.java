package com.lorsario.repay.activity.payment;

import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.locate;
import static com.lorsario.repay.activity.card.CardSteps.row;
import static com.lorsario.repay.activity.card.CardSteps.type;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.activity.grade.MemberCenterActivity;
import com.lorsario.repay.activity.grade.MyMemberActivity;
import com.lorsario.repay.fragment.PwdDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/** What a person does on the payment screens, through the app's own screens and the stand-in. */
final class PaySteps {
    private PaySteps() {
    }

    /** The card form of the card pay and top-up screens. */
    static void fillCard(Activity screen, String cardNo) {
        type(screen, R.id.creditCardIdEdt, cardNo);
        type(screen, R.id.cvn2Edt, "123");
        type(screen, R.id.validityDataEdt, "1228");
        type(screen, R.id.phoneEdt, CardSteps.RESERVED_PHONE);
    }

    /** The member grades, as the member centre hands them to its buy screen after it loaded them. */
    static MyMemberActivity memberGrades() {
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        AppHost.runUntil(() -> false, 1500);
        center.buyMemberClick(null);
        return follow(center, MyMemberActivity.class);
    }

    /** Taps the buy button of the grade's row; the device's location answers the screen. */
    static void buyGrade(MyMemberActivity screen, String gradeName) {
        RecyclerView list = screen.findViewById(R.id.myRecyclerView);
        assertTrue(waitFor(() -> row(list, gradeName) != null));
        row(list, gradeName).findViewById(R.id.buyNow).performClick();
        locate();
    }

    static BottomSheetDialog payTypes() {
        BottomSheetDialog[] sheet = {null};
        assertTrue("no pay types", waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof BottomSheetDialog && dialog.isShowing()) sheet[0] = (BottomSheetDialog) dialog;
            }
            return sheet[0] != null;
        }));
        return sheet[0];
    }

    /** Chooses the pay type in the pay sheet (its short list scrolled to it) and pays with it. */
    static void payWith(BottomSheetDialog sheet, String payType) {
        RecyclerView list = sheet.findViewById(R.id.myRecyclerView);
        assertTrue("no pay type " + payType, waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && row(list, payType) == null; i++) {
                list.scrollToPosition(i);
                AppHost.runUntil(() -> false, 100);
            }
            return row(list, payType) != null;
        }));
        row(list, payType).performClick();
        AppHost.runUntil(() -> false, 200);
        sheet.findViewById(R.id.buyNow).performClick();
    }

    static PwdDialogFragment passwordDialog(AppCompatActivity screen) {
        PwdDialogFragment[] found = {null};
        assertTrue("no password dialog", waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof PwdDialogFragment && f.isAdded()) found[0] = (PwdDialogFragment) f;
            }
            return found[0] != null && found[0].getDialog() != null;
        }));
        return found[0];
    }
}

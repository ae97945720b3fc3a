package com.lorsario.repay.activity.mainfragment;

import static com.lorsario.repay.AppHost.withText;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Predicate;

/** Finding and tapping what a list, a grid or a pager shows. */
public final class TabSteps {
    private TabSteps() {
    }

    /** The latest screen that the given one started, once it has started one that matches. */
    public static Intent started(Activity from, Predicate<Intent> wanted) {
        Intent[] found = {null};
        assertTrue("nothing started", waitFor(() -> {
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (wanted.test(next)) found[0] = next;
            }
            return found[0] != null;
        }));
        return found[0];
    }

    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Waits until the list, laid out, shows this text. */
    public static boolean shows(RecyclerView list, String text) {
        return waitFor(() -> {
            layOut(list);
            return withText(list, text) != null;
        });
    }

    /** Taps the entry with this text in a menu grid or list. */
    public static void tap(RecyclerView list, String text) {
        assertTrue("no " + text, shows(list, text));
        entry(list, text).performClick();
    }

    /** The item of the list or pager that shows this text. */
    public static View entry(ViewGroup list, String text) {
        View entry = withText(list, text);
        while (entry.getParent() != list) entry = (View) entry.getParent();
        return entry;
    }
}

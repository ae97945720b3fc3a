/*
 * Drives two jobs through Robolectric against the BackendServer that CardSteps.start returns: a
 * push delivered through JPushInterface, and the account sync that MainActivity starts as
 * SyncService. Each test signs up its own phone number with CardSteps.signUp, so its session and
 * server data are its own. Before each push the test sets the device's task list with inFront,
 * because whether a screen opens depends on that, and nextStarted waits for and consumes the
 * application's next started intent. The sync test listens on LocalBroadcastManager and runs
 * SyncService by hand, then runs it again with a token the server refuses while collecting
 * uncaught exceptions.
 */
package com.lorsario.repay.activity;

import static com.lorsario.repay.activity.card.CardSteps.assertShows;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.repay.RepayPlanDetailActivity;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.service.SyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import stub.backend.BackendServer;

/** Push messages through the push stand-in, and the account sync that the main screen starts. */
@RunWith(RobolectricTestRunner.class)
public class PushAndSyncJobsTest {

    /** The app's screen on top of the device's task list, or none. */
    private static void inFront(boolean front) {
        // Replaces the shadow ActivityManager's whole task list rather than adding to it: one task
        // topped by MainActivity when front is true, an empty list otherwise, so each call undoes
        // the one before.
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(front ? Collections.singletonList(task) : Collections.emptyList());
    }

    /**
     * Peeks first so the wait leaves the queue alone, then takes the intent off it, so the next
     * call sees the intent after this one; the result of waitFor is ignored, so on a timeout this
     * returns null and the caller fails on getComponent.
     */
    private static Intent nextStarted() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPushOpensTheNotificationScreenWhileTheAppIsInFront() throws Exception {
        BackendServer server = CardSteps.start();
        signUp(server, "13800008301");
        // The main screen that login opens set the push alias to the phone.
        assertEquals("13800008301", JPushInterface.getAlias());
        Application app = RuntimeEnvironment.getApplication();

        inFront(true);
        // The last argument false delivers without a tap; the extras string carries the id that
        // the check-out button must hand on, here "plan-42".
        JPushInterface.deliverNotification(app, 7, "您的还款计划已执行完毕", "{\"type\":\"1\",\"extrasId\":\"plan-42\"}", false);
        Intent shown = nextStarted();
        assertEquals(NotificationActivity.class.getName(), shown.getComponent().getClassName());
        // Built from the delivered intent, so the screen reads the title and extras that the push
        // put in it.
        NotificationActivity note = Robolectric.buildActivity(NotificationActivity.class, shown).setup().get();
        assertShows(note, "您的还款计划已执行完毕");
        note.findViewById(R.id.checkOut).performClick();
        // The plan screen is started by the notification screen itself, so it is read from that
        // activity's shadow.
        Intent plan = shadowOf(note).getNextStartedActivity();
        assertEquals(RepayPlanDetailActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("plan-42", plan.getStringExtra("planID"));

        // Without a plan in the extra there is no plan button; in the background nothing opens.
        JPushInterface.deliverNotification(app, 8, "系统通知", "", false);
        // An empty extras string gives the screen no plan id, which the next assertion checks as a
        // hidden check-out button.
        note = Robolectric.buildActivity(NotificationActivity.class, nextStarted()).setup().get();
        assertShows(note, "系统通知");
        assertFalse(note.findViewById(R.id.checkOut).isShown());
        inFront(false);
        JPushInterface.deliverNotification(app, 9, "系统通知", "", false);
        // The condition is never true, so this runs the main looper for the full 500 ms; any start
        // the push posted would have been queued by then, and the earlier starts were already
        // taken off by nextStarted.
        AppHost.runUntil(() -> false, 500);
        assertNull(shadowOf(app).getNextStartedActivity());

        // A tapped notification starts the app from its start screen, with the push's extras.
        JPushInterface.deliverNotification(app, 9, "系统通知", "", true);
        // The same id 9 but tapped (true) must open the start screen; getIntExtra defaults to 0,
        // so a missing notification id fails the assertion.
        Intent opened = nextStarted();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9, opened.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
    }

    @Test
    public void theMainScreenSyncsTheSessionsAccountAndAuthentication() throws Exception {
        BackendServer server = CardSteps.start();
        signUp(server, "13800008302");
        // The server's balance is set after sign-up and the session's current balance is kept in
        // before, so the wait below only passes once the sync has brought a different value back.
        server.seedBalance("13800008302", "12.50");
        String before = UserSession.getInstance().getAccount().getBalance();
        // An empty auth entity clears the session's status, so the status "01" checked below can
        // only come from the sync.
        UserSession.getInstance().setAuthEntity(new UserAuthEntity());

        java.util.List<String> told = new java.util.ArrayList<>();
        IntentFilter filter = new IntentFilter("repayaction_update_account");
        filter.addAction("repayaction_update_auth");
        // Registered on the application's LocalBroadcastManager for just the two update actions,
        // so told records only those, in arrival order.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent.getAction());
            }
        }, filter);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent sync = shadowOf(main).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        // handleIntent runs the service's work directly on the test thread with the intent
        // MainActivity sent; the answers come back through the main looper, which waitFor runs.
        Robolectric.buildIntentService(SyncService.class, sync).create().handleIntent();
        assertTrue(waitFor(() -> !before.equals(UserSession.getInstance().getAccount().getBalance())
                && "01".equals(UserSession.getInstance().getAuthEntity().getStatus())));
        assertEquals("13800008302", UserSession.getInstance().getAccount().getPhoneNo());
        // Both refreshes tell the screens that listen.
        assertTrue(waitFor(() -> told.contains("repayaction_update_account") && told.contains("repayaction_update_auth")));
        // A token no longer valid (the phone logged in elsewhere) gets 请重新登录: the sync ends without a crash.
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler host = Thread.currentThread().getUncaughtExceptionHandler();
        // The handler is swapped only on the current thread, so a crash reported there is
        // collected instead of ending the test; it is put back before asserting, so a failed
        // assertion still leaves the host's handler in place.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        UserSession.getInstance().setToken("logged-in-elsewhere");
        // The same intent is sent again, now with a token the server refuses, then the looper runs
        // for a full second so that any crash in handling the answer has time to arrive.
        Robolectric.buildIntentService(SyncService.class, sync).create().handleIntent();
        AppHost.runUntil(() -> false, 1000);
        Thread.currentThread().setUncaughtExceptionHandler(host);
        assertEquals(Collections.emptyList(), crashes);
    }
}

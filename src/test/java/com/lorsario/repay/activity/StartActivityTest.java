/*
 * Checks where StartActivity leads: on a first start it finishes and opens GuideActivity, and
 * leaving the guide, either by tapping the intro image or by swiping past its last page, starts
 * LoginActivity and stores false under "first_time_open", after which a new StartActivity goes
 * straight to login.
 */
package com.lorsario.repay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.account.LoginActivity;
import com.lorsario.repay.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** The screen that the first start of the app opens. */
    private static Activity firstStart() throws Exception {
        // Grants the permissions first, waits up to 3 s for the start screen to finish, then
        // AppHost.follow builds whichever screen it started.
        AppHost.grantInstallPermissions();
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(AppHost.runUntil(first::isFinishing, 3000));
        return AppHost.follow(first);
    }

    @Test
    public void firstStartGoesToTheGuideAndLaterStartsToLogin() throws Exception {
        Activity guide = firstStart();
        assertEquals(GuideActivity.class, guide.getClass());
        guide.findViewById(R.id.guideIntroImg).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // SPUtils.get is given true as the default, so a key that was never written reads true and
        // fails here.
        assertEquals(false, SPUtils.get(RuntimeEnvironment.getApplication(), "first_time_open", true));

        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(AppHost.runUntil(second::isFinishing, 3000));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipingPastTheLastGuidePageAlsoEndsTheGuideForGood() throws Exception {
        Activity guide = firstStart();
        ViewPager pages = (ViewPager) ((ViewGroup) guide.findViewById(R.id.guideIndicateView)).getChildAt(0);
        // Jumps without animation to page index 3, the page the test treats as the last one; the
        // negative drag pulls leftwards, toward a page that does not exist.
        pages.setCurrentItem(3, false);
        pages.beginFakeDrag();
        pages.fakeDragBy(-200);
        pages.endFakeDrag();
        // The result is not checked here; if the guide never starts login, the next assertion
        // fails on a null intent.
        AppHost.runUntil(guide::isFinishing, 1000);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, SPUtils.get(RuntimeEnvironment.getApplication(), "first_time_open", true));
    }
}

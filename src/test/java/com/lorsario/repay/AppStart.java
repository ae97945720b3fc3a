package com.lorsario.repay;

import android.app.Activity;

import com.lorsario.repay.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): the backend stand-in, then the app in its host. It launches the
 * launcher activity, follows the screens the app opens by itself and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.server();
        AppHost.grantInstallPermissions();
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        while (screen != null) {
            Activity current = screen;
            AppHost.runUntil(() -> current.isFinishing(), 3000);
            System.out.println("== " + current.getClass().getName());
            for (String text : AppHost.texts(current)) System.out.println("   " + text);
            screen = AppHost.follow(current);
        }
    }
}

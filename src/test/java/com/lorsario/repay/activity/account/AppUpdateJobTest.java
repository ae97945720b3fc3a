/*
 * Exercises the version check that LoginActivity runs when it opens. setLatestVersion sets the
 * server's version, whether it is forced, and the download path; loginOffers opens a fresh login
 * screen and picks up any new dialog; tearDown puts the server back to 1.0, not forced, so a later
 * test sees no offer. The second test follows a forced update through the download into external
 * storage as temp.apk, the request to allow installs from unknown sources, and the installer
 * intent on a content Uri.
 */
package com.lorsario.repay.activity.account;

import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lorsario.repay.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.backend.BackendServer;

/** The update check that the login screen runs, the download from the stand-in and the install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        AppHost.grantInstallPermissions();
    }

    /** Opens the login screen and returns the update dialog it shows, or null when it shows none. */
    private static AlertDialog loginOffers(LoginActivity[] login) {
        // The latest dialog is kept before the screen opens, so an older dialog is never taken for
        // an offer; with no new dialog the full 3 s pass and null is returned. The one-slot array
        // hands the built screen back to the caller.
        Dialog before = ShadowDialog.getLatestDialog();
        login[0] = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != before, 3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A new dialog of another type than AlertDialog would fail here with a ClassCastException.
        return dialog == before ? null : (AlertDialog) dialog;
    }

    private static String message(AlertDialog dialog) {
        // Reads the framework's message TextView inside the dialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @After
    public void tearDown() {
        // Restores the server's version to the app's own, 1.0 and not forced, whatever the test
        // changed.
        server.setLatestVersion("1.0", false, "/download/repay-1.0.apk");
    }

    @Test
    public void onlyANewerVersionIsOfferedAndOnlyAForcedOneCannotBeDeclined() {
        LoginActivity[] login = new LoginActivity[1];
        // The stand-in's version is the app's own (1.0): nothing is offered.
        assertEquals(null, loginOffers(login));

        server.setLatestVersion("1.0.1", false, "/download/repay-1.0.1.apk");
        AlertDialog optional = loginOffers(login);
        assertEquals("发现新版本V1.0.1,是否更新？", message(optional));
        assertEquals(View.VISIBLE, optional.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button of an optional offer closes it; waitFor polls until the dialog is no
        // longer showing.
        assertTrue(waitFor(() -> !optional.isShowing()));

        server.setLatestVersion("1.1", true, "/download/repay-1.1.apk");
        AlertDialog forced = loginOffers(login);
        assertEquals("发现新版本V1.1,是否更新？", message(forced));
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // An older version than the app's is not offered either.
        server.setLatestVersion("0.9.9", true, "/download/repay-0.9.9.apk");
        // Versions are compared as numbers: 0.9.9 is below 1.0, so even a forced one is not
        // offered.
        assertEquals(null, loginOffers(login));
    }

    @Test
    public void aForcedUpdateDownloadsThePackageAndOpensTheInstaller() throws Exception {
        server.setLatestVersion("2.0", true, "/download/repay-2.0.apk");
        LoginActivity[] login = new LoginActivity[1];
        AlertDialog offer = loginOffers(login);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Installing from this app is not allowed yet: the app asks for it in the settings.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != offer));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("安装应用需要打开未知来源权限，请去设置中开启权限", message(ask));
        File apk = new File(Environment.getExternalStorageDirectory(), "temp.apk");
        // The file holds exactly the body the server sent for version 2.0.
        assertEquals("stand-in package of version 2.0\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult[] started = {null};
        // The holder array lets the lambda keep the intent it takes off the queue, since taking it
        // removes it.
        assertTrue(waitFor(() -> (started[0] = shadowOf(login[0]).getNextStartedActivityForResult()) != null));
        ShadowActivity.IntentForResult settings = started[0];
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.intent.getAction());

        // Allowed there, back on the login screen the installer opens on the package through the FileProvider.
        shadowOf(login[0].getPackageManager()).setCanRequestPackageInstalls(true);
        // With installs now allowed, the result from settings is handed back to the login screen
        // as its activity result.
        shadowOf(login[0]).receiveResult(settings.intent, Activity.RESULT_OK, null);
        Intent[] next = {null};
        // Started intents are taken off until one has ACTION_VIEW; any other start on the way is
        // dropped.
        assertTrue(waitFor(() -> (next[0] = shadowOf(login[0]).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(next[0].getAction())));
        Intent install = next[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        // The Uri's authority is the app's package name, and the read grant below lets the
        // installer open it; reading it through the resolver must give the downloaded bytes.
        assertEquals("com.lorsario.repay", uri.getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("stand-in package of version 2.0\n",
                new String(login[0].getContentResolver().openInputStream(uri).readAllBytes(), StandardCharsets.UTF_8));
        // The app leaves for the installer.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}

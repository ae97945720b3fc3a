/*
 * Opens BravenoWebViewActivity through loadWeb from a bare activity, with a token and a channel
 * parameter. It then drives the page bridge through Page.require, which returns a method's
 * immediate answer. Later answers show up as javascript: callback calls in the last URL the web
 * view loaded. Each test covers one group of methods: client info, alert and back; unknown names
 * and bad JSON; device info; refused location and contacts; and face recognition.
 */
package com.braveno.credittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.braveno.credittest.megvii.LivenessLoadingActivity;
import com.lorsario.repay.AppHost;
import com.lorsario.repay.activity.card.CardSteps;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/** The credit-test page's calls through window.__JSBridge__.require and what the page gets back. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private BravenoWebViewActivity screen;
    private Page page;

    @Before
    public void setUp() throws Exception {
        AppHost.grantInstallPermissions();
        JSONObject params = new JSONObject().put("channel", "WEIMI");
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        BravenoWebViewActivity.loadWeb(opener, "https://credittest.example/index.html", "token-1", params);
        Intent start = shadowOf(opener).getNextStartedActivity();
        screen = Robolectric.buildActivity(BravenoWebViewActivity.class, start).setup().get();
        page = new Page(screen);
        // Confirms the start intent carried the page URL before any bridge call is made.
        assertEquals("https://credittest.example/index.html", page.lastLoaded());
    }

    @Test
    public void clientInfoBackAndAlert() throws Exception {
        // The immediate answer repeats the token and channel given to loadWeb and adds fromSDK
        // "1".
        JSONObject info = new JSONObject(page.require("getClientInfo", "{\"callbackName\":\"onInfo\"}"));
        assertEquals("token-1", info.getString("tpfToken"));
        assertEquals("WEIMI", info.getString("channel"));
        assertEquals("1", info.getString("fromSDK"));

        assertEquals("{\"ret\":\"执行显示成功!\"}", page.require("alert", "{\"msg\":\"hi\"}"));
        // The toast shows the whole parameter JSON, not only the msg value.
        assertEquals("{\"msg\":\"hi\"}", ShadowToast.getTextOfLatestToast());

        // back returns nothing directly. It finishes the screen and answers through the named
        // callback.
        assertNull(page.require("back", "{\"callbackName\":\"onBack\"}"));
        assertTrue(screen.isFinishing());
        assertEquals("javascript:onBack({\"ret\":\"执行返回成功!\"})", page.lastLoaded());
    }

    @Test
    public void unknownMethodsAndMalformedParametersReachNoMethod() throws Exception {
        // An unknown name returns null, loads nothing and leaves the screen open.
        assertNull(page.require("stealCookies", "{\"callbackName\":\"cb\"}"));
        assertEquals("https://credittest.example/index.html", page.lastLoaded());
        assertFalse(screen.isFinishing());
        // Parameters that aren't JSON reach the method as none, and it refuses them.
        assertEquals("{\"ret\":\"参数有误\"}", page.require("exit", "{callbackName:"));
        // Both methods give the same refusal text, and a refused exit does not finish the screen.
        assertEquals("{\"ret\":\"参数有误\"}", page.require("getLongitudeLatitude", "not json"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void deviceInfoCarriesTheNetworkCountryAndTheOperatorsMccAndMnc() throws Exception {
        // The shadow telephony values are set before the call. The voicemail number is set but not
        // checked here.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setNetworkCountryIso("cn");
        phone.setVoiceMailNumber("13900003333");
        phone.setSimOperator("46000");
        assertNull(page.require("getCoordinateAndDeviceInfo", "{\"callbackName\":\"onDevice\"}"));
        // The answer comes only after CardSteps.locate. The test then waits up to 3000 ms for the
        // onDevice call.
        CardSteps.locate();
        assertTrue(AppHost.runUntil(() -> page.lastLoaded().startsWith("javascript:onDevice("), 3000));
        String sent = page.lastLoaded();
        // Strips the callback prefix and the closing parenthesis to parse the argument, whose
        // fields sit under data. The operator code 46000 splits into its first three digits, 460,
        // as the country code and the rest, 00, as the network code.
        JSONObject data = new JSONObject(sent.substring("javascript:onDevice(".length(), sent.length() - 1)).getJSONObject("data");
        assertEquals("cn", data.getString("belongCountryCode"));
        assertEquals("460", data.getString("carrierMobileCountryCode"));
        assertEquals("00", data.getString("carrierMobileNetworkCode"));
    }

    @Test
    public void refusedLocationAndAddressBookPermissions() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        assertNull(page.require("getLongitudeLatitude", "{\"callbackName\":\"onPlace\"}"));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The screen asks for location with request code 12.
        assertEquals(12, asked.requestCode);
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Every requested permission is answered as denied.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // The app offers the settings page; the person declines it.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_btn_setting_cancel).performClick();
        AppHost.runUntil(() -> false, 300);
        // After the settings offer is declined, the page gets status "1".
        assertEquals("javascript:onPlace({\"status\":\"1\"})", page.lastLoaded());

        // In this state openAddressBook sends the person straight to this app's details page in
        // system settings.
        assertNull(page.require("openAddressBook", "{\"callbackName\":\"onContacts\"}"));
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());
    }

    @Test
    public void faceRecognitionFailsOnTheRefusedLicence() throws Exception {
        assertNull(page.require("faceHumanRecognize", "{\"callbackName\":\"onFace\",\"username\":\"张三\","
                + "\"uploadImageUrl\":\"https://credittest.example/upload\",\"verifyUserUrl\":\"https://credittest.example/verify\"}"));
        // Face recognition starts the liveness activity for a result and passes on the username
        // from the parameters.
        ShadowActivity.IntentForResult start = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LivenessLoadingActivity.class.getName(), start.intent.getComponent().getClassName());
        assertEquals("张三", start.intent.getStringExtra("username"));
        Activity liveness = Robolectric.buildActivity(LivenessLoadingActivity.class, start.intent).setup().get();
        // The liveness screen finishes during setup with RESULT_CANCELED.
        assertTrue(liveness.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(liveness).getResultCode());
        // The cancelled result is delivered back by hand, and the page then gets success "0".
        shadowOf(screen).receiveResult(start.intent, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        AppHost.runUntil(() -> false, 300);
        assertEquals("javascript:onFace({\"success\":\"0\"})", page.lastLoaded());
    }
}

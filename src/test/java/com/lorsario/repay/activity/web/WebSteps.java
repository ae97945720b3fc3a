/*
 * Drives a new user through registration and login on the real activities, against the
 * BackendServer from AppHost, so later tests start with a logged-in session. signUp fills the
 * register form and asks for an SMS code. It waits until the server has recorded that code, types
 * it in and submits. It then logs in on a fresh LoginActivity with the same password and checks
 * that the session holds the phone.
 */
package com.lorsario.repay.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.account.LoginActivity;
import com.lorsario.repay.activity.account.RegisterActivity;
import com.lorsario.repay.common.UserSession;

import org.robolectric.Robolectric;

import stub.backend.BackendServer;

/** What a person does before the web pages: registers with the SMS code and logs in. */
public final class WebSteps {
    private WebSteps() {
    }

    public static void signUp(String phone) throws Exception {
        BackendServer server = AppHost.server();
        AppHost.grantInstallPermissions();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) register.findViewById(R.id.edit_pw)).setText("secret1");
        ((EditText) register.findViewById(R.id.edit_pw_comfirm)).setText("secret1");
        register.onGetMessageClick(null);
        // The code is read from the server, not the screen; the request completes asynchronously,
        // so this polls for up to 8000 ms before typing the code.
        assertTrue(AppHost.runUntil(() -> server.lastSmsCode(phone) != null, 8000));
        ((EditText) register.findViewById(R.id.edit_checkcode)).setText(server.lastSmsCode(phone));
        ((CheckBox) register.findViewById(R.id.check_ok)).setChecked(true);
        register.onRegistClick(null);
        // A fragment tagged "dialog" appearing marks registration as done; login must not start
        // before it.
        assertTrue(AppHost.runUntil(() -> register.getSupportFragmentManager().findFragmentByTag("dialog") != null, 8000));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginAccountEdt)).setText(phone);
        ((EditText) login.findViewById(R.id.loginPwdEdt)).setText("secret1");
        login.onLoginClick(null);
        // Login counts as done once the activity finishes itself, and the session must then carry
        // this phone.
        assertTrue(AppHost.runUntil(login::isFinishing, 8000));
        assertEquals(phone, UserSession.getInstance().getPhone());
    }
}

/*
 * Wires the settings layout through data binding. The version label is filled once in onCreate,
 * and the two click handlers either start the password screen or run logout. Logout's steps run in
 * a fixed order ending with finish(), so this screen is gone once LoginActivity starts.
 */
package com.lorsario.repay.activity.myaccount;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.account.LoginActivity;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivitySetBinding;
import com.lorsario.repay.utils.AppUtils;
import com.lorsario.repay.utils.SPUtils;

/**
 * Settings: change the password, the app version, and log out (the session token is dropped,
 * the main screen closes and login opens).
 */
public class SetActivity extends BaseActivity {
    private ActivitySetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set);
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("设置");
        // The version name is read only when the screen is created.
        binding.versionTv.setText("当前版本v" + AppUtils.getVersionName(this));
        binding.changePasswordTv.setOnClickListener(v -> startActivity(new Intent(this, ResetPasswordActivity.class)));
        binding.logoutBtn.setOnClickListener(v -> logout());
    }

    private void logout() {
        // An empty string, not null, is what is left as the token.
        UserSession.getInstance().setToken("");
        // Sets the refresh_account preference to true through SPUtils, for other code to read
        // later.
        SPUtils.put(this, "refresh_account", true);
        // Runs after the token is cleared and before LoginActivity starts.
        closeActivity("action.exit.mainActivity01");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}

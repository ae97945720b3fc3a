/*
 * Splash screen that requests storage and fine-location permissions. Once all of them are granted,
 * it creates the app directory and, two seconds later, opens either the guide or login. The choice
 * reads first_time_open from shared preferences with a default of true, and GuideActivity sets it
 * to false.
 */
package com.lorsario.repay.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.account.LoginActivity;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.utils.CommUtil;
import com.lorsario.repay.utils.FileUtils;
import com.lorsario.repay.utils.SPUtils;
import com.braveno.credittest.util.ToastDialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        CommUtil.fullScreen(this);
        requestPermissions();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestPermissions() {
        RxPermissions permission = new RxPermissions(this);

        permission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe((Boolean r)->{
                    if(r){
                        FileUtils.createAppDir();
                        navigateNext();
                    } else{
                        ToastDialogUtils.showToast(StartActivity.this, "权限被禁止，将影响APP部分功能的使用。");
                    }
                });
    }

    private void navigateNext(){
        new Handler().postDelayed(()->{
            // A missing key returns the default true, so a fresh install sees the guide. The cast
            // assumes any stored value is a Boolean.
            if((Boolean) SPUtils.get(StartActivity.this, "first_time_open", true)){
                startActivity(new Intent(StartActivity.this, GuideActivity.class));
            } else{
                startActivity(new Intent(StartActivity.this, LoginActivity.class));
            }
            finish();
        }, 2000);
    }
}

/*
 * Sets up the process on start: push with debug off, the session's application context, the app
 * directory, sharing and the X5 web core.
 */
package com.lorsario.repay.app;

import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.utils.FileUtils;
import com.tencent.smtt.sdk.QbSdk;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Must run before UserSession is read; PathConfig's static initializer calls getPhone().
        UserSession.getInstance().setContext(this);
        FileUtils.createAppDir();
        ShareSDK.initSDK(this);
        initX5Environment();
    }

    private void initX5Environment() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // Both callbacks are empty, so completion or failure of X5 initialisation is never
        // observed.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
}

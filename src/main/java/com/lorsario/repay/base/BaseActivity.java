/*
 * Base for every screen: on create it registers one receiver for the four exit broadcasts and the
 * screen off, on and unlock events, and writes the display size into ScreenSize. An inactivity
 * counter ticks once a second on its handler. It starts when the screen stops or the display turns
 * off, and it is stopped when the screen starts again or is unlocked in the foreground. After more
 * than 1800 ticks and 30 minutes since any screen last paused, onStart shows the relogin dialog.
 * Confirming that dialog opens LoginActivity and broadcasts exitAllAction, so every registered
 * screen finishes. The class also supplies toast, dialog and progress helpers, maps request errors
 * to hints, and requests SMS codes.
 */
package com.lorsario.repay.base;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.lorsario.mydialog.MyDialog;
import com.lorsario.mydialog.MyProgressDialog;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.account.LoginActivity;
import com.lorsario.repay.api.SystemServices;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.common.CodeCountdown;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.lorsario.repay.net.error.ApiException;
import com.lorsario.repay.net.error.ExceptionHandler;
import com.lorsario.repay.utils.AppUtils;
import com.braveno.credittest.util.LogUtil;
import com.lorsario.repay.utils.SPUtils;

public abstract class BaseActivity extends AppCompatActivity implements MyDialog.ClickListener {
    /**
     * When true, the handler drops the next tick and does not schedule another, which ends the
     * counting chain.
     */
    private boolean stopTime = false;
    /**
     * Seconds counted since startTimer, at one tick per second, so 1800 is about 30 minutes.
     */
    private int timeoutCount = 0;
    /**
     * These action strings are registered in onCreate and sent through closeActivity, and
     * onReceive compares against them with equals, so sender and filter must use the same
     * constants.
     */
    public final static String exitAllAction = "action.exit.allActivity01";
    public static final String exitMainAction = "action.exit.mainActivity01";
    public static final String exitOtherAction = "action.exit.otherActivity01";
    public static final String exitCreatePlanAction = "action.exit.createPlanActivity01";
    protected Location location;

    private MyDialog myDialog;
    private MyProgressDialog progressDialog;


    /**
     * Must be assigned before a getMsg request succeeds, because onCodeSent calls start() on it.
     */
    public CodeCountdown getMsgButtonHelper;
    protected TitleBar2 topBarHelper;
    private static final String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String currentActivityName = this.getClass().getSimpleName();
        LogUtil.logDebug("当前Activity", currentActivityName);
        //注册退出广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(BaseActivity.exitAllAction);
        filter.addAction(BaseActivity.exitMainAction);
        filter.addAction(BaseActivity.exitOtherAction);
        filter.addAction(BaseActivity.exitCreatePlanAction);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        // Each instance registers its own receiver, so one broadcast reaches every live screen;
        // onDestroy unregisters it.
        this.registerReceiver(broadcastReceiver,filter);
        // Runs on every create and overwrites the static ScreenSize values, so the last created
        // screen's measurements win.
        getScreenSize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // count is an instance field, so for each activity it goes 0→1 on the first onStart and
        // back to 0 on onStop, which restarts the timeout. A screen left since then (lastPauseAt)
        // means the user was active in another screen, so no timeout.
        if (count == 0) {
            // Both conditions must hold. For example, 1801 ticks with the last pause 1,900,000 ms
            // ago shows the dialog, but 1801 ticks with the last pause 1,000,000 ms ago does not.
            // lastPauseAt is static, so a pause in any screen resets that window.
            if (timeoutCount > 1800 && SystemClock.elapsedRealtime() - lastPauseAt > 1800 * 1000L) {
                showDialog("操作超时，请重新登录！");
            }
            // Reset whether or not the dialog was shown, so returning always clears the count.
            stopTimeoutCount();
        }
        count++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        count--;
        if (count == 0) {
            // Restarts counting from zero each time this screen stops.
            startTimer();
        } else {
            stopTimeoutCount();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Written to a static field, so it records the most recent pause of any BaseActivity.
        lastPauseAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //保证当前Activity可以安全关闭
        try {
            // Stopping the count and unregistering share the try, so a failing unregisterReceiver
            // cannot crash onDestroy.
            stopTimeoutCount();
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //关闭异步请求
        RequestTagManager.cancelRequests(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

    //安全退出的实现块
    //接收广播实现安全退出逻辑
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The exit branches finish this screen. The screen
            // branches only reset or restart the timeout counter.
            String action = intent.getAction();
            //Activity：MainActivity
            if(action.equals(exitMainAction)){
                // The match is a substring test on the full class name (see isMainActivity).
                if(isMainActivity()){
                    finish();
                }

            }
            //Activity：所有
            else if(action.equals(exitAllAction)){
                finish();
            }
            //Activity：除了MainActivity的所有
            else if(action.equals(exitOtherAction)){
                if(!isMainActivity()){
                    finish();
                }

            }
            //Activity：创建计划的流程
            else if(action.equals(exitCreatePlanAction)){
                if(isCreatePlanActivity()){
                    finish();
                }
            }else if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                //只有app在前台时才停止计时
                if(!AppUtils.isBackground(getApplicationContext())){
                    stopTimeoutCount();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                // Every live screen's receiver gets this, so each instance restarts its own
                // counter from zero.
                startTimer();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                //只有app在前台时才停止计时
                if(!AppUtils.isBackground(getApplicationContext())) {
                    stopTimeoutCount();
                }
            }
        }
    };

    //超时计数，超过1800次提示重新登录
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && !stopTime) {
                // One message a second while the screen is stopped. Past 1800 the count stops, and
                // onStart shows the timeout dialog (a stopped screen can't show a dialog). Its exact
                // text is matched in onConformClick, so changing it breaks the jump to the login screen.
                timeoutCount++;
                if (timeoutCount > 1800) {
                    stopTime = true;
                } else {
                    // Re-posts itself, so the chain continues until stopTime is set or the count
                    // passes 1800.
                    sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    /**
     * startTimer counts from 0 again, one message a second; stopTimeoutCount sets the count to 0 and stops it.
     */
    public void startTimer() {
        stopTime = false;
        timeoutCount = 0;
        // Removing a pending tick first keeps a single chain alive; otherwise two chains would
        // count twice a second.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public void stopTimeoutCount() {
        // Pending ticks are not removed; the next tick sees stopTime and ends the chain.
        timeoutCount = 0;
        stopTime = true;
    }

    /**
     * 是否为MainActivity
     */
    private boolean isMainActivity() {
        String className = this.getClass().getName();
        // Any class whose full name contains "MainActivity" counts, including subclasses named
        // that way.
        if (className.contains("MainActivity")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否为创建计划流程中得Activity
     */
    private boolean isCreatePlanActivity() {
        String className = this.getClass().getName();
        // Same substring test against three screen names; any class name containing one of them
        // matches.
        if (className.contains("RepayPlanPreviewActivity")||className.contains("SetRepayPlanActivity")||className.contains("CardInfoActivity")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 通过广播退出Activity
     *
     * @param action 广播的action
     */
    public void closeActivity(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // The broadcast also reaches this screen's own receiver, so with exitAllAction the sender
        // finishes too.
        sendBroadcast(intent);
    }

    public void showShortToast(String msg) {
        try {
            Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLongToast(String msg) {
        try {
            Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void log(String str) {
        LogUtil.logDebug(this.getClass().getSimpleName(), str);
    }

    public void loge(String str) {
        LogUtil.logErrorMessage(this.getClass().getSimpleName() + ": " + str);
    }

    /**
     * 获取屏幕尺寸
     */
    public void getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        ScreenSize.width = screenWidth;
        ScreenSize.height = screenHeight;
        LogUtil.logDebug("BaseActivity","屏幕宽度:"+ScreenSize.width);
        LogUtil.logDebug("BaseActivity","屏幕高度:"+ScreenSize.height);
    }

    //------------对话框------------
    public void showDialog(String message, String leftText, String rightText) {
        // Both showDialog variants use the tag "dialog", so a new alert replaces any one still
        // showing.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("dialog");
        if (dialog != null) {
            getSupportFragmentManager().beginTransaction().remove(dialog).commit();
        }
        myDialog = MyDialog.createDialog("提示", message, leftText, rightText, true, 1);
        myDialog.show(getSupportFragmentManager(), "dialog");
    }

    public void showDialog(String str) {
        // The type value is passed unchanged to MyDialog.createDialog; showDialogWithCancle passes
        // 1 instead of 0.
        show(str, 0);
    }

    public void showDialogWithCancle(String str) {
        show(str, 1);
    }

    private void show(String str, int type) {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("dialog");
        if (dialog != null) {
            getSupportFragmentManager().beginTransaction().remove(dialog).commit();
        }
        myDialog = MyDialog.createDialog(str, type);
        myDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onConformClick(String operationType) {
        // The three strings must match the dialog text exactly, the same texts that onRequestError
        // and onStart show. Confirming sets both refresh flags, opens login and finishes every
        // screen.
        if (operationType.equals("请重新登录") || operationType.equals("请重新登陆") || operationType.equals("操作超时，请重新登录！")) {
            SPUtils.put(this, "refresh_account", true);
            SPUtils.put(this, "refresh_user_bank_account", true);
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            closeActivity(BaseActivity.exitAllAction);
        }
    }

    @Override
    public void onCancleClick(String operationType) {
    }

    public void showProgressDialog(String str) {
        // The transaction is committed only when an old progress dialog exists; otherwise it is
        // discarded.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("progressDialog");
        if (dialog != null) {
            ft.remove(dialog).commit();
        }
        progressDialog = MyProgressDialog.newInstance(str);
        progressDialog.show(getSupportFragmentManager(), "progressDialog");
    }

    public void hideProgressDialog() {
        // Dismisses only the last dialog created by showProgressDialog; nothing happens before the
        // first one.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public String getStrings(int resourceID) {
        return getResources().getString(resourceID);
    }

    //onStart/onStop计数
    public int count = 0;
    private static long lastPauseAt = 0;

    public enum HintType {
        /**
         * With NO_HINT the switch in onRequestError matches no case, so nothing is shown.
         */
        TOAST, DIALOG, NO_HINT
    }

    /**
     * 请求失败后的错误提示
     *
     * @param e 请求异常
     * @param type 提示方式
     */
    public void onRequestError(Throwable e, HintType type) {
        ApiException apiException = ExceptionHandler.toApiException(e);
        // An empty message always gives the unknown-error toast, even with NO_HINT.
        if (!TextUtils.isEmpty(apiException.message)) {
            String message = apiException.message;
            //用于登陆时重要提示
            if ("请重新登录".equals(message) || "请重新登陆".equals(message) || "操作超时，请重新登录！".equals(message)) {
                showDialog(message);
            } else {
                switch (type) {
                    case TOAST:
                        showShortToast(apiException.message);
                        break;
                    case DIALOG:
                        showDialog(apiException.message);
                        break;
                }
            }
        }else{
            showShortToast("未知错误");
        }
    }

    //创建获取短信验证码
    public void getMsg(String realMobile,RequestTagManager.RequestTag tag) {
        // A new service proxy is built on each call; tag names the request kind sent to the
        // server.
        ApiClient.getInstance()
                .getRetrofit()
                .create(SystemServices.class)
                .getSMSCode(tag.toString(), RequestTagManager.ClientType.UA.toString(),
                        "86", realMobile, "01")
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this,true) {
                    @Override
                    protected void onHandleSuccess(String bizContent, String sign) {
                        onCodeSent(bizContent,sign);
                    }

                    protected void onCodeSent(String bizContent, String sign){
                        // 开始按钮倒计时
                        getMsgButtonHelper.start();
                        showShortToast(getStrings(R.string.msg_message_send_success));
                    }
                });
    }
}

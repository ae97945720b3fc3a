/*
 * Base for fragments that load lazily: when the fragment becomes visible to the user, onLazyLoad
 * runs 500 ms later, unless the fragment was hidden in the meantime. Attaching stores the context
 * and hands it to onAttachContext. It also offers progress dialog helpers and a status bar height
 * lookup.
 */
package com.lorsario.repay.base;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.lorsario.mydialog.MyProgressDialog;

import java.util.concurrent.TimeUnit;

/**
 * 如果需要做延迟加载的Fragment,可继承此类。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Volatile because the timer callback reads it on RxJava's computation thread, not the main
     * thread.
     */
    private volatile boolean pendingLoad = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pendingLoad = true;
             // Observable.timer without a scheduler fires on the computation scheduler, so
             // onLazyLoad runs off the main thread. Each visible call starts its own timer, so two
             // visible calls within 500 ms load twice.
             Observable.timer(500L,TimeUnit.MILLISECONDS).subscribe((Consumer<Long>) aLong -> {
                 if (pendingLoad) {
                     onLazyLoad();
                 }
             });
        } else {
            // Hiding clears the flag, so a load still waiting for its delay is skipped.
            if (pendingLoad){
                pendingLoad = false;
            }
        }
    }

    private Context context;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        onAttachContext(context);
    }

    /**
     * 做需要的初始化操作
     */
    protected abstract void onAttachContext(Context context);

    protected abstract void onLazyLoad();

    private MyProgressDialog progressDialog;

    public void showProgressDialog(String str) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment dialog = getFragmentManager().findFragmentByTag("progressDialog");
        if (dialog != null) {
            ft.remove(dialog).commit();
        }
        progressDialog = MyProgressDialog.newInstance(str);
        progressDialog.show(getFragmentManager(), "progressDialog");
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 获得状态栏高度
     */
    public int getStatusBarHeight(Context context){
        int result = 0;
        // getIdentifier returns 0 when the resource is absent, so the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}

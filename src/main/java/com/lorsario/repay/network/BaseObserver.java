/*
 * Base RxJava observer for calls that return the server's common Response envelope, turning it
 * into success and error callbacks. A successful envelope reaches onHandleSuccess through an
 * overridable suggest-action hook. A failed one becomes a ServerException with code 1004 and
 * shares the error path used for transport errors. By default that path converts the failure with
 * ExceptionHandler and shows a dialog, a toast or nothing. Each tagged subscription is registered
 * with RequestTagManager so it can be cancelled with its screen.
 */
package com.lorsario.repay.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.net.error.ApiException;
import com.lorsario.repay.net.error.ExceptionHandler;
import com.lorsario.repay.net.error.ServerException;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.braveno.credittest.util.LogUtil;
import com.braveno.credittest.util.ToastDialogUtils;

/**
 * 类描述 : 服务器统一返回结构体处理 成功时 返回数据, 失败时 返回msg .
 */
public abstract class BaseObserver<T> implements Observer<Response<T>> {
    private static final String TAG = "BaseObserver";
    private boolean mShowToast;
    private Context mContext;
    private String tag;

    /**
     * Leaves the tag null, so onSubscribe never registers the subscription for cancellation.
     */
    public BaseObserver(Context context, boolean showToast) {
        this.mContext = context;
        this.mShowToast = showToast;
    }

    public BaseObserver(Context context, String tag, boolean showToast) {
        this.mContext = context;
        this.mShowToast = showToast;
        this.tag = tag;
    }

    protected abstract void onHandleSuccess(T t, String msg);

    @Override
    public void onSubscribe(Disposable d) {
        RequestTagManager.bindRequest(tag, d, mContext);
    }

    @Override
    public void onNext(Response<T> tResponse) {
        LogUtil.logDebug(TAG, "onNext");
        T data = tResponse.getData();
        if (tResponse.success) {
            // A missing or empty suggestAction is passed on as an empty string, never null.
            onHandleSuccessWithSuggestAction(data, tResponse.msg, TextUtils.isEmpty(tResponse.suggestAction)?"":tResponse.suggestAction+"");
        } else {
            ServerException serverException = new ServerException();
            serverException.code = 1004;
            serverException.message = tResponse.msg;
            // When a failed envelope still carries data, subclasses can see it through
            // onHandleErrorWithData. By default the data is dropped and the error is handled the
            // same way as any other.
            if (data != null) {
                onHandleErrorWithData(data, serverException);
            } else {
                onHandleError(serverException);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logDebug(TAG, "onError:" + e.toString());
        onHandleError(e);
    }

    protected void onHandleSuccessWithSuggestAction(T data, String msg, String
            suggestAction) {
        onHandleSuccess(data, msg);
    }

    @Override
    public void onComplete() {

    }

    protected void onHandleErrorWithData(T data, Throwable e) {
        onHandleError(e);
    }

    protected void onHandleError(Throwable e) {
        // The ServerException from onNext keeps its message through ExceptionHandler, so the
        // server's msg text is what gets shown.
        ApiException apiException = ExceptionHandler.toApiException(e);
        if (!TextUtils.isEmpty(apiException.message)) {
            String tip = apiException.message;
            // These re-login messages always open a dialog on a screen (a BaseActivity), even when
            // mShowToast is false; another context, such as a service, shows nothing.
            if ("请重新登录".equals(tip) || "请重新登陆".equals(tip) || "操作超时，请重新登录！".equals(tip)) {
                if (mContext instanceof BaseActivity) ((BaseActivity) mContext).showDialog(tip);
            } else {
                if (mShowToast) {
                    ToastDialogUtils.showToast(mContext, apiException.message);
                }
            }
        } else {
            // An empty message, such as a failed envelope with no msg, shows the unknown-error
            // toast even when mShowToast is false.
            ToastDialogUtils.showToast(mContext, "未知错误");
        }
    }
}

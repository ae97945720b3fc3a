/*
 * Refreshes the signed-in user's account and authentication status on the IntentService worker
 * thread. Callers build the start intent with newSyncIntent and pass a bitmask: bit 1 requests the
 * account sync and bit 2 the auth sync, so 3 runs both. Each sync makes a Retrofit call with the
 * session phone and token through a network-check transformer. On success it stores the result in
 * UserSession, with the avatar URL also saved in shared preferences, and then sends a local
 * broadcast so listeners can reload.
 */
package com.lorsario.repay.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lorsario.repay.api.AuthServices;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.entity.Account;
import com.lorsario.repay.entity.QueryUserAuthMessageResp;
import com.lorsario.repay.entity.UserAuthEntity;
import com.braveno.credittest.util.LogUtil;
import com.lorsario.repay.utils.SPUtils;

public class SyncService extends IntentService {
    /**
     * syncTypes is a bitmask combining 1 (account) and 2 (auth). For example, passing 1 | 2 asks
     * for both syncs.
     */
    public static Intent newSyncIntent(Context context, int syncTypes) {
        Intent intent = new Intent(context, SyncService.class);
        intent.putExtra("extra_sync_type", syncTypes);
        return intent;
    }

    /**
     * IntentService uses this name for its worker thread.
     */
    public SyncService() {
        super("SyncService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.logDebug("SyncService", "SyncService");

        // A missing extra defaults to -1. Since -1 has every bit set, both checks below pass and
        // both syncs run.
        int types = intent.getIntExtra("extra_sync_type", -1);
        //sync account if needed
        if ((types & 1) == 1) {
            syncAccount();
        }

        //sync auth if needed
        if ((types & 2) == 2) {
            syncAuth();
        }
    }

    private void syncAuth() {
        // Sends the session phone and token to the auth query. Success stores the response through
        // saveAuthStatus, while errors get only BaseObserver's default handling.
        ApiClient.getInstance()
                .getRetrofit()
                .create(AuthServices.class)
                .queryAuthMessage(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<QueryUserAuthMessageResp>(this, false) {
                    @Override
                    protected void onHandleSuccess(QueryUserAuthMessageResp queryUserAuthMessageResp, String msg) {
                        handleAuthResponse(queryUserAuthMessageResp, msg);
                    }

                    protected void handleAuthResponse(QueryUserAuthMessageResp authResp, String msg) {
                        saveAuthStatus(authResp);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }

    /**
     * Status is always copied. Name and sid are copied only when non-empty, so an empty value
     * leaves that field of the new entity unset.
     */
    private void saveAuthStatus(QueryUserAuthMessageResp authResp) {
        UserAuthEntity authEntity = new UserAuthEntity();
        //set auth status
        authEntity.setStatus(authResp.getStatus());
        if (!TextUtils.isEmpty(authResp.getName())) {
            authEntity.setName(authResp.getName());
        }

        if (!TextUtils.isEmpty(authResp.getSid())) {
            authEntity.setSid(authResp.getSid());
        }

        // The session is updated before the broadcast, so receivers that read UserSession see the
        // new auth entity.
        UserSession.getInstance().setAuthEntity(authEntity);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("repayaction_update_auth"));
    }

    /**
     * Fetches the account with the same session credentials. Success goes to saveAccount, and
     * errors fall to BaseObserver's handling.
     */
    private void syncAccount() {
        ApiClient.getInstance().getRetrofit()
                .create(UserServices.class)
                .appMyAccountV3(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<Account>(this, "sync_myAccount", true) {

                    @Override
                    protected void onHandleSuccess(Account account, String msg) {
                       handleAccountResponse(account, msg);
                    }

                    protected void handleAccountResponse(Account account, String msg){
                        saveAccount(account);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }

    /**
     * Each successful account sync overwrites the stored avatar URL and marks the session locked
     * and unverified. The update broadcast is sent only after all of these writes.
     */
    private void saveAccount(Account account) {
        //save avator
        SPUtils.put(this, "avator_url", account.getImagePath());

        //set account
        UserSession.getInstance().setAccount(account);
        UserSession.getInstance().setLocked(true);
        UserSession.getInstance().setVerified(false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("repayaction_update_account"));
    }
}

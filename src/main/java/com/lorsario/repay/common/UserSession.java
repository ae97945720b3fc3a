/*
 * Holds the logged-in user's data as a process-wide singleton. Phone, token, auth entity and
 * account are cached in memory and written through to SPUtils storage. Each getter reloads from
 * storage when its cached value is empty or null, so these values survive a restart. setContext
 * must be called first, because every storage read and write uses the stored context. The boolean
 * flags live only in memory and return to their defaults with a new process.
 */
package com.lorsario.repay.common;

import android.content.Context;
import android.text.TextUtils;

import com.lorsario.repay.entity.Account;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.utils.SPUtils;
import com.braveno.credittest.util.ToastDialogUtils;

public class UserSession {
    private static UserSession instance;
    private Context context;
    private String phone;
    private String token;
    private UserAuthEntity authEntity;
    private Account account;
    private boolean enabled = true;
    private boolean locked = false;
    private boolean verified = false;
    private boolean notified = false;
    private boolean bound = false;
    private boolean pinned = false;

    /**
     * synchronized so that two threads can't each create an instance on first use.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPhone() {
        // An empty string counts as unset, so an empty phone is looked up in storage again on
        // every call.
        if (TextUtils.isEmpty(phone)) {
            phone = (String) SPUtils.get(context, "phone", "");
        }
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        SPUtils.put(context, "phone", phone);
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = (String) SPUtils.get(context, "token", "");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        SPUtils.put(context, "token", token);
    }

    public UserAuthEntity getAuthEntity() {
        if (authEntity == null) {
            authEntity = (UserAuthEntity) SPUtils.getBean(context, "auth_entity", UserAuthEntity.class);
        }
        return authEntity;
    }

    public void setAuthEntity(UserAuthEntity authEntity) {
        this.authEntity = authEntity;
        // Passing null clears only the cached copy; the stored entity stays, and the next
        // getAuthEntity call reloads it.
        if (authEntity != null) {
            SPUtils.seveBean(context, "auth_entity", authEntity);
        }
    }

    public Account getAccount() {
        if (account == null) {
            account = (Account) SPUtils.getBean(context, "account_entity", Account.class);
        }
        return account;
    }

    public void setAccount(Account account) {
        // A null account is ignored entirely, so neither the cached nor the stored account can be
        // cleared here.
        if (account != null) {
            this.account = account;
            SPUtils.seveBean(context, "account_entity", account);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    /**
     * Returns true only when the account's attestation equals "02"; otherwise it shows a toast
     * through the given context. With no account at all, it returns false without a toast.
     */
    public static boolean isRealNameVerified(Context context) {
        boolean result = false;
        if (UserSession.getInstance().getAccount() != null) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getAccount().getAttestation())
                && UserSession.getInstance().getAccount().getAttestation().equals("02")) {
                result = true;
            } else {
                ToastDialogUtils.showToast(context, "请先完成实名认证");
            }
        }
        return result;
    }

    /**
     * Returns true when the account's getScanCsn() value is non-empty, and shows a toast when it
     * is empty. With no account, it returns false without a toast.
     */
    public static boolean isActivationCodeBound(Context context) {
        boolean result = false;
        if (UserSession.getInstance().getAccount() != null) {
            if (TextUtils.isEmpty(UserSession.getInstance().getAccount().getScanCsn())) {
                ToastDialogUtils.showToast(context, "请先绑定激活码");
            } else {
                result = true;
            }
        }
        return result;
    }
}

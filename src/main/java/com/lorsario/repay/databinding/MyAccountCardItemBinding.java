/*
 * Binds one bank account to a list row. setBankAccount stores the account, marks bit 0x1 and asks
 * for a rebind. executeBindings then takes a snapshot of the flags and writes the bank name and
 * the formatted account code into the two text views. dirtyFlags is shared by invalidateAll,
 * setBankAccount, hasPendingBindings and executeBindings, and every read or write of it happens
 * under the lock on this binding.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.BR;
import com.lorsario.repay.entity.BankAccountEntity;
import com.lorsario.repay.utils.CardNoFormatUtils;

/**
 * Binding for list_item_my_account_cardlist, one bank account row. Its variable is the account
 * (BR.bankAccount), from which it binds the bank name and the masked account number.
 */
public class MyAccountCardItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * With no id map and no includes, slots are filled only from the views' binding tags.
 */
@Nullable
private static final SparseIntArray sViewsWithIds = null;
// views
@NonNull
private final android.widget.LinearLayout mboundView0;
@NonNull
private final android.widget.TextView mboundView1;
@NonNull
private final android.widget.TextView mboundView2;
// variables
@Nullable
private BankAccountEntity mBankAccount;
// runtime
private long dirtyFlags = -1;
public MyAccountCardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 3 slots: the root and the two bound text views, found by their binding_N tags.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Each bound view's tag is cleared after mapping. The root also loses its layout tag, so bind
    // on this view again throws.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            // Bit 0x2 means a full rebind. Bit 0x1 marks a new account.
            dirtyFlags = 0x2L;
    }
    requestRebind();
}
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}
@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The cast throws ClassCastException if a non-null value is not a BankAccountEntity. Any other
    // id returns false and stores nothing.
    if (BR.bankAccount == variableId) {
        setBankAccount((BankAccountEntity) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
}

public void setBankAccount(@Nullable BankAccountEntity bankAccount) {
    // The account is stored before the flag is set, so the rebind this method requests reads the
    // new value.
    this.mBankAccount = bankAccount;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // Notifies listeners registered for BR.bankAccount, then schedules the rebind.
    notifyPropertyChanged(BR.bankAccount);
    super.requestRebind();
}
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
}

@Override
protected void executeBindings() {
    // Taking and clearing the flags in one locked step means a setBankAccount made during this
    // pass sets bit 0x1 again, and the next pass picks it up.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // The field is read once into a local, so both texts come from the same account even if it is
    // replaced while the pass runs.
    BankAccountEntity bankAccount = mBankAccount;
    String bankAccountBankName = null;
    CharSequence bankAccountAccountCode = null;

    // Mask 0x3 covers both a new account (0x1) and a full rebind (0x2). After the constructor the
    // flags are 0x2; a setBankAccount then makes them 0x3, and either bit alone is enough to set
    // the texts.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null account, or one without a number, leaves the texts empty.
        if (bankAccount != null) {
            bankAccountBankName = bankAccount.getBankName();
            if (bankAccount.getAccountCode() != null) {
                // The account code is passed to CardNoFormatUtils.hideCardNoButLast4 only when it
                // is non-null.
                bankAccountAccountCode = CardNoFormatUtils.hideCardNoButLast4(bankAccount.getAccountCode());
            }
        }
        // The texts are set on every pass that matches the mask, including with null values, so a
        // row reused for an account with no data does not keep the old texts.
        TextViewBindingAdapter.setText(this.mboundView1, bankAccountBankName);
        TextViewBindingAdapter.setText(this.mboundView2, bankAccountAccountCode);
    }
}
public static @NonNull MyAccountCardItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry the list row's layout tag; otherwise it throws with the tag found.
    if (!"layout/list_item_my_account_cardlist_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MyAccountCardItemBinding(bindingComponent, view);
}
}

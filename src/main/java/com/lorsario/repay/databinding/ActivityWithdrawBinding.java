/*
 * Exposes the withdraw form's views as public final fields, found once at construction: balance
 * text, amount field, fee text, settlement card text, trade password field, SMS tip text, code
 * field and send button. No variable is bound. invalidateAll raises a single dirty bit and
 * requests a rebind, and executeBindings clears that bit without writing to any view.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

/**
 * View references for activity_withdraw: balance, amount, fee, settlement card, trade password and
 * SMS code. No variables are bound.
 */
public class ActivityWithdrawBinding extends ViewDataBinding {
    /**
     * With no included layouts, every slot holds a plain view.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final EditText withDrawAmountEdit;
    @NonNull
    public final TextView withDrawFeeText;
    @NonNull
    public final TextView bankInfo;
    @NonNull
    public final EditText tradePasswordEdit;
    @NonNull
    public final TextView verifyCodeTipText;
    @NonNull
    public final EditText verifyCodeEdit;
    @NonNull
    public final Button getCodeButton;
    private long dirtyFlags;

    public ActivityWithdrawBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // This is a placeholder: invalidateAll at the end of the constructor replaces it with 1.
        this.dirtyFlags = -1L;
        // 9 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        // The root's layout tag has served bind's check and the mapping, so it is cleared.
        this.rootLayout.setTag(null);
        this.balanceText = (TextView)bindings[1];
        this.withDrawAmountEdit = (EditText)bindings[2];
        this.withDrawFeeText = (TextView)bindings[3];
        this.bankInfo = (TextView)bindings[4];
        this.tradePasswordEdit = (EditText)bindings[5];
        this.verifyCodeTipText = (TextView)bindings[6];
        this.verifyCodeEdit = (EditText)bindings[7];
        // Slots 1 to 8 are cast in the same order as the ids in viewIdMap. A mismatch would fail
        // with a ClassCastException here.
        this.getCodeButton = (Button)bindings[8];
        this.setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings reports true until the first
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag and means rebind everything.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the dirty flag decides; there are no child bindings to ask.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since the binding has no variable field.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_withdraw carries this tag. Any other view throws an
        // exception with the tag it had.
        if(!"layout/activity_withdraw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityWithdrawBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The ids take slots 1 to 8. Adding a view means a new id here, a cast in the constructor
        // and a larger slot count than 9.
        viewIdMap.put(R.id.balanceText, 1);
        viewIdMap.put(R.id.withDrawAmountEdit, 2);
        viewIdMap.put(R.id.withDrawFeeText, 3);
        viewIdMap.put(R.id.bankInfo, 4);
        viewIdMap.put(R.id.tradePasswordEdit, 5);
        viewIdMap.put(R.id.verifyCodeTipText, 6);
        viewIdMap.put(R.id.verifyCodeEdit, 7);
        viewIdMap.put(R.id.getCodeButton, 8);
    }
}

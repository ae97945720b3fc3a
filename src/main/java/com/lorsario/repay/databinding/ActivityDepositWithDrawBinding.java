/*
 * Holds references to a withdrawal form: balance, fee and bank info texts, a password field and a
 * next button under a top bar. mapBindings fills seven slots in one walk, with slot 0 as the root
 * and slots 1 to 6 coming from the id table. There is no include and no observed field, so
 * invalidateAll only sets bit 0x1 and schedules a rebind. executeBindings clears that bit without
 * writing to any view.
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

public class ActivityDepositWithDrawBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps six ids to slots 1 to 6; each must match the cast on the same slot in the constructor.
     */
    private static final SparseIntArray sparseViewIds;
    @NonNull
    public final TextView bankInfoText;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final TextView enableBalanceText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText pwdEdit;
    @Nullable
    public final View topBar;
    @NonNull
    public final TextView withDrawFeeText;
    /**
     * Starts with all bits set, so a pass counts as pending before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public ActivityDepositWithDrawBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange has no cases to handle.
        super(bindingComponent, root, 0);
        // 7 slots: the highest index used is 6, for btn_next.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, sparseViewIds);
        // bankInfo is slot 4 in the id table, so bindings[4] must be a TextView or this cast
        // throws.
        this.bankInfoText = (TextView) bindings[4];
        this.nextButton = (Button) bindings[6];
        this.enableBalanceText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it.
        this.rootLayout.setTag(null);
        this.pwdEdit = (EditText) bindings[5];
        this.topBar = (View) bindings[1];
        this.withDrawFeeText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses and stands for a full rebind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Stores nothing and returns true for any id and object.
        final boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock makes hasPendingBindings report false after this pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    
    @NonNull
    public static ActivityDepositWithDrawBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, null included, ends in a RuntimeException.
        if (!"layout/activity_deposit_with_draw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDepositWithDrawBinding(component, view);
    }
    
    static {
        // null means no included layout needs a slot.
        includedLayouts = null;
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.top_bar, 1);
        sparseViewIds.put(R.id.enableBalanceTv, 2);
        sparseViewIds.put(R.id.withDrawFeeTv, 3);
        sparseViewIds.put(R.id.bankInfo, 4);
        sparseViewIds.put(R.id.pwdEdt, 5);
        sparseViewIds.put(R.id.btn_next, 6);
    }
}

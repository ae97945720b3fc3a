/*
 * Holds typed references to the card number text and the three edit fields of the modify credit
 * card layout, and runs a rebind cycle with no bound values. The constructor maps the views into
 * five slots by id, clears the root's layout tag, stores this binding on the root and invalidates.
 * dirtyFlags is set to 1 by invalidateAll and reset to 0 by executeBindings. hasPendingBindings
 * reports true in between.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

/**
 * View references for activity_modify_credit_card. No variables are bound.
 */
public class ModifyCreditCardActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView cardNumTv;
    @NonNull
    public final EditText accountantBillDataEdt;
    @NonNull
    public final EditText paymentDataEdt;
    @NonNull
    public final EditText cardLimitEdt;
    private long dirtyFlags;

    public ModifyCreditCardActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set until the invalidateAll call at the end of the constructor sets it to
        // 1.
        this.dirtyFlags = -1L;
        // 5 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        // After this the root's tag is null, so bind on the same view throws.
        this.rootLayout.setTag(null);
        this.cardNumTv = (TextView)bindings[1];
        this.accountantBillDataEdt = (EditText)bindings[2];
        this.paymentDataEdt = (EditText)bindings[3];
        this.cardLimitEdt = (EditText)bindings[4];
        this.setRootTag(root);
        // Requests the first rebind. The fields keep whatever the layout or the caller puts in
        // them, because executeBindings writes nothing.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view in this layout has a bound value.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ModifyCreditCardActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match this layout's root. A mismatch or a cleared tag throws with the tag
        // found.
        if(!"layout/activity_modify_credit_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ModifyCreditCardActivityBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 4 hold cardNumTv, accountantBillDataEdt, paymentDataEdt and cardLimitEdt,
        // matching the casts in the constructor.
        viewIdMap.put(R.id.cardNumTv, 1);
        viewIdMap.put(R.id.accountantBillDataEdt, 2);
        viewIdMap.put(R.id.paymentDataEdt, 3);
        viewIdMap.put(R.id.cardLimitEdt, 4);
    }
}

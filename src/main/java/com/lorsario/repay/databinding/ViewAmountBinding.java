/*
 * Exposes a decrease button, an amount input and an increase button held in the view_amount
 * layout's LinearLayout root. Construction maps the tree once, stores the three views and marks a
 * full rebind. executeBindings only clears the dirty flag, because no expressions are bound. bind
 * checks the root's tag before building an instance.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.R;

public class ViewAmountBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// Slot numbers follow these puts: decrease is 1, amount is 2 and increase is 3.
sViewsWithIds.put(R.id.btnDecrease, 1);
sViewsWithIds.put(R.id.etAmount, 2);
sViewsWithIds.put(R.id.btnIncrease, 3);
}
// views
@NonNull
public final android.widget.Button btnDecrease;
@NonNull
public final android.widget.Button btnIncrease;
@NonNull
public final android.widget.EditText etAmount;
@NonNull
private final android.widget.LinearLayout root;
// runtime
private long dirtyFlags = -1;
public ViewAmountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four slots: the root plus the three ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.btnDecrease = (android.widget.Button) bindings[1];
    // Slot 3, not 2, holds the increase button; the amount field is in slot 2.
    this.btnIncrease = (android.widget.Button) bindings[3];
    this.etAmount = (android.widget.EditText) bindings[2];
    this.root = (android.widget.LinearLayout) bindings[0];
    // Clearing the plain tag means a later bind on this root would throw.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x1L;
    }
    requestRebind();
}
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero flags mean a rebind is still due.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}
@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
}
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
}

@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one block keeps a later invalidation for the next pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull ViewAmountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only this exact tag is accepted; otherwise a RuntimeException reports the tag found.
    if (!"layout/view_amount_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewAmountBinding(bindingComponent, view);
}
}

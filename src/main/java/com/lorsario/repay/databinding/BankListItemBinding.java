/*
 * Holds typed references to a bank row's image, name and root layout. bind checks the root tag.
 * The constructor maps the two ids to slots 1 and 2 and the root to slot 0, then schedules a
 * rebind. No data is bound, so the dirty flag only goes from -1 to 1 to 0.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.R;

/**
 * Binding for list_item_bank: one bank of the bank list: its image and name. It has no variables or
 * observed fields.
 */
public class BankListItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
sViewsWithIds.put(R.id.imgBank, 1);
sViewsWithIds.put(R.id.txtName, 2);
}
// views
@NonNull
public final android.widget.ImageView imgBank;
@NonNull
private final android.widget.LinearLayout root;
@NonNull
public final android.widget.TextView txtName;
// runtime
private long dirtyFlags = -1;
public BankListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.imgBank = (android.widget.ImageView) bindings[1];
    // Here this.root is the LinearLayout from slot 0, while the plain root later passed to
    // setRootTag is the constructor's View parameter, which the field name shadows.
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    this.txtName = (android.widget.TextView) bindings[2];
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
        // Reports pending from construction until executeBindings zeroes the flag.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}
@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Always true, whatever the id; no value is stored.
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
    synchronized(this) {
        // The flags are read and zeroed under the lock, and nothing else follows because no view
        // depends on data.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull BankListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/list_item_bank_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BankListItemBinding(bindingComponent, view);
}
}

/*
 * Holds typed references to the five named views of an income row and runs a rebind cycle that
 * writes nothing. The static block maps typeImg, incomeTypeTv, tipTv, amountTv and timeTv to slots
 * 1 to 5. The constructor reads the six-entry array from mapBindings and assigns fields in name
 * order rather than slot order. invalidateAll, hasPendingBindings and executeBindings share the
 * dirty flag under the binding's lock.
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
 * Binding for list_item_income: one income record row. It has no variables or observed fields.
 */
public class IncomeItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
sViewsWithIds.put(R.id.typeImg, 1);
sViewsWithIds.put(R.id.incomeTypeTv, 2);
sViewsWithIds.put(R.id.tipTv, 3);
sViewsWithIds.put(R.id.amountTv, 4);
sViewsWithIds.put(R.id.timeTv, 5);
}
// views
@NonNull
public final android.widget.TextView amountTv;
@NonNull
public final android.widget.TextView incomeTypeTv;
@NonNull
private final android.widget.LinearLayout root;
@NonNull
public final android.widget.TextView timeTv;
@NonNull
public final android.widget.TextView tipTv;
@NonNull
public final android.widget.ImageView typeImg;
// runtime
private long dirtyFlags = -1;
public IncomeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    // Fields are assigned alphabetically, so the indices jump: amountTv is slot 4 and typeImg is
    // slot 1. Check each index against sViewsWithIds when editing.
    this.amountTv = (android.widget.TextView) bindings[4];
    this.incomeTypeTv = (android.widget.TextView) bindings[2];
    this.root = (android.widget.LinearLayout) bindings[0];
    // Clearing the layout tag after mapping means bind on this same root now throws.
    this.root.setTag(null);
    this.timeTv = (android.widget.TextView) bindings[5];
    this.tipTv = (android.widget.TextView) bindings[3];
    this.typeImg = (android.widget.ImageView) bindings[1];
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
    // Never asks for a rebind on a field change, because no observable is registered.
    return false;
}

@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // A bind pass consists only of this reset; no view is written.
        this.dirtyFlags = 0;
    }
}
public static @NonNull IncomeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Throws for any tag that is not this layout's, null included.
    if (!"layout/list_item_income_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new IncomeItemBinding(bindingComponent, view);
}
}

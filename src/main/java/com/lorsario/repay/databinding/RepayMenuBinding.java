/*
 * Exposes the five text entries of the plan screen's bottom menu as public fields, filled once in
 * the constructor from a single view-tree walk. Binding state is one dirty bit. The constructor
 * and invalidateAll set it and schedule a rebind, and executeBindings clears it without touching
 * any view.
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
 * Binding for repay_menu: the bottom menu of the repayment plan screen. It has no variables or
 * observed fields.
 */
public class RepayMenuBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// Each id maps to the index its view takes in the array from mapBindings; index 0 is the root.
sViewsWithIds.put(R.id.modifyData, 1);
sViewsWithIds.put(R.id.planRefreezen, 2);
sViewsWithIds.put(R.id.deleteCard, 3);
sViewsWithIds.put(R.id.completePlan, 4);
sViewsWithIds.put(R.id.cancle, 5);
}
// views
@NonNull
public final android.widget.TextView cancle;
@NonNull
public final android.widget.TextView completePlan;
@NonNull
public final android.widget.TextView deleteCard;
@NonNull
public final android.widget.TextView modifyData;
@NonNull
public final android.widget.TextView planRefreezen;
@NonNull
private final android.widget.LinearLayout root;
// runtime
private long dirtyFlags = -1;
public RepayMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Six slots hold the root plus the five menu entries, and the count must stay one above the
    // largest index in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    // Each cast must match the widget type the layout declares for that id, or the constructor
    // throws ClassCastException.
    this.cancle = (android.widget.TextView) bindings[5];
    this.completePlan = (android.widget.TextView) bindings[4];
    this.deleteCard = (android.widget.TextView) bindings[3];
    this.modifyData = (android.widget.TextView) bindings[1];
    this.planRefreezen = (android.widget.TextView) bindings[2];
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Marks the binding dirty, so hasPendingBindings reports true until the first executeBindings.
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
    // Claims success for any variable id while storing nothing, since the layout declares no
    // variables.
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
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull RepayMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/repay_menu_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RepayMenuBinding(bindingComponent, view);
}
}

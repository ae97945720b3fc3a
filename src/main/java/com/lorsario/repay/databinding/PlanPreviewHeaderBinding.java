/*
 * Wraps the plan preview header's root LinearLayout, the only view it maps, together with a dirty
 * flag that the binding framework queries. Building it maps the tree, registers the binding on the
 * root and schedules a rebind that just clears the flag.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for item_planpreview_header: the plan preview header row, which holds no bound views. It
 * has no variables or observed fields.
 */
public class PlanPreviewHeaderBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Null because no child view has an id to map; only the root fills the single slot.
 */
@Nullable
private static final SparseIntArray sViewsWithIds = null;
// views
@NonNull
private final android.widget.LinearLayout root;
// runtime
private long dirtyFlags = -1;
public PlanPreviewHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // One slot, index 0, which mapBindings fills with root itself.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Marks the binding dirty with 1 and requests the first pass.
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
    // A guarded read: -1 or 1 means a pass is still due.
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
    // No local fields were registered (the 0 passed to super), so no change notice applies.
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
public static @NonNull PlanPreviewHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Fails for any root not inflated from this layout; the tag seen goes into the message.
    if (!"layout/item_planpreview_header_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PlanPreviewHeaderBinding(bindingComponent, view);
}
}

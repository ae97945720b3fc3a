/*
 * Holds typed references to the two TextViews, day and tip, inside the tree_list_test_item
 * layout's root LinearLayout. The constructor maps the tree into a three-slot array, keeps the two
 * views and requests a full rebind. executeBindings then only clears the dirty flag, since the
 * layout binds nothing. bind rejects any view whose tag does not name this layout.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.R;

public class TreeListTestItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// day takes slot 1 and tip takes slot 2; slot 0 is the root.
sViewsWithIds.put(R.id.day, 1);
sViewsWithIds.put(R.id.tip, 2);
}
// views
@NonNull
public final android.widget.TextView day;
@NonNull
private final android.widget.LinearLayout root;
@NonNull
public final android.widget.TextView tip;
// runtime
private long dirtyFlags = -1;
public TreeListTestItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 3 slots: the root, day and tip.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.day = (android.widget.TextView) bindings[1];
    this.root = (android.widget.LinearLayout) bindings[0];
    // Drops the root's plain tag, so a second bind on this root throws.
    this.root.setTag(null);
    this.tip = (android.widget.TextView) bindings[2];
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
        // Any nonzero bit counts as pending.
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
    // Snapshot, then zero, under one lock, so a concurrent invalidation survives into the next
    // pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull TreeListTestItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // An exact tag match is required; a mismatch throws with the tag shown.
    if (!"layout/tree_list_test_item_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TreeListTestItemBinding(bindingComponent, view);
}
}

/*
 * Exposes a plan-step date header row as two views, the root LinearLayout and its headTv TextView,
 * found once from the inflated tree. Unlike the other row bindings here, the root is a public
 * field, rootLayout. The flag methods only track a rebind that binds nothing.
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
 * Binding for list_item_plan_trade_header: a date header of the plan steps. The root (id
 * rootLayout) is the row itself, whose RecyclerView layout params the adapter changes. It has no
 * variables or observed fields.
 */
public class PlanTradeHeaderItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// headTv gets slot 1 and the root sits in slot 0, so 2 slots are mapped.
sViewsWithIds.put(R.id.headTv, 1);
}
// views
@NonNull
public final android.widget.TextView headTv;
@NonNull
public final android.widget.LinearLayout rootLayout;
// runtime
private long dirtyFlags = -1;
public PlanTradeHeaderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.headTv = (android.widget.TextView) bindings[1];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag that bind checked; setRootTag below then keys this binding to the
    // view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            // Narrows the initial -1 to 1. Either value is nonzero, so a pass stays pending until
            // executeBindings.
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
public static @NonNull PlanTradeHeaderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects views from other layouts and views with no tag, reporting the tag in the exception.
    if (!"layout/list_item_plan_trade_header_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PlanTradeHeaderItemBinding(bindingComponent, view);
}
}

/*
 * Exposes the trade record screen's SwipeRefreshLayout and SwipeMenuRecyclerView as public final
 * fields, found once at construction. No variable is bound. invalidateAll raises one dirty bit and
 * requests a rebind, and executeBindings clears it without writing to either view.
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
 * Binding for activity_trade_record: a refreshable, paged record list. It has no variables.
 */
public class ActivityTradeRecordBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Maps the two view ids to slots 1 and 2; slot 0 is the root.
 */
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
sViewsWithIds.put(R.id.swipeRefresh, 1);
sViewsWithIds.put(R.id.myRecyclerView, 2);
}
// views
@NonNull
public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
@NonNull
public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView myRecyclerView;
// runtime
private long dirtyFlags = -1;
public ActivityTradeRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Uses three slots: the root and the two mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
    this.myRecyclerView = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Starts dirty, so the first pass runs and clears the flag.
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            // 0x1 is the only bit and means rebind everything.
            dirtyFlags = 0x1L;
    }
    requestRebind();
}
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true only until executeBindings has reset the flag.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}
@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for every id, since the binding holds no variable.
    return false;
}
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
}

@Override
protected void executeBindings() {
    synchronized(this) {
        // There is no expression to evaluate, so the pass only clears the flag.
        dirtyFlags = 0;
    }
}
public static @NonNull ActivityTradeRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view without the activity_trade_record tag throws an exception that reports the tag it
    // carried.
    if (!"layout/activity_trade_record_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityTradeRecordBinding(bindingComponent, view);
}
}

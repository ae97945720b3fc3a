/*
 * Gives typed access to the top bar and the single RecyclerView of the activity_banking_servers
 * layout. In the constructor, mapBindings fills a three-slot array, the fields are taken from it
 * and a full rebind is requested. executeBindings only clears the dirty flag, because the layout
 * binds no data. bind checks the root's tag before building an instance.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.R;

public class ActivityBankingServersBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// These take slots 1 and 2; slot 0 is the root LinearLayout.
sViewsWithIds.put(R.id.top_bar, 1);
sViewsWithIds.put(R.id.myRecyclerView, 2);
}
// views
@NonNull
private final android.widget.LinearLayout root;
@NonNull
public final android.support.v7.widget.RecyclerView myRecyclerView;
@Nullable
public final android.view.View topBar;
// runtime
private long dirtyFlags = -1;
public ActivityBankingServersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 3 slots: the root, the top bar and the list.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.root = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag, so bind cannot be applied to this root again.
    this.root.setTag(null);
    this.myRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
    this.topBar = (android.view.View) bindings[1];
    setRootTag(root);
    // Marks the binding dirty and schedules executeBindings.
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
        // Nonzero flags, the initial -1 included, mean a pass is still due.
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
    // Snapshot and reset happen in one locked block, so a later invalidation is not lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull ActivityBankingServersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // An exact match is required; otherwise it throws with the received tag.
    if (!"layout/activity_banking_servers_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityBankingServersBinding(bindingComponent, view);
}
}

/*
 * Keeps typed references to the activity_bank_account layout's top bar, swipe-to-refresh
 * container, swipe-menu list and add-bank-card button. The constructor fills them from one pass of
 * mapBindings and then marks a full rebind. executeBindings only resets the dirty flag, because no
 * variables or expressions are bound. Callers obtain an instance through bind, which first checks
 * the root's layout tag.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.R;

public class ActivityBankAccountBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// Slot numbers 1 to 4 index the array that mapBindings returns; slot 0 holds the root.
sViewsWithIds.put(R.id.top_bar, 1);
sViewsWithIds.put(R.id.swipeRefresh, 2);
sViewsWithIds.put(R.id.list, 3);
sViewsWithIds.put(R.id.addBankcardBtn, 4);
}
// views
@NonNull
public final android.widget.Button addBankcardBtn;
@NonNull
public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView list;
@NonNull
private final android.widget.RelativeLayout root;
@NonNull
public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
@Nullable
public final android.view.View topBar;
// runtime
private long dirtyFlags = -1;
public ActivityBankAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Length 5 covers the root plus the four mapped ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.addBankcardBtn = (android.widget.Button) bindings[4];
    this.list = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[3];
    this.root = (android.widget.RelativeLayout) bindings[0];
    // After this the root's plain tag is gone, so bind's check would fail on this root afterwards.
    this.root.setTag(null);
    this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
    this.topBar = (android.view.View) bindings[1];
    setRootTag(root);
    // Called after all fields are set, so the scheduled rebind sees a complete object.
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
        // Any nonzero bit counts as pending, including the initial all-ones value.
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
    // The copy and the reset share one lock, so an invalidation arriving after this block leaves a
    // bit for the next pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull ActivityBankAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // An exact string match is required; a null or different tag throws, with the tag in the
    // message.
    if (!"layout/activity_bank_account_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityBankAccountBinding(bindingComponent, view);
}
}

/*
 * Binds the withdraw_record_layout, whose RelativeLayout root holds a swipe-to-refresh container,
 * a swipe-menu list and an included empty_layout that has its own binding. The constructor maps
 * the tree, registers the included binding as a child and invalidates both. Afterwards
 * invalidateAll, hasPendingBindings and executeBindings each forward to the child, and
 * onFieldChange turns a whole-object change of the child into dirty bit 0x1. bind checks the
 * root's tag before building an instance.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.BR;
import com.lorsario.repay.R;

public class WithdrawRecordLayoutBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
// Four slots: the root at 0, the included binding at 1, the refresh container at 2 and the list at
// 3.
sIncludes = new ViewDataBinding.IncludedLayouts(4);
// The include sits directly in the root (slot 0) and its binding is stored at slot 1; the three
// arrays are matched by position.
sIncludes.setIncludes(0, 
    new String[] {"empty_layout"},
    new int[] {1},
    new int[] {R.layout.empty_layout});
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.swipeRefresh, 2);
sViewsWithIds.put(R.id.myRecyclerView, 3);
}
// views
@Nullable
public final EmptyLayoutBinding emptyLayout;
@NonNull
private final android.widget.RelativeLayout root;
@NonNull
public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView myRecyclerView;
@NonNull
public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
// runtime
private long dirtyFlags = -1;
public WithdrawRecordLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One observed local field, id 0, which is the included empty layout.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.emptyLayout = (EmptyLayoutBinding) bindings[1];
    // Registration lets changes in the child arrive here as onFieldChange calls with local id 0.
    setContainedBinding(this.emptyLayout);
    this.root = (android.widget.RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.myRecyclerView = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[3];
    this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
    setRootTag(root);
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            // 0x2 marks a full rebind, while 0x1 is kept for changes in the child.
            dirtyFlags = 0x2L;
    }
    // The child is invalidated too, so its views refresh in the same pass.
    emptyLayout.invalidateAll();
    requestRebind();
}
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // The binding is also pending while the child still has work, even with this object's own
    // flags at zero.
    if (emptyLayout.hasPendingBindings()) {
        return true;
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
    // Any local id other than 0 reports no change.
    switch (localFieldId) {
        case 0 :
            return onEmptyLayoutChange((EmptyLayoutBinding) object, fieldId);
    }
    return false;
}
private boolean onEmptyLayoutChange(EmptyLayoutBinding object, int fieldId) {
    // Only BR._all, a change of the whole child object, sets bit 0x1; narrower field ids return
    // false.
    if (fieldId == BR._all) {
        synchronized(this) {
                // ORed in, so a pending 0x2 stays set, giving 0x3.
                dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
}

@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // The child runs its bindings after this object's flags are cleared.
    executeBindingsOn(emptyLayout);
}
public static @NonNull WithdrawRecordLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Requires this exact tag; otherwise it throws with the tag that was seen.
    if (!"layout/withdraw_record_layout_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new WithdrawRecordLayoutBinding(bindingComponent, view);
}
}

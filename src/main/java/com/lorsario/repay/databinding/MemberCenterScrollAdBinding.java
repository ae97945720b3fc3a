/*
 * Holds the ad container of the scroll ad layout and runs the data binding rebind cycle with
 * nothing to set. The constructor maps the root and adView into two slots, clears the root's
 * layout tag, stores this binding on it and invalidates. invalidateAll sets dirtyFlags and
 * executeBindings clears it. hasPendingBindings reports whether that flag is still set.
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
 * Binding for member_center_scroll_ad: the home screen's ad block. adView sits in a FrameLayout,
 * whose layout params the home fragment resizes; the ad views inside it are found by id, not bound.
 * It has no variables or observed fields.
 */
public class MemberCenterScrollAdBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
sViewsWithIds.put(R.id.adView, 1);
}
// views
@NonNull
public final android.widget.FrameLayout adView;
@NonNull
private final android.widget.FrameLayout root;
// runtime
private long dirtyFlags = -1;
public MemberCenterScrollAdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Two slots: the root at 0 and adView at 1, as given in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.adView = (android.widget.FrameLayout) bindings[1];
    this.root = (android.widget.FrameLayout) bindings[0];
    // With its layout tag cleared, the root no longer passes the check in bind.
    this.root.setTag(null);
    setRootTag(root);
    // Queues the first rebind; the flag stays set until executeBindings runs.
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
    return false;
}

@Override
protected void executeBindings() {
    // Reads and clears the flags in one locked step, so a rebind requested while this pass runs
    // sets them again for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull MemberCenterScrollAdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Accepts only a root still tagged for this layout; anything else throws, naming the tag it
    // found.
    if (!"layout/member_center_scroll_ad_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MemberCenterScrollAdBinding(bindingComponent, view);
}
}

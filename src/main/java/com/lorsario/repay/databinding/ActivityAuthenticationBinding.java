/*
 * Binds the activity_authentication layout, whose content container embeds two child layouts,
 * auth_unauth_layout and auth_status_layout, each with its own binding object. The constructor
 * maps the tree, registers both children as contained bindings and invalidates everything. From
 * then on invalidateAll, hasPendingBindings and executeBindings each forward to both children, so
 * the parent and its children rebind together. onFieldChange receives change notices from the two
 * children and sets one dirty bit per child.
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

public class ActivityAuthenticationBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
// Five slots: the root at 0, the content layout at 1, the top bar at 2, and the two included
// bindings at 3 and 4.
sIncludes = new ViewDataBinding.IncludedLayouts(5);
// The includes live inside the view at slot 1. The names, the slots 3 and 4, and the layout ids
// are paired by position, so reordering one array without the others swaps the children.
sIncludes.setIncludes(1, 
    new String[] {"auth_unauth_layout", "auth_status_layout"},
    new int[] {3, 4},
    new int[] {R.layout.auth_unauth_layout, R.layout.auth_status_layout});
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.top_bar, 2);
}
// views
@Nullable
public final AuthUnauthLayoutBinding authUnauthLayout;
@Nullable
public final AuthStatusLayoutBinding authStatusLayout;
@NonNull
public final android.widget.RelativeLayout root;
@NonNull
private final android.widget.LinearLayout contentLayout;
@Nullable
public final android.view.View topBar;
// runtime
private long dirtyFlags = -1;
public ActivityAuthenticationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of locally observed fields; local id 0 is the status layout and 1 the
    // unauthenticated layout, matching the switch in onFieldChange.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.authUnauthLayout = (AuthUnauthLayoutBinding) bindings[3];
    // Registering the child lets the base class forward its changes here as onFieldChange calls.
    setContainedBinding(this.authUnauthLayout);
    this.authStatusLayout = (AuthStatusLayoutBinding) bindings[4];
    setContainedBinding(this.authStatusLayout);
    this.root = (android.widget.RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.topBar = (android.view.View) bindings[2];
    setRootTag(root);
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            // Bit 0x4 marks a full rebind, while 0x1 and 0x2 are kept for the status and
            // unauthenticated children.
            dirtyFlags = 0x4L;
    }
    // The children are invalidated too, so their own views refresh on the next pass.
    authUnauthLayout.invalidateAll();
    authStatusLayout.invalidateAll();
    requestRebind();
}
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // The parent counts as pending while either child still has work, even when its own flags are
    // zero.
    if (authUnauthLayout.hasPendingBindings()) {
        return true;
    }
    if (authStatusLayout.hasPendingBindings()) {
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
    // Local ids other than 0 and 1 fall through and report no change.
    switch (localFieldId) {
        case 0 :
            return onAuthStatusLayoutChange((AuthStatusLayoutBinding) object, fieldId);
        case 1 :
            return onAuthUnauthLayoutChange((AuthUnauthLayoutBinding) object, fieldId);
    }
    return false;
}
private boolean onAuthStatusLayoutChange(AuthStatusLayoutBinding object, int fieldId) {
    // Only a whole-object change of the child (BR._all) marks the parent dirty; any narrower field
    // id returns false and leaves the flags as they are.
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
}
private boolean onAuthUnauthLayoutChange(AuthUnauthLayoutBinding object, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                // ORed in rather than assigned, so a pending status bit 0x1 survives; both bits
                // together give 0x3.
                dirtyFlags |= 0x2L;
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
    // The children execute after the parent's flags are reset, the unauthenticated layout first.
    executeBindingsOn(authUnauthLayout);
    executeBindingsOn(authStatusLayout);
}
public static @NonNull ActivityAuthenticationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The tag must equal this string exactly; otherwise a RuntimeException carrying the actual tag
    // is thrown.
    if (!"layout/activity_authentication_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityAuthenticationBinding(bindingComponent, view);
}
}

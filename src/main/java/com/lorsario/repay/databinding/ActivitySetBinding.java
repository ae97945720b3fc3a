/*
 * Exposes the settings screen's change-password row, version text and log-out button as public
 * final views, found once at construction. The binding holds no variable. invalidateAll raises one
 * dirty bit and requests a rebind, and executeBindings clears that bit without writing to any
 * view.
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
 * Binding for activity_set: the settings rows and the log-out button. It has no variables.
 */
public class ActivitySetBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Maps view ids to slots 1 to 3; slot 0 is the root.
 */
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
sViewsWithIds.put(R.id.changePasswordTv, 1);
sViewsWithIds.put(R.id.versionTv, 2);
sViewsWithIds.put(R.id.logoutBtn, 3);
}
// views
@NonNull
public final android.widget.TextView changePasswordTv;
@NonNull
public final android.widget.TextView versionTv;
@NonNull
public final android.widget.Button logoutBtn;
// runtime
private long dirtyFlags = -1;
public ActivitySetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Uses four slots: the root at 0 and the three mapped ids at 1 to 3.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.changePasswordTv = (android.widget.TextView) bindings[1];
    this.versionTv = (android.widget.TextView) bindings[2];
    this.logoutBtn = (android.widget.Button) bindings[3];
    ((View) bindings[0]).setTag(null);
    // Runs after the root's tag is cleared and the views are assigned.
    setRootTag(root);
    // Leaves a pending flag, so the first pass runs once and then reports no work.
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            // 0x1 is the only bit used, and it means rebind everything.
            dirtyFlags = 0x1L;
    }
    requestRebind();
}
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        // Only a nonzero flag counts as pending; nothing else is checked.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}
@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for every id, since this binding holds no variable.
    return false;
}
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
}

@Override
protected void executeBindings() {
    synchronized(this) {
        // A pass has nothing to bind, so it only resets the flag.
        dirtyFlags = 0;
    }
}
public static @NonNull ActivitySetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view without the activity_set tag throws an exception that shows the tag it had.
    if (!"layout/activity_set_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySetBinding(bindingComponent, view);
}
}

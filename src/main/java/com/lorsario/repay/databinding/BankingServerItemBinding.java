/*
 * Binds a banking service row layout to typed fields for its icon, its name text and its root.
 * bind checks the root's layout tag. The constructor fills three slots through mapBindings using
 * the id map below, then requests a rebind that only clears the dirty flag.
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
 * Binding for item_banking_server: one banking service entry: its icon and its name. It has no
 * variables or observed fields.
 */
public class BankingServerItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// icon goes to slot 1 and nameTv to slot 2, which the constructor casts to ImageView and TextView.
sViewsWithIds.put(R.id.icon, 1);
sViewsWithIds.put(R.id.nameTv, 2);
}
// views
@NonNull
public final android.widget.ImageView icon;
@NonNull
public final android.widget.TextView nameTv;
@NonNull
private final android.widget.LinearLayout root;
// runtime
private long dirtyFlags = -1;
public BankingServerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.icon = (android.widget.ImageView) bindings[1];
    this.nameTv = (android.widget.TextView) bindings[2];
    this.root = (android.widget.LinearLayout) bindings[0];
    // Clearing the tag after mapping means a later bind on this same view gets a null tag and
    // throws.
    this.root.setTag(null);
    setRootTag(root);
    // Moves dirtyFlags from its -1 start to 1 and asks for executeBindings to run.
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
    // No observed fields exist, so no change ever triggers a rebind.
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
public static @NonNull BankingServerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any tag other than this exact layout string, null included, throws.
    if (!"layout/item_banking_server_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BankingServerItemBinding(bindingComponent, view);
}
}

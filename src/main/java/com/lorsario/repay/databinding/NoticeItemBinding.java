/*
 * Finds the row's title TextView once at construction and keeps a dirty flag, so the binding
 * framework knows whether a rebind is still due. Nothing is bound, so a rebind only resets that
 * flag.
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
 * Binding for item_notice: one notice row, its title. It has no variables or observed fields.
 */
public class NoticeItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// There are two slots in all: the root takes 0, so title gets 1, which the constructor reads back.
sViewsWithIds.put(R.id.title, 1);
}
// views
@NonNull
private final android.widget.LinearLayout root;
@NonNull
public final android.widget.TextView title;
// runtime
private long dirtyFlags = -1;
public NoticeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.root = (android.widget.LinearLayout) bindings[0];
    // Drops the layout tag string that bind verified; setRootTag then ties this binding to the
    // root view.
    this.root.setTag(null);
    this.title = (android.widget.TextView) bindings[1];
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
        // Any nonzero value, whether -1 or 1, means executeBindings has not run since the last
        // invalidation.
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
    // Reading and clearing happen under one lock, so an invalidateAll racing with this pass cannot
    // slip in between the two steps.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull NoticeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/item_notice_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new NoticeItemBinding(bindingComponent, view);
}
}

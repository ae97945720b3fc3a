/*
 * Holds typed references to the close image, divider line and RecyclerView of the
 * trade_item_fragment_dialog layout, whose root is a RelativeLayout. The constructor runs
 * mapBindings, stores each view from its slot and requests a full rebind. With no bound variables,
 * executeBindings only snapshots and clears the dirty flag. Instances come from bind, which
 * accepts only a root tagged with this layout's name.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.R;

public class TradeItemFragmentDialogBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// These take slots 1 to 3 of the mapped array; the root takes slot 0.
sViewsWithIds.put(R.id.closeImg, 1);
sViewsWithIds.put(R.id.line, 2);
sViewsWithIds.put(R.id.myRecyclerView, 3);
}
// views
@NonNull
public final android.widget.ImageView closeImg;
@NonNull
public final android.view.View line;
@NonNull
public final android.support.v7.widget.RecyclerView myRecyclerView;
@NonNull
private final android.widget.RelativeLayout root;
// runtime
private long dirtyFlags = -1;
public TradeItemFragmentDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four slots: the root and the three ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.closeImg = (android.widget.ImageView) bindings[1];
    this.line = (android.view.View) bindings[2];
    this.root = (android.widget.RelativeLayout) bindings[0];
    // The root's plain tag is cleared here, which makes a second bind on it throw.
    this.root.setTag(null);
    this.myRecyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
    setRootTag(root);
    // This is the last step, after every final field is assigned.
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
        // The binding is pending whenever any flag bit is set.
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
    // Taking and clearing the flags together means an invalidation after this block sets a fresh
    // bit for the next pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull TradeItemFragmentDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any other tag, or none, raises a RuntimeException naming the tag that was seen.
    if (!"layout/trade_item_fragment_dialog_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TradeItemFragmentDialogBinding(bindingComponent, view);
}
}

/*
 * Gives typed access to the views of the activity_bank_card_info layout: a swipe-to-refresh
 * container, an add-account row, and a card row showing the bank icon, bank name and card number.
 * The constructor maps the tree once, stores each view and marks a full rebind. After that,
 * executeBindings only clears the dirty flag, since nothing is data-bound. bind guards
 * construction by checking that the root's tag names this layout.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.R;

public class ActivityBankCardInfoBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// Seven ids occupy slots 1 to 7 of the mapped array, with slot 0 being the root.
sViewsWithIds.put(R.id.top_bar, 1);
sViewsWithIds.put(R.id.swipeRefresh, 2);
sViewsWithIds.put(R.id.addAccountLL, 3);
// cardLL gets slot 4 and its inner views get 5 to 7; slot numbers follow these puts, not the order
// of the fields.
sViewsWithIds.put(R.id.cardLL, 4);
sViewsWithIds.put(R.id.bankIconImg, 5);
sViewsWithIds.put(R.id.bankNameTv, 6);
sViewsWithIds.put(R.id.carNumTv, 7);
}
// views
@NonNull
public final android.widget.LinearLayout addAccountLL;
@NonNull
public final com.lorsario.repay.widgets.CircleImageView bankIconImg;
@NonNull
public final android.widget.TextView bankNameTv;
@NonNull
public final android.widget.TextView carNumTv;
@NonNull
public final android.widget.LinearLayout cardLL;
@NonNull
private final android.widget.LinearLayout root;
@NonNull
public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
@Nullable
public final android.view.View topBar;
// runtime
private long dirtyFlags = -1;
public ActivityBankCardInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 8 slots are the root plus the seven ids; the casts below rely on each slot holding the view
    // type that its id names.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.addAccountLL = (android.widget.LinearLayout) bindings[3];
    this.bankIconImg = (com.lorsario.repay.widgets.CircleImageView) bindings[5];
    this.bankNameTv = (android.widget.TextView) bindings[6];
    this.carNumTv = (android.widget.TextView) bindings[7];
    this.cardLL = (android.widget.LinearLayout) bindings[4];
    this.root = (android.widget.LinearLayout) bindings[0];
    // Removes the plain tag from the root, so a later bind on the same root would throw.
    this.root.setTag(null);
    this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
    this.topBar = (android.view.View) bindings[1];
    setRootTag(root);
    // invalidateAll sets flag 0x1 and requests a rebind.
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
        // True for any nonzero flags, so it is also true before the first executeBindings.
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
    // Reading and zeroing under one lock keeps a concurrent invalidateAll from being wiped out.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull ActivityBankCardInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Anything other than this exact tag, null included, throws a RuntimeException.
    if (!"layout/activity_bank_card_info_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityBankCardInfoBinding(bindingComponent, view);
}
}

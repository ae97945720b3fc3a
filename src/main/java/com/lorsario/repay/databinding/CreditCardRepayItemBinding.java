/*
 * Holds typed references to the seven named views of the credit card block and runs the data
 * binding library's rebind cycle with nothing to bind. The constructor resolves the views once
 * through mapBindings, using the id table built in the static block, then marks itself dirty.
 * invalidateAll raises the flag and schedules a pass, hasPendingBindings reports it, and
 * executeBindings only lowers it, so views change only through the public fields. bind wraps an
 * already inflated root and rejects any view whose tag is not this layout's.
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
 * Binding for list_item_creditcard_repay: the credit card block that plandetail_top_layout
 * includes. cardBgLayout has a fixed height, which the adapters read to size the card background.
 * It has no variables or observed fields.
 */
public class CreditCardRepayItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
sViewsWithIds.put(R.id.cardBgLayout, 1);
sViewsWithIds.put(R.id.bankIconImg, 2);
sViewsWithIds.put(R.id.bankNameTv, 3);
sViewsWithIds.put(R.id.cardNoTv, 4);
sViewsWithIds.put(R.id.cardLimitTv, 5);
sViewsWithIds.put(R.id.billDateTv, 6);
sViewsWithIds.put(R.id.repayDateTv, 7);
}
// views
@NonNull
public final android.widget.ImageView bankIconImg;
@NonNull
public final android.widget.TextView bankNameTv;
@NonNull
public final android.widget.TextView billDateTv;
@NonNull
public final android.widget.LinearLayout cardBgLayout;
@NonNull
public final android.widget.TextView cardLimitTv;
@NonNull
public final android.widget.TextView cardNoTv;
@NonNull
public final android.widget.TextView repayDateTv;
@NonNull
private final android.widget.FrameLayout root;
// runtime
private long dirtyFlags = -1;
public CreditCardRepayItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.bankIconImg = (android.widget.ImageView) bindings[2];
    this.bankNameTv = (android.widget.TextView) bindings[3];
    this.billDateTv = (android.widget.TextView) bindings[6];
    this.cardBgLayout = (android.widget.LinearLayout) bindings[1];
    this.cardLimitTv = (android.widget.TextView) bindings[5];
    this.cardNoTv = (android.widget.TextView) bindings[4];
    this.repayDateTv = (android.widget.TextView) bindings[7];
    this.root = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag that bind checked, then setRootTag attaches this binding to the root.
    // After this, a second bind on the same view fails the tag check and throws.
    this.root.setTag(null);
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
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}
@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores the value and reports success for every id, because there is nothing to store.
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
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull CreditCardRepayItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A null tag also fails equals and throws, so only an inflated root of this layout is
    // accepted.
    if (!"layout/list_item_creditcard_repay_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CreditCardRepayItemBinding(bindingComponent, view);
}
}

/*
 * Gives a credit card row's views as typed fields: the bank icon, name, number, limit, dates and
 * an extra-info layout, with the root exposed publicly. bind checks the root tag, and the
 * constructor reads eight slots filled by mapBindings from the id map, then requests a rebind. The
 * binding carries no card data, and executeBindings only clears the dirty flag.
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
 * Binding for item_card: one credit card row. The root (id root) has a fixed height, which the
 * adapters read to size the card background. It has no variables or observed fields.
 */
public class CardItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// Slots 1 to 7 follow this order, not the alphabetical field order below; cardBillDate, for
// example, is slot 7.
sViewsWithIds.put(R.id.bankIcon, 1);
sViewsWithIds.put(R.id.cardName, 2);
sViewsWithIds.put(R.id.cardNum, 3);
sViewsWithIds.put(R.id.cardExtraInfo, 4);
sViewsWithIds.put(R.id.cardLimit, 5);
sViewsWithIds.put(R.id.cardDate, 6);
sViewsWithIds.put(R.id.cardBillDate, 7);
}
// views
@NonNull
public final android.widget.ImageView bankIcon;
@NonNull
public final android.widget.TextView cardBillDate;
@NonNull
public final android.widget.TextView cardDate;
@NonNull
public final android.widget.LinearLayout cardExtraInfo;
@NonNull
public final android.widget.TextView cardLimit;
@NonNull
public final android.widget.TextView cardName;
@NonNull
public final android.widget.TextView cardNum;
@NonNull
public final android.widget.LinearLayout root;
// runtime
private long dirtyFlags = -1;
public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 8 is root slot 0 plus the seven ids; giving an id a higher slot would need this count
    // raised.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.bankIcon = (android.widget.ImageView) bindings[1];
    this.cardBillDate = (android.widget.TextView) bindings[7];
    this.cardDate = (android.widget.TextView) bindings[6];
    // cardExtraInfo is a LinearLayout, so slot 4 must hold a layout, not a text.
    this.cardExtraInfo = (android.widget.LinearLayout) bindings[4];
    this.cardLimit = (android.widget.TextView) bindings[5];
    this.cardName = (android.widget.TextView) bindings[2];
    this.cardNum = (android.widget.TextView) bindings[3];
    this.root = (android.widget.LinearLayout) bindings[0];
    // The tag that bind matched is cleared, so this view can't be passed to bind again.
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
        // True until the first executeBindings after construction or after invalidateAll.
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
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull CardItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view from another layout, or one already bound, fails this check.
    if (!"layout/item_card_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CardItemBinding(bindingComponent, view);
}
}

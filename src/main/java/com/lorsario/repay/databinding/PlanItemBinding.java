/*
 * Resolves the repayment plan row's seven views once from the inflated tree: bank icon, card name
 * and number, date range text, amount, progress bar and status text. A dirty flag tracks pending
 * rebinds. invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it
 * without binding anything else.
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
 * Binding for item_plan: one repayment plan row: card, date range, amount, progress and status. It
 * has no variables or observed fields.
 */
public class PlanItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// Slots follow the order below, 1 to 7; with the root in slot 0, mapBindings is told 8.
sViewsWithIds.put(R.id.bankIcon, 1);
sViewsWithIds.put(R.id.cardName, 2);
sViewsWithIds.put(R.id.cardNum, 3);
sViewsWithIds.put(R.id.repayDataArea, 4);
sViewsWithIds.put(R.id.amount, 5);
sViewsWithIds.put(R.id.progressBar, 6);
sViewsWithIds.put(R.id.progressStatus, 7);
}
// views
@NonNull
public final android.widget.TextView amount;
@NonNull
public final android.widget.ImageView bankIcon;
@NonNull
public final android.widget.TextView cardName;
@NonNull
public final android.widget.TextView cardNum;
@NonNull
public final android.widget.ProgressBar progressBar;
@NonNull
public final android.widget.TextView progressStatus;
@NonNull
public final android.widget.TextView repayDataArea;
@NonNull
private final android.widget.LinearLayout root;
// runtime
private long dirtyFlags = -1;
public PlanItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // For example, the view with id R.id.progressStatus is stored at bindings[7], because the
    // static map gives it 7.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.amount = (android.widget.TextView) bindings[5];
    this.bankIcon = (android.widget.ImageView) bindings[1];
    this.cardName = (android.widget.TextView) bindings[2];
    this.cardNum = (android.widget.TextView) bindings[3];
    this.progressBar = (android.widget.ProgressBar) bindings[6];
    this.progressStatus = (android.widget.TextView) bindings[7];
    this.repayDataArea = (android.widget.TextView) bindings[4];
    this.root = (android.widget.LinearLayout) bindings[0];
    // The root stays private here. Its layout tag is cleared after bind has verified it, and
    // setRootTag then stores this binding on it.
    this.root.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1 and requests a rebind; the pass finds nothing to bind and resets it
    // to 0.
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
    // Accepts every id and keeps nothing; there are no variables to store.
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
public static @NonNull PlanItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Compares with the root's layout tag; a view of any other layout, or one with no tag, throws.
    if (!"layout/item_plan_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PlanItemBinding(bindingComponent, view);
}
}

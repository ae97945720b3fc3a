/*
 * Gives an adapter row direct access to the seven views of one repayment plan step: an ImageView,
 * a Button and five TextViews. The constructor resolves them in one tree walk through the static
 * id table and then marks the binding dirty. executeBindings clears that mark and writes nothing,
 * so the caller sets all content through the public fields.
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
 * Binding for item_repay_plan_item: one step of a repayment plan: type, time, amount, status, the
 * manual-handling button and the detail mark. It has no variables or observed fields.
 */
public class RepayPlanItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// The number given to each id is its index in the bindings array; the indexes run 1 to 7, with 0
// kept for the root.
sViewsWithIds.put(R.id.tradeType, 1);
sViewsWithIds.put(R.id.type, 2);
sViewsWithIds.put(R.id.time, 3);
sViewsWithIds.put(R.id.amount, 4);
sViewsWithIds.put(R.id.status, 5);
sViewsWithIds.put(R.id.handDeal, 6);
sViewsWithIds.put(R.id.tradeState, 7);
}
// views
@NonNull
public final android.widget.TextView amount;
@NonNull
public final android.widget.Button handDeal;
@NonNull
private final android.widget.LinearLayout root;
@NonNull
public final android.widget.TextView status;
@NonNull
public final android.widget.TextView time;
@NonNull
public final android.widget.TextView tradeState;
@NonNull
public final android.widget.ImageView tradeType;
@NonNull
public final android.widget.TextView type;
// runtime
private long dirtyFlags = -1;
public RepayPlanItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 8 is the root plus seven ids, so a new id needs index 8 and this count raised to 9.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.amount = (android.widget.TextView) bindings[4];
    // handDeal is read as a Button and tradeType as an ImageView; if the layout's types differ,
    // these casts throw ClassCastException.
    this.handDeal = (android.widget.Button) bindings[6];
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    this.status = (android.widget.TextView) bindings[5];
    this.time = (android.widget.TextView) bindings[3];
    this.tradeState = (android.widget.TextView) bindings[7];
    this.tradeType = (android.widget.ImageView) bindings[1];
    this.type = (android.widget.TextView) bindings[2];
    setRootTag(root);
    // Sets dirtyFlags to 1 and schedules a rebind, leaving hasPendingBindings true until
    // executeBindings runs.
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull RepayPlanItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The expected tag is the one this layout's root carries, so a view from any other layout, or
    // with no tag, makes this throw.
    if (!"layout/item_repay_plan_item_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RepayPlanItemBinding(bindingComponent, view);
}
}

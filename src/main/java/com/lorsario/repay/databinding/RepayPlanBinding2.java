/*
 * Holds the time, amount and repayNum text views of one plan list row, found by one walk over the
 * inflated row in the constructor. The binding keeps only a dirty bit, set on creation and by
 * invalidateAll and cleared by executeBindings. Nothing in the row is bound to data, so callers
 * fill the text views themselves.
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
 * Binding for item_repay_plan: one repayment plan row of the plan list (not activity_repay_plan,
 * which RepayPlanBinding binds). It has no variables or observed fields.
 */
public class RepayPlanBinding2 extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// The slot order here decides which bindings index each field reads below: time is 1, amount 2 and
// repayNum 3.
sViewsWithIds.put(R.id.time, 1);
sViewsWithIds.put(R.id.amount, 2);
sViewsWithIds.put(R.id.repayNum, 3);
}
// views
@NonNull
public final android.widget.TextView amount;
@NonNull
public final android.widget.TextView repayNum;
@NonNull
private final android.widget.LinearLayout root;
@NonNull
public final android.widget.TextView time;
// runtime
private long dirtyFlags = -1;
public RepayPlanBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.amount = (android.widget.TextView) bindings[2];
    this.repayNum = (android.widget.TextView) bindings[3];
    this.root = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag is cleared before setRootTag, which then stores this binding on the
    // same view.
    this.root.setTag(null);
    this.time = (android.widget.TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x1L;
    }
    // Schedules executeBindings; with nothing bound, that pass only resets dirtyFlags to 0.
    requestRebind();
}
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings, since dirtyFlags starts at -1
        // and the constructor sets it to 1.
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
public static @NonNull RepayPlanBinding2 bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Stops a view inflated from another layout from being bound here: any other tag value, null
    // included, throws RuntimeException.
    if (!"layout/item_repay_plan_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RepayPlanBinding2(bindingComponent, view);
}
}

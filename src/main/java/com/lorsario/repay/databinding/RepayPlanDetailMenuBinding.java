/*
 * Holds the five text entries and the root of the plan detail screen's bottom menu, located by id
 * in a single pass when the binding is built. No data is pushed into the views. A single dirty bit
 * is raised by invalidateAll, reported by hasPendingBindings and cleared by executeBindings. The
 * static bind() factory checks the root tag before building an instance.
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
 * Binding for repay_plan_detail_menu: the bottom menu of the plan detail screen. It has no
 * variables or observed fields.
 */
public class RepayPlanDetailMenuBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// Indices 1 to 5 become the array positions the constructor reads; 0 belongs to the root layout.
sViewsWithIds.put(R.id.payDespotion, 1);
sViewsWithIds.put(R.id.tradeDetailTv, 2);
sViewsWithIds.put(R.id.canclePlan, 3);
sViewsWithIds.put(R.id.deletePlan, 4);
sViewsWithIds.put(R.id.cancle, 5);
}
// views
@NonNull
public final android.widget.TextView cancle;
@NonNull
public final android.widget.TextView canclePlan;
@NonNull
public final android.widget.TextView deletePlan;
@NonNull
public final android.widget.TextView payDespotion;
@NonNull
private final android.widget.LinearLayout root;
@NonNull
public final android.widget.TextView tradeDetailTv;
// runtime
private long dirtyFlags = -1;
public RepayPlanDetailMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Sized 6 for the root plus five ids, and the size must exceed every index in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.cancle = (android.widget.TextView) bindings[5];
    this.canclePlan = (android.widget.TextView) bindings[3];
    this.deletePlan = (android.widget.TextView) bindings[4];
    this.payDespotion = (android.widget.TextView) bindings[1];
    // this.root is the LinearLayout field, while the bare root passed to setRootTag below is the
    // constructor's View parameter, the same object.
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    this.tradeDetailTv = (android.widget.TextView) bindings[2];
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
        // Any nonzero value counts as pending, including the initial -1.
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
        // Reading and zeroing the flags inside the lock keeps an invalidateAll from another thread
        // from landing between the read and the reset.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull RepayPlanDetailMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/repay_plan_detail_menu_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RepayPlanDetailMenuBinding(bindingComponent, view);
}
}

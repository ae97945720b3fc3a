/*
 * Holds typed references to the five views of a member grade row and runs a rebind cycle that sets
 * no values. mapBindings fills slots 1 to 5 from the ids in sViewsWithIds, and the constructor
 * casts each slot to its view type. The constructor then stores this binding on the root and
 * invalidates. dirtyFlags is set by invalidateAll and cleared by executeBindings, and
 * hasPendingBindings reads it.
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
 * Binding for list_item_member_grade: one member grade row with its buy button. It has no variables
 * or observed fields.
 */
public class MemberGradeItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
sViewsWithIds.put(R.id.gradeId, 1);
sViewsWithIds.put(R.id.gradeName, 2);
sViewsWithIds.put(R.id.gradeFeeTip, 3);
sViewsWithIds.put(R.id.shareTip, 4);
sViewsWithIds.put(R.id.buyNow, 5);
}
// views
@NonNull
public final android.widget.Button buyNow;
@NonNull
public final android.widget.TextView gradeFeeTip;
@NonNull
public final android.widget.TextView gradeId;
@NonNull
public final android.widget.TextView gradeName;
@NonNull
private final android.widget.LinearLayout root;
@NonNull
public final android.widget.TextView shareTip;
// runtime
private long dirtyFlags = -1;
public MemberGradeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Six slots: the root at 0 and the five ids at 1 to 5. Each cast reads the slot its id was
    // given; for example, buyNow was put at 5 and is read from bindings[5].
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.buyNow = (android.widget.Button) bindings[5];
    this.gradeFeeTip = (android.widget.TextView) bindings[3];
    this.gradeId = (android.widget.TextView) bindings[1];
    this.gradeName = (android.widget.TextView) bindings[2];
    this.root = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's layout tag means bind rejects this view if it is passed in again.
    this.root.setTag(null);
    this.shareTip = (android.widget.TextView) bindings[4];
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind; nothing is written to the row's views when
    // it runs.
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
        // Nonzero only between an invalidateAll and the executeBindings that follows it.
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
    // Takes the flags and zeroes them under one lock, so an invalidateAll during the pass is kept
    // for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull MemberGradeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry this row layout's tag. A view from another layout, or one whose tag was
    // already cleared, throws.
    if (!"layout/list_item_member_grade_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MemberGradeItemBinding(bindingComponent, view);
}
}

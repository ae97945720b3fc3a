/*
 * Holds typed references to the twelve views of one member grade pager page, plus its root, and
 * runs a rebind cycle that sets no values. The constructor lets mapBindings fill thirteen slots
 * from the id table, then casts each slot to its view type. It then clears the root's layout tag,
 * stores this binding on the root and invalidates. dirtyFlags is shared by invalidateAll,
 * hasPendingBindings and executeBindings: the first sets it, the second reads it and the third
 * clears it.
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
 * Binding for member_grade_scroll_item: one page of the member grade pager. The root (id gradeRoot)
 * takes the grade background. It has no variables or observed fields.
 */
public class MemberGradeScrollItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// Slots are given in layout order, 1 to 12. The constructor reads each view from the slot set
// here, so a change to a number must be matched by the cast that reads it.
sViewsWithIds.put(R.id.gradeType, 1);
sViewsWithIds.put(R.id.curentGrade, 2);
sViewsWithIds.put(R.id.gradeIcon, 3);
sViewsWithIds.put(R.id.gradeInfoLL, 4);
sViewsWithIds.put(R.id.gradeName, 5);
sViewsWithIds.put(R.id.amountTv, 6);
sViewsWithIds.put(R.id.gradeFeeTip, 7);
sViewsWithIds.put(R.id.buyNowImageButton, 8);
sViewsWithIds.put(R.id.myGradeInfoLL, 9);
sViewsWithIds.put(R.id.gradeBigIcon, 10);
sViewsWithIds.put(R.id.gradeNameBig, 11);
sViewsWithIds.put(R.id.gradeFeeTipBig, 12);
}
// views
@NonNull
public final android.widget.TextView amountTv;
@NonNull
public final android.widget.Button buyNowImageButton;
@NonNull
public final android.widget.TextView curentGrade;
@NonNull
public final android.widget.ImageView gradeBigIcon;
@NonNull
public final android.widget.TextView gradeFeeTip;
@NonNull
public final android.widget.TextView gradeFeeTipBig;
@NonNull
public final android.widget.ImageView gradeIcon;
@NonNull
public final android.widget.LinearLayout gradeInfoLL;
@NonNull
public final android.widget.TextView gradeName;
@NonNull
public final android.widget.TextView gradeNameBig;
@NonNull
public final android.widget.LinearLayout gradeRoot;
@NonNull
public final android.widget.TextView gradeType;
@NonNull
public final android.widget.LinearLayout myGradeInfoLL;
// runtime
private long dirtyFlags = -1;
public MemberGradeScrollItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Thirteen slots: the root at 0 and the twelve ids at 1 to 12.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.amountTv = (android.widget.TextView) bindings[6];
    this.buyNowImageButton = (android.widget.Button) bindings[8];
    // curentGrade is read from slot 2, the index its id was given above.
    this.curentGrade = (android.widget.TextView) bindings[2];
    this.gradeBigIcon = (android.widget.ImageView) bindings[10];
    this.gradeFeeTip = (android.widget.TextView) bindings[7];
    this.gradeFeeTipBig = (android.widget.TextView) bindings[12];
    this.gradeIcon = (android.widget.ImageView) bindings[3];
    this.gradeInfoLL = (android.widget.LinearLayout) bindings[4];
    this.gradeName = (android.widget.TextView) bindings[5];
    this.gradeNameBig = (android.widget.TextView) bindings[11];
    // The root is a public field, so callers reach it through the binding rather than through
    // getRoot.
    this.gradeRoot = (android.widget.LinearLayout) bindings[0];
    // The cleared tag makes any later bind call on this root fail the tag check.
    this.gradeRoot.setTag(null);
    this.gradeType = (android.widget.TextView) bindings[1];
    this.myGradeInfoLL = (android.widget.LinearLayout) bindings[9];
    setRootTag(root);
    // Queues the first rebind; it runs with no values to set and only clears the flag.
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
        // True while an invalidateAll has not yet been followed by executeBindings.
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
    // Reads and resets the flags atomically, so a rebind requested mid-pass is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull MemberGradeScrollItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root tagged for this page layout is accepted; otherwise it throws with the tag found.
    if (!"layout/member_grade_scroll_item_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MemberGradeScrollItemBinding(bindingComponent, view);
}
}

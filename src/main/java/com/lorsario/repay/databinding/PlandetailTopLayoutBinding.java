/*
 * Wires the plan summary layout to its views and keeps the binding of its included card block in
 * step with this one. Construction maps the tagged and id'd views into slots, then invalidateAll
 * marks both bindings dirty. A change reported by itemCard sets a dirty bit here. executeBindings
 * only clears the flags and runs itemCard's pending bindings, because this layout binds no
 * expressions of its own.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.BR;
import com.lorsario.repay.R;

/**
 * Binding for plandetail_top_layout, the summary row of a plan: the included credit card block
 * (list_item_creditcard_repay, as itemCard) and the plan's amounts, count and date range. The
 * included binding is observed as local field 0 and rebinds together with this one.
 */
public class PlandetailTopLayoutBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
// 7 slots: root 0, included card block 1, the five text views 2 to 6. The include sits directly
// under the root, slot 0.
sIncludes = new ViewDataBinding.IncludedLayouts(7);
sIncludes.setIncludes(0, 
    new String[] {"list_item_creditcard_repay"},
    new int[] {1},
    new int[] {R.layout.list_item_creditcard_repay});
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.paymentAmountTv1, 2);
sViewsWithIds.put(R.id.despotionTv1, 3);
sViewsWithIds.put(R.id.repayFeeTv1, 4);
sViewsWithIds.put(R.id.splitNumTv1, 5);
sViewsWithIds.put(R.id.paymentDataAreaTv, 6);
}
// views
@NonNull
public final android.widget.TextView despotionTv1;
@Nullable
public final CreditCardRepayItemBinding itemCard;
@NonNull
public final android.widget.TextView paymentAmountTv1;
@NonNull
public final android.widget.TextView paymentDataAreaTv;
@NonNull
public final android.widget.TextView repayFeeTv1;
@NonNull
private final android.widget.LinearLayout root;
@NonNull
public final android.widget.TextView splitNumTv1;
// runtime
private long dirtyFlags = -1;
public PlandetailTopLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the number of local fields observed; field 0 is itemCard, which onFieldChange
    // handles.
    super(bindingComponent, root, 1);
    // mapBindings fills the 7 slots from the view tags and the ids in sViewsWithIds, and inflates
    // the include described in sIncludes into slot 1 as a CreditCardRepayItemBinding.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.despotionTv1 = (android.widget.TextView) bindings[3];
    this.itemCard = (CreditCardRepayItemBinding) bindings[1];
    // Ties itemCard to this binding, so a rebind it requests goes through this one.
    setContainedBinding(this.itemCard);
    this.paymentAmountTv1 = (android.widget.TextView) bindings[2];
    this.paymentDataAreaTv = (android.widget.TextView) bindings[6];
    this.repayFeeTv1 = (android.widget.TextView) bindings[4];
    this.root = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag the slots were matched by; setRootTag below then attaches this binding
    // to the root view.
    this.root.setTag(null);
    this.splitNumTv1 = (android.widget.TextView) bindings[5];
    setRootTag(root);
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            // Bit 0x2 means a full rebind. Bit 0x1 is kept for changes reported by itemCard.
            dirtyFlags = 0x2L;
    }
    // Invalidating the child here makes a full rebind reach the card block too.
    itemCard.invalidateAll();
    requestRebind();
}
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the card block counts as pending here, so flushing this binding also flushes
    // the card block.
    if (itemCard.hasPendingBindings()) {
        return true;
    }
    return false;
}
@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // No variables are declared for this layout, so any id is accepted and nothing is stored.
        return variableSet;
}
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, itemCard, is observed; any other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onItemCardChange((CreditCardRepayItemBinding) object, fieldId);
    }
    return false;
}
private boolean onItemCardChange(CreditCardRepayItemBinding object, int fieldId) {
    // Only a whole-binding change (BR._all) of the card block marks this binding dirty; returning
    // true makes the library request a rebind.
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
}

@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so changes that arrive during the pass are kept
    // for the next one; the copy is not read again because nothing here depends on it.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Runs the card block's pending bindings as part of this pass.
    executeBindingsOn(itemCard);
}
public static @NonNull PlandetailTopLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view that does not carry the tag of plandetail_top_layout is rejected with a
    // RuntimeException.
    if (!"layout/plandetail_top_layout_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PlandetailTopLayoutBinding(bindingComponent, view);
}
}

/*
 * Binds the repayment plan setup form, which has two included child bindings and five plain views,
 * and passes its work on to the children. The constructor registers both children as contained
 * bindings. invalidateAll, hasPendingBindings and executeBindings each cover the children as well
 * as this binding's own flags. onFieldChange turns local field ids 0 and 1 into dirty bits 1 and
 * 2. No variable of its own is bound.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

/**
 * Binding for "layout/activity_set_repay_plan_0". It has two included layouts: the card panel
 * (item_card, as viewAmount) and the repayment count (view_amount, as itemCard).
 */
public class ActivitySetRepayPlanBinding extends ViewDataBinding {
    /**
     * Sized for 9 slots, the same count that mapBindings is given.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Child binding for the item_card include, in slot 2. Its cast must match the layout named
     * first in setIncludes.
     */
    @Nullable
    public final CardItemBinding viewAmount;
    /**
     * Child binding for the view_amount include, in slot 3.
     */
    @Nullable
    public final ViewAmountBinding itemCard;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    public final TextView paymentDataTv;
    @NonNull
    public final EditText repayAmountEdt;
    @NonNull
    public final TextView cashDepositTv;
    @NonNull
    public final TextView transFeeTv;
    @NonNull
    public final TextView feeTip;
    /**
     * The constructor's call to invalidateAll() overwrites this with 4.
     */
    private long dirtyFlags = -1L;

    static {
        // Both includes sit directly in contentLayout (slot 1), item_card first; their bindings
        // take slots 2 and 3.
        includes.setIncludes(1, new String[]{"item_card", "view_amount"}, new int[]{2, 3}, new int[]{R.layout.item_card, R.layout.view_amount});
        // Plain views take slots 4 to 8, so mapBindings needs 9 slots.
        viewIdMap = new SparseIntArray();
        // These ids take slots 4 to 8, after the root (0), contentLayout (1) and the two includes
        // (2, 3).
        viewIdMap.put(R.id.paymentDataTv, 4);
        viewIdMap.put(R.id.repayAmountEdt, 5);
        viewIdMap.put(R.id.cashDepositTv, 6);
        viewIdMap.put(R.id.transFeeTv, 7);
        viewIdMap.put(R.id.feeTip, 8);
    }

    public ActivitySetRepayPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings receives the includes, so slots 2 and 3 come back as child bindings rather
        // than plain views.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIdMap);
        this.viewAmount = (CardItemBinding) bindings[2];
        // Registers this binding as the child's container, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.viewAmount);
        this.itemCard = (ViewAmountBinding) bindings[3];
        setContainedBinding(this.itemCard);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        // contentLayout is found by its tag, so that tag is cleared like the root's.
        this.contentLayout.setTag(null);
        this.paymentDataTv = (TextView) bindings[4];
        this.repayAmountEdt = (EditText) bindings[5];
        this.cashDepositTv = (TextView) bindings[6];
        this.transFeeTv = (TextView) bindings[7];
        this.feeTip = (TextView) bindings[8];
        setRootTag(root);
        // Also invalidates both children, which means the children must already be assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag bits: 1 for the card panel, 2 for the count, and 4 for rebind everything.
            this.dirtyFlags = 4L;
        }
        // Both included bindings are invalidated too, so the whole tree rebinds.
        this.viewAmount.invalidateAll();
        this.itemCard.invalidateAll();
        // Requested after the children are invalidated, so a single pass covers the whole tree.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending child counts as pending for this binding, even when its own flags are zero.
        if (this.viewAmount.hasPendingBindings()) {
            return true;
        }
        if (this.itemCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id but keeps nothing, since there is no variable field.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the card panel and 1 is the count. Their dirty bits are 1 and 2.
        switch (localFieldId) {
            case 0:
                return onViewAmountChange((CardItemBinding) object, fieldId);
            case 1:
                return onItemCardChange((ViewAmountBinding) object, fieldId);
        }
        return false;
    }

    private boolean onViewAmountChange(CardItemBinding object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 raises bit 1; any other id returns false, so the change is not
            // treated as handled.
            case 0:
                {
                    synchronized (this) {
                            this.dirtyFlags |= 1;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onItemCardChange(ViewAmountBinding object, int fieldId) {
        switch (fieldId) {
            // The same rule applies as for the card panel, but the change raises bit 2.
            case 0:
                {
                    synchronized (this) {
                            this.dirtyFlags |= 2;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // This binding's flags are cleared under the lock before the children are bound.
            this.dirtyFlags = 0;
        }
        // The children run in order, item_card first and then view_amount, each through
        // executeBindingsOn.
        executeBindingsOn(viewAmount);
        executeBindingsOn(itemCard);
    }
    @NonNull
    public static ActivitySetRepayPlanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is read once and used both for the check and for the error message.
        Object tag = view.getTag();
        if (!"layout/activity_set_repay_plan_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivitySetRepayPlanBinding(bindingComponent, view);
    }
}

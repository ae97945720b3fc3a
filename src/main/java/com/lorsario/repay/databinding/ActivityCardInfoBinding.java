/*
 * Binds a card info screen: a top bar, a body LinearLayout and an included repay list item whose
 * binding is exposed as repayItem. The constructor fills four slots from one mapBindings walk; the
 * include sits inside the body layout and its binding lands in slot 3. Dirty bit 0x2 marks a full
 * rebind and 0x1 a change in the included item. executeBindings clears both bits and forwards the
 * pass to repayItem, so work flows down from this binding into the item.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsario.repay.R;

public class ActivityCardInfoBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Only the top bar is mapped by id; the body layout in slot 1 has no entry here.
     */
    private static final SparseIntArray sparseViewIds;
    @Nullable
    public final CreditCardRepay2ItemBinding repayItem;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout bodyLayout;
    @Nullable
    public final View topBar;
    /**
     * -1L makes hasPendingBindings true from the start.
     */
    private long dirtyFlags = -1L;

    public ActivityCardInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: the included item, handled as local field 0.
        super(bindingComponent, root, 1);
        // Slots: 0 root, 1 body layout, 2 top bar, 3 the included item's binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sparseViewIds);
        this.repayItem = (CreditCardRepay2ItemBinding) bindings[3];
        // Registers this binding as the item's container, so the item's rebind requests pass
        // through here.
        setContainedBinding(this.repayItem);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[1];
        // As with the root, the body layout's tag is cleared once mapping no longer needs it.
        this.bodyLayout.setTag(null);
        this.topBar = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Cascades the full invalidation so the repay item rebinds as well.
        this.repayItem.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the item alone keeps this binding pending.
        if (repayItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Stores nothing and returns true for any id and object.
        final boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRepayItemChange((CreditCardRepay2ItemBinding) object, fieldId);
        }
        return false;
    }
    
    private boolean onRepayItemChange(CreditCardRepay2ItemBinding repayItem, int fieldId) {
        switch (fieldId) {
            // 0 means the whole included binding changed
            case 0: {
                synchronized (this) {
                    // OR keeps a pending 0x2, giving 0x3 when both are set.
                    dirtyFlags |= 0x1L;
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
            this.dirtyFlags = 0;
        }
        // Runs the item's pending bindings within this pass.
        executeBindingsOn(this.repayItem);
    }
    
    @NonNull
    public static ActivityCardInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, null included, ends in a RuntimeException.
        if (!"layout/activity_card_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCardInfoBinding(component, view);
    }
    
    static {
        includedLayouts = new IncludedLayouts(4);
        // 1 names the body layout as the view holding the include; the item's binding goes to slot
        // 3.
        includedLayouts.setIncludes(1, new String[]{"list_item_creditcard_repay2"},
                new int[]{3}, new int[]{R.layout.list_item_creditcard_repay2});
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.top_bar, 2);
    }
}

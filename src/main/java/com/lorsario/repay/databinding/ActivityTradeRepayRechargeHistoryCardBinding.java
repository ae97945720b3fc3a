/*
 * Exposes the single RecyclerView of the layout tagged activity_trade_card_history as a public
 * final field, found once at construction. No variable is bound, so invalidateAll raises one dirty
 * bit and executeBindings only clears it. The binding itself writes nothing to the list.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsario.repay.R;

/**
 * View references for activity_trade_card_history: the list of cards used before. No variables
 * are bound.
 */
public class ActivityTradeRepayRechargeHistoryCardBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView myRecyclerView;
    private long dirtyFlags;

    public ActivityTradeRepayRechargeHistoryCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // This is a placeholder: the invalidateAll call at the end of the constructor sets 1.
        this.dirtyFlags = -1L;
        // 2 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        // The root's layout tag has done its job for bind and mapBindings, so it is cleared.
        this.rootLayout.setTag(null);
        this.myRecyclerView = (RecyclerView)bindings[1];
        this.setRootTag(root);
        // Starts the binding with one pending pass, which only clears the flag.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag this binding uses.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only until executeBindings has zeroed the flag.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, as there is no variable to hold.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is no expression to evaluate, so the pass only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityTradeRepayRechargeHistoryCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag names activity_trade_card_history. A root from any other layout throws
        // an exception that shows the tag it had.
        if(!"layout/activity_trade_card_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityTradeRepayRechargeHistoryCardBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 1 matches the RecyclerView cast in the constructor.
        viewIdMap.put(R.id.myRecyclerView, 1);
    }
}

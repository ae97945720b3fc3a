/*
 * Gives callers direct references to the six text views of activity_repay_plan_preview, which they
 * fill themselves because the layout binds no variables. Building the binding maps the view tree
 * into seven slots, clears the root's layout tag, attaches the binding to the root and marks it
 * dirty. The scheduled executeBindings then just resets the flag.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

/**
 * View references for activity_repay_plan_preview: the plan summary texts. No variables are bound.
 */
public class ActivityRepayPlanPreviewBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView paymentDataTv1;
    @NonNull
    public final TextView paymentDataAreaTv;
    @NonNull
    public final TextView paymentAmountTv1;
    @NonNull
    public final TextView splitNumTv1;
    @NonNull
    public final TextView despotionTv1;
    @NonNull
    public final TextView repayFeeTv1;
    private long dirtyFlags;

    public ActivityRepayPlanPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Overwritten with 1 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        // 7 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        // Slot 0 is the root LinearLayout, and slots 1 to 6 come from viewIdMap in the static
        // block, in the same order as the fields.
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.paymentDataTv1 = (TextView)bindings[1];
        this.paymentDataAreaTv = (TextView)bindings[2];
        this.paymentAmountTv1 = (TextView)bindings[3];
        this.splitNumTv1 = (TextView)bindings[4];
        this.despotionTv1 = (TextView)bindings[5];
        this.repayFeeTv1 = (TextView)bindings[6];
        // Attaches the binding to the root view once all fields are set.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        // Queues executeBindings instead of running it now.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a binding pass is still pending.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are bound, so no field change is ever reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view value is written here.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityRepayPlanPreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact layout tag, including a null tag, throws a RuntimeException.
        if(!"layout/activity_repay_plan_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityRepayPlanPreviewBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        // Keys are view ids and values are the slot indexes read in the constructor; an id missing
        // from the layout leaves its slot null.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.paymentDataTv1, 1);
        viewIdMap.put(R.id.paymentDataAreaTv, 2);
        viewIdMap.put(R.id.paymentAmountTv1, 3);
        viewIdMap.put(R.id.splitNumTv1, 4);
        viewIdMap.put(R.id.despotionTv1, 5);
        viewIdMap.put(R.id.repayFeeTv1, 6);
    }
}

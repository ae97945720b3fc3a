/*
 * Holds references to the swipe-refresh container, the RecyclerView and the withdraw button of
 * activity_repay_plan_detail, looked up once when the binding is built. The constructor maps the
 * views into a slot array, attaches the binding to the root and requests a first rebind. Since
 * nothing is bound, that rebind only clears the dirty flag.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorsario.repay.R;

/**
 * View references for activity_repay_plan_detail. No variables are bound.
 */
public class ActivityRepayPlanDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView myRecyclerView;
    @NonNull
    public final Button withDrawBtn;
    private long dirtyFlags;

    public ActivityRepayPlanDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 4 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        // Slot 0 is the root, and slots 1 to 3 are assigned in viewIdMap, so changing those
        // numbers changes which view each cast receives.
        this.rootLayout = (LinearLayout)bindings[0];
        // Removes the layout tag that bind() checks.
        this.rootLayout.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout)bindings[1];
        this.myRecyclerView = (RecyclerView)bindings[2];
        this.withDrawBtn = (Button)bindings[3];
        this.setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first binding pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityRepayPlanDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws a RuntimeException
        // with its tag in the message.
        if(!"layout/activity_repay_plan_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityRepayPlanDetailBinding(bindingComponent, view);
        }
    }

    static {
        // The layout has no included layouts with bindings of their own.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.swipeRefresh, 1);
        viewIdMap.put(R.id.myRecyclerView, 2);
        viewIdMap.put(R.id.withDrawBtn, 3);
    }
}

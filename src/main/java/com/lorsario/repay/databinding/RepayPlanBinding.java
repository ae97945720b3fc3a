/*
 * Binds the repayment-plan screen: card and bank texts, bill and payment date texts, a plan
 * container and a swipe-menu recycler view, each reached through a typed field. The static table
 * puts seven view ids at slots 1 to 7. The constructor has mapBindings gather an eight-entry array
 * with the root at slot 0, casts each entry, puts this binding on the root's tag and marks it
 * dirty. No data is bound, so a rebind only resets the flag. bind() checks the root's layout tag
 * first.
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class RepayPlanBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Example: R.id.myRecyclerView takes slot 7, which the constructor casts to
        // SwipeMenuRecyclerView.
        viewIds = new SparseIntArray();
        RepayPlanBinding.viewIds.put(R.id.top_bar, 1);
        RepayPlanBinding.viewIds.put(R.id.creditCardIdTv, 2);
        RepayPlanBinding.viewIds.put(R.id.bankNameTv, 3);
        RepayPlanBinding.viewIds.put(R.id.accountantBillDataTv, 4);
        RepayPlanBinding.viewIds.put(R.id.paymentDataTv, 5);
        RepayPlanBinding.viewIds.put(R.id.palnLayout, 6);
        RepayPlanBinding.viewIds.put(R.id.myRecyclerView, 7);
    }

    /**
     * Dirty flag under synchronized(this): all bits while constructing, 1 when invalidated, 0
     * after executeBindings.
     */
    private long pendingFlags;
    @NonNull
    public final TextView accountantBillDataText;
    @NonNull
    public final TextView bankNameText;
    @NonNull
    public final TextView creditCardIdText;
    @NonNull
    public final SwipeMenuRecyclerView recyclerView;
    @NonNull
    public final LinearLayout planLayout;
    @NonNull
    public final TextView paymentDataText;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final View topBar;

    /**
     * 0 observed fields are passed to the superclass.
     */
    public RepayPlanBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.pendingFlags = -1L;
        // The array needs eight entries, slots 0 to 7; an id not found under root leaves its entry
        // null.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, RepayPlanBinding.includedLayouts, RepayPlanBinding.viewIds);
        this.accountantBillDataText = (TextView) bindings[4];
        this.bankNameText = (TextView) bindings[3];
        this.creditCardIdText = (TextView) bindings[2];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        // A widget type that differs from a cast throws ClassCastException at construction.
        this.recyclerView = (SwipeMenuRecyclerView) bindings[7];
        this.planLayout = (LinearLayout) bindings[6];
        this.paymentDataText = (TextView) bindings[5];
        this.topBar = (View) bindings[1];
        // Stores this binding on the root after the layout tag was cleared.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings resets the flag.
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for every id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroes the flag inside the lock; no view is changed.
            final long pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
    }

    @NonNull
    public static RepayPlanBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_repay_plan_0 is wrapped; anything else, including no
        // tag, throws.
        if ("layout/activity_repay_plan_0".equals(view.getTag())) {
            return new RepayPlanBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}

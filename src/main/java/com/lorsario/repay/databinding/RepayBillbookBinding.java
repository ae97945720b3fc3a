/*
 * Binds the bill-book screen: a top bar, a swipe-to-refresh container holding a swipe-menu
 * recycler view, and an included empty-state layout that has its own child binding. mapBindings
 * fills five slots: the root at 0, the top bar at 1, the child binding at 2, and the refresh
 * container and list at 3 and 4. The child is kept as observed field 0, and invalidation, pending
 * checks and rebinding are forwarded to it, so parent and child move together. bind() accepts only
 * a root tagged for this layout.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorsario.repay.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class RepayBillbookBinding extends ViewDataBinding {
    /**
     * Sized 5 to match the slot array; the static block records that the root, slot 0, includes
     * one layout tagged empty_layout whose binding goes into slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(5)).setIncludes(0, new String[]{"empty_layout"}, new int[]{2}, new int[]{R.layout.empty_layout});
        // Slot 2 is missing from this table because the include, not a view id, fills it.
        viewIds = new SparseIntArray();
        RepayBillbookBinding.viewIds.put(R.id.top_bar, 1);
        RepayBillbookBinding.viewIds.put(R.id.swipeRefresh, 3);
        RepayBillbookBinding.viewIds.put(R.id.list, 4);
    }

    /**
     * Bit 0 (1L) marks a change in the included binding and bit 1 (2L) a full invalidation.
     */
    private long pendingFlags;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final SwipeMenuRecyclerView recyclerView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    public final View topBar;

    public RepayBillbookBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 passed to super reserves one observed-field slot, used by the included binding as
        // local field 0.
        super(bindingComponent, root, 1);
        this.pendingFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 5, RepayBillbookBinding.includedLayouts, RepayBillbookBinding.viewIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[2];
        // Makes this binding the child's container, so a rebind the child requests is routed
        // through this binding.
        this.setContainedBinding(this.emptyLayout);
        this.recyclerView = (SwipeMenuRecyclerView) bindings[4];
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        this.topBar = (View) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is bit 1, the full-invalidation bit for this binding.
            this.pendingFlags = 2L;
        }
        // The child is invalidated before the rebind is requested, so the coming pass finds its
        // views dirty too.
        this.emptyLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero, so a child with work still pending
        // keeps the result true.
        return this.emptyLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the included binding; any other id is not observed and returns false.
        switch (localFieldId) {
            case 0: {
                return this.onContainedChanged((EmptyLayoutBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onContainedChanged(final EmptyLayoutBinding emptyLayout, final int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                // Example: after invalidateAll the flags are 2, and a whole-binding change before
                // the next pass makes them 3; returning true asks for a rebind.
                this.pendingFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single field of the child does not dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            // Flags are taken and reset under the lock before the child runs, so a change arriving
            // during the child's pass is kept for the next one.
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Runs the child's pending bindings inside this pass.
        executeBindingsOn(this.emptyLayout);
    }

    @NonNull
    public static RepayBillbookBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any tag other than layout/activity_repay_billbook_0, or no tag, leads to the
        // RuntimeException below.
        if ("layout/activity_repay_billbook_0".equals(view.getTag())) {
            return new RepayBillbookBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

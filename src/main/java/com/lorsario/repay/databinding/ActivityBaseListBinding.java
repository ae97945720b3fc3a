/*
 * Holds typed references to the views of a list screen: a top bar, a swipe-to-refresh container, a
 * swipe-menu recycler view and an included empty-state layout that has its own binding. The
 * constructor walks the inflated tree once with mapBindings, using the static include and id
 * tables to put each view into a numbered slot, then casts each slot into its field. A long bit
 * set tracks pending work: bit 0x2 asks for a full rebind and bit 0x1 records a change in the
 * included binding. executeBindings clears those bits and forwards the pass to the empty layout,
 * the only binding it runs.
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

public class ActivityBaseListBinding extends ViewDataBinding {

    /**
     * Filled in the static block; tells mapBindings that the empty_layout include sits inside slot
     * 0 and that its binding belongs in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps view ids to slots in the mapBindings array; slots 0 and 2 are absent because they hold
     * the root and the include.
     */
    private static final SparseIntArray sparseViewIds;

    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    public final View topBar;
    @NonNull
    public final SwipeMenuRecyclerView myRecyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    /**
     * -1L has all 64 bits set, so a pass already counts as pending before invalidateAll narrows
     * the value to 0x2.
     */
    private long dirtyFlags = -1L;

    public ActivityBaseListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field, matching the single case 0 that onFieldChange handles for the empty
        // layout.
        super(bindingComponent, root, 1);

        // Slots are 0 root, 1 top bar, 2 include binding, 3 refresh layout and 4 recycler view;
        // each cast below must match the view type found at its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sparseViewIds);

        this.emptyLayout = (EmptyLayoutBinding) bindings[2];
        // Makes this binding the container of the included one, so rebind requests from the
        // include go through this binding.
        this.setContainedBinding(this.emptyLayout);

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, now that mapping is done.
        this.rootLayout.setTag(null);
        this.myRecyclerView = (SwipeMenuRecyclerView) bindings[4];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.topBar = (View) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        // Cascades the full invalidation, so refreshing this screen also refreshes the empty
        // layout.
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // A change pending only in the included layout still counts as pending here.
        if (emptyLayout.hasPendingBindings()) {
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
                return onEmptyLayoutChange((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onEmptyLayoutChange(EmptyLayoutBinding emptyLayout, int fieldId) {
        switch (fieldId) {
            // 0 means the whole included binding changed
            case 0: {
                synchronized (this) {
                    // Sets bit 0x1 with OR so a pending 0x2 from invalidateAll survives, for
                    // example 0x2 | 0x1 = 0x3.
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
        // The read and the reset share one lock, so a flag set by another thread between them
        // cannot be wiped unseen.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the empty layout's pending bindings inside this pass.
        executeBindingsOn(this.emptyLayout);
    }

    @NonNull
    public static ActivityBaseListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, including null, ends in a RuntimeException, because equals is called on
        // the constant and returns false for null.
        if (!"layout/activity_base_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActivityBaseListBinding(component, view);
    }
    static {
        includedLayouts = new IncludedLayouts(5);
        // 0 is the slot of the view holding the include, {2} the slot its binding fills, and the
        // layout id is the one that slot inflates.
        includedLayouts.setIncludes(0, new String[]{"empty_layout"},
                new int[]{2}, new int[]{R.layout.empty_layout});
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.top_bar, 1);
        sparseViewIds.put(R.id.swipeRefresh, 3);
        sparseViewIds.put(R.id.myRecyclerView, 4);
    }

}

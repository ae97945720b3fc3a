/*
 * Binds a credit card repay list screen made of a top bar, a swipe-to-refresh container, a
 * swipe-menu recycler view and an included empty-state layout. A single mapBindings walk fills
 * five slots: the root, three views by id and the include's binding in slot 2. invalidateAll sets
 * bit 0x2 and cascades into the include, while a change reported by the include sets bit 0x1.
 * executeBindings clears the bits and runs the included layout's bindings, the only work this
 * binding does.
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

public class ActivityCreditcardRepayListBinding extends ViewDataBinding {
    
    /**
     * Puts the empty_layout include in slot 0's view and its binding in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Holds ids for slots 1, 3 and 4; slots 0 and 2 are the root and the include.
     */
    private static final SparseIntArray sparseViewIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SwipeMenuRecyclerView myRecyclerView;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    public final View topBar;
    /**
     * -1L keeps a pass pending from construction until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActivityCreditcardRepayListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: the empty layout as local field 0.
        super(bindingComponent, root, 1);
        // Five slots, 0 to 4; the casts below rely on the slot numbers in the static tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sparseViewIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[2];
        // Registers this binding as the container of the include, so its rebind requests go
        // through here.
        setContainedBinding(this.emptyLayout);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag after bind's check and the mapping step.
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
        // Cascades so the empty layout rebinds together with this one.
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
        // Pending work in the include alone counts as pending here.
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
                    // OR keeps an earlier 0x2; both set gives 0x3.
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
        // Read and reset share one lock, so a flag set between them is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the include's pending bindings inside this pass.
        executeBindingsOn(this.emptyLayout);
    }
    
    @NonNull
    public static ActivityCreditcardRepayListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, null included, ends in a RuntimeException.
        if (!"layout/activity_creditcard_repay_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreditcardRepayListBinding(component, view);
    }
    
    static {
        includedLayouts = new IncludedLayouts(5);
        // Slot 0's view holds the include; its binding, inflated from empty_layout, fills slot 2.
        includedLayouts.setIncludes(0, new String[]{"empty_layout"},
                new int[]{2}, new int[]{R.layout.empty_layout});
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.top_bar, 1);
        sparseViewIds.put(R.id.swipeRefresh, 3);
        sparseViewIds.put(R.id.myRecyclerView, 4);
    }
}

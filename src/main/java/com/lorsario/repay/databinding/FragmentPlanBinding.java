/*
 * Binds the plan layout, capturing a title area, a SwipeRefreshLayout, a SwipeMenuRecyclerView and
 * an included empty_layout held as a child EmptyLayoutBinding. onFieldChange treats the child as
 * local field 0, so a change reported from it sets dirty bit 0x1 here. invalidateAll and
 * hasPendingBindings pass through to the child. executeBindings clears this binding's bits and
 * then runs the child's pending bindings; there are no variables and nothing else is bound.
 */
package com.lorsario.repay.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentPlanBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in total. setIncludes(0, ...) declares that the view in slot 0 contains one
        // include, tagged "empty_layout", whose binding goes into slot 1 and whose layout is
        // R.layout.empty_layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"empty_layout"},
            new int[] {1},
            new int[] {com.lorsario.repay.R.layout.empty_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorsario.repay.R.id.title, 2);
        sViewsWithIds.put(com.lorsario.repay.R.id.appNameTv, 3);
        sViewsWithIds.put(com.lorsario.repay.R.id.swipeRefresh, 4);
        sViewsWithIds.put(com.lorsario.repay.R.id.list, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView appNameTv;
    @Nullable
    public final com.lorsario.repay.databinding.EmptyLayoutBinding emptyLayout;
    @NonNull
    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView list;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.widget.LinearLayout titleLayout;

    public FragmentPlanBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local field slot, which onFieldChange reads as id 0 for emptyLayout.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appNameTv = (android.widget.TextView) bindings[3];
        this.emptyLayout = (com.lorsario.repay.databinding.EmptyLayoutBinding) bindings[1];
        // Links the child to this binding, so a rebind that the child requests goes through this
        // one.
        setContainedBinding(this.emptyLayout);
        this.list = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[4];
        this.titleLayout = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the child, so the first pass rebinds the included layout too.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work for this binding.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included emptyLayout; any other id falls through to false.
                return onChangeEmptyLayout((com.lorsario.repay.databinding.EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the child marks bit 0x1 and returns true. Other ids return
            // false and leave the bits unchanged.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's bindings whatever bits were set; the snapshot above is not consulted.
        executeBindingsOn(emptyLayout);
    }

    @NonNull
    public static FragmentPlanBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlanBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): null
    flag mapping end*/
}

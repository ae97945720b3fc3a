/*
 * Binds the main view fragment layout, which holds a title text, a recycler list and the home ad
 * layout as a child binding. The parent owns the child: it invalidates the child, reports the
 * child's pending work and runs the child's bindings from its own executeBindings. The child is
 * the only observed local field. A change on it sets bit 1 of the dirty flags, and a full
 * invalidation sets bit 2.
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
import android.widget.TextView;

import com.lorsario.repay.R;

public class FragmentMainviewBinding extends ViewDataBinding {
    /**
     * Four slots in all, with the root at slot 0 holding the include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    public final HomeAdLayoutBinding homeAdLayout;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    public final TextView appNameTv;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView myRecyclerView;
    private long dirtyFlags = -1L;

    static {
        // home_ad_layout is included directly under the root (slot 0), and its binding takes slot
        // 1. The two plain views follow at slots 2 and 3.
        includes.setIncludes(0, new String[]{"home_ad_layout"}, new int[]{1}, new int[]{R.layout.home_ad_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appNameTv, 2);
        viewIdMap.put(R.id.myRecyclerView, 3);
    }

    public FragmentMainviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the included binding, which matches the single case in
        // onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);
        this.homeAdLayout = (HomeAdLayoutBinding) bindings[1];
        // Makes this binding the child's container, so the child's own rebind requests go through
        // this parent.
        setContainedBinding(this.homeAdLayout);
        this.appNameTv = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myRecyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation and leaves bit 1 for child changes. The child is
            // invalidated as well, so both layers rebind on the next pass.
            this.dirtyFlags = 2L;
        }
        this.homeAdLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The child is checked only when this binding's own flags are 0, and pending work in the
        // child still counts.
        if (this.homeAdLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is homeAdLayout; any other id is ignored and returns false.
                return onHomeAdLayoutChange((HomeAdLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onHomeAdLayoutChange(HomeAdLayoutBinding object, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change of the whole child. Other field ids return false and
            // leave the flags unchanged.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared.
        executeBindingsOn(homeAdLayout);
    }
    @NonNull
    public static FragmentMainviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/fragment_mainview_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentMainviewBinding(bindingComponent, view);
    }
}

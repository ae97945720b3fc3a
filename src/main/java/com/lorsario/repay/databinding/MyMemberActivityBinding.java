/*
 * Binds the my member layout. It holds a RecyclerView found by id and the grade layout, which is
 * an included layout with its own binding. The grade binding is linked as contained by this one.
 * invalidateAll and hasPendingBindings also reach it, and executeBindings runs its pending
 * bindings, so both rebind as one unit. dirtyFlags holds only this binding's own bits.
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

import com.lorsario.repay.BR;
import com.lorsario.repay.R;

/**
 * View references for activity_my_member: the included grade pager and the grade list. No
 * variables are bound.
 */
public class MyMemberActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView myRecyclerView;
    @NonNull
    public final GradeLayoutBinding gradeLayout;
    // 0x1: gradeLayout changed; 0x2: full rebind.
    private long dirtyFlags;

    public MyMemberActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0: the included gradeLayout binding.
        super(bindingComponent, root, 1);
        // Every bit is set until the invalidateAll call at the end of the constructor sets it to
        // 2.
        this.dirtyFlags = -1L;
        // 3 slots: root 0, myRecyclerView 1, the gradeLayout binding 2.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.myRecyclerView = (RecyclerView)bindings[1];
        this.gradeLayout = (GradeLayoutBinding)bindings[2];
        // The grade layout is linked to this binding before invalidateAll, which invalidates it as
        // well.
        this.setContainedBinding(this.gradeLayout);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        // A full rebind here also invalidates the grade binding, whose own flags are kept
        // separately.
        this.gradeLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        // If this binding is clean, the answer comes from the grade binding, which is asked
        // outside this lock.
        return this.gradeLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 reporting BR._all sets bit 0x1. Returning true makes the base class
        // request a rebind; any other change returns false.
        if(localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
        // After this binding's flags are cleared, the grade binding's pending bindings run. That
        // is the only bound work this layout does.
        executeBindingsOn(this.gradeLayout);
    }

    @NonNull
    public static MyMemberActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if(!"layout/activity_my_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new MyMemberActivityBinding(bindingComponent, view);
        }
    }

    static {
        // Three slots, the same count the constructor passes to mapBindings.
        includedLayouts = new IncludedLayouts(3);
        // The include sits directly under the root (slot 0); its binding goes to slot 2.
        includedLayouts.setIncludes(0, new String[]{"grade_layout"},
                new int[]{2}, new int[]{R.layout.grade_layout});
        viewIdMap = new SparseIntArray();
        // myRecyclerView takes slot 1; slot 2 comes from the include.
        viewIdMap.put(R.id.myRecyclerView, 1);
    }
}

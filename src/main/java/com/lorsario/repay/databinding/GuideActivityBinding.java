/*
 * Gives the guide screen typed access to its indicator view and its button, with no data bound.
 * The static block numbers the two ids 1 and 2. The constructor lets mapBindings fill a three-slot
 * array, casts each slot, then calls invalidateAll. The dirty flag is the only mutable state:
 * invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it, each under
 * the binding's lock.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lorsario.repay.R;
import com.lorsario.repay.widgets.GuideIndicateView;

/**
 * View references for activity_guide: the paged guide and the button over it that leads on. No
 * variables are bound.
 */
public class GuideActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final GuideIndicateView guideIndicateView;
    @NonNull
    public final Button guideIntroImg;
    private long dirtyFlags;

    public GuideActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, so the binding is pending from the start of construction.
        this.dirtyFlags = -1L;
        // 3 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.guideIndicateView = (GuideIndicateView)bindings[1];
        // guideIntroImg is cast to Button. A layout with an ImageView at that id would make this
        // throw ClassCastException.
        this.guideIntroImg = (Button)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag this binding uses. Any nonzero value counts as pending.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static GuideActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects roots from other layouts, and this root once its tag has been cleared.
        if(!"layout/activity_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new GuideActivityBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.guideIndicateView, 1);
        viewIdMap.put(R.id.guideIntroImg, 2);
    }
}

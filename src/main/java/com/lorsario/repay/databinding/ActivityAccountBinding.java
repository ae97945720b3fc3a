/*
 * Binds the views of the activity_account layout: a top bar, a SwipeRefreshLayout and three
 * AdaptionSizeTextView fields. Callers can then reach them as typed fields instead of looking them
 * up by id. mapBindings walks the root once and places each view at the index that viewIdMap
 * assigns to its id. The rebind methods keep only a dirty flag, since the class binds no
 * variables.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsario.repay.R;
import com.lorsario.repay.widgets.AdaptionSizeTextView;

public class ActivityAccountBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final AdaptionSizeTextView balanceText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final AdaptionSizeTextView profitText;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final AdaptionSizeTextView accountText;
    @Nullable
    public final View topBar;
    private long dirtyFlags;

    public ActivityAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 6 slots: the root plus the five ids listed in the static block. The count and the
        // highest index must stay in step.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.swipeRefresh = (SwipeRefreshLayout)bindings[2];
        this.accountText = (AdaptionSizeTextView)bindings[3];
        this.balanceText = (AdaptionSizeTextView)bindings[4];
        this.profitText = (AdaptionSizeTextView)bindings[5];
        this.rootLayout = (LinearLayout)bindings[0];
        // Removes the layout tag from the root now that mapBindings has consumed it.
        this.rootLayout.setTag(null);
        this.topBar = (View)bindings[1];
        // Attaches this binding to the root view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the one flag; requestRebind then leads to executeBindings, which clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind has been requested but not yet run.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true without storing anything, whatever the id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            // Clears the pending state; there is nothing to push into the views.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that did not come from activity_account, and so lacks this exact tag, causes a
        // RuntimeException that reports the tag it had.
        if(!"layout/activity_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityAccountBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // These R.id entries belong to this layout only; the same id name in another binding has
        // its own index there.
        viewIdMap.put(R.id.top_bar, 1);
        viewIdMap.put(R.id.swipeRefresh, 2);
        viewIdMap.put(R.id.accountTv, 3);
        viewIdMap.put(R.id.banlanceTv, 4);
        viewIdMap.put(R.id.profitTv, 5);
    }
}

/*
 * Wraps the activity_pay_result layout, exposing the amount text, the order-time text and an
 * optional top bar as typed fields. The views are found in one mapBindings pass driven by a
 * three-entry id table. No variables are bound, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one flag.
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
import com.lorsario.repay.widgets.AdaptionSizeTextView;

public class ActivityPayResultBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final AdaptionSizeTextView amountText;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final View topBar;
    @NonNull
    public final TextView orderTimeText;
    private long dirtyFlags;

    public ActivityPayResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 4 slots: the root at 0, then top_bar, amountTv and orderTime at 1 to 3.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.amountText = (AdaptionSizeTextView)bindings[2];
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the root's layout tag after mapping; bind needs that tag to be present before
        // construction.
        this.rootLayout.setTag(null);
        this.orderTimeText = (TextView)bindings[3];
        this.topBar = (View)bindings[1];
        this.setRootTag(root);
        // Raises the dirty flag and requests a rebind pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only flag value used is 1L; zero means nothing is pending.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings resets the flag.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            // Resets the flag; no view receives a value.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityPayResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/activity_pay_result_0"; any other tag throws.
        if(!"layout/activity_pay_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityPayResultBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Indices must match the casts in the constructor, e.g. amountTv is 2, so bindings[2]
        // becomes amountText.
        viewIdMap.put(R.id.top_bar, 1);
        viewIdMap.put(R.id.amountTv, 2);
        viewIdMap.put(R.id.orderTime, 3);
    }
}

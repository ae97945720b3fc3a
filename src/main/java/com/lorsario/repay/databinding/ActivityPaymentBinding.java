/*
 * Binds the activity_payment layout: a RelativeLayout root and one FrameLayout, exposed as
 * contentFrame. One mapBindings call locates both views. The dirty flag exists only to satisfy the
 * rebind cycle, since no data is bound.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorsario.repay.R;

public class ActivityPaymentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    public ActivityPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 2 slots: the root, plus R.id.content at index 1.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.contentFrame = (FrameLayout)bindings[1];
        this.rootLayout = (RelativeLayout)bindings[0];
        // The layout tag is cleared once the root has been mapped.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Requests the first rebind; it only clears the flag.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single pending flag.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings runs.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable without keeping it.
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
            // Clearing the flag is all a rebind does here.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityPaymentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag on the view throws, with the tag in the message.
        if(!"layout/activity_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityPaymentBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // R.id.content is the only id looked up; it fills slot 1, which the constructor casts to
        // FrameLayout.
        viewIdMap.put(R.id.content, 1);
    }
}

/*
 * Holds a fragment layout's RelativeLayout root and its weimiLoad text view. mapBindings fills two
 * slots, the root at 0 and the text view at 1, and the constructor casts them into fields before
 * queueing a first pass. No values are bound, so executeBindings only clears the dirty flag. bind
 * looks for the fragment_wei_mi layout tag, which is not derived from the class name.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

public class WeiMiFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // A single id at slot 1, so mapBindings is asked for 2 slots.
        sparseIntArray.put(R.id.weimiLoad, 1);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView weimiLoad;

    /**
     * Set to 0x1 by invalidateAll at the end of the constructor, replacing the initial -1.
     */
    private long dirtyFlags = -1;

    public WeiMiFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray);
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the root's layout tag once it has been mapped.
        this.rootLayout.setTag(null);
        this.weimiLoad = (TextView)bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        {
            return true;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Resetting to 0 is what lets hasPendingBindings return false after a pass.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static WeiMiFragmentBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or one naming another layout throws before construction.
        if (!"layout/fragment_wei_mi_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new WeiMiFragmentBinding(bindingComponent, root);
    }
}

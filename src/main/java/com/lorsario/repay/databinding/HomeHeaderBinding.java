/*
 * Holds the home header's two clickable containers and its root as LinearLayout fields.
 * mapBindings fills three slots, with the root at 0 and the two table ids at 1 and 2, and the
 * constructor casts them into fields before requesting a first pass. executeBindings has no data
 * to apply and just clears the flag, and bind checks the root tag first.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsario.repay.R;

public class HomeHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // The ids ending in Tv are cast to LinearLayout below, so the views carrying them must be
        // LinearLayouts or the constructor throws.
        sparseIntArray.put(R.id.paymentTv, 1);
        sparseIntArray.put(R.id.bankingServersTv, 2);
    }

    @NonNull
    public final LinearLayout btnBankingServers;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout btnRepay;

    private long dirtyFlags = -1;

    public HomeHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray);
        this.btnBankingServers = (LinearLayout)bindings[2];
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        // btnRepay takes slot 1, the view with the paymentTv id.
        this.btnRepay = (LinearLayout)bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding sets; executeBindings clears it.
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
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static HomeHeaderBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws instead of binding a foreign layout.
        if (!"layout/home_header_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new HomeHeaderBinding(bindingComponent, root);
    }

}

/*
 * Holds the ad section layout's frame root, ad container, ad ViewPager and linear layout as typed
 * public fields. The constructor builds a four-slot view array through mapBindings, assigns each
 * slot to its field and queues a first pass. Since nothing is bound, executeBindings only clears
 * the flag invalidateAll set, and bind validates the root tag beforehand.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorsario.repay.R;

public class HomeAdLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // The root takes slot 0 and these three ids take 1 to 3, so four slots in all.
        sparseIntArray.put(R.id.layout_ad, 1);
        sparseIntArray.put(R.id.vp_ad, 2);
        sparseIntArray.put(R.id.ll, 3);
    }

    @NonNull
    public final RelativeLayout layoutAd;

    /**
     * Public field for slot 0; the constructor parameter of the same name hides it, so the
     * constructor writes it through this.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final ViewPager vpAd;

    private long dirtyFlags = -1;

    public HomeAdLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray);
        this.root = (FrameLayout)bindings[0];
        this.root.setTag(null);
        this.layoutAd = (RelativeLayout)bindings[1];
        this.ll = (LinearLayout)bindings[3];
        this.vpAd = (ViewPager)bindings[2];
        // Uses the View parameter, not the FrameLayout field.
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
            // Zeroing here is what makes hasPendingBindings return false after a pass.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static HomeAdLayoutBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a missing or different tag, so a view from another layout is never cast into
        // these fields.
        if (!"layout/home_ad_layout_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new HomeAdLayoutBinding(bindingComponent, root);
    }

}

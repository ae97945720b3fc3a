/*
 * Exposes the frame root, ad container, ViewPager and linear layout of the grade layout as public
 * fields. The constructor maps the views into a four-slot array through the id table, casts each
 * one into its field and queues a first pass. With no variables bound, executeBindings only resets
 * the dirty flag, and bind checks the root's tag before anything is built.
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

public class GradeLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Slots 1 to 3 follow the root at slot 0, which gives the size 4 passed to mapBindings.
        sparseIntArray.put(R.id.layout_ad, 1);
        sparseIntArray.put(R.id.vp_ad, 2);
        sparseIntArray.put(R.id.ll, 3);
    }

    @NonNull
    public final RelativeLayout layoutAd;

    /**
     * Public field holding slot 0; inside the constructor the parameter of the same name hides it.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final ViewPager vpAd;

    private long dirtyFlags = -1;

    public GradeLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray);
        this.root = (FrameLayout)bindings[0];
        // The mapped root's tag is cleared so it no longer carries the layout marker.
        this.root.setTag(null);
        this.layoutAd = (RelativeLayout)bindings[1];
        this.ll = (LinearLayout)bindings[3];
        this.vpAd = (ViewPager)bindings[2];
        // Here root is the constructor's View parameter, not the FrameLayout field assigned above.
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
            // Taking and zeroing the flags under the lock makes hasPendingBindings report false
            // after this pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static GradeLayoutBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws before a binding is built over the wrong layout.
        if (!"layout/grade_layout_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new GradeLayoutBinding(bindingComponent, root);
    }

}

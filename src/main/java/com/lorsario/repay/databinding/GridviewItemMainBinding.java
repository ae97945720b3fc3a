/*
 * Holds the icon and label views of one grid menu item, with its LinearLayout root, as public
 * fields. The constructor lets mapBindings fill a three-slot array from the id table, casts the
 * slots and requests a first pass. executeBindings has nothing to bind and just clears the dirty
 * flag that hasPendingBindings reports on. bind only accepts a root tagged for this item layout.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

public class GridviewItemMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Slot 0 is the root, so the two ids take 1 and 2 and mapBindings is asked for 3 slots.
        sparseIntArray.put(R.id.homeMenuItemIV, 1);
        sparseIntArray.put(R.id.homeMenuItemTV, 2);
    }

    @NonNull
    public final ImageView homeMenuItemIV;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView homeMenuItemTV;

    private long dirtyFlags = -1;

    public GridviewItemMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray);
        this.homeMenuItemIV = (ImageView)bindings[1];
        this.root = (LinearLayout)bindings[0];
        // Clears the layout tag left on the root after mapping.
        this.root.setTag(null);
        this.homeMenuItemTV = (TextView)bindings[2];
        // root resolves to the View parameter here; the field of the same name was already set
        // from slot 0.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 keeps hasPendingBindings true until the next executeBindings zeroes it.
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
    public static GridviewItemMainBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A root with a missing or different tag throws, so the casts in the constructor never run
        // on the wrong layout.
        if (!"layout/gridview_item_main_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new GridviewItemMainBinding(bindingComponent, root);
    }

}

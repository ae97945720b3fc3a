/*
 * Gives the image dialog typed access to its image and its text view, and runs a bind cycle that
 * writes nothing. viewIdMap, filled in the static block, assigns the image to slot 1 and the text
 * to slot 2. mapBindings returns the matching three-entry array, and the constructor casts each
 * slot. invalidateAll marks the binding dirty and schedules a rebind. executeBindings clears the
 * flag under the same lock that hasPendingBindings reads.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

/**
 * View references for dialog_image_layout: one image and the text that closes the dialog. No
 * variables are bound.
 */
public class DialogImageLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView textView;
    private long dirtyFlags;

    public DialogImageLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 3 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        // A slot stays null when its id is absent from the inflated tree. A view of another class
        // at that id makes the cast throw ClassCastException.
        this.image = (ImageView)bindings[1];
        this.textView = (TextView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Declines every change report, since the super call registers 0 observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogImageLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views from other layouts, and also this layout's root once an earlier binding
        // has cleared its tag.
        if(!"layout/dialog_image_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new DialogImageLayoutBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.image, 1);
        viewIdMap.put(R.id.textView, 2);
    }
}

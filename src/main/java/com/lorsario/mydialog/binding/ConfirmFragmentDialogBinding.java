/*
 * Holds direct references to the views of the confirm_fragment_dialog layout so MyDialog can set
 * their texts, visibility and click listeners. ViewDataBinding.mapBindings finds them in a single
 * pass, using the static table from view id to array index. No variables or expressions are held,
 * so the dirty-flag methods only record that a rebind was requested, and executeBindings writes
 * nothing to the views.
 */
package com.lorsario.mydialog.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.mydialog.R;

public class ConfirmFragmentDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView okButton;
    @NonNull
    public final LinearLayout cancelLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;
    private long dirtyFlags;

    public ConfirmFragmentDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 7 is slot 0 for the root plus the six ids in viewIdMap (indices 1–6). Each cast below
        // must use the index its id is given in the static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        this.cancelButton = (TextView)bindings[5];
        this.okButton = (TextView)bindings[6];
        this.cancelLayout = (LinearLayout)bindings[4];
        this.contentLayout = (LinearLayout)bindings[1];
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the layout tag that bind checks, after mapBindings has already used it to find
        // the root.
        this.rootLayout.setTag(null);
        this.messageText = (TextView)bindings[3];
        this.titleText = (TextView)bindings[2];
        // Records this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1L is the only flag used; executeBindings resets it to 0.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings has run.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id and value; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing the flag is the whole effect here; there is nothing to copy into the views.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ConfirmFragmentDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag or none at all. It is
        // rejected, and the message includes the tag that was found.
        if(!"layout/confirm_fragment_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ConfirmFragmentDialogBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Ids map to slots 1–6; slot 0 is taken by the tagged root.
        viewIdMap.put(R.id.contentLin, 1);
        viewIdMap.put(R.id.txt_title, 2);
        viewIdMap.put(R.id.txt_msg, 3);
        viewIdMap.put(R.id.cancleLin, 4);
        viewIdMap.put(R.id.btn_cancel, 5);
        viewIdMap.put(R.id.btn_ok, 6);
    }
}

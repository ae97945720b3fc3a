/*
 * Holds typed references to the views of activity_activation_code, found once in the constructor
 * by their ids. Construction maps the view tree, drops the layout tag from the root, attaches the
 * binding to the root and marks itself dirty so that a rebind is scheduled. The layout declares no
 * variables or observables, so executeBindings only clears the dirty flag, and callers use the
 * view fields directly.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

/**
 * View references for activity_activation_code: the bind status, the code input with its
 * activate button, and the bound block with its rebind button. No variables are bound.
 */
public class ActivationCodeActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView bindStatusText;
    @NonNull
    public final LinearLayout activationInputLayout;
    @NonNull
    public final EditText activationCodeEdit;
    @NonNull
    public final Button activateButton;
    @NonNull
    public final LinearLayout boundLayout;
    @NonNull
    public final Button rebindButton;
    private long dirtyFlags;

    public ActivationCodeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts at -1, with all bits set, but invalidateAll at the end of the constructor resets
        // it to 1.
        this.dirtyFlags = -1L;
        // 7 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        // Slot 0 is the root view itself, and slots 1 to 6 follow the numbers set in viewIdMap
        // below, so each cast depends on those numbers and on the layout's view types.
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the layout tag that bind() checks.
        this.rootLayout.setTag(null);
        this.bindStatusText = (TextView)bindings[1];
        this.activationInputLayout = (LinearLayout)bindings[2];
        this.activationCodeEdit = (EditText)bindings[3];
        this.activateButton = (Button)bindings[4];
        this.boundLayout = (LinearLayout)bindings[5];
        this.rebindButton = (Button)bindings[6];
        // Stores this binding on the root view so it can be found from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        // Schedules executeBindings; until it runs, hasPendingBindings returns true.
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
        // There are no observed fields, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to set on the views, so clearing the flag is the whole binding pass.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivationCodeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag given to this layout's root; a view from any other layout,
        // or one with a null tag, throws here.
        if(!"layout/activity_activation_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivationCodeActivityBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        // The numbers here are the slot indexes read in the constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bindStatusText, 1);
        viewIdMap.put(R.id.activationInputLayout, 2);
        viewIdMap.put(R.id.activationCodeEdit, 3);
        viewIdMap.put(R.id.activateButton, 4);
        viewIdMap.put(R.id.boundLayout, 5);
        viewIdMap.put(R.id.rebindButton, 6);
    }
}

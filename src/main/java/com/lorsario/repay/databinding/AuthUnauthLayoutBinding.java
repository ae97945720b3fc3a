/*
 * Gives typed fields for the verification form: four EditText inputs plus a date text. bind checks
 * the root tag. The constructor then maps the views into slots by viewIdMap, casts them, stores
 * itself on the root and requests a rebind. Nothing is bound, so nothing here reads or writes the
 * inputs' text.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

/**
 * View references for auth_unauth_layout, the verification form. rootLayout is the layout's root.
 * No variables are bound.
 */
public class AuthUnauthLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final EditText realNameEdit;
    @NonNull
    public final EditText idNumberEdit;
    @NonNull
    public final TextView validDateText;
    @NonNull
    public final EditText cardNoEdit;
    @NonNull
    public final EditText phoneEdit;
    private long dirtyFlags;

    public AuthUnauthLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are zero observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 6 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.realNameEdit = (EditText)bindings[1];
        this.idNumberEdit = (EditText)bindings[2];
        // Slot 3 is cast to TextView, not EditText, so the validDateText view must be a TextView
        // or a subclass of it, or this cast throws.
        this.validDateText = (TextView)bindings[3];
        this.cardNoEdit = (EditText)bindings[4];
        this.phoneEdit = (EditText)bindings[5];
        this.setRootTag(root);
        // Sets the dirty flag to 1 and schedules executeBindings, which only zeroes it.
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
        // Any id, any value: reported as set, and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static AuthUnauthLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if(!"layout/auth_unauth_layout_0".equals(view.getTag())) {
            // The message carries the actual tag, for example null when the view was already bound
            // once.
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AuthUnauthLayoutBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The order of the puts is free, but each slot number must match the index cast in the
        // constructor.
        viewIdMap.put(R.id.realNameEdit, 1);
        viewIdMap.put(R.id.idNumberEdit, 2);
        viewIdMap.put(R.id.validDateText, 3);
        viewIdMap.put(R.id.cardNoEdit, 4);
        viewIdMap.put(R.id.phoneEdit, 5);
    }
}

/*
 * Gives the password recovery screen typed access to its phone, password, confirmation and code
 * inputs and to the button that requests a code. The static block numbers those five ids 1 to 5.
 * The constructor passes that table to mapBindings, takes the root from slot 0 and casts slots 1
 * to 5 in the same order. The binding writes no view, so any text or listener must be set by code
 * holding the public fields. The dirty flag only tracks whether the empty bind pass has run.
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

import com.lorsario.repay.R;

/**
 * View references for activity_find_password. No variables are bound.
 */
public class FindPasswordActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText editPhone;
    @NonNull
    public final EditText editPw;
    @NonNull
    public final EditText editPwConfirm;
    @NonNull
    public final EditText editCheckcode;
    @NonNull
    public final Button btnGetmsg;
    private long dirtyFlags;

    public FindPasswordActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set, so the binding reads as pending before invalidateAll narrows the flag to
        // 1.
        this.dirtyFlags = -1L;
        // 6 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.editPhone = (EditText)bindings[1];
        // Slot numbers follow viewIdMap. edit_pw is 2, so editPw reads bindings[2], and reordering
        // one side without the other would cast the wrong view.
        this.editPw = (EditText)bindings[2];
        this.editPwConfirm = (EditText)bindings[3];
        this.editCheckcode = (EditText)bindings[4];
        this.btnGetmsg = (Button)bindings[5];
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
        // Returns true for every id and keeps nothing.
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
    public static FindPasswordActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including null, throws a RuntimeException that names
        // the tag it found.
        if(!"layout/activity_find_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FindPasswordActivityBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.edit_phone, 1);
        viewIdMap.put(R.id.edit_pw, 2);
        viewIdMap.put(R.id.edit_pw_confirm, 3);
        viewIdMap.put(R.id.edit_checkcode, 4);
        viewIdMap.put(R.id.btn_getmsg, 5);
    }
}

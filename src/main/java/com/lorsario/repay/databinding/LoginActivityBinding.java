/*
 * Holds typed references to the views of the login layout, and runs the data binding rebind cycle
 * for a layout with no bound values. The constructor maps the inflated tree into slots by view id,
 * stores this binding on the root and then invalidates. invalidateAll, hasPendingBindings and
 * executeBindings share dirtyFlags: invalidateAll sets it to 1 and executeBindings clears it to 0.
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
 * View references for activity_login. No variables are bound.
 */
public class LoginActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView textLogoTv;
    @NonNull
    public final EditText loginAccountEdt;
    @NonNull
    public final EditText loginPwdEdt;
    @NonNull
    public final TextView versionTv;
    private long dirtyFlags;

    public LoginActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set, so the binding counts as pending until invalidateAll replaces the
        // value with 1 at the end of the constructor.
        this.dirtyFlags = -1L;
        // 5 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the layout tag that bind checks, so calling bind on this same root again finds a
        // null tag and throws.
        this.rootLayout.setTag(null);
        this.textLogoTv = (TextView)bindings[1];
        this.loginAccountEdt = (EditText)bindings[2];
        this.loginPwdEdt = (EditText)bindings[3];
        this.versionTv = (TextView)bindings[4];
        this.setRootTag(root);
        // Queues the first rebind; when it runs it only clears the flag, because no view here
        // takes a bound value.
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
            // A nonzero value means a rebind was requested and executeBindings has not yet cleared
            // it.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    public static LoginActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag. A view from another layout, or one already
        // bound (its tag cleared in the constructor), throws with the tag it found.
        if(!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new LoginActivityBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Each id names the slot the constructor casts, from 1 for textLogoTv to 4 for versionTv.
        viewIdMap.put(R.id.textLogoTv, 1);
        viewIdMap.put(R.id.loginAccountEdt, 2);
        viewIdMap.put(R.id.loginPwdEdt, 3);
        viewIdMap.put(R.id.versionTv, 4);
    }
}

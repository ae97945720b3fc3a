/*
 * Exposes the reset-password form's views as public final fields, found once at construction: the
 * old, new and confirmation password fields, the SMS code field and its send button. No variable
 * is bound. invalidateAll raises a single dirty bit, and executeBindings only clears it, so a bind
 * pass never touches the views.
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
 * View references for activity_reset_password: the old, new and confirmed passwords, the SMS
 * code and its send button. No variables are bound.
 */
public class ActivityResetPasswordBinding extends ViewDataBinding {
    /**
     * With no included layouts, mapBindings resolves only plain views.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText oldPwdEdt;
    @NonNull
    public final EditText newPwdEdt;
    @NonNull
    public final EditText confirmNewPwdEdt;
    @NonNull
    public final EditText verifyCodeEdt;
    @NonNull
    public final Button getVerifyCodeBtn;
    private long dirtyFlags;

    public ActivityResetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // This is a placeholder: invalidateAll at the end of the constructor replaces it with 1.
        this.dirtyFlags = -1L;
        // 6 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        // The root's layout tag has already served bind's check and the mapping, so it is cleared.
        this.rootLayout.setTag(null);
        this.oldPwdEdt = (EditText)bindings[1];
        this.newPwdEdt = (EditText)bindings[2];
        this.confirmNewPwdEdt = (EditText)bindings[3];
        this.verifyCodeEdt = (EditText)bindings[4];
        this.getVerifyCodeBtn = (Button)bindings[5];
        this.setRootTag(root);
        // Starts the binding dirty, so one pass runs and clears the flag.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag and stands for a full rebind.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only between invalidateAll and the next executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing; there is no variable field.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so the pass only resets the flag.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag of activity_reset_password; any other view throws with its
        // actual tag.
        if(!"layout/activity_reset_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityResetPasswordBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 5 follow the order of the casts in the constructor. A new view needs an id
        // here, a cast there and a larger slot count.
        viewIdMap.put(R.id.oldPwdEdt, 1);
        viewIdMap.put(R.id.newPwdEdt, 2);
        viewIdMap.put(R.id.confirmNewPwdEdt, 3);
        viewIdMap.put(R.id.verifyCodeEdt, 4);
        viewIdMap.put(R.id.getVerifyCodeBtn, 5);
    }
}

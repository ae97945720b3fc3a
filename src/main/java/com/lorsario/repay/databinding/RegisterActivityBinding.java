/*
 * Exposes typed references to the views of the registration layout, which declares no variables or
 * expressions. A static table gives each view id a fixed slot, and the constructor has mapBindings
 * fill an array by those slots, with the root in slot 0. It then casts each slot into its field,
 * tags the root with this binding and marks the binding dirty. Because nothing is bound, a rebind
 * only clears the dirty flag. bind() wraps an already inflated view and rejects any root whose tag
 * names another layout.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

public class RegisterActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Maps a view id to its slot in the array from mapBindings; slot 0 is kept for the root,
        // so these ten ids take slots 1 to 10.
        viewIds = new SparseIntArray();
        RegisterActivityBinding.viewIds.put(R.id.top_bar, 1);
        RegisterActivityBinding.viewIds.put(R.id.edit_phone, 2);
        RegisterActivityBinding.viewIds.put(R.id.edit_pw, 3);
        RegisterActivityBinding.viewIds.put(R.id.edit_pw_comfirm, 4);
        RegisterActivityBinding.viewIds.put(R.id.edit_checkcode, 5);
        RegisterActivityBinding.viewIds.put(R.id.btn_getmsg, 6);
        RegisterActivityBinding.viewIds.put(R.id.edit_agentCode, 7);
        RegisterActivityBinding.viewIds.put(R.id.check_ok, 8);
        RegisterActivityBinding.viewIds.put(R.id.btn_registrole, 9);
        RegisterActivityBinding.viewIds.put(R.id.btn_regist, 10);
    }

    /**
     * Dirty bits, read and written only under synchronized(this); after construction the value is
     * 1 or 0, and 0 means nothing waits to be bound.
     */
    private long pendingFlags;
    @NonNull
    public final TextView getMsgText;
    @NonNull
    public final Button registBtn;
    @NonNull
    public final TextView registRoleText;
    @NonNull
    public final CheckBox checkOk;
    @NonNull
    public final EditText agentCodeEdit;
    @NonNull
    public final EditText checkCodeEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText pwEdit;
    @NonNull
    public final EditText pwConfirmEdit;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final View topBar;

    /**
     * The 0 passed to super is the number of observed fields, since no observable is watched.
     */
    public RegisterActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll at the end narrows the value to 1L.
        this.pendingFlags = -1L;
        // Length 11 is one past the highest slot, 10; a slot whose view is not found in the
        // hierarchy stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, RegisterActivityBinding.includedLayouts, RegisterActivityBinding.viewIds);
        // Each cast must match the widget type of that id in the layout, or construction fails
        // with ClassCastException.
        this.getMsgText = (TextView) bindings[6];
        this.registBtn = (Button) bindings[10];
        this.registRoleText = (TextView) bindings[9];
        this.checkOk = (CheckBox) bindings[8];
        this.agentCodeEdit = (EditText) bindings[7];
        this.checkCodeEdit = (EditText) bindings[5];
        this.phoneEdit = (EditText) bindings[2];
        this.pwEdit = (EditText) bindings[3];
        this.pwConfirmEdit = (EditText) bindings[4];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.topBar = (View) bindings[1];
        // Stores this binding on the root view so later lookups from the view find it.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        // requestRebind schedules the pass instead of running executeBindings inline.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts any variable id and reports true, storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is reset inside the lock so an invalidateAll arriving afterwards sets it
            // again and is not lost; no view is written.
            final long pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
    }

    @NonNull
    public static RegisterActivityBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Example: a root tagged layout/activity_register_0 gets a binding, while a root with
        // another tag or with no tag (equals on null is false) reaches the throw, whose message
        // shows the tag found.
        if ("layout/activity_register_0".equals(view.getTag())) {
            return new RegisterActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}

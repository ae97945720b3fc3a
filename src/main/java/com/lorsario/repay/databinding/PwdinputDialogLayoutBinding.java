/*
 * Gives callers typed references to the password field and the cancel and OK buttons of an
 * inflated dialog. The constructor fills them from one walk of the view tree, keyed by the static
 * id-to-slot table, then marks the binding dirty. executeBindings only clears that mark, as the
 * layout binds no expressions. bind() accepts only a view whose root carries this layout's tag.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.R;

/**
 * Binding for pwdinput_dialog_layout: the password dialog: the field and its two buttons. It has no
 * variables or observed fields.
 */
public class PwdinputDialogLayoutBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// Slots start at 1 because mapBindings puts the root view in slot 0.
sViewsWithIds.put(R.id.pwdEdt, 1);
sViewsWithIds.put(R.id.btnCancel, 2);
sViewsWithIds.put(R.id.btnOk, 3);
}
// views
@NonNull
public final android.widget.Button btnCancel;
@NonNull
public final android.widget.Button btnOk;
@NonNull
public final android.widget.EditText pwdEdt;
@NonNull
private final android.widget.LinearLayout root;
// runtime
private long dirtyFlags = -1;
public PwdinputDialogLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The count 4 is the highest slot in sViewsWithIds plus one, so a new id at slot 4 needs this
    // raised to 5.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.btnCancel = (android.widget.Button) bindings[2];
    this.btnOk = (android.widget.Button) bindings[3];
    this.pwdEdt = (android.widget.EditText) bindings[1];
    this.root = (android.widget.LinearLayout) bindings[0];
    // Removes the layout tag that bind() checked, so that setRootTag can then store this binding
    // on the root view in its place.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x1L;
    }
    requestRebind();
}
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}
@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
}
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
}

@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull PwdinputDialogLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A null tag also fails this equality test, so an untagged view throws too, with null in the
    // message.
    if (!"layout/pwdinput_dialog_layout_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PwdinputDialogLayoutBinding(bindingComponent, view);
}
}

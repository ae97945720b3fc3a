/*
 * Holds direct references to the six identified views of the activity_assuremoney_turn_out layout,
 * among them a balance label, amount and password inputs and a next button, so callers avoid
 * repeated view lookups. The constructor maps the inflated tree into these fields and marks the
 * binding dirty. executeBindings later only clears that dirty state, because the class binds no
 * variables or expressions. bind is the checked entry point and refuses any view whose tag does
 * not name this layout.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.R;

public class ActivityAssuremoneyTurnOutBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// Each id maps to its slot in the array that mapBindings fills. The constructor reads the root
// from slot 0, so these ids take slots 1 to 6.
sViewsWithIds.put(R.id.top_bar, 1);
sViewsWithIds.put(R.id.enableBalanceTv, 2);
sViewsWithIds.put(R.id.textView, 3);
sViewsWithIds.put(R.id.withDrawAmountEdt, 4);
sViewsWithIds.put(R.id.pwdEdt, 5);
sViewsWithIds.put(R.id.btn_next, 6);
}
// views
@NonNull
public final android.widget.Button btnNext;
@NonNull
public final android.widget.TextView enableBalanceTv;
@NonNull
private final android.widget.LinearLayout root;
@NonNull
public final android.widget.EditText pwdEdt;
@NonNull
public final android.widget.TextView textView;
@Nullable
public final android.view.View topBar;
@NonNull
public final android.widget.EditText withDrawAmountEdt;
// runtime
private long dirtyFlags = -1;
public ActivityAssuremoneyTurnOutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array length 7 is the root plus the six mapped ids; a smaller value would leave slot 6
    // out of range.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.btnNext = (android.widget.Button) bindings[6];
    this.enableBalanceTv = (android.widget.TextView) bindings[2];
    this.root = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's plain tag means bind's tag check fails if it is called again on this
    // same root.
    this.root.setTag(null);
    this.pwdEdt = (android.widget.EditText) bindings[5];
    this.textView = (android.widget.TextView) bindings[3];
    this.topBar = (android.view.View) bindings[1];
    this.withDrawAmountEdt = (android.widget.EditText) bindings[4];
    setRootTag(root);
    // Runs last so every field is assigned before a rebind is requested.
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            // 0x1 is the only bit this class uses, and it stands for a full rebind.
            dirtyFlags = 0x1L;
    }
    requestRebind();
}
@Override
public boolean hasPendingBindings() {
    // Reads under the same lock that executeBindings uses to reset the flags.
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
    // Snapshot and reset happen in one locked block, so an invalidation arriving afterwards sets a
    // fresh bit for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}
public static @NonNull ActivityAssuremoneyTurnOutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The tag must match this string exactly; a null tag or another layout's tag throws, with the
    // tag text in the message.
    if (!"layout/activity_assuremoney_turn_out_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityAssuremoneyTurnOutBinding(bindingComponent, view);
}
}

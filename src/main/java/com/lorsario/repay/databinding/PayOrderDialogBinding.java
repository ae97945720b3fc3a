/*
 * Resolves the payment sheet's views once at construction: the close image, the order and amount
 * texts, a SwipeMenuRecyclerView for the choices and the buy button. The binding keeps only a
 * dirty flag. invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and
 * executeBindings clears it, since no expressions are bound.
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
 * Binding for pay_order_dialog: the payment sheet: order, amount, the list of payment choices and
 * the pay button. contentRl sits in a LinearLayout, whose layout params the fragment resizes. It
 * has no variables or observed fields.
 */
public class PayOrderDialogBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// Six ids take slots 1 to 6; with the root at 0, that makes the 7 passed to mapBindings below.
sViewsWithIds.put(R.id.contentRl, 1);
sViewsWithIds.put(R.id.colose, 2);
sViewsWithIds.put(R.id.orderInfoTv, 3);
sViewsWithIds.put(R.id.amountTv, 4);
sViewsWithIds.put(R.id.myRecyclerView, 5);
sViewsWithIds.put(R.id.buyNow, 6);
}
// views
@NonNull
public final android.widget.TextView amountTv;
@NonNull
public final android.widget.Button buyNow;
@NonNull
public final android.widget.ImageView colose;
@NonNull
public final android.widget.LinearLayout contentRl;
/**
 * A swipe-menu RecyclerView from the com.yanzhenjie library. The layout must use that class at
 * R.id.myRecyclerView, or the cast in the constructor fails.
 */
@NonNull
public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView myRecyclerView;
@NonNull
public final android.widget.TextView orderInfoTv;
@NonNull
private final android.widget.LinearLayout root;
// runtime
private long dirtyFlags = -1;
public PayOrderDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings walks the tree under root and fills each slot with the view whose id maps to it;
    // for example, R.id.buyNow lands in bindings[6].
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.amountTv = (android.widget.TextView) bindings[4];
    this.buyNow = (android.widget.Button) bindings[6];
    this.colose = (android.widget.ImageView) bindings[2];
    this.contentRl = (android.widget.LinearLayout) bindings[1];
    this.myRecyclerView = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[5];
    this.orderInfoTv = (android.widget.TextView) bindings[3];
    this.root = (android.widget.LinearLayout) bindings[0];
    // Only the root's layout tag is cleared, after bind has checked it; setRootTag then stores
    // this binding on the root.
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
    // The locked read ensures that a flag set by invalidateAll on another thread is seen here.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}
@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is accepted and ignored; returning true means no caller gets a failure for an unknown
    // variable.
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
public static @NonNull PayOrderDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root inflated from pay_order_dialog carries this tag; anything else, null included,
    // throws.
    if (!"layout/pay_order_dialog_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PayOrderDialogBinding(bindingComponent, view);
}
}

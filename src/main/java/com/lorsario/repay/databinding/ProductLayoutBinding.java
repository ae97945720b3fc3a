/*
 * Resolves one shop product row's views once at construction into public final fields: image,
 * name, productPams text, price and buy button. The binding also keeps a dirty flag. invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it,
 * since nothing is bound by expression.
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
 * Binding for item_product_layout: one shop product row. productImg sits in a LinearLayout, whose
 * layout params the adapter resizes. It has no variables or observed fields.
 */
public class ProductLayoutBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
// Five ids take slots 1 to 5 in the order listed; the root is slot 0, so there are 6 slots in all.
sViewsWithIds.put(R.id.productImg, 1);
sViewsWithIds.put(R.id.productName, 2);
sViewsWithIds.put(R.id.productPams, 3);
sViewsWithIds.put(R.id.price, 4);
sViewsWithIds.put(R.id.buyNow, 5);
}
// views
@NonNull
public final android.widget.Button buyNow;
@NonNull
public final android.widget.TextView price;
@NonNull
public final android.widget.ImageView productImg;
@NonNull
public final android.widget.TextView productName;
@NonNull
public final android.widget.TextView productPams;
@NonNull
private final android.widget.LinearLayout root;
// runtime
private long dirtyFlags = -1;
public ProductLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Walks the tree under root once, and the casts below take each slot; for example, bindings[5]
    // is the view with R.id.buyNow.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.buyNow = (android.widget.Button) bindings[5];
    this.price = (android.widget.TextView) bindings[4];
    this.productImg = (android.widget.ImageView) bindings[1];
    this.productName = (android.widget.TextView) bindings[2];
    this.productPams = (android.widget.TextView) bindings[3];
    this.root = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag after bind has checked it, before setRootTag ties this binding
    // to the root.
    this.root.setTag(null);
    setRootTag(root);
    // Sets the flag to 1, so the binding reports pending work until its first pass.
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
    // No variables exist here. Every id is accepted and dropped, and true is returned.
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
public static @NonNull ProductLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A mismatched or missing tag throws, rather than building a binding over the wrong view tree.
    if (!"layout/item_product_layout_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ProductLayoutBinding(bindingComponent, view);
}
}

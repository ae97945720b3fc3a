/*
 * Exposes the product image and the five text views of the order summary screen as public fields.
 * Its static tables are assigned in a static block at the end of the class. That block runs at
 * class initialization, before any constructor, so the constructor can rely on viewIdMap. One
 * dirty bit is set on construction and by invalidateAll, and executeBindings simply clears it.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

/**
 * View references for activity_settle, the order summary of one product. No variables are bound.
 */
public class SettleActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView weightText;
    @NonNull
    public final TextView giftText;
    @NonNull
    public final TextView totalAmountText;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; any nonzero value means a
     * rebind is pending.
     */
    private long dirtyFlags;

    public SettleActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 7 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        // Each field reads the slot its id was given in viewIdMap, and a cast that disagrees with
        // the layout's view type throws ClassCastException.
        this.rootLayout = (LinearLayout)bindings[0];
        // Drops the layout tag so that setRootTag can hold this binding on the root view.
        this.rootLayout.setTag(null);
        this.productImage = (ImageView)bindings[1];
        this.productNameText = (TextView)bindings[2];
        this.priceText = (TextView)bindings[3];
        this.weightText = (TextView)bindings[4];
        this.giftText = (TextView)bindings[5];
        this.totalAmountText = (TextView)bindings[6];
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
        // Reports success for every variable id while storing nothing, since there are no
        // variables.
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
    public static SettleActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly this string; a null tag fails the equals test too and is shown
        // in the message.
        if(!"layout/activity_settle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new SettleActivityBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.productImage, 1);
        viewIdMap.put(R.id.productNameText, 2);
        viewIdMap.put(R.id.priceText, 3);
        viewIdMap.put(R.id.weightText, 4);
        viewIdMap.put(R.id.giftText, 5);
        viewIdMap.put(R.id.totalAmountText, 6);
    }
}

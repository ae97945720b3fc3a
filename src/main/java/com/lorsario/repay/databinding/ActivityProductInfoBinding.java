/*
 * Exposes the views of the activity_product_info layout for direct use: product image, name,
 * price, sold count, total amount, bottom bar and line, and an optional top bar. A single
 * mapBindings pass fills a nine-slot array from the id table in the static block, and the
 * constructor casts each slot to its field. As no variables are bound, the rebind methods reduce
 * to setting and clearing one dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsario.repay.R;
import com.lorsario.repay.widgets.AdaptionSizeTextView;

public class ActivityProductInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final AdaptionSizeTextView priceText;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final TextView saledNumText;
    @NonNull
    public final AdaptionSizeTextView totalAmountText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @Nullable
    public final View topBar;
    @NonNull
    public final ImageView productImage;
    private long dirtyFlags;
    /**
     * A plain View, so only generic View methods are available on it.
     */
    @NonNull
    public final View bottomLine;

    public ActivityProductInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 9 slots: the root at 0 and eight ids at 1–8. If the count falls below the highest index
        // plus one, the array would be too small for the view ids.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap);
        // The casts run out of index order, so each must match its id: bottomLL is 7, so
        // bindings[7] is cast to LinearLayout.
        this.bottomLayout = (LinearLayout)bindings[7];
        this.bottomLine = (View)bindings[6];
        this.rootLayout = (RelativeLayout)bindings[0];
        // The root's layout tag is cleared after mapping; bind checked it before this constructor
        // ran.
        this.rootLayout.setTag(null);
        this.priceText = (AdaptionSizeTextView)bindings[4];
        this.productImage = (ImageView)bindings[2];
        this.productNameText = (TextView)bindings[3];
        this.saledNumText = (TextView)bindings[5];
        this.topBar = (View)bindings[1];
        this.totalAmountText = (AdaptionSizeTextView)bindings[8];
        this.setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single flag in use; 0 means nothing is pending.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true until executeBindings has cleared the flag.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            // Resets the flag; no view is assigned a value here.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityProductInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_product_info_0" passes. For example, a view inflated
        // from activity_account carries a different tag and throws.
        if(!"layout/activity_product_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityProductInfoBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Eight ids fill slots 1–8. Adding a view needs a new entry here, a larger count in the
        // constructor, and a matching cast.
        viewIdMap.put(R.id.top_bar, 1);
        viewIdMap.put(R.id.proImg, 2);
        viewIdMap.put(R.id.productNameTv, 3);
        viewIdMap.put(R.id.priceTv, 4);
        viewIdMap.put(R.id.saledNum, 5);
        viewIdMap.put(R.id.bottomLine, 6);
        viewIdMap.put(R.id.bottomLL, 7);
        viewIdMap.put(R.id.totalAmountTv, 8);
    }
}

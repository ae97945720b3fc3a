/*
 * Binds the income fragment layout to typed fields, with no data variables: a chart, a
 * pull-to-refresh frame, and the income and withdrawal text views. The constructor fills 21 slots
 * from mapBindings in one pass, casts each slot to its widget type, and then marks itself dirty so
 * a rebind is scheduled. invalidateAll, hasPendingBindings and executeBindings share one
 * dirty-flag word guarded by the binding's own monitor. bind refuses any view whose tag is not
 * this layout's root tag.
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import lecho.lib.hellocharts.view.LineChartView;

public class FragmentIncomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives 20 view ids fixed slots from 1 to 20. Slot 0 is kept for the root, which is why
     * mapBindings is asked for 21.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final View barView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LineChartView chart;
    @NonNull
    public final TextView incomeAmountTv;
    @NonNull
    public final LinearLayout incomeLL;
    @NonNull
    public final TextView incomeTypeTv;
    @NonNull
    public final TextView leftTextView;
    @NonNull
    public final TextView profitSunTv;
    @NonNull
    public final ImageView rowImg;
    @NonNull
    public final PtrClassicFrameLayout storeHousePtrFrame;
    @NonNull
    public final LinearLayout storeHousePtrImageContent;
    @NonNull
    public final TextView tipTv1;
    @NonNull
    public final TextView todayIncomeTv;
    @NonNull
    public final RelativeLayout btnBack;
    @NonNull
    public final TextView view2;
    @NonNull
    public final TextView withDrawAmountTv;
    @NonNull
    public final TextView withDrawDataTv;
    @NonNull
    public final LinearLayout withDrawLL;
    @NonNull
    public final TextView withDrawTv;
    @NonNull
    public final TextView yestodayIncomeTv;
    /**
     * All bits are set at construction, so hasPendingBindings is true even before invalidateAll
     * sets the flags to 1.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.barView, 1);
        viewIdMap.put(R.id.topLayout, 2);
        viewIdMap.put(R.id.btn_back, 3);
        viewIdMap.put(R.id.rowImg, 4);
        viewIdMap.put(R.id.leftTextView, 5);
        viewIdMap.put(R.id.view2, 6);
        viewIdMap.put(R.id.withDrawTv, 7);
        viewIdMap.put(R.id.store_house_ptr_frame, 8);
        viewIdMap.put(R.id.store_house_ptr_image_content, 9);
        viewIdMap.put(R.id.tipTv1, 10);
        viewIdMap.put(R.id.profitSunTv, 11);
        viewIdMap.put(R.id.yestodayIncomeTv, 12);
        viewIdMap.put(R.id.todayIncomeTv, 13);
        viewIdMap.put(R.id.incomeLL, 14);
        viewIdMap.put(R.id.incomeTypeTv, 15);
        viewIdMap.put(R.id.incomeAmountTv, 16);
        viewIdMap.put(R.id.withDrawLL, 17);
        viewIdMap.put(R.id.withDrawAmountTv, 18);
        viewIdMap.put(R.id.withDrawDataTv, 19);
        viewIdMap.put(R.id.chart, 20);
    }

    public FragmentIncomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 as the count of observed local fields, so onFieldChange has no field ids to
        // dispatch.
        super(bindingComponent, root, 0);
        // Each slot holds the view found for its id, or null if the inflated tree has none. The
        // casts that follow throw ClassCastException if a widget in the layout has a different
        // type.
        Object[] bindings = mapBindings(bindingComponent, root, 21, includes, viewIdMap);
        this.barView = (View) bindings[1];
        this.topLayout = (LinearLayout) bindings[3];
        this.chart = (LineChartView) bindings[20];
        this.incomeAmountTv = (TextView) bindings[16];
        this.incomeLL = (LinearLayout) bindings[14];
        this.incomeTypeTv = (TextView) bindings[15];
        this.leftTextView = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that let mapBindings find the root, which frees the tag for other
        // use.
        this.rootLayout.setTag(null);
        this.profitSunTv = (TextView) bindings[11];
        this.rowImg = (ImageView) bindings[4];
        this.storeHousePtrFrame = (PtrClassicFrameLayout) bindings[8];
        this.storeHousePtrImageContent = (LinearLayout) bindings[9];
        this.tipTv1 = (TextView) bindings[10];
        this.todayIncomeTv = (TextView) bindings[13];
        this.btnBack = (RelativeLayout) bindings[2];
        this.view2 = (TextView) bindings[6];
        this.withDrawAmountTv = (TextView) bindings[18];
        this.withDrawDataTv = (TextView) bindings[19];
        this.withDrawLL = (LinearLayout) bindings[17];
        this.withDrawTv = (TextView) bindings[7];
        this.yestodayIncomeTv = (TextView) bindings[12];
        // Attaches this binding to the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings resets the flags to 0.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No local fields are registered, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // The reset happens inside the lock, so an invalidateAll that arrives after the
            // snapshot sets the flag again instead of being wiped.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentIncomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Comparing from the literal side means a missing tag fails the check and raises the
        // RuntimeException with "null" in its message, not a NullPointerException.
        if (!"layout/fragment_income_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentIncomeBinding(bindingComponent, view);
    }
}

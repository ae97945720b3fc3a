/*
 * Binds a credit card detail screen: a top bar, a swipe-to-refresh area holding a card header
 * (bank icon, name, number, limit, date texts and a replace-card text) and a swipe-menu list, plus
 * an included empty-state layout. One mapBindings walk fills fourteen slots, twelve of them by
 * view id, with slot 0 as the root and slot 2 as the include's binding; the constructor then casts
 * each slot into its field. Pending work is a long bit set: 0x2 comes from invalidateAll and 0x1
 * from a change in the included layout. executeBindings clears the bits and runs only the empty
 * layout's bindings, so none of the card views get values here.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsario.repay.R;
import com.lorsario.repay.widgets.AdaptionSizeTextView;
import com.lorsario.repay.widgets.CircleImageView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ActivityCreditCardInfoBinding extends ViewDataBinding {

    /**
     * Places the empty_layout include inside slot 0 and its binding in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Filled in the static block with twelve id-to-slot entries.
     */
    private static final SparseIntArray sparseViewIds;

    @NonNull
    public final CircleImageView bankIcon;
    @NonNull
    public final TextView cardBillDateText;
    @NonNull
    public final TextView cardDateText;
    @NonNull
    public final LinearLayout cardExtraInfoLayout;
    @NonNull
    public final LinearLayout cardLayout;
    @NonNull
    public final TextView cardLimitText;
    @NonNull
    public final AdaptionSizeTextView cardNameText;
    @NonNull
    public final AdaptionSizeTextView cardNumText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SwipeMenuRecyclerView myRecyclerView;
    @NonNull
    public final TextView replaceCardText;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    public final View topBar;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    /**
     * Starts with every bit set, so a pass counts as pending before the first invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ActivityCreditCardInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field, the empty layout, handled as local field 0.
        super(bindingComponent, root, 1);

        // 14 is one more than the highest slot used, 13 for the recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, sparseViewIds);

        // Each cast must match the view type behind that slot's id; bankIconImg is slot 5 in the
        // id table, so bindings[5] is cast to CircleImageView, and any other view type there would
        // throw ClassCastException.
        this.bankIcon = (CircleImageView) bindings[5];
        this.cardBillDateText = (TextView) bindings[12];
        this.cardDateText = (TextView) bindings[11];
        this.cardExtraInfoLayout = (LinearLayout) bindings[9];
        this.cardLayout = (LinearLayout) bindings[4];
        this.cardLimitText = (TextView) bindings[10];
        this.cardNameText = (AdaptionSizeTextView) bindings[6];
        this.cardNumText = (AdaptionSizeTextView) bindings[8];
        this.emptyLayout = (EmptyLayoutBinding) bindings[2];
        // Makes this binding the container of the empty layout, so its rebind requests go through
        // here.
        this.setContainedBinding(this.emptyLayout);

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag after bind's check and the mapping step.
        this.rootLayout.setTag(null);
        this.myRecyclerView = (SwipeMenuRecyclerView) bindings[13];
        this.replaceCardText = (TextView) bindings[7];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.topBar = (View) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        // Cascades the invalidation into the empty layout before scheduling the rebind.
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // A pending change in the empty layout alone keeps this binding pending.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Stores nothing and returns true for any id and object.
        final boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEmptyLayoutChange((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onEmptyLayoutChange(EmptyLayoutBinding emptyLayout, int fieldId) {
        switch (fieldId) {
            // 0 means the whole included binding changed
            case 0: {
                synchronized (this) {
                    // OR keeps a pending 0x2, so both requests remain as 0x3.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }

        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset happen under one lock, so no flag set between them is lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The empty layout is the only binding this pass runs.
        executeBindingsOn(this.emptyLayout);
    }

    @NonNull
    public static ActivityCreditCardInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, null included, ends in a RuntimeException.
        if (!"layout/activity_credit_card_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActivityCreditCardInfoBinding(component, view);
    }
    static {
        includedLayouts = new IncludedLayouts(14);
        // The include lives in slot 0 and its binding fills slot 2.
        includedLayouts.setIncludes(0, new String[]{"empty_layout"},
                new int[]{2}, new int[]{R.layout.empty_layout});
        sparseViewIds = new SparseIntArray();
        // Slots 1 and 3 through 13 come from ids; 2 is skipped because the include takes it.
        sparseViewIds.put(R.id.top_bar, 1);
        sparseViewIds.put(R.id.swipeRefresh, 3);
        sparseViewIds.put(R.id.cardLayout, 4);
        sparseViewIds.put(R.id.bankIconImg, 5);
        sparseViewIds.put(R.id.cardNameTv, 6);
        sparseViewIds.put(R.id.replaceCardTv, 7);
        sparseViewIds.put(R.id.cardNumTv, 8);
        sparseViewIds.put(R.id.cardExtraInfoLL, 9);
        sparseViewIds.put(R.id.cardLimitTv, 10);
        sparseViewIds.put(R.id.cardDateTv, 11);
        sparseViewIds.put(R.id.cardBillDateTv, 12);
        sparseViewIds.put(R.id.myRecyclerView, 13);
    }

}

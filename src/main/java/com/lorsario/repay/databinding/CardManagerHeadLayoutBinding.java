/*
 * Gives typed access to the card-manager header. One panel holds a bank icon, card name and number
 * and a replace-card text, and a second panel is for adding an account. bind checks the root tag,
 * and the constructor maps six ids into slots through mapBindings and casts them, then schedules a
 * rebind. No variables are bound, and nothing here sets either panel's visibility or text.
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
 * View references for cardmanager_head_layout: the settlement card panel and the panel shown
 * when no settlement card is bound. No variables are bound.
 */
public class CardManagerHeadLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * accountLayout (slot 1) and addAccountLayout (slot 6) are both present in every binding; this
     * class does not decide which one shows.
     */
    @NonNull
    public final LinearLayout accountLayout;
    @NonNull
    public final ImageView bankIcon;
    @NonNull
    public final TextView cardNameText;
    @NonNull
    public final TextView cardNumText;
    @NonNull
    public final TextView replaceCardText;
    @NonNull
    public final LinearLayout addAccountLayout;
    private long dirtyFlags;

    public CardManagerHeadLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is dirty until invalidateAll at the end sets it to 1.
        this.dirtyFlags = -1L;
        // 7 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.accountLayout = (LinearLayout)bindings[1];
        this.bankIcon = (ImageView)bindings[2];
        this.cardNameText = (TextView)bindings[3];
        this.cardNumText = (TextView)bindings[4];
        this.replaceCardText = (TextView)bindings[5];
        // Slot 6 is the last of seven, matching the size passed to mapBindings.
        this.addAccountLayout = (LinearLayout)bindings[6];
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
        // Returns true for any id and drops the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; none of the six views is touched.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static CardManagerHeadLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag of this layout's root passes; a null tag throws too.
        if(!"layout/cardmanager_head_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new CardManagerHeadLayoutBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Each slot number here must equal the index the constructor casts, for example bankIcon
        // at 2 cast to ImageView.
        viewIdMap.put(R.id.accountLayout, 1);
        viewIdMap.put(R.id.bankIcon, 2);
        viewIdMap.put(R.id.cardNameText, 3);
        viewIdMap.put(R.id.cardNumText, 4);
        viewIdMap.put(R.id.replaceCardText, 5);
        viewIdMap.put(R.id.addAccountLayout, 6);
    }
}

/*
 * Shows one saved recharge card in a list row: issuer name, reserved name and a card number passed
 * through CardNoFormatUtils.hideCardNo. setCard, or setVariable with id 1, stores the entity,
 * raises bit 0x1 and requests a rebind, while invalidateAll raises bit 0x2. executeBindings takes
 * and clears the flags under the lock. When either bit is set, it reads the card's three strings
 * and writes them into the three TextViews. bind checks the root's layout tag before constructing.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;
import com.lorsario.repay.entity.RechargeCardEntity;
import com.lorsario.repay.utils.CardNoFormatUtils;

public class HistoryRechargeCardItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Only the image has an id entry; slots 1 to 3 are text views that mapBindings fills
        // without one, and slot 0 is the root, which gives the array size of 5.
        sparseIntArray.put(R.id.bankCardImg, 4);
    }

    @NonNull
    public final TextView bankName;

    @NonNull
    public final TextView cardNo;

    /**
     * Read by executeBindings on every pass; while it is null, all three texts are bound to null.
     */
    @Nullable
    private RechargeCardEntity card;

    @NonNull
    public final ImageView bankCardImg;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView reservedName;

    /**
     * Starts at -1 but is overwritten with 0x2 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public HistoryRechargeCardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sparseIntArray);
        this.bankCardImg = (ImageView)bindings[4];
        this.bankName = (TextView)bindings[1];
        // The three text views and the root have their tags cleared once mapped.
        this.bankName.setTag(null);
        this.cardNo = (TextView)bindings[3];
        this.cardNo.setTag(null);
        this.reservedName = (TextView)bindings[2];
        this.reservedName.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false to tell the caller this layout has no such variable; a value
        // of the wrong type for id 1 throws ClassCastException at the cast.
        if (1 == variableId) {
            setCard((RechargeCardEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCard(@Nullable RechargeCardEntity Card) {
        this.card = Card;
        synchronized (this) {
            // ORs in the bit so that a pending 0x2 from invalidateAll is not lost.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1, the same id setVariable routes to setCard.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String cardNoCard = null;
        String reservedNameCard = null;
        String hideCardNoCardCardNoCard = null;
        String cardIssuername = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy, so every read in this pass sees the same card even if setCard runs
        // meanwhile.
        RechargeCardEntity card = this.card;
        // The mask 0x3 covers both bits: right after construction the flags are 0x2, and 0x2 & 0x3
        // = 2, so the views are filled even before any card is set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (card != null) {
                // read card.reservedName
                reservedNameCard = card.getReservedName();
                // read card.cardNo
                cardNoCard = card.getCardNo();
                // read card.issuername
                cardIssuername = card.getIssuername();
            }


            // Called on every pass that has a dirty bit, with a null number when no card is set.
            hideCardNoCardCardNoCard = CardNoFormatUtils.hideCardNo(cardNoCard);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The bankName view shows the card's issuer name.
            TextViewBindingAdapter.setText(this.bankName, cardIssuername);
            TextViewBindingAdapter.setText(this.cardNo, hideCardNoCardCardNoCard);
            TextViewBindingAdapter.setText(this.reservedName, reservedNameCard);
        }
    }
    @NonNull
    public static HistoryRechargeCardItemBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws before a binding is built.
        if (!"layout/history_recharge_card_item_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new HistoryRechargeCardItemBinding(bindingComponent, root);
    }
}

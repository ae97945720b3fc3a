package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorsario.repay.BR;
import com.lorsario.repay.R;
import com.lorsario.repay.entity.RepayCreditCard;

/**
 * Binding for list_item_creditcard_repay2, the card block of the card info screen. Its variable is
 * the card (BR.creaditCard, set through setCreditCard), from which it binds the bank name and the
 * bill and repay days. The card image, the tail number and the limit are exposed for the screen
 * to fill, and are left alone here.
 */
public class CreditCardRepay2ItemBinding extends ViewDataBinding {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
// Slots 1 and 2 are the bound text views, found by their binding_N tags; the ids take 3 to 5.
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.cardImageView, 3);
sViewsWithIds.put(R.id.bankNumView, 4);
sViewsWithIds.put(R.id.cardLimitView, 5);
}
// views
@NonNull
public final android.widget.TextView bankNumView;
@NonNull
public final android.widget.ImageView cardImageView;
@NonNull
public final android.widget.TextView cardLimitView;
@NonNull
private final android.widget.LinearLayout mboundView0;
@NonNull
private final android.widget.TextView mboundView1;
@NonNull
private final android.widget.TextView mboundView2;
// variables
@Nullable
private RepayCreditCard mCreaditCard;
// runtime
private long dirtyFlags = -1;
public CreditCardRepay2ItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.bankNumView = (android.widget.TextView) bindings[4];
    this.cardImageView = (android.widget.ImageView) bindings[3];
    this.cardLimitView = (android.widget.TextView) bindings[5];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            // Bit 0x2 means a full rebind. Bit 0x1 marks a new card.
            dirtyFlags = 0x2L;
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
    if (BR.creaditCard == variableId) {
        setCreditCard((RepayCreditCard) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
}

public void setCreditCard(@Nullable RepayCreditCard creaditCard) {
    this.mCreaditCard = creaditCard;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.creaditCard);
    super.requestRebind();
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
    RepayCreditCard creaditCard = mCreaditCard;
    String creaditCardIssBank = null;
    String creaditCardDates = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null card clears both texts.
        if (creaditCard != null) {
            creaditCardIssBank = creaditCard.getIssBank();
            creaditCardDates = "账单日 " + creaditCard.getBillDate() + "  还款日 " + creaditCard.getRepayDate();
        }
        TextViewBindingAdapter.setText(this.mboundView1, creaditCardIssBank);
        TextViewBindingAdapter.setText(this.mboundView2, creaditCardDates);
    }
}
public static @NonNull CreditCardRepay2ItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/list_item_creditcard_repay2_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CreditCardRepay2ItemBinding(bindingComponent, view);
}
}

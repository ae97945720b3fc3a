/*
 * Exposes the views of the repayment plan preview detail screen and keeps one of them, the bank
 * name text, in step with a RepayCreditCard variable. A card arrives through setCard, either
 * directly or through setVariable with BR.creaditCard. Setting it raises dirty bit 1 and requests
 * a rebind. executeBindings then takes and clears the flags under the object's lock and writes the
 * card's issuing bank into bankNameText. The other eight views are public fields that no binding
 * expression here writes.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.BR;
import com.lorsario.repay.R;
import com.lorsario.repay.entity.RepayCreditCard;

/**
 * View references for activity_repay_plan_preview_detail: the card block, the plan summary texts
 * and the item list. The card variable fills the bank name.
 */
public class ActivityRepayPlanPreviewDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView cardNumTv;
    @NonNull
    public final TextView cardLimit;
    @NonNull
    public final TextView paymentDataAreaTv;
    @NonNull
    public final TextView splitNumTv1;
    @NonNull
    public final TextView paymentAmountTv1;
    @NonNull
    public final TextView despotionTv1;
    @NonNull
    public final TextView repayFeeTv1;
    @NonNull
    public final RecyclerView myRecyclerView;
    @NonNull
    private final TextView bankNameText;
    /**
     * Holds the last card given to setCard and is null until then. executeBindings reads it, so a
     * null card gives a null bank name.
     */
    @Nullable
    private RepayCreditCard card;
    // 0x1: card changed; 0x2: full rebind.
    private long dirtyFlags;

    public ActivityRepayPlanPreviewDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 10 slots: root 0, the ids in viewIdMap 1 to 8, the bank name 9 (found by its tag).
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        // The root's layout tag has already served bind's check and mapBindings, so it is cleared
        // here.
        this.rootLayout.setTag(null);
        this.cardNumTv = (TextView)bindings[1];
        this.cardLimit = (TextView)bindings[2];
        this.paymentDataAreaTv = (TextView)bindings[3];
        this.splitNumTv1 = (TextView)bindings[4];
        this.paymentAmountTv1 = (TextView)bindings[5];
        this.despotionTv1 = (TextView)bindings[6];
        this.repayFeeTv1 = (TextView)bindings[7];
        this.myRecyclerView = (RecyclerView)bindings[8];
        this.bankNameText = (TextView)bindings[9];
        this.bankNameText.setTag(null);
        this.setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings writes the bank name even if no
        // card was ever set (it writes null then).
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits instead of adding to them; bit 2 alone is enough to pass
            // the mask-3 test in executeBindings.
            this.dirtyFlags = 2L;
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
        // Only the card variable is known here. Any other id returns false, so the caller can tell
        // it was not taken.
        if(BR.creaditCard == variableId) {
            this.setCard((RepayCreditCard)variable);
            return true;
        }
        return false;
    }

    public void setCard(@Nullable RepayCreditCard card) {
        this.card = card;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.creaditCard);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and zeroed in one locked step. A setCard that arrives after this
            // sets bit 1 again and schedules another pass.
            this.dirtyFlags = 0L;
        }
        RepayCreditCard card = this.card;
        String issBank = null;
        // Example: setCard alone leaves 1, invalidateAll leaves 2, and setCard after invalidateAll
        // leaves 3. Each is nonzero under mask 3, so the text is rewritten.
        if((dirtyFlags & 3L) != 0L) {
            if(card != null) {
                issBank = card.getIssBank();
            }
            TextViewBindingAdapter.setText(this.bankNameText, issBank);
        }
    }

    @NonNull
    public static ActivityRepayPlanPreviewDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, including one
        // with no tag, throws an exception that names the tag it found.
        if(!"layout/activity_repay_plan_preview_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityRepayPlanPreviewDetailBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        // Slots 1 to 8 must match the casts in the constructor. Slot 9 is absent here because
        // bankNameText is found by its tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cardNumTv, 1);
        viewIdMap.put(R.id.cardLimit, 2);
        viewIdMap.put(R.id.paymentDataAreaTv, 3);
        viewIdMap.put(R.id.splitNumTv1, 4);
        viewIdMap.put(R.id.paymentAmountTv1, 5);
        viewIdMap.put(R.id.despotionTv1, 6);
        viewIdMap.put(R.id.repayFeeTv1, 7);
        viewIdMap.put(R.id.myRecyclerView, 8);
    }
}

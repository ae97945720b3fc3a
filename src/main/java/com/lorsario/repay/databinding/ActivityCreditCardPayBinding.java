/*
 * Holds references to the views of a card payment form: texts for product, amount and fee, edit
 * fields for card and verification details, two tip images and two action views under a top bar.
 * mapBindings finds each of the thirteen named views by id in one walk, filling fourteen slots
 * with the root in slot 0. With no include and no observed field, the dirty bits only record that
 * a pass is pending. executeBindings clears them and writes no values, so any content is set by
 * code working through the public fields.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

public class ActivityCreditCardPayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray sparseViewIds;

    /**
     * Slot 12, mapped from btn_getmsg; the cast works for any TextView, Button included, since
     * Button extends TextView.
     */
    @NonNull
    public final TextView getMessageText;
    @NonNull
    public final Button paymentButton;
    @NonNull
    public final EditText creditCardIdEdit;
    @NonNull
    public final EditText cvn2Edit;
    @NonNull
    public final ImageView cvn2TipImage;
    @NonNull
    public final EditText identifyingCodeEdit;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView paymentAmountText;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final TextView rechargeFeeText;
    @Nullable
    public final View topBar;
    @NonNull
    public final EditText validityDataEdit;
    @NonNull
    public final ImageView validityDataImage;
    /**
     * -1L leaves every bit set until invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    public ActivityCreditCardPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);

        // 14 is the highest slot, 13 for btnPayment, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, sparseViewIds);

        // Every cast must match the view type behind the slot's id in the static table, or a
        // ClassCastException is thrown here.
        this.getMessageText = (TextView) bindings[12];
        this.paymentButton = (Button) bindings[13];
        this.creditCardIdEdit = (EditText) bindings[5];
        this.cvn2Edit = (EditText) bindings[7];
        this.cvn2TipImage = (ImageView) bindings[8];
        this.identifyingCodeEdit = (EditText) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it.
        this.rootLayout.setTag(null);
        this.paymentAmountText = (TextView) bindings[3];
        this.phoneEdit = (EditText) bindings[6];
        this.productNameText = (TextView) bindings[2];
        this.rechargeFeeText = (TextView) bindings[4];
        this.topBar = (View) bindings[1];
        this.validityDataEdit = (EditText) bindings[9];
        this.validityDataImage = (ImageView) bindings[10];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no include, 0x1 alone stands for a full rebind here.
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings resets the flags.
            if (dirtyFlags != 0) {
                return true;
            }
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The reset under the lock ends the pending state; no view is written.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCreditCardPayBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, null included, ends in a RuntimeException.
        if (!"layout/activity_credit_card_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActivityCreditCardPayBinding(component, view);
    }
    static {
        // null tells mapBindings there is no include to inflate.
        includedLayouts = null;

        sparseViewIds = new SparseIntArray();
        // Slots 1 to 13 each map one id; the constructor's casts rely on these exact numbers.
        sparseViewIds.put(R.id.top_bar, 1);
        sparseViewIds.put(R.id.productName, 2);
        sparseViewIds.put(R.id.payMentAmountTv, 3);
        sparseViewIds.put(R.id.rechargeFeeTip, 4);
        sparseViewIds.put(R.id.creditCardIdEdt, 5);
        sparseViewIds.put(R.id.phoneEdt, 6);
        sparseViewIds.put(R.id.cvn2Edt, 7);
        sparseViewIds.put(R.id.cvn2TipImg, 8);
        sparseViewIds.put(R.id.validityDataEdt, 9);
        sparseViewIds.put(R.id.validityDataImg, 10);
        sparseViewIds.put(R.id.identifyingCodeEdt, 11);
        sparseViewIds.put(R.id.btn_getmsg, 12);
        sparseViewIds.put(R.id.btnPayment, 13);
    }

}

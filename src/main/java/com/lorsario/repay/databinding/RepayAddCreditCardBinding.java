/*
 * Gives typed access to the views of the add-credit-card form, which has text fields for card
 * data, hint images and a verify-code control. A static table assigns each of the seventeen view
 * ids a slot, and the constructor asks mapBindings for an array of eighteen entries, with the root
 * at slot 0. Each entry is cast into its public field, the root is tagged with this binding, and
 * the binding is marked dirty. With no variables to bind, the dirty flag is only set and cleared.
 * bind() builds the binding from an inflated view whose tag names this layout.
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

public class RepayAddCreditCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // The numbers are array slots, not ids: slot 0 is reserved for the root, and each id here
        // appears exactly once, at slots 1 to 17.
        viewIds = new SparseIntArray();
        RepayAddCreditCardBinding.viewIds.put(R.id.top_bar, 1);
        RepayAddCreditCardBinding.viewIds.put(R.id.nameTv, 2);
        RepayAddCreditCardBinding.viewIds.put(R.id.identityNumTv, 3);
        RepayAddCreditCardBinding.viewIds.put(R.id.cardNumEdt, 4);
        RepayAddCreditCardBinding.viewIds.put(R.id.cvn2Edt, 5);
        RepayAddCreditCardBinding.viewIds.put(R.id.cvn2TipImg, 6);
        RepayAddCreditCardBinding.viewIds.put(R.id.validityDataEdt, 7);
        RepayAddCreditCardBinding.viewIds.put(R.id.validityDataImg, 8);
        RepayAddCreditCardBinding.viewIds.put(R.id.phoneEdt, 9);
        RepayAddCreditCardBinding.viewIds.put(R.id.bankNameTv, 10);
        RepayAddCreditCardBinding.viewIds.put(R.id.accountantBillDataEdt, 11);
        RepayAddCreditCardBinding.viewIds.put(R.id.paymentDataEdt, 12);
        RepayAddCreditCardBinding.viewIds.put(R.id.cardLimitEdt, 13);
        RepayAddCreditCardBinding.viewIds.put(R.id.identifyingCodeEdt, 14);
        RepayAddCreditCardBinding.viewIds.put(R.id.getVerifyCodeBtn, 15);
        RepayAddCreditCardBinding.viewIds.put(R.id.tipTv, 16);
        RepayAddCreditCardBinding.viewIds.put(R.id.btnAddCard, 17);
    }

    /**
     * Set to all bits in the constructor, 1 after invalidateAll and 0 after a rebind; always
     * accessed under synchronized(this).
     */
    private long pendingFlags;
    @NonNull
    public final EditText accountantBillDataEdit;
    @NonNull
    public final TextView bankNameText;
    @NonNull
    public final Button addCardBtn;
    @NonNull
    public final EditText cardLimitEdit;
    @NonNull
    public final EditText cardNumEdit;
    @NonNull
    public final EditText cvn2Edit;
    @NonNull
    public final ImageView cvn2TipImage;
    @NonNull
    public final TextView getVerifyCodeText;
    @NonNull
    public final EditText identifyingCodeEdit;
    @NonNull
    public final TextView identityNumText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final EditText paymentDataEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final TextView tipText;
    /**
     * Typed as plain View, so no widget methods can be called on it without a cast.
     */
    @Nullable
    public final View topBar;
    @NonNull
    public final EditText validityDataEdit;
    @NonNull
    public final ImageView validityDataImage;

    /**
     * The 0 passed to super means this binding observes no fields.
     */
    public RepayAddCreditCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.pendingFlags = -1L;
        // Example: the highest slot is 17, so the array holds 18 entries; an id missing from the
        // view tree leaves its entry null.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, RepayAddCreditCardBinding.includedLayouts, RepayAddCreditCardBinding.viewIds);
        this.accountantBillDataEdit = (EditText) bindings[11];
        this.bankNameText = (TextView) bindings[10];
        // Assignment order does not matter, since each field reads its own fixed slot; a widget
        // type that differs from the cast throws ClassCastException here.
        this.addCardBtn = (Button) bindings[17];
        this.cardLimitEdit = (EditText) bindings[13];
        this.cardNumEdit = (EditText) bindings[4];
        this.cvn2Edit = (EditText) bindings[5];
        this.cvn2TipImage = (ImageView) bindings[6];
        this.getVerifyCodeText = (TextView) bindings[15];
        this.identifyingCodeEdit = (EditText) bindings[14];
        this.identityNumText = (TextView) bindings[3];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[2];
        this.paymentDataEdit = (EditText) bindings[12];
        this.phoneEdit = (EditText) bindings[9];
        this.tipText = (TextView) bindings[16];
        this.topBar = (View) bindings[1];
        this.validityDataEdit = (EditText) bindings[7];
        this.validityDataImage = (ImageView) bindings[8];
        // Records this binding on the root so a later lookup from the view returns it.
        this.setRootTag(root);
        // Sets the dirty flag and queues the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L is the only flag this binding uses.
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings resets the flag.
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // The arguments are ignored, and true is returned for every variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable is registered, so changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are swapped to zero under the lock; there are no expressions, so no view is
            // touched.
            final long pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
    }

    @NonNull
    public static RepayAddCreditCardBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The tag string compared here is the one the inflated root must carry; any other value,
        // including null, falls through to the RuntimeException.
        if ("layout/activity_repay_add_credit_card_0".equals(view.getTag())) {
            return new RepayAddCreditCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}

/*
 * Exposes the views of the recharge form, which has balance and fee texts, amount, card, phone,
 * CVN2 and validity fields, a code field, a send-code control and the recharge button. A static
 * table gives the thirteen view ids slots 1 to 13. The constructor asks mapBindings for a
 * fourteen-entry array with the root at slot 0, casts each entry into its field, tags the root
 * with this binding and marks it dirty. The layout carries no variables, so rebinding only clears
 * the dirty flag. bind() creates the binding after checking the root's layout tag.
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

public class RepayChargeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Each id is given a fixed slot; the constructor must read the same numbers, so changing a
        // number here means changing the matching cast.
        viewIds = new SparseIntArray();
        RepayChargeBinding.viewIds.put(R.id.top_bar, 1);
        RepayChargeBinding.viewIds.put(R.id.banlanceTv, 2);
        RepayChargeBinding.viewIds.put(R.id.rechargeAmountEdt, 3);
        RepayChargeBinding.viewIds.put(R.id.rechargeFeeTip, 4);
        RepayChargeBinding.viewIds.put(R.id.creditCardIdEdt, 5);
        RepayChargeBinding.viewIds.put(R.id.phoneEdt, 6);
        RepayChargeBinding.viewIds.put(R.id.cvn2Edt, 7);
        RepayChargeBinding.viewIds.put(R.id.cvn2TipImg, 8);
        RepayChargeBinding.viewIds.put(R.id.validityDataEdt, 9);
        RepayChargeBinding.viewIds.put(R.id.validityDataImg, 10);
        RepayChargeBinding.viewIds.put(R.id.identifyingCodeEdt, 11);
        RepayChargeBinding.viewIds.put(R.id.btn_getmsg, 12);
        RepayChargeBinding.viewIds.put(R.id.btnRecharge, 13);
    }

    /**
     * All bits during construction, then 1 after invalidateAll and 0 after executeBindings; every
     * access is synchronized.
     */
    private long pendingFlags;
    @NonNull
    public final TextView banlanceText;
    /**
     * Declared as TextView, so the send-code control is read through TextView methods whatever
     * subclass the layout uses.
     */
    @NonNull
    public final TextView getMsgBtnText;
    @NonNull
    public final Button rechargeBtn;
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
    public final EditText phoneEdit;
    @NonNull
    public final EditText rechargeAmountEdit;
    @NonNull
    public final TextView rechargeFeeText;
    @Nullable
    public final View topBar;
    @NonNull
    public final EditText validityDataEdit;
    @NonNull
    public final ImageView validityDataImage;

    /**
     * 0 observed fields are declared to the superclass.
     */
    public RepayChargeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.pendingFlags = -1L;
        // Example: the highest slot is 13, so 14 entries are needed; a view that is not found
        // leaves its entry null.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, RepayChargeBinding.includedLayouts, RepayChargeBinding.viewIds);
        // If the layout's widget for a slot is not of the cast type, ClassCastException is thrown
        // during construction.
        this.banlanceText = (TextView) bindings[2];
        this.getMsgBtnText = (TextView) bindings[12];
        this.rechargeBtn = (Button) bindings[13];
        this.creditCardIdEdit = (EditText) bindings[5];
        this.cvn2Edit = (EditText) bindings[7];
        this.cvn2TipImage = (ImageView) bindings[8];
        this.identifyingCodeEdit = (EditText) bindings[11];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.phoneEdit = (EditText) bindings[6];
        this.rechargeAmountEdit = (EditText) bindings[3];
        this.rechargeFeeText = (TextView) bindings[4];
        this.topBar = (View) bindings[1];
        this.validityDataEdit = (EditText) bindings[9];
        this.validityDataImage = (ImageView) bindings[10];
        // Stores this binding on the root view after its layout tag was cleared.
        this.setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L is the single flag used by this layout.
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flag.
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Keeps no variables and returns true whatever the id.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so a field change is never treated as a reason to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is read and zeroed in one locked step; no view is updated because nothing
            // is bound.
            final long pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
    }

    @NonNull
    public static RepayChargeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A root tagged layout/activity_repay_charge_0 gets a new binding; any other tag, or null,
        // throws with the tag in the message.
        if ("layout/activity_repay_charge_0".equals(view.getTag())) {
            return new RepayChargeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}

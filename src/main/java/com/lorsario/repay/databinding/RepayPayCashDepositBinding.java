/*
 * Binds the cash-deposit payment screen, exposing its amount, deposit, fee and tip texts and the
 * confirm button as typed fields. Seven view ids are mapped to slots 1 to 7. The constructor has
 * mapBindings collect an eight-entry array with the root at slot 0, casts the entries into fields,
 * moves the binding onto the root's tag and marks itself dirty. There are no variables, so a
 * rebind only clears the flag. bind() guards construction with a check of the root's layout tag.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

public class RepayPayCashDepositBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slots start at 1 because mapBindings puts the root at slot 0.
        viewIds = new SparseIntArray();
        RepayPayCashDepositBinding.viewIds.put(R.id.top_bar, 1);
        RepayPayCashDepositBinding.viewIds.put(R.id.totalAmountTv, 2);
        RepayPayCashDepositBinding.viewIds.put(R.id.maxAmountTv, 3);
        RepayPayCashDepositBinding.viewIds.put(R.id.cashDepositTv, 4);
        RepayPayCashDepositBinding.viewIds.put(R.id.transFeeTv, 5);
        RepayPayCashDepositBinding.viewIds.put(R.id.feeTip, 6);
        RepayPayCashDepositBinding.viewIds.put(R.id.okBtn, 7);
    }

    /**
     * Synchronized dirty flag: all bits in the constructor, 1 after invalidateAll, 0 after a
     * rebind.
     */
    private long pendingFlags;
    @NonNull
    public final TextView cashDepositText;
    @NonNull
    public final TextView feeTipText;
    @NonNull
    public final TextView maxAmountText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Button okBtn;
    @Nullable
    public final View topBar;
    @NonNull
    public final TextView totalAmountText;
    @NonNull
    public final TextView transFeeText;

    /**
     * The superclass is told that no fields are observed.
     */
    public RepayPayCashDepositBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.pendingFlags = -1L;
        // Eight entries: the root plus slots 1 to 7; missing views stay null.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, RepayPayCashDepositBinding.includedLayouts, RepayPayCashDepositBinding.viewIds);
        // A layout widget of another type than the cast throws ClassCastException here.
        this.cashDepositText = (TextView) bindings[4];
        this.feeTipText = (TextView) bindings[6];
        this.maxAmountText = (TextView) bindings[3];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.okBtn = (Button) bindings[7];
        this.topBar = (View) bindings[1];
        this.totalAmountText = (TextView) bindings[2];
        this.transFeeText = (TextView) bindings[5];
        // Puts this binding on the root so it can be retrieved from that view.
        this.setRootTag(root);
        // Marks the binding dirty and queues the first pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until executeBindings has run.
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Ignores its arguments and answers true for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Without observed fields no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock; no view is written.
            final long pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
    }

    @NonNull
    public static RepayPayCashDepositBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException naming the tag found, any root not tagged
        // layout/activity_repay_pay_cash_deposit_0.
        if ("layout/activity_repay_pay_cash_deposit_0".equals(view.getTag())) {
            return new RepayPayCashDepositBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}

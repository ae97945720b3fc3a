/*
 * Wraps the add-tied-card layout and exposes its card-number, CVN2, validity and phone fields, the
 * verify-code row and the submit button as typed fields. Thirteen view ids are mapped to slots 1
 * to 13 in a static table. The constructor has mapBindings collect the views into a fourteen-entry
 * array with the root at slot 0, then casts each entry into its field. It also replaces the root's
 * layout tag with this binding and marks itself dirty. No data is bound, so rebinding only clears
 * the flag. bind() checks the root tag before constructing.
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
import android.widget.TableRow;
import android.widget.TextView;

import com.lorsario.repay.R;

public class RepayAddTiedCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Example: R.id.trVerifyCode maps to slot 10, which the constructor reads back as the
        // TableRow field.
        viewIds = new SparseIntArray();
        RepayAddTiedCardBinding.viewIds.put(R.id.top_bar, 1);
        RepayAddTiedCardBinding.viewIds.put(R.id.nameTv, 2);
        RepayAddTiedCardBinding.viewIds.put(R.id.identityNumTv, 3);
        RepayAddTiedCardBinding.viewIds.put(R.id.cardNumEdt, 4);
        RepayAddTiedCardBinding.viewIds.put(R.id.cvn2Edt, 5);
        RepayAddTiedCardBinding.viewIds.put(R.id.cvn2TipImg, 6);
        RepayAddTiedCardBinding.viewIds.put(R.id.validityDataEdt, 7);
        RepayAddTiedCardBinding.viewIds.put(R.id.validityDataImg, 8);
        RepayAddTiedCardBinding.viewIds.put(R.id.phoneEdt, 9);
        RepayAddTiedCardBinding.viewIds.put(R.id.trVerifyCode, 10);
        RepayAddTiedCardBinding.viewIds.put(R.id.identifyingCodeEdt, 11);
        RepayAddTiedCardBinding.viewIds.put(R.id.tipTv, 12);
        RepayAddTiedCardBinding.viewIds.put(R.id.btnAddCard, 13);
    }

    /**
     * Guarded by synchronized(this); holds all bits during construction, then 1 until
     * executeBindings resets it to 0.
     */
    private long pendingFlags;
    @NonNull
    public final Button addCardBtn;
    @NonNull
    public final EditText cardNumEdit;
    @NonNull
    public final EditText cvn2Edit;
    @NonNull
    public final ImageView cvn2TipImage;
    @NonNull
    public final EditText identifyingCodeEdit;
    @NonNull
    public final TextView identityNumText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final TextView tipText;
    @Nullable
    public final View topBar;
    /**
     * The whole table row, not a single widget, so callers can act on the row as one view.
     */
    @NonNull
    public final TableRow verifyCodeRow;
    @NonNull
    public final EditText validityDataEdit;
    @NonNull
    public final ImageView validityDataImage;

    /**
     * Passing 0 to super declares no observed fields.
     */
    public RepayAddTiedCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.pendingFlags = -1L;
        // 14 is one past slot 13; entries for ids not found under root remain null.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, RepayAddTiedCardBinding.includedLayouts, RepayAddTiedCardBinding.viewIds);
        // A widget type in the layout that differs from a cast here throws ClassCastException
        // while the binding is built.
        this.addCardBtn = (Button) bindings[13];
        this.cardNumEdit = (EditText) bindings[4];
        this.cvn2Edit = (EditText) bindings[5];
        this.cvn2TipImage = (ImageView) bindings[6];
        this.identifyingCodeEdit = (EditText) bindings[11];
        this.identityNumText = (TextView) bindings[3];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[2];
        this.phoneEdit = (EditText) bindings[9];
        this.tipText = (TextView) bindings[12];
        this.topBar = (View) bindings[1];
        this.verifyCodeRow = (TableRow) bindings[10];
        this.validityDataEdit = (EditText) bindings[7];
        this.validityDataImage = (ImageView) bindings[8];
        // After the root's layout tag is cleared, this binding is stored on the root so it can be
        // fetched from the view.
        this.setRootTag(root);
        // Makes the binding dirty and schedules its first rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1L makes hasPendingBindings true until the next executeBindings.
            this.pendingFlags = 1L;
        }
        // Asks the data binding runtime to run executeBindings later rather than now.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is observed, so nothing here can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The read and reset happen together inside the lock, so a concurrent invalidateAll
            // either lands before and is cleared or after and stays pending.
            final long pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
    }

    @NonNull
    public static RepayAddTiedCardBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_repay_add_tied_card_0 is accepted; a null or
        // different tag throws with that tag in the message.
        if ("layout/activity_repay_add_tied_card_0".equals(view.getTag())) {
            return new RepayAddTiedCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Gives the add-bank-card screen typed, final references to its views: account name, card number
 * and its confirmation, phone, receiving bank, verification code, the code button and the save
 * button. The constructor has mapBindings gather the layout's views into an array, using the
 * static id table to place each one. It then casts every slot into its field and requests a first
 * binding pass. No data variables exist here, so setVariable and onFieldChange bind nothing, and
 * executeBindings only clears the dirty flag that invalidateAll set. bind refuses any root whose
 * tag does not name this layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

public class ActivityAddBankCardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Slot 0 is kept for the root layout, so the ids take slots 1 to 9 and the array size
        // passed to mapBindings is 10.
        sparseIntArray.put(R.id.top_bar, 1);
        sparseIntArray.put(R.id.accountNameEdt, 2);
        sparseIntArray.put(R.id.bankcardNo, 3);
        sparseIntArray.put(R.id.confimBankcardNo, 4);
        sparseIntArray.put(R.id.tv_usertel, 5);
        sparseIntArray.put(R.id.receivingBankName, 6);
        sparseIntArray.put(R.id.verifyCodeEdt, 7);
        sparseIntArray.put(R.id.getVerifyCodeBtn, 8);
        sparseIntArray.put(R.id.saveBtn, 9);
    }

    @NonNull
    public final EditText accountNameEdt;

    @NonNull
    public final EditText bankcardNo;

    @NonNull
    public final EditText confimBankcardNo;

    @NonNull
    public final TextView getVerifyCodeBtn;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView receivingBankName;

    @NonNull
    public final Button saveBtn;

    /**
     * Typed as plain View, so whatever view type carries top_bar passes the cast in the
     * constructor.
     */
    @Nullable
    public final View topBar;

    @NonNull
    public final EditText tvUsertel;

    @NonNull
    public final EditText verifyCodeEdt;

    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll overwrites it with 0x1 and
     * executeBindings later resets it to 0.
     */
    private long dirtyFlags = -1;

    public ActivityAddBankCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to a fixed type below; if the view at an index has another type,
        // construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, sparseIntArray);
        this.accountNameEdt = (EditText)bindings[2];
        this.bankcardNo = (EditText)bindings[3];
        this.confimBankcardNo = (EditText)bindings[4];
        this.getVerifyCodeBtn = (TextView)bindings[8];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the root's layout tag once the view has been mapped into slot 0.
        this.rootLayout.setTag(null);
        this.receivingBankName = (TextView)bindings[6];
        this.saveBtn = (Button)bindings[9];
        this.topBar = (View)bindings[1];
        this.tvUsertel = (EditText)bindings[5];
        this.verifyCodeEdt = (EditText)bindings[7];
        // Registers this binding on the root view after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        {
            return true;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the same lock as invalidateAll means a flag raised on another
        // thread is either taken by this pass or left for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAddBankCardBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails here, because equals on a string literal returns false for null.
        if (!"layout/activity_add_bank_card_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityAddBankCardBinding(bindingComponent, root);
    }

}

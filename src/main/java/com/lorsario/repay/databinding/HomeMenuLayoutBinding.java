/*
 * Gives the home menu panel typed access to its four RecyclerViews (plan, withdraw, income,
 * banking services), a close image and the RelativeLayout root. The constructor has mapBindings
 * fill six slots with the root at 0, casts each into its field and queues a first pass through
 * invalidateAll. With no variables, setVariable and onFieldChange do no work, and executeBindings
 * only resets the dirty flag. bind validates the root tag before construction.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorsario.repay.R;

public class HomeMenuLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // The ids take slots 1 to 5 in this order; slot 0 is the root, which gives the size 6.
        sparseIntArray.put(R.id.planRecycleView, 1);
        sparseIntArray.put(R.id.withDrawRecycleView, 2);
        sparseIntArray.put(R.id.incomeRecycleView, 3);
        sparseIntArray.put(R.id.bankingServersRecycleView, 4);
        sparseIntArray.put(R.id.closeImg, 5);
    }

    @NonNull
    public final RecyclerView bankingServersRecycleView;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final RecyclerView incomeRecycleView;

    /**
     * Kept private; the root view is reached through the inherited getRoot.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView planRecycleView;

    @NonNull
    public final RecyclerView withDrawRecycleView;

    /**
     * Begins at -1, then the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1;

    public HomeMenuLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, sparseIntArray);
        this.bankingServersRecycleView = (RecyclerView)bindings[4];
        this.closeImg = (ImageView)bindings[5];
        this.incomeRecycleView = (RecyclerView)bindings[3];
        this.rootLayout = (RelativeLayout)bindings[0];
        // The root's layout tag is cleared after mapping.
        this.rootLayout.setTag(null);
        this.planRecycleView = (RecyclerView)bindings[1];
        this.withDrawRecycleView = (RecyclerView)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit; hasPendingBindings stays true until executeBindings clears
            // it.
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
        // Taking and zeroing under the lock keeps a concurrent invalidateAll from being lost
        // between the read and the reset.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static HomeMenuLayoutBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws before the six casts are attempted.
        if (!"layout/home_menu_layout_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new HomeMenuLayoutBinding(bindingComponent, root);
    }

}

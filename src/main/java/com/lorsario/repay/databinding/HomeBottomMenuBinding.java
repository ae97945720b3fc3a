/*
 * Exposes the bottom menu's four tabs, each a LinearLayout holding an icon and a label, plus a
 * standalone add icon, as public fields. The constructor asks mapBindings for fourteen slots, with
 * the root at 0 and the id table placing the rest. It then casts each slot into its field and
 * requests a first pass. Nothing is bound from data: setVariable and onFieldChange do no work, and
 * executeBindings only clears the dirty flag. bind requires the root's tag to name this menu
 * layout.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

public class HomeBottomMenuBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Slots run in groups of three per tab, container then icon then label: home 1 to 3,
        // income 4 to 6, card 8 to 10, mine 11 to 13, with the add icon alone at 7.
        sparseIntArray.put(R.id.bottomMenuHomeLin, 1);
        sparseIntArray.put(R.id.bottomMenuHomeImg, 2);
        sparseIntArray.put(R.id.bottomMenuHomeTv, 3);
        sparseIntArray.put(R.id.bottomMenuIncomeLin, 4);
        sparseIntArray.put(R.id.bottomMenuIncomeImg, 5);
        sparseIntArray.put(R.id.bottomMenuIncomeTv, 6);
        sparseIntArray.put(R.id.bottomMenuAddImg, 7);
        sparseIntArray.put(R.id.bottomMenuCardLin, 8);
        sparseIntArray.put(R.id.bottomMenuCardImg, 9);
        sparseIntArray.put(R.id.bottomMenuCardTv, 10);
        sparseIntArray.put(R.id.bottomMenuMineLin, 11);
        sparseIntArray.put(R.id.bottomMenuMineImg, 12);
        sparseIntArray.put(R.id.bottomMenuMineTv, 13);
    }

    @NonNull
    public final ImageView bottomMenuAddImg;

    @NonNull
    public final ImageView bottomMenuCardImg;

    @NonNull
    public final LinearLayout bottomMenuCardLin;

    @NonNull
    public final TextView bottomMenuCardTxt;

    @NonNull
    public final ImageView bottomMenuHomeImg;

    @NonNull
    public final LinearLayout bottomMenuHomeLin;

    @NonNull
    public final TextView bottomMenuHomeTxt;

    @NonNull
    public final ImageView bottomMenuIncomeImg;

    @NonNull
    public final LinearLayout bottomMenuIncomeLin;

    @NonNull
    public final TextView bottomMenuIncomeTxt;

    @NonNull
    public final ImageView bottomMenuMineImg;

    @NonNull
    public final LinearLayout bottomMenuMineLin;

    @NonNull
    public final TextView bottomMenuMineTxt;

    /**
     * Private, so callers reach the root through the inherited getRoot rather than through a
     * field.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1 and is replaced with 0x1 by the constructor's invalidateAll before any pass
     * runs.
     */
    private long dirtyFlags = -1;

    public HomeBottomMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the highest index in the id table, 13, plus one for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, sparseIntArray);
        this.bottomMenuAddImg = (ImageView)bindings[7];
        this.bottomMenuCardImg = (ImageView)bindings[9];
        this.bottomMenuCardLin = (LinearLayout)bindings[8];
        this.bottomMenuCardTxt = (TextView)bindings[10];
        this.bottomMenuHomeImg = (ImageView)bindings[2];
        this.bottomMenuHomeLin = (LinearLayout)bindings[1];
        this.bottomMenuHomeTxt = (TextView)bindings[3];
        this.bottomMenuIncomeImg = (ImageView)bindings[5];
        this.bottomMenuIncomeLin = (LinearLayout)bindings[4];
        this.bottomMenuIncomeTxt = (TextView)bindings[6];
        this.bottomMenuMineImg = (ImageView)bindings[12];
        this.bottomMenuMineLin = (LinearLayout)bindings[11];
        this.bottomMenuMineTxt = (TextView)bindings[13];
        this.rootLayout = (LinearLayout)bindings[0];
        // The root's tag is cleared once it has been mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock so that a flag set by invalidateAll on another thread is seen.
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
        synchronized (this) {
            // Clearing here ends the pending state that invalidateAll started.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static HomeBottomMenuBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws before any of the fourteen casts run.
        if (!"layout/home_bottom_menu_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new HomeBottomMenuBinding(bindingComponent, root);
    }

}

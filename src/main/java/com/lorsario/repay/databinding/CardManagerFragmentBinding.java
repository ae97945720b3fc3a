/*
 * Binds the card manager fragment layout to typed view fields, with no data variables or
 * expressions to evaluate. The constructor resolves each view once through mapBindings using the
 * id-to-slot table. It then marks the binding dirty so a pass is scheduled, and executeBindings
 * only clears that dirty state. bind checks the root's layout tag before constructing.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CardManagerFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each layout view id to its slot in the array mapBindings returns. Slot 0 is the root,
     * so slots 1 to 6 plus the root give the 7 slots the constructor asks for.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final TextView appNameTv;
    @NonNull
    public final View barView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final PtrClassicFrameLayout storeHousePtrFrame;

    @NonNull
    public final LinearLayout storeHousePtrImageContent;

    @NonNull
    public final LinearLayout titleLayout;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.barView, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.appNameTv, 3);
        viewIdMap.put(R.id.store_house_ptr_frame, 4);
        viewIdMap.put(R.id.store_house_ptr_image_content, 5);
        viewIdMap.put(R.id.list, 6);
    }

    public CardManagerFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdMap);
        this.appNameTv = (TextView) bindings[3];
        this.barView = (View) bindings[1];
        this.list = (RecyclerView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root was found by its binding tag, and clearing that tag leaves it free for other
        // use.
        this.rootLayout.setTag(null);
        this.storeHousePtrFrame = (PtrClassicFrameLayout) bindings[4];
        this.storeHousePtrImageContent = (LinearLayout) bindings[5];
        this.titleLayout = (LinearLayout) bindings[2];
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings stays true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any id and value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // The snapshot and the reset share the lock with invalidateAll, so a request made
            // after the reset sets the flag again and is not lost.
            this.dirtyFlags = 0L;
        }
    }
    @NonNull
    public static CardManagerFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // equals is called on the literal, so a view with no tag fails this check instead of
        // throwing a NullPointerException, and the message then ends in "null".
        if (!"layout/fragment_card_manager_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CardManagerFragmentBinding(bindingComponent, view);
    }
}

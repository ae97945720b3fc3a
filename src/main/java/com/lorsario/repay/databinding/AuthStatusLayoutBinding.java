/*
 * Exposes the verification status panel's image, three texts and button as typed fields. bind
 * accepts only a root whose tag names this layout. The constructor then lets mapBindings fill six
 * slots from viewIdMap, casts them, tags the root with this binding and schedules a rebind. There
 * are no variables, so the rebind just clears the dirty flag and nothing here sets the texts or
 * the image.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

/**
 * View references for auth_status_layout, the verification status panel. rootLayout is the
 * layout's root. No variables are bound.
 */
public class AuthStatusLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Public here, so code outside can reach the root panel through the binding.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sidText;
    @NonNull
    public final Button reAuthButton;
    private long dirtyFlags;

    public AuthStatusLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are dirty during construction; invalidateAll below replaces this with 1.
        this.dirtyFlags = -1L;
        // 6 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the layout tag that bind matched, after mapBindings has used it; binding this
        // view a second time therefore throws.
        this.rootLayout.setTag(null);
        this.statusImage = (ImageView)bindings[1];
        this.statusText = (TextView)bindings[2];
        this.nameText = (TextView)bindings[3];
        this.sidText = (TextView)bindings[4];
        this.reAuthButton = (Button)bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero only between invalidateAll and the next executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static AuthStatusLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal handles a null tag: it returns false and the exception is
        // thrown.
        if(!"layout/auth_status_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AuthStatusLayoutBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.statusImage, 1);
        viewIdMap.put(R.id.statusText, 2);
        viewIdMap.put(R.id.nameText, 3);
        viewIdMap.put(R.id.sidText, 4);
        // Five ids in slots 1 to 5, plus the root at 0, give the six slots passed to mapBindings.
        viewIdMap.put(R.id.reAuthButton, 5);
    }
}

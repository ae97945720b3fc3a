/*
 * Binds the activity_personal_information layout, giving typed access to the avatar
 * CircleImageView, the authorization tip, the name and account texts, and an optional top bar.
 * mapBindings fills a six-slot array in one walk, guided by the static id table. No variables are
 * bound, so a rebind only clears the dirty flag.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;
import com.lorsario.repay.widgets.CircleImageView;

public class ActivityPersonalInformationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final TextView accountText;
    @NonNull
    public final TextView authTipText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    /**
     * Nullable and untyped: the top bar view may be absent.
     */
    @Nullable
    public final View topBar;
    private long dirtyFlags;

    public ActivityPersonalInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 6 slots: the root plus five ids, in the order top_bar, img_person, auth_tip, nameTv,
        // accountTv (indices 1–5).
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        // The fields are filled out of index order; each cast must follow viewIdMap, e.g.
        // accountTv → 5.
        this.accountText = (TextView)bindings[5];
        this.authTipText = (TextView)bindings[3];
        this.avatarImage = (CircleImageView)bindings[2];
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the layout tag after it has served to identify the root.
        this.rootLayout.setTag(null);
        this.nameText = (TextView)bindings[4];
        this.topBar = (View)bindings[1];
        this.setRootTag(root);
        // Marks everything dirty and asks for the initial rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1L marks a pending rebind; executeBindings sets it back to 0.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only while a requested rebind has not yet run.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is acknowledged with true, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always declines to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            // Only the flag changes; no view is written.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityPersonalInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not "layout/activity_personal_information_0", reporting
        // the tag it found.
        if(!"layout/activity_personal_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityPersonalInformationBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The index order here fixes which array slot each field reads in the constructor.
        viewIdMap.put(R.id.top_bar, 1);
        viewIdMap.put(R.id.img_person, 2);
        viewIdMap.put(R.id.auth_tip, 3);
        viewIdMap.put(R.id.nameTv, 4);
        viewIdMap.put(R.id.accountTv, 5);
    }
}

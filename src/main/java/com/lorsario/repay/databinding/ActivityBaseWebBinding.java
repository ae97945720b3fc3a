/*
 * Holds references to a web screen's top bar and WebView, which a single mapBindings walk over the
 * inflated tree finds by id. There is no include and no observed field, so the dirty flags are the
 * only state. invalidateAll sets bit 0x1 and requests a rebind, and executeBindings only clears
 * that bit, since there are no values to write into views.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.lorsario.repay.R;

public class ActivityBaseWebBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray sparseViewIds;

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final View topBar;
    @NonNull
    public final WebView webView;
    /**
     * -1L sets every bit, so a pass is pending from construction on.
     */
    private long dirtyFlags = -1L;

    public ActivityBaseWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);

        // Three slots: 0 root, 1 top bar, 2 web view, matching the id table below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sparseViewIds);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topBar = (View) bindings[1];
        this.webView = (WebView) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }

        // Setting the flag before requestRebind makes hasPendingBindings report true until the
        // scheduled pass runs.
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
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Stores nothing and returns true for any id and object.
        final boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting under the lock ends the pending state that hasPendingBindings reports.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBaseWebBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, null included, ends in a RuntimeException before a binding is built.
        if (!"layout/activity_base_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActivityBaseWebBinding(component, view);
    }
    static {
        // null tells mapBindings that no include has to be inflated into a slot.
        includedLayouts = null;

        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.top_bar, 1);
        sparseViewIds.put(R.id.webview, 2);
    }

}

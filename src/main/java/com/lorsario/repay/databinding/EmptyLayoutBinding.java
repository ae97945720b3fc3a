/*
 * Binds the empty and error state layout: a root and three named views, each also reachable
 * through alias fields that hold the same object. The constructor maps the ids to slots 1 to 3
 * through mapBindings, casts each slot once and copies the reference into its aliases. That gives
 * eleven public fields but only four views. The bind cycle carries no data: invalidateAll raises
 * the dirty flag and executeBindings only lowers it.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsario.repay.R;

/**
 * View references for empty_layout: the container, a loading indicator, a message and a retry
 * button. Callers name the same four views differently, so each view is also exposed under the
 * other names they read: the container as errorLayout, the indicator as emptyHintView and
 * emptyIcon, the message as errorText, emptyText and tipText, and the retry button as errorView.
 * No variables are bound.
 */
public class EmptyLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final ProgressBar emptyHintView;
    @NonNull
    public final ProgressBar emptyIcon;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final Button errorView;
    private long dirtyFlags;

    public EmptyLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 4 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.emptyContainer = (LinearLayout)bindings[0];
        this.emptyContainer.setTag(null);
        // An alias is the same object, not a copy. errorLayout == emptyContainer, so
        // setVisibility(View.GONE) on either one hides the single container.
        this.errorLayout = this.emptyContainer;
        this.loadingView = (ProgressBar)bindings[1];
        // emptyHintView, emptyIcon and loadingView are one ProgressBar, so hiding or showing it
        // under any of these names affects all three.
        this.emptyHintView = this.loadingView;
        this.emptyIcon = this.loadingView;
        this.messageText = (TextView)bindings[2];
        // errorText, emptyText and tipText all point at messageText. The last setText through any
        // of them is what all four names show.
        this.errorText = this.messageText;
        this.emptyText = this.messageText;
        this.tipText = this.messageText;
        this.retryButton = (Button)bindings[3];
        this.errorView = this.retryButton;
        // Runs after the plain tag was cleared and attaches this binding to the root view.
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a bind pass does. hasPendingBindings then reports false
            // until the next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static EmptyLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a null tag too, and for a root whose tag an earlier binding already cleared.
        if(!"layout/empty_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new EmptyLayoutBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.loadingView, 1);
        viewIdMap.put(R.id.messageText, 2);
        viewIdMap.put(R.id.retryButton, 3);
    }
}

/*
 * Gives direct access to the progress bar and message text of the dialog_progress layout;
 * MyProgressDialog uses it to set the message. The views are located once in the constructor
 * through a two-entry id table. With no variables bound, the rebind methods simply set and clear a
 * single dirty flag.
 */
package com.lorsario.mydialog.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsario.mydialog.R;

public class DialogProgressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageText;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public DialogProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 3 slots: the root at 0, R.id.progress at 1 and R.id.txt_msg at 2. Adding an id to
        // viewIdMap means raising this count and adding a cast.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        // Drops the layout tag once mapping is done; bind relies on that tag being present
        // beforehand.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar)bindings[1];
        this.messageText = (TextView)bindings[2];
        this.setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which only clears the flag again.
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
            // Stays true until executeBindings has consumed the flag.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            // Resets the flag; no view is updated.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/dialog_progress_0" is accepted; any other tag throws before a
        // binding is built.
        if(!"layout/dialog_progress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new DialogProgressBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The index each id gets here is the index the constructor reads for that view.
        viewIdMap.put(R.id.progress, 1);
        viewIdMap.put(R.id.txt_msg, 2);
    }
}

/*
 * Wraps an inflated withdraw screen layout so callers can reach its seven id-bearing views as
 * typed fields. bind checks the root's layout tag. The constructor then lets mapBindings collect
 * the views into slots fixed by viewIdMap, casts each slot and schedules a first rebind. The
 * dirty-flag methods follow the ViewDataBinding cycle, but there are no variables or observed
 * fields, so executeBindings only resets the flag and writes nothing to the views.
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
import android.widget.TextView;

import com.lorsario.repay.R;

/**
 * View references for activity_withdraw_v3: amount, balance, fee, settlement card and the submit
 * button. No variables are bound.
 */
public class ActivityWithdrawV3Binding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText withDrawAmountEdit;
    @NonNull
    public final LinearLayout balanceInfoLayout;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView withDrawFeeText;
    @NonNull
    public final ImageView bankIcon;
    @NonNull
    public final TextView bankInfo;
    @NonNull
    public final Button registButton;
    private long dirtyFlags;

    public ActivityWithdrawV3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable fields this binding watches, so onFieldChange is never
        // given anything to react to.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 8 slots: root at 0 plus the ids in viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        // The root's tag held the layout name that bind checked; clearing it means a second bind
        // on the same view finds a null tag and throws.
        this.rootLayout.setTag(null);
        this.withDrawAmountEdit = (EditText)bindings[1];
        this.balanceInfoLayout = (LinearLayout)bindings[2];
        this.balanceText = (TextView)bindings[3];
        this.withDrawFeeText = (TextView)bindings[4];
        this.bankIcon = (ImageView)bindings[5];
        this.bankInfo = (TextView)bindings[6];
        this.registButton = (Button)bindings[7];
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // Accepts every variable id and keeps nothing, since the layout declares no variables.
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
    public static ActivityWithdrawV3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails equals and ends in the RuntimeException.
        if(!"layout/activity_withdraw_v3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityWithdrawV3Binding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Each id maps to the bindings slot that the constructor casts; moving an id to another
        // slot needs the matching cast changed, or the cast throws ClassCastException.
        viewIdMap.put(R.id.withDrawAmountEdit, 1);
        viewIdMap.put(R.id.balanceInfoLayout, 2);
        viewIdMap.put(R.id.balanceText, 3);
        viewIdMap.put(R.id.withDrawFeeText, 4);
        viewIdMap.put(R.id.bankIcon, 5);
        viewIdMap.put(R.id.bankInfo, 6);
        viewIdMap.put(R.id.registButton, 7);
    }
}

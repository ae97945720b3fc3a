/*
 * Binds the main layout. It holds a ViewPager found by id and the home bottom menu, which is an
 * included layout with its own binding. The menu binding is linked as contained by this one. This
 * binding passes invalidateAll and hasPendingBindings on to the menu and runs the menu's bindings
 * from executeBindings, so both rebind together. dirtyFlags holds only this binding's own state.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsario.repay.BR;
import com.lorsario.repay.R;

/**
 * View references for activity_main: the page container and the included bottom menu. No
 * variables are bound.
 */
public class MainActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ViewPager layoutContent;
    @NonNull
    public final HomeBottomMenuBinding homeBottomMenu;
    // 0x1: homeBottomMenu changed; 0x2: full rebind.
    private long dirtyFlags;

    public MainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0: the included homeBottomMenu binding.
        super(bindingComponent, root, 1);
        // Every bit is set until the invalidateAll call at the end of the constructor sets it to
        // 2.
        this.dirtyFlags = -1L;
        // 3 slots: root 0, layoutContent 1, the homeBottomMenu binding 2.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.layoutContent = (ViewPager)bindings[1];
        this.homeBottomMenu = (HomeBottomMenuBinding)bindings[2];
        // Links the menu to this binding as its container before the first invalidateAll, which
        // reaches the menu as well.
        this.setContainedBinding(this.homeBottomMenu);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        // The menu is invalidated too, so a full rebind here also redraws it. Its flags are kept
        // apart from these.
        this.homeBottomMenu.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if either this binding or the menu has work left. The menu is asked after the
        // lock on this binding is released.
        return this.homeBottomMenu.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to all properties (BR._all) of local field 0 counts. It sets bit 0x1, and
        // returning true makes the base class request a rebind. Any other field or property id
        // returns false and changes nothing.
        if(localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
        // Runs the menu's pending bindings once this binding's flags are cleared. This layout
        // binds nothing of its own, so this is the whole rebind.
        executeBindingsOn(this.homeBottomMenu);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if(!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new MainActivityBinding(bindingComponent, view);
        }
    }

    static {
        // Three slots, the same count the constructor passes to mapBindings.
        includedLayouts = new IncludedLayouts(3);
        // The include sits directly under the root (slot 0); its binding goes to slot 2.
        includedLayouts.setIncludes(0, new String[]{"home_bottom_menu"},
                new int[]{2}, new int[]{R.layout.home_bottom_menu});
        viewIdMap = new SparseIntArray();
        // layoutContent takes slot 1. Slot 2 is filled from the include, not from this map.
        viewIdMap.put(R.id.layoutContent, 1);
    }
}

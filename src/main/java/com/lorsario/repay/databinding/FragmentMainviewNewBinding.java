/*
 * Binds the first new main view layout: a linear root with a notice marquee, a recycler list and
 * three child bindings for the home header, the home ad layout and the add-plan layout. The parent
 * attaches each child as its contained binding, so invalidation, pending-work checks and binding
 * passes reach the children through this class. The children are observed local fields 0 to 2, and
 * their changes set dirty bits 1, 2 and 4. invalidateAll sets bit 8, and one flag word under the
 * binding's monitor holds all of these bits.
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

import com.lorsario.repay.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class FragmentMainviewNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    public final HomeAdLayoutBinding homeAdLayout;
    @Nullable
    public final AddPlanLayoutBinding addPlanLayout;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    public final LinearLayout headerContainer;

    @Nullable
    public final HomeHeaderBinding homeHeader;

    @NonNull
    public final MarqueeView marqueeView;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView myRecyclerView;

    @NonNull
    public final LinearLayout noticeLayout;

    @NonNull
    public final LinearLayout footerLayout;
    private long dirtyFlags = -1L;

    static {
        // add_plan_layout sits inside headerContainer (slot 2), and its binding takes slot 5.
        includes.setIncludes(2, new String[]{"add_plan_layout"}, new int[]{5}, new int[]{R.layout.add_plan_layout});
        // home_header and home_ad_layout are included directly under the root (slot 0) and take
        // slots 3 and 4.
        includes.setIncludes(0, new String[]{"home_header", "home_ad_layout"}, new int[]{3, 4}, new int[]{R.layout.home_header, R.layout.home_ad_layout});
        // Plain views take slots 6 to 8. Together with the root, footerLayout, headerContainer and
        // the three includes, that makes 9 slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.noticeLayout, 6);
        viewIdMap.put(R.id.marqueeView, 7);
        viewIdMap.put(R.id.myRecyclerView, 8);
    }

    public FragmentMainviewNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed local fields, the same three ids that onFieldChange switches on.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIdMap);
        this.homeAdLayout = (HomeAdLayoutBinding) bindings[4];
        // Each child gets this binding as its container right after the cast, so its own rebind
        // requests go through this parent.
        setContainedBinding(this.homeAdLayout);
        this.addPlanLayout = (AddPlanLayoutBinding) bindings[5];
        setContainedBinding(this.addPlanLayout);
        this.headerContainer = (LinearLayout) bindings[2];
        // headerContainer was found by its binding tag, and clearing the tag frees it for other
        // use, as for the root and footerLayout.
        this.headerContainer.setTag(null);
        this.homeHeader = (HomeHeaderBinding) bindings[3];
        setContainedBinding(this.homeHeader);
        this.marqueeView = (MarqueeView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myRecyclerView = (RecyclerView) bindings[8];
        this.noticeLayout = (LinearLayout) bindings[6];
        this.footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        setRootTag(root);
        // All three children are assigned by now, which invalidateAll needs because it calls each
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full invalidation and sits above the child bits 1, 2 and 4. For
            // example, a header change alone leaves 4, and invalidateAll replaces any mix of bits
            // with 8.
            this.dirtyFlags = 8L;
        }
        this.homeHeader.invalidateAll();
        this.homeAdLayout.invalidateAll();
        this.addPlanLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0, and the first child with pending work
        // ends the check.
        if (this.homeHeader.hasPendingBindings()) {
            return true;
        }
        if (this.homeAdLayout.hasPendingBindings()) {
            return true;
        }
        if (this.addPlanLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is homeAdLayout, 1 addPlanLayout and 2 homeHeader; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onHomeAdLayoutChange((HomeAdLayoutBinding) object, fieldId);
            case 1:
                return onAddPlanLayoutChange((AddPlanLayoutBinding) object, fieldId);
            case 2:
                return onHomeHeaderChange((HomeHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onHomeAdLayoutChange(HomeAdLayoutBinding object, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            this.dirtyFlags |= 1;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onAddPlanLayoutChange(AddPlanLayoutBinding object, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            // ORing keeps bits already set, so an ad change followed by an
                            // add-plan change leaves 1 | 2 = 3 until executeBindings clears them.
                            this.dirtyFlags |= 2;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onHomeHeaderChange(HomeHeaderBinding object, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change of the whole child, is acted on. Other ids leave the flags
            // alone and return false.
            case 0:
                {
                    synchronized (this) {
                            this.dirtyFlags |= 4;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a child change that arrives after this snapshot sets
            // its bit again instead of being lost.
            this.dirtyFlags = 0;
        }
        // Children run after the flags are reset, in the order header, ad, add-plan.
        executeBindingsOn(homeHeader);
        executeBindingsOn(homeAdLayout);
        executeBindingsOn(addPlanLayout);
    }
    @NonNull
    public static FragmentMainviewNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any other tag, including no tag, throws before a binding is built on the wrong layout.
        if (!"layout/fragment_mainview_new_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentMainviewNewBinding(bindingComponent, view);
    }
}

/*
 * Binds the second new main view layout: a coordinator root with an app bar, a notice marquee and
 * a recycler list, plus three included child bindings for the header, the ad layout and the
 * add-plan layout. Each child is attached to this binding as its container. Each is invalidated
 * with it, checked by hasPendingBindings and run from executeBindings in the order header, ad,
 * add-plan. The three children are observed local fields 0 to 2. A change on one sets its own
 * dirty bit (1, 2 or 4), and invalidateAll sets bit 8, with every flag read and write done under
 * the binding's monitor.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsario.repay.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class FragmentMainviewNew2Binding extends ViewDataBinding {
    /**
     * 12 slots: the root at 0, four container views at 1 to 4, three includes at 5 to 7 and four
     * id-mapped views at 8 to 11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
    @Nullable
    public final HomeAdLayoutBinding homeAdLayout;
    @NonNull
    public final LinearLayout mainContainer;
    @Nullable
    public final AddPlanLayoutBinding addPlanLayout;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    public final AppBarLayout appBar;

    @Nullable
    public final HomeHeaderBinding homeHeader;

    @NonNull
    public final MarqueeView marqueeView;

    @NonNull
    private final CoordinatorLayout coordinatorRoot;

    @NonNull
    private final LinearLayout topContainer;
    @NonNull
    private final LinearLayout bottomContainer;

    @NonNull
    public final RecyclerView myRecyclerView;

    @NonNull
    public final LinearLayout noticeLayout;

    @NonNull
    public final LinearLayout footerLayout;
    private long dirtyFlags = -1L;

    static {
        // home_header sits in topContainer (slot 1), home_ad_layout in bottomContainer (slot 2)
        // and add_plan_layout in mainContainer (slot 4). Their bindings take slots 5, 6 and 7.
        includes.setIncludes(1, new String[]{"home_header"}, new int[]{5}, new int[]{R.layout.home_header});
        includes.setIncludes(2, new String[]{"home_ad_layout"}, new int[]{6}, new int[]{R.layout.home_ad_layout});
        includes.setIncludes(4, new String[]{"add_plan_layout"}, new int[]{7}, new int[]{R.layout.add_plan_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.app_bar, 8);
        viewIdMap.put(R.id.noticeLayout, 9);
        viewIdMap.put(R.id.marqueeView, 10);
        viewIdMap.put(R.id.myRecyclerView, 11);
    }

    public FragmentMainviewNew2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed local fields, which match cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewIdMap);
        this.homeAdLayout = (HomeAdLayoutBinding) bindings[6];
        // Making this binding the container sends the child's own rebind requests through this
        // parent.
        setContainedBinding(this.homeAdLayout);
        this.addPlanLayout = (AddPlanLayoutBinding) bindings[7];
        setContainedBinding(this.addPlanLayout);
        this.mainContainer = (LinearLayout) bindings[4];
        this.mainContainer.setTag(null);
        this.appBar = (AppBarLayout) bindings[8];
        this.homeHeader = (HomeHeaderBinding) bindings[5];
        setContainedBinding(this.homeHeader);
        this.marqueeView = (MarqueeView) bindings[10];
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        // The root and the four containers are found by binding tags, and clearing each tag frees
        // it for other use.
        this.coordinatorRoot.setTag(null);
        this.topContainer = (LinearLayout) bindings[1];
        this.topContainer.setTag(null);
        this.bottomContainer = (LinearLayout) bindings[2];
        this.bottomContainer.setTag(null);
        this.myRecyclerView = (RecyclerView) bindings[11];
        this.noticeLayout = (LinearLayout) bindings[9];
        this.footerLayout = (LinearLayout) bindings[3];
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Called only after every child field is assigned, because invalidateAll dereferences all
        // three.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 sits above the three child bits, so a full invalidation can be told apart from
            // a child change. For example, an ad change followed by an add-plan change leaves 1 |
            // 2 = 3, and invalidateAll then replaces that with 8.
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
        // Children are checked only once this binding's own flags are 0, in the order header, ad,
        // add-plan, and the check stops at the first child with pending work.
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
        // 0 is the ad layout, 1 the add-plan layout and 2 the header; any other id returns false.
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
            // Field id 0 means the whole child changed. The bit is ORed in, so earlier bits stay
            // set until the next executeBindings.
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
                            this.dirtyFlags |= 2;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onHomeHeaderChange(HomeHeaderBinding object, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            // Header changes set bit 4, below the invalidation bit 8.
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
            // Zeroing under the lock keeps a later invalidateAll or child change from being wiped
            // by this pass.
            this.dirtyFlags = 0;
        }
        // Children run in the same order they are invalidated: header, then ad, then add-plan.
        executeBindingsOn(homeHeader);
        executeBindingsOn(homeAdLayout);
        executeBindingsOn(addPlanLayout);
    }
    @NonNull
    public static FragmentMainviewNew2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A null tag or another layout's tag fails this check and throws.
        if (!"layout/fragment_mainview_new2_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentMainviewNew2Binding(bindingComponent, view);
    }
}

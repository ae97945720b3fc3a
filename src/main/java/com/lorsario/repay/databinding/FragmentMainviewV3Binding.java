/*
 * Binds the third-version main view layout, which holds a customer service text, a messages text,
 * a vertical text pager, a pull-to-refresh frame and a swipe-menu list. It also holds two child
 * bindings, the member center scroll ad and the add-plan layout. The children are observed local
 * fields 0 and 1; a change on either sets bit 1 or 2, and invalidateAll sets bit 4. Invalidation,
 * pending checks and binding passes are passed down to both children from this class, always
 * scroll ad first.
 */
package com.lorsario.repay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsario.repay.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentMainviewV3Binding extends ViewDataBinding {
    /**
     * 12 slots: the root at 0, topContainer at 1, bottomContainer at 2, includes at 3 and 4, and
     * seven id-mapped views at 5 to 11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
    @Nullable
    public final MemberCenterScrollAdBinding memberCenterScrollAd;
    @Nullable
    public final AddPlanLayoutBinding addPlanLayout;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final TextView customerServerTv;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView messagesTv;

    @NonNull
    public final SwipeMenuRecyclerView myRecyclerView;

    @NonNull
    public final LinearLayout noticeLayout;

    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final PtrClassicFrameLayout storeHousePtrFrame;

    @NonNull
    public final RelativeLayout storeHousePtrImageContent;

    @NonNull
    public final VerticalViewPager textVerpager;

    private long dirtyFlags = -1L;

    static {
        // member_center_scroll_ad sits directly under the root (slot 0), and add_plan_layout sits
        // inside topContainer (slot 1). Their bindings take slots 3 and 4.
        includes.setIncludes(0, new String[]{"member_center_scroll_ad"}, new int[]{3}, new int[]{R.layout.member_center_scroll_ad});
        includes.setIncludes(1, new String[]{"add_plan_layout"}, new int[]{4}, new int[]{R.layout.add_plan_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.customerServerTv, 5);
        viewIdMap.put(R.id.messagesTv, 6);
        viewIdMap.put(R.id.noticeLayout, 7);
        viewIdMap.put(R.id.textVerpager, 8);
        viewIdMap.put(R.id.store_house_ptr_frame, 9);
        viewIdMap.put(R.id.store_house_ptr_image_content, 10);
        viewIdMap.put(R.id.myRecyclerView, 11);
    }

    public FragmentMainviewV3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields, which match the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewIdMap);
        this.memberCenterScrollAd = (MemberCenterScrollAdBinding) bindings[3];
        // Making this binding the container sends the child's rebind requests through this parent.
        setContainedBinding(this.memberCenterScrollAd);
        this.addPlanLayout = (AddPlanLayoutBinding) bindings[4];
        setContainedBinding(this.addPlanLayout);
        this.topContainer = (LinearLayout) bindings[1];
        this.topContainer.setTag(null);
        this.customerServerTv = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root, topContainer and bottomContainer are found by binding tags, and clearing the
        // tags frees them for other use.
        this.rootLayout.setTag(null);
        this.messagesTv = (TextView) bindings[6];
        this.myRecyclerView = (SwipeMenuRecyclerView) bindings[11];
        this.noticeLayout = (LinearLayout) bindings[7];
        this.bottomContainer = (LinearLayout) bindings[2];
        this.bottomContainer.setTag(null);
        this.storeHousePtrFrame = (PtrClassicFrameLayout) bindings[9];
        this.storeHousePtrImageContent = (RelativeLayout) bindings[10];
        this.textVerpager = (VerticalViewPager) bindings[8];
        setRootTag(root);
        // Both children are assigned before this call, which dereferences them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full invalidation and sits above child bits 1 and 2. For example, a
            // scroll-ad change leaves 1, a following add-plan change makes 3, and invalidateAll
            // replaces that with 4.
            this.dirtyFlags = 4L;
        }
        this.memberCenterScrollAd.invalidateAll();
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
        // Reached only when this binding's own flags are 0, and pending work in either child makes
        // the answer true.
        if (this.memberCenterScrollAd.hasPendingBindings()) {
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
        // 0 is memberCenterScrollAd and 1 is addPlanLayout; other ids return false.
        switch (localFieldId) {
            case 0:
                return onMemberCenterScrollAdChange((MemberCenterScrollAdBinding) object, fieldId);
            case 1:
                return onAddPlanLayoutChange((AddPlanLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onMemberCenterScrollAdChange(MemberCenterScrollAdBinding object, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change of the whole child, sets the bit; other ids change
            // nothing.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The reset happens under the lock, so a change that arrives after this snapshot sets
            // its bit again.
            this.dirtyFlags = 0;
        }
        // Children run after the reset, scroll ad and then add-plan, which matches the order in
        // invalidateAll.
        executeBindingsOn(memberCenterScrollAd);
        executeBindingsOn(addPlanLayout);
    }
    @NonNull
    public static FragmentMainviewV3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Rejects a missing or different tag with a RuntimeException that names the tag found.
        if (!"layout/fragment_mainview_v3_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentMainviewV3Binding(bindingComponent, view);
    }
}

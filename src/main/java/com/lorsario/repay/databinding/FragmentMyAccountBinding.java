/*
 * Binds the my-account layout variant that holds a PtrClassicFrameLayout, and sends clicks from
 * two views, authButton and avatarImage, to a MyAccountFragment.ClickHandler. The constructor
 * captures 15 slots from the root's hierarchy. invalidateAll sets dirty bit 0x2 and setHandler
 * stores the handler and sets bit 0x1; executeBindings then reads and clears both bits under the
 * instance lock. Each of the two listeners is created once and reused, and a null handler leaves
 * both views with null click listeners.
 */
package com.lorsario.repay.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorsario.repay.R;

public class FragmentMyAccountBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 through 14 come from these ids. Slots 0 through 2 hold the root, avatarImage and
     * authButton, whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 3);
        sViewsWithIds.put(R.id.store_house_ptr_frame, 4);
        sViewsWithIds.put(R.id.store_house_ptr_image_content, 5);
        sViewsWithIds.put(R.id.myRecyclerView, 6);
        sViewsWithIds.put(R.id.barView, 7);
        sViewsWithIds.put(R.id.accountLayout, 8);
        sViewsWithIds.put(R.id.nameTv, 9);
        sViewsWithIds.put(R.id.accountTv, 10);
        sViewsWithIds.put(R.id.assureMoney, 11);
        sViewsWithIds.put(R.id.cardNoTv, 12);
        sViewsWithIds.put(R.id.view2, 13);
        sViewsWithIds.put(R.id.memberGradeImg, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout accountLayout;
    @NonNull
    public final android.widget.TextView accountTv;
    @NonNull
    public final android.widget.TextView assureMoney;
    @NonNull
    public final android.widget.TextView authButton;
    @NonNull
    public final android.view.View barView;
    @NonNull
    public final android.widget.TextView cardNoTv;
    @NonNull
    public final com.lorsario.repay.widgets.CircleImageView avatarImage;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.ImageView memberGradeImg;
    @NonNull
    public final android.support.v7.widget.RecyclerView myRecyclerView;
    @NonNull
    public final android.widget.TextView nameTv;
    /**
     * Read from slot 4 (R.id.store_house_ptr_frame). contentLayout below comes from slot 5
     * (R.id.store_house_ptr_image_content).
     */
    @NonNull
    public final in.srain.cube.views.ptr.PtrClassicFrameLayout ptrFrame;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.view.View topLayoutView;
    @NonNull
    public final android.widget.TextView view2;
    // variables
    @Nullable
    private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler mHandler;
    // listeners
    private com.lorsario.repay.databinding.FragmentMyAccountBinding.ClickHandlerAuth mHandlerAuthandroidViewViewOnClickListener;
    /**
     * Like the auth listener above, this stays null until a pass sees a non-null handler, and is
     * reused after that.
     */
    private com.lorsario.repay.databinding.FragmentMyAccountBinding.ClickHandlerAvatar mHandlerAvatarandroidViewViewOnClickListener;

    /**
     * The 0 is the number of observed local fields. Every field is cast from its slot, so a view
     * of another class in the layout throws ClassCastException here.
     */
    public FragmentMyAccountBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.accountLayout = (android.widget.LinearLayout) bindings[8];
        this.accountTv = (android.widget.TextView) bindings[10];
        this.assureMoney = (android.widget.TextView) bindings[11];
        this.authButton = (android.widget.TextView) bindings[2];
        this.authButton.setTag(null);
        this.barView = (android.view.View) bindings[7];
        this.cardNoTv = (android.widget.TextView) bindings[12];
        this.avatarImage = (com.lorsario.repay.widgets.CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberGradeImg = (android.widget.ImageView) bindings[14];
        this.myRecyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.nameTv = (android.widget.TextView) bindings[9];
        this.ptrFrame = (in.srain.cube.views.ptr.PtrClassicFrameLayout) bindings[4];
        this.contentLayout = (android.widget.LinearLayout) bindings[5];
        this.topLayoutView = (android.view.View) bindings[3];
        this.view2 = (android.widget.TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 is dropped, but the next pass still reads
                // mHandler under the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is recognised, and its value must be a ClickHandler or null. Other
        // ids return false.
        if (3 == variableId) {
            setHandler((com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler Handler) {
        // Stores the handler, marks bit 0x1, notifies observers of property 3, then requests a
        // rebind.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset inside one lock, so a change made during the pass triggers another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean handlerJavaLangObjectNull = false;
        com.lorsario.repay.databinding.FragmentMyAccountBinding.ClickHandlerAuth handlerAuthandroidViewViewOnClickListener = null;
        com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler handler = mHandler;
        com.lorsario.repay.databinding.FragmentMyAccountBinding.ClickHandlerAvatar handlerAvatarandroidViewViewOnClickListener = null;

        handlerJavaLangObjectNull = (handler) != (null);
        // Both listeners are refreshed only when a bit is set and the handler is non-null. For
        // example, 0x3 with a handler h points both at h.
        if ((dirtyFlags & 0x3L) != 0 && handlerJavaLangObjectNull) {


            if (mHandlerAuthandroidViewViewOnClickListener == null) {
                mHandlerAuthandroidViewViewOnClickListener = new com.lorsario.repay.databinding.FragmentMyAccountBinding.ClickHandlerAuth();
            }
            handlerAuthandroidViewViewOnClickListener = mHandlerAuthandroidViewViewOnClickListener.setValue(handler);


            if (mHandlerAvatarandroidViewViewOnClickListener == null) {
                mHandlerAvatarandroidViewViewOnClickListener = new com.lorsario.repay.databinding.FragmentMyAccountBinding.ClickHandlerAvatar();
            }
            handlerAvatarandroidViewViewOnClickListener = mHandlerAvatarandroidViewViewOnClickListener.setValue(handler);
        }
        // Runs for either bit even with a null handler, so setHandler(null) leaves authButton and
        // avatarImage with no listener.
        if ((dirtyFlags & 0x3L) != 0) {

                this.authButton.setOnClickListener(handlerAuthandroidViewViewOnClickListener);
                this.avatarImage.setOnClickListener(handlerAvatarandroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentMyAccountBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than "layout/fragment_my_account_0", null included, throws
        // RuntimeException naming the tag.
        if (!"layout/fragment_my_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyAccountBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class ClickHandlerAuth implements android.view.View.OnClickListener{
        /**
         * onClick calls the stored handler without a null check. This binding attaches the
         * listener only after setValue with a non-null handler.
         */
        private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value;
        public ClickHandlerAuth setValue(com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value) {
            this.value = value;
            // A null handler yields null, which removes the listener once it is passed to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAuthClick(arg0);
        }
    }
    public static class ClickHandlerAvatar implements android.view.View.OnClickListener{
        /**
         * Same pattern as the auth listener, forwarding avatarImage clicks to onAvatorClick.
         */
        private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value;
        public ClickHandlerAvatar setValue(com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAvatorClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}

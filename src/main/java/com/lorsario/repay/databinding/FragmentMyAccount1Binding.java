/*
 * Binds the my-account layout to Java fields and sends clicks from ten of its views to a
 * MyAccountFragment.ClickHandler. The constructor pulls views out of the root's hierarchy into a
 * 23-slot array and keeps them as fields, then marks the binding dirty. setHandler stores the
 * handler and sets a second dirty bit, and executeBindings later reads and clears both bits under
 * the instance lock. Each clickable view has one reusable nested listener that forwards onClick to
 * a single handler method. A null handler leaves every listener unset, so all ten views then get
 * null click listeners.
 */
package com.lorsario.repay.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorsario.repay.R;

public class FragmentMyAccount1Binding extends android.databinding.ViewDataBinding  {

    /**
     * No included sub-layouts, so mapBindings has nothing to nest into this binding.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array: slots 11 through 22 come from here (for
     * example R.id.txt_balance goes to slot 22, which becomes balanceTv). Slots 0 through 10 are
     * not in this map; those are the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 11);
        sViewsWithIds.put(R.id.myRecyclerView, 12);
        sViewsWithIds.put(R.id.barView, 13);
        sViewsWithIds.put(R.id.accountLayout, 14);
        sViewsWithIds.put(R.id.nameTv, 15);
        sViewsWithIds.put(R.id.accountTv, 16);
        sViewsWithIds.put(R.id.assureMoney, 17);
        sViewsWithIds.put(R.id.view2, 18);
        sViewsWithIds.put(R.id.memberGradeImg, 19);
        sViewsWithIds.put(R.id.swipeRefresh, 20);
        sViewsWithIds.put(R.id.scrollView, 21);
        sViewsWithIds.put(R.id.txt_balance, 22);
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
    /**
     * Read from slot 22, the slot that R.id.txt_balance maps to.
     */
    @NonNull
    public final android.widget.TextView balanceTv;
    /**
     * Its click listener forwards to the handler's onTradeRecordClick.
     */
    @NonNull
    public final android.widget.LinearLayout repayLayout;
    /**
     * Its click listener forwards to the handler's onMemberGradeClick.
     */
    @NonNull
    public final android.widget.LinearLayout billLayout;
    @NonNull
    public final com.lorsario.repay.widgets.CircleImageView avatarImage;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Its click listener forwards to the handler's onBankAccountClick.
     */
    @NonNull
    public final android.widget.LinearLayout loanLayout;
    @NonNull
    public final android.widget.LinearLayout couponLayout;
    /**
     * Private, but executeBindings still gives it a click listener that forwards to
     * onActivationCodeClick.
     */
    @NonNull
    private final android.widget.LinearLayout activationLayout;
    /**
     * Private, but its click listener forwards to onAccountClick.
     */
    @NonNull
    private final android.widget.LinearLayout accountMenuLayout;
    /**
     * Private, but its click listener forwards to onSetClick.
     */
    @NonNull
    private final android.widget.LinearLayout settingLayout;
    @NonNull
    public final android.widget.ImageView memberGradeImg;
    @NonNull
    public final android.support.v7.widget.RecyclerView myRecyclerView;
    @NonNull
    public final android.widget.TextView nameTv;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    /**
     * Read from slot 11, the slot that R.id.topLayout maps to.
     */
    @NonNull
    public final android.view.View topLayoutView;
    @NonNull
    public final android.widget.TextView view2;
    @NonNull
    public final android.widget.LinearLayout inviteLayout;
    // variables
    @Nullable
    private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler mHandler;
    // listeners
    private com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerAuth mHandlerAuthandroidViewViewOnClickListener;
    /**
     * These listener fields, like the one above, stay null until the first executeBindings pass
     * that sees a non-null handler. After that each object is reused, and only the handler inside
     * it is replaced.
     */
    private com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerAvatar mHandlerAvatarandroidViewViewOnClickListener;
    private com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerTradeRecord mHandlerTradeRecordandroidViewViewOnClickListener;
    private com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerMember mHandlerMemberandroidViewViewOnClickListener;
    private com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerBankAccount mHandlerBankAccountandroidViewViewOnClickListener;
    private com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerSetting mHandlerSettingandroidViewViewOnClickListener;
    private com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerInvite mHandlerInviteandroidViewViewOnClickListener;
    private com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerAccount mHandlerAccountandroidViewViewOnClickListener;
    private com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerActivation mHandlerActivationandroidViewViewOnClickListener;
    private com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerCoupon mHandlerCouponandroidViewViewOnClickListener;

    /**
     * The 0 passed to the base class is the number of observed local fields, because nothing here
     * is observable. mapBindings then fills 23 slots (11 tagged views plus 12 id-mapped views),
     * and each field is cast from its slot, so a view of an unexpected class in the layout fails
     * here with ClassCastException.
     */
    public FragmentMyAccount1Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.accountLayout = (android.widget.LinearLayout) bindings[14];
        this.accountTv = (android.widget.TextView) bindings[16];
        this.assureMoney = (android.widget.TextView) bindings[17];
        this.authButton = (android.widget.TextView) bindings[2];
        // Clears the tag that mapBindings used to find this view. Views found through
        // sViewsWithIds keep their tags.
        this.authButton.setTag(null);
        this.barView = (android.view.View) bindings[13];
        this.balanceTv = (android.widget.TextView) bindings[22];
        this.repayLayout = (android.widget.LinearLayout) bindings[7];
        this.repayLayout.setTag(null);
        this.billLayout = (android.widget.LinearLayout) bindings[3];
        this.billLayout.setTag(null);
        this.avatarImage = (com.lorsario.repay.widgets.CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loanLayout = (android.widget.LinearLayout) bindings[6];
        this.loanLayout.setTag(null);
        this.couponLayout = (android.widget.LinearLayout) bindings[10];
        this.couponLayout.setTag(null);
        this.activationLayout = (android.widget.LinearLayout) bindings[5];
        this.activationLayout.setTag(null);
        this.accountMenuLayout = (android.widget.LinearLayout) bindings[8];
        this.accountMenuLayout.setTag(null);
        this.settingLayout = (android.widget.LinearLayout) bindings[9];
        this.settingLayout.setTag(null);
        this.memberGradeImg = (android.widget.ImageView) bindings[19];
        this.myRecyclerView = (android.support.v7.widget.RecyclerView) bindings[12];
        this.nameTv = (android.widget.TextView) bindings[15];
        this.scrollView = (android.widget.ScrollView) bindings[21];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[20];
        this.topLayoutView = (android.view.View) bindings[11];
        this.view2 = (android.widget.TextView) bindings[18];
        this.inviteLayout = (android.widget.LinearLayout) bindings[4];
        this.inviteLayout.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding for that view
        // finds this object.
        setRootTag(root);
        // Sets the first dirty bit and schedules a pass. Listeners are therefore applied even if
        // setHandler is never called; in that case every view gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns 0x2 rather than ORing it in, so it drops a pending handler bit. That has no
        // effect on the outcome, because executeBindings tests the mask 0x3 and reads mHandler
        // directly either way.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; the base class schedules executeBindings to run later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change. The field starts as
            // all ones, so even before invalidateAll runs the binding reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is recognised. It is cast to ClickHandler, so an object of another
        // type throws ClassCastException, while null is accepted and later clears the listeners.
        // Any other id returns false and changes nothing.
        if (3 == variableId) {
            setHandler((com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler Handler) {
        // The handler is stored first and bit 0x1 then marks it changed. Observers of property 3
        // are notified before a rebind is requested, and executeBindings reads mHandler itself on
        // the next pass.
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
        // Copies and clears the dirty bits inside one lock. A change that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean handlerJavaLangObjectNull = false;
        com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerAuth handlerAuthandroidViewViewOnClickListener = null;
        com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler handler = mHandler;
        com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerAvatar handlerAvatarandroidViewViewOnClickListener = null;
        com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerTradeRecord handlerTradeRecordandroidViewViewOnClickListener = null;
        com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerMember handlerMemberandroidViewViewOnClickListener = null;
        com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerBankAccount handlerBankAccountandroidViewViewOnClickListener = null;
        com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerSetting handlerSettingandroidViewViewOnClickListener = null;
        com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerInvite handlerInviteandroidViewViewOnClickListener = null;
        com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerAccount handlerAccountandroidViewViewOnClickListener = null;
        com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerActivation handlerActivationandroidViewViewOnClickListener = null;
        com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerCoupon handlerCouponandroidViewViewOnClickListener = null;

        // Worked cases: after construction plus setHandler(h) the bits are 0x3, the mask matches
        // and h is non-null, so every listener is created or reused and pointed at h. After
        // setHandler(null) the mask still matches, but this block is skipped and all ten locals
        // stay null.
        handlerJavaLangObjectNull = (handler) != (null);
        if ((dirtyFlags & 0x3L) != 0 && handlerJavaLangObjectNull) {


            // Created on first need and kept in the field, so later passes reuse one listener per
            // view.
            if (mHandlerAuthandroidViewViewOnClickListener == null) {
                mHandlerAuthandroidViewViewOnClickListener = new com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerAuth();
            }
            // setValue returns the listener itself here, because handler is known to be non-null
            // in this block.
            handlerAuthandroidViewViewOnClickListener = mHandlerAuthandroidViewViewOnClickListener.setValue(handler);


            if (mHandlerTradeRecordandroidViewViewOnClickListener == null) {
                mHandlerTradeRecordandroidViewViewOnClickListener = new com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerTradeRecord();
            }
            handlerTradeRecordandroidViewViewOnClickListener = mHandlerTradeRecordandroidViewViewOnClickListener.setValue(handler);


            if (mHandlerMemberandroidViewViewOnClickListener == null) {
                mHandlerMemberandroidViewViewOnClickListener = new com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerMember();
            }
            handlerMemberandroidViewViewOnClickListener = mHandlerMemberandroidViewViewOnClickListener.setValue(handler);


            if (mHandlerBankAccountandroidViewViewOnClickListener == null) {
                mHandlerBankAccountandroidViewViewOnClickListener = new com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerBankAccount();
            }
            handlerBankAccountandroidViewViewOnClickListener = mHandlerBankAccountandroidViewViewOnClickListener.setValue(handler);


            if (mHandlerSettingandroidViewViewOnClickListener == null) {
                mHandlerSettingandroidViewViewOnClickListener = new com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerSetting();
            }
            handlerSettingandroidViewViewOnClickListener = mHandlerSettingandroidViewViewOnClickListener.setValue(handler);


            if (mHandlerInviteandroidViewViewOnClickListener == null) {
                mHandlerInviteandroidViewViewOnClickListener = new com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerInvite();
            }
            handlerInviteandroidViewViewOnClickListener = mHandlerInviteandroidViewViewOnClickListener.setValue(handler);


            if (mHandlerAccountandroidViewViewOnClickListener == null) {
                mHandlerAccountandroidViewViewOnClickListener = new com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerAccount();
            }
            handlerAccountandroidViewViewOnClickListener = mHandlerAccountandroidViewViewOnClickListener.setValue(handler);


            if (mHandlerActivationandroidViewViewOnClickListener == null) {
                mHandlerActivationandroidViewViewOnClickListener = new com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerActivation();
            }
            handlerActivationandroidViewViewOnClickListener = mHandlerActivationandroidViewViewOnClickListener.setValue(handler);


            if (mHandlerAvatarandroidViewViewOnClickListener == null) {
                mHandlerAvatarandroidViewViewOnClickListener = new com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerAvatar();
            }
            handlerAvatarandroidViewViewOnClickListener = mHandlerAvatarandroidViewViewOnClickListener.setValue(handler);


            if (mHandlerCouponandroidViewViewOnClickListener == null) {
                mHandlerCouponandroidViewViewOnClickListener = new com.lorsario.repay.databinding.FragmentMyAccount1Binding.ClickHandlerCoupon();
            }
            handlerCouponandroidViewViewOnClickListener = mHandlerCouponandroidViewViewOnClickListener.setValue(handler);
        }
        // Runs whenever either bit is set, even with a null handler, so clearing the handler also
        // removes the click listener from every one of the ten views.
        if ((dirtyFlags & 0x3L) != 0) {

                this.authButton.setOnClickListener(handlerAuthandroidViewViewOnClickListener);
                this.repayLayout.setOnClickListener(handlerTradeRecordandroidViewViewOnClickListener);
                this.billLayout.setOnClickListener(handlerMemberandroidViewViewOnClickListener);
                this.avatarImage.setOnClickListener(handlerAvatarandroidViewViewOnClickListener);
                this.loanLayout.setOnClickListener(handlerBankAccountandroidViewViewOnClickListener);
                this.couponLayout.setOnClickListener(handlerCouponandroidViewViewOnClickListener);
                this.activationLayout.setOnClickListener(handlerActivationandroidViewViewOnClickListener);
                this.accountMenuLayout.setOnClickListener(handlerAccountandroidViewViewOnClickListener);
                this.settingLayout.setOnClickListener(handlerSettingandroidViewViewOnClickListener);
                this.inviteLayout.setOnClickListener(handlerInviteandroidViewViewOnClickListener);
        }
    }

    /**
     * Accepts only a view whose tag equals "layout/fragment_my_account1_0". Any other tag, null
     * included, throws RuntimeException with the tag in the message instead of building a binding
     * over a different layout.
     */
    @NonNull
    public static FragmentMyAccount1Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_my_account1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyAccount1Binding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class ClickHandlerTradeRecord implements android.view.View.OnClickListener{
        /**
         * Each nested listener holds one handler and calls one of its methods. onClick does not
         * check for null; this binding only attaches a listener after setValue has been given a
         * non-null handler.
         */
        private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value;
        public ClickHandlerTradeRecord setValue(com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets a caller pass the result straight to
            // setOnClickListener, which then removes the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTradeRecordClick(arg0);
        }
    }
    /**
     * Forwards clicks on authButton to onAuthClick.
     */
    public static class ClickHandlerAuth implements android.view.View.OnClickListener{
        private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value;
        public ClickHandlerAuth setValue(com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAuthClick(arg0);
        }
    }
    /**
     * Forwards clicks on billLayout to onMemberGradeClick.
     */
    public static class ClickHandlerMember implements android.view.View.OnClickListener{
        private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value;
        public ClickHandlerMember setValue(com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMemberGradeClick(arg0);
        }
    }
    /**
     * Forwards clicks on loanLayout to onBankAccountClick.
     */
    public static class ClickHandlerBankAccount implements android.view.View.OnClickListener{
        private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value;
        public ClickHandlerBankAccount setValue(com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBankAccountClick(arg0);
        }
    }
    /**
     * Forwards clicks on activationLayout to onActivationCodeClick.
     */
    public static class ClickHandlerActivation implements android.view.View.OnClickListener{
        private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value;
        public ClickHandlerActivation setValue(com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActivationCodeClick(arg0);
        }
    }
    /**
     * Forwards clicks on avatarImage to onAvatorClick.
     */
    public static class ClickHandlerAvatar implements android.view.View.OnClickListener{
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
    /**
     * Forwards clicks on accountMenuLayout to onAccountClick.
     */
    public static class ClickHandlerAccount implements android.view.View.OnClickListener{
        private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value;
        public ClickHandlerAccount setValue(com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAccountClick(arg0);
        }
    }
    /**
     * Forwards clicks on settingLayout to onSetClick.
     */
    public static class ClickHandlerSetting implements android.view.View.OnClickListener{
        private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value;
        public ClickHandlerSetting setValue(com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSetClick(arg0);
        }
    }
    /**
     * Forwards clicks on inviteLayout to onInviteClick.
     */
    public static class ClickHandlerInvite implements android.view.View.OnClickListener{
        private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value;
        public ClickHandlerInvite setValue(com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onInviteClick(arg0);
        }
    }
    /**
     * Forwards clicks on couponLayout to onCouponClick.
     */
    public static class ClickHandlerCoupon implements android.view.View.OnClickListener{
        private com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value;
        public ClickHandlerCoupon setValue(com.lorsario.repay.activity.mainfragment.MyAccountFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCouponClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}

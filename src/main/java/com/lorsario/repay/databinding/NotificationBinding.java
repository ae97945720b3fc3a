/*
 * Data-binding class for activity_notification that holds direct references to the root layout and
 * its four views with ids, and has no variables to bind. The static table maps each view id to a
 * slot in the array filled by mapBindings, and the constructor copies those slots into fields. The
 * dirty-flag methods only track that a rebind was requested, since executeBindings has nothing to
 * write.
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
import android.widget.TextView;

import com.lorsario.repay.R;

public class NotificationBinding extends ViewDataBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  @NonNull
  public final Button checkOut;
  
  @NonNull
  public final TextView content;
  
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final LinearLayout rootLayout;
  
  @NonNull
  public final Button okBtn;
  
  @NonNull
  public final TextView title;
  
  static {
    sIncludes = null;
    // Slot 0 is the root, so the ids take slots 1 to 4 and mapBindings is asked for 5 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.checkOut, 3);
    sViewsWithIds.put(R.id.okBtn, 4);
  }
  
  public NotificationBinding(@NonNull DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    super(paramDataBindingComponent, paramView, 0);
    Object[] arrayOfObject = mapBindings(paramDataBindingComponent, paramView, 5, sIncludes, sViewsWithIds);
    this.checkOut = (Button)arrayOfObject[3];
    this.content = (TextView)arrayOfObject[2];
    this.rootLayout = (LinearLayout)arrayOfObject[0];
    // The layout tag is cleared from the root before setRootTag attaches this binding to the view.
    this.rootLayout.setTag(null);
    this.okBtn = (Button)arrayOfObject[4];
    this.title = (TextView)arrayOfObject[1];
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value marks bindings as pending, and executeBindings resets it to 0.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int paramInt, @Nullable Object paramObject) {
    // Reports every variable as handled without storing it.
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }
  
  @NonNull
  public static NotificationBinding bind(@NonNull View paramView, @Nullable DataBindingComponent paramDataBindingComponent) {
    // Only a view carrying the generated layout tag is accepted, and any other tag throws.
    if ("layout/activity_notification_0".equals(paramView.getTag()))
      return new NotificationBinding(paramDataBindingComponent, paramView); 
    throw new RuntimeException("view tag isn't correct on view:" + paramView.getTag());
  }
}

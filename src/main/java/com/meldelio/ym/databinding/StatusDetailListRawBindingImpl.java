/*
 * Concrete binding for status_detail_list_raw. mapBindings fills a four-slot array, with the
 * FrameLayout root in slot 0 and imgStatusBg, imgStatusDetail and jzPlayer in slots 1 to 3. The
 * private constructor casts and forwards those views to the parent. No variables exist, so
 * mDirtyFlags alone tracks pending work: the constructor sets it through invalidateAll, and
 * executeBindings resets it.
 */
package com.meldelio.ym.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldelio.ym.R;

/**
 * Binding for a layout with no variables. A pass only clears the dirty flag.
 */
public class StatusDetailListRawBindingImpl extends StatusDetailListRawBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root; the ids take slots 1 to 3 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgStatusBg, 1);
    sViewsWithIds.put(R.id.imgStatusDetail, 2);
    sViewsWithIds.put(R.id.jzPlayer, 3);
  }
  /**
   * Begins at -1 with all bits set. It is 1 after construction and 0 after a pass.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public StatusDetailListRawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 is the slot count, the root plus three ids. It must grow with every id added to
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private StatusDetailListRawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here the slot order matches the alphabetical parameter order, so bindings 1, 2 and 3 map
    // straight through. The JzvdStd cast fails if the jzPlayer view in the layout is of another
    // type.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (cn.jzvd.JzvdStd) bindings[3]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Leaves the binding dirty, so hasPendingBindings returns true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // Any nonzero flag, whether 1 or the initial -1, reports pending work.
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id and keeps nothing, since the layout has no variables.
    return true;
  }

}

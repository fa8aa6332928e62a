/*
 * Concrete binding for promobanner_item_raw. mapBindings fills a three-slot array from the
 * inflated tree: the FrameLayout root in slot 0, cardAd in slot 1 and imgBanner in slot 2. The
 * private constructor hands those to the parent's fields. With no variables declared, mDirtyFlags
 * is the only state; invalidateAll sets it at construction, and executeBindings clears it.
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
public class PromobannerItemRawBindingImpl extends PromobannerItemRawBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root; the ids take slots 1 to 2 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardAd, 1);
    sViewsWithIds.put(R.id.imgBanner, 2);
  }
  /**
   * Every bit is set at first. The constructor moves the value to 1 through invalidateAll, and a
   * binding pass moves it to 0.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public PromobannerItemRawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the slot count: the root plus the two registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PromobannerItemRawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.cardview.widget.CardView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      );
    // The cast fails if the layout's root is ever changed to something other than a FrameLayout.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding under the dataBinding id, so the binding can be found from
    // the view later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        // Any nonzero value counts as pending, including the initial -1 should it ever be read.
        if (mDirtyFlags != 0) {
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
      // Always false, because the binding observes no fields and so no field change can ever
      // require a rebind.
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

}

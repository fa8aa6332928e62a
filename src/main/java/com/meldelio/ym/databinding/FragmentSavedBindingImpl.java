/*
 * Concrete binding for fragment_saved, built by the mapper from an inflated ConstraintLayout root.
 * mapBindings walks the tree once into a fifteen-slot array, with the root at 0 and each id'd view
 * at the slot given in sViewsWithIds, and the constructor casts every slot into the base field of
 * the same name. Nothing is observed, so only invalidateAll and the first pass touch the dirty
 * flag.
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
public class FragmentSavedBindingImpl extends FragmentSavedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root; the ids take slots 1 to 14 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.clTabs, 2);
    sViewsWithIds.put(R.id.txtAll, 3);
    sViewsWithIds.put(R.id.txtImage, 4);
    sViewsWithIds.put(R.id.txtVideo, 5);
    sViewsWithIds.put(R.id.clMultipleOption, 6);
    sViewsWithIds.put(R.id.imgSelectAll, 7);
    sViewsWithIds.put(R.id.imgDelete, 8);
    sViewsWithIds.put(R.id.imgClearSelection, 9);
    sViewsWithIds.put(R.id.strStatusList, 10);
    sViewsWithIds.put(R.id.recyclerStatus, 11);
    sViewsWithIds.put(R.id.frameError, 12);
    sViewsWithIds.put(R.id.lowListAd, 13);
    sViewsWithIds.put(R.id.framLoading, 14);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentSavedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the slot count: the root plus the fourteen ids; a new id needs both a higher count and
    // a new slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentSavedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's alphabetical order, so the slots jump:
    // clMultipleOption reads slot 6 but clTabs reads slot 2, and framLoading reads 14 before
    // frameError reads 12.
    super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (android.widget.FrameLayout) bindings[14]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[7]
      , (com.google.android.ads.nativetemplates.TemplateView) bindings[13]
      , (androidx.recyclerview.widget.RecyclerView) bindings[11]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the mapper matched on from the root.
    this.mboundView0.setTag(null);
    // Lets a later lookup of the root view find this binding.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value means pending; hasPendingBindings only tests for non-zero.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      // Always false, so a field change never triggers a rebind; the local field count passed to
      // the base is 0.
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

}

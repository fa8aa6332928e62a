/*
 * Builds the concrete binding for fragment_status_detail. mapBindings walks the inflated tree once
 * and fills a ten-slot array, with the root in slot 0 and each registered id at the slot given in
 * sViewsWithIds. The private constructor casts each slot into the parent's matching field. The
 * layout declares no variables, so mDirtyFlags is the only state: the constructor marks it dirty
 * and requests a rebind, hasPendingBindings reads it, and executeBindings clears it.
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
public class FragmentStatusDetailBindingImpl extends FragmentStatusDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root; the ids take slots 1 to 9 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerDetailStatus, 1);
    sViewsWithIds.put(R.id.guidOptions, 2);
    sViewsWithIds.put(R.id.cardSave, 3);
    sViewsWithIds.put(R.id.imgShareStatus, 4);
    sViewsWithIds.put(R.id.imgInstaShareStatus, 5);
    sViewsWithIds.put(R.id.imgWaShareStatus, 6);
    sViewsWithIds.put(R.id.imgDelete, 7);
    sViewsWithIds.put(R.id.guidAd, 8);
    sViewsWithIds.put(R.id.rlAds, 9);
  }
  /**
   * Starts at -1, every bit set. invalidateAll in the constructor then sets it to 1, and only
   * executeBindings brings it back to 0.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentStatusDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 10 is the slot count, the root plus the nine ids in sViewsWithIds. Adding an id to the
    // table without raising this count would leave no room for it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentStatusDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds, while parameters follow the parent's alphabetical field order.
    // For example, cardSave is registered at slot 3 and so takes bindings[3], and
    // recyclerDetailStatus takes bindings[1]. The 0 local-field count matches onFieldChange never
    // reporting a change.
    super(bindingComponent, root, 0
      , (androidx.cardview.widget.CardView) bindings[3]
      , (androidx.constraintlayout.widget.Guideline) bindings[8]
      , (androidx.constraintlayout.widget.Guideline) bindings[2]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (android.widget.RelativeLayout) bindings[9]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view under the dataBinding id so it can be found again from
    // that view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Leaves the binding pending right after construction: hasPendingBindings returns true until a
    // pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Uses the same lock on this as invalidateAll and hasPendingBindings, so the flag is read and
    // written consistently across threads.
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
    // Accepts any id and ignores the value, because there are no variables to store.
    return true;
  }

}

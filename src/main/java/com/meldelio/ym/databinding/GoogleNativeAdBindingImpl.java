/*
 * Concrete binding for google_native_ad, whose root is a CardView that holds one TemplateView with
 * id my_template. mapBindings fills a two-slot array: slot 0 is the root and slot 1 is the
 * template. The constructor tags the root with this binding and marks it dirty. With no variables,
 * executeBindings only clears the flag.
 */
package com.meldelio.ym.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldelio.ym.R;

public class GoogleNativeAdBindingImpl extends GoogleNativeAdBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // my_template takes slot 1, the only id-mapped view; slot 0 is kept for the root.
    sViewsWithIds.put(R.id.my_template, 1);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public GoogleNativeAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 2 covers the root slot plus the one id slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private GoogleNativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.google.android.ads.nativetemplates.TemplateView) bindings[1]
      );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the marker tag on the root after mapBindings has found it.
    this.mboundView0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Stores this binding on the root so that DataBindingUtil.getBinding can find it.
    // invalidateAll then leaves one pass pending.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Shares the lock with invalidateAll and hasPendingBindings.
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
    return true;
  }

}

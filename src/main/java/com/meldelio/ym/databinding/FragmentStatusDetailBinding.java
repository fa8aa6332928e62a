/*
 * Declares typed fields for the nine id-bearing views of fragment_status_detail: a RecyclerView,
 * two Guidelines, a CardView, four ImageViews and a RelativeLayout. It also provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in the ViewDataBinding helpers inflateInternal or bind with
 * R.layout.fragment_status_detail, and the one-argument forms pass DataBindingUtil's default
 * component. FragmentStatusDetailBindingImpl picks the views out of the inflated tree and hands
 * them to the constructor here.
 */
package com.meldelio.ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelio.ym.R;

/**
 * Typed handles to the views of fragment_status_detail.
 * Fields follow the constructor in alphabetical order.
 */
public abstract class FragmentStatusDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardSave;

  @NonNull
  public final Guideline guidAd;

  @NonNull
  public final Guideline guidOptions;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgInstaShareStatus;

  @NonNull
  public final ImageView imgShareStatus;

  @NonNull
  public final ImageView imgWaShareStatus;

  @NonNull
  public final RecyclerView recyclerDetailStatus;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Stores the views exactly as passed and checks nothing, so each view must arrive in the
   * parameter of its matching field. The subclass chooses them from its bindings array by slot
   * number, not by this parameter order.
   */
  public FragmentStatusDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardSave, Guideline guidAd, Guideline guidOptions, ImageView imgDelete,
      ImageView imgInstaShareStatus, ImageView imgShareStatus, ImageView imgWaShareStatus,
      RecyclerView recyclerDetailStatus, RelativeLayout rlAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSave = cardSave;
    this.guidAd = guidAd;
    this.guidOptions = guidOptions;
    this.imgDelete = imgDelete;
    this.imgInstaShareStatus = imgInstaShareStatus;
    this.imgShareStatus = imgShareStatus;
    this.imgWaShareStatus = imgWaShareStatus;
    this.recyclerDetailStatus = recyclerDetailStatus;
    this.rlAds = rlAds;
  }

  @NonNull
  public static FragmentStatusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument form with no parent and attachToRoot false, so the
    // layout params written on the root in XML are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The downcast relies on inflateInternal being handed this class's own layout id; every
    // overload funnels its layout choice through here or the two-argument form below.
    return (FragmentStatusDetailBinding) inflateInternal(inflater, R.layout.fragment_status_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form to inflate into a real parent such as a fragment container. Passing the parent
    // lets the root keep its XML layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentStatusDetailBinding) inflateInternal(inflater, R.layout.fragment_status_detail, null, false, component);
  }

  public static FragmentStatusDetailBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_status_detail layout for the cast in the
    // two-argument form to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatusDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStatusDetailBinding)bind(component, view, R.layout.fragment_status_detail);
  }
}

/*
 * Abstract typed handle for fragment_saved, exposing its fourteen id'd views along with static
 * factories that inflate or bind the layout. Each factory passes R.layout.fragment_saved to
 * inflateInternal or bind and downcasts the result, relying on the mapper to build
 * FragmentSavedBindingImpl for that id.
 */
package com.meldelio.ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;
import com.meldelio.ym.R;

/**
 * Typed handles to the views of fragment_saved.
 * Fields follow the constructor in alphabetical order.
 */
public abstract class FragmentSavedBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * clMultipleOption and clTabs share a type, so the subclass must pass them in this exact order;
   * a swap compiles and casts without error.
   */
  @NonNull
  public final ConstraintLayout clMultipleOption;

  @NonNull
  public final ConstraintLayout clTabs;

  @NonNull
  public final FrameLayout framLoading;

  /**
   * Typed LinearLayout; the subclass casts slot 12 to that type.
   */
  @NonNull
  public final LinearLayout frameError;

  /**
   * The three ImageViews, like the three TextViews below, are told apart only by parameter
   * position, so the order of the constructor arguments matters.
   */
  @NonNull
  public final ImageView imgClearSelection;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgSelectAll;

  /**
   * A native ad TemplateView, cast from slot 13.
   */
  @NonNull
  public final TemplateView lowListAd;

  @NonNull
  public final RecyclerView recyclerStatus;

  /**
   * Cast from slot 10, just before recyclerStatus at slot 11.
   */
  @NonNull
  public final SwipeRefreshLayout strStatusList;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtImage;

  @NonNull
  public final TextView txtVideo;

  /**
   * Fourteen views arrive in alphabetical field order, not slot order; the subclass does the
   * reordering.
   */
  public FragmentSavedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout clMultipleOption, ConstraintLayout clTabs,
      FrameLayout framLoading, LinearLayout frameError, ImageView imgClearSelection,
      ImageView imgDelete, ImageView imgSelectAll, TemplateView lowListAd,
      RecyclerView recyclerStatus, SwipeRefreshLayout strStatusList, TextView txtAll,
      TextView txtImage, TextView txtVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clMultipleOption = clMultipleOption;
    this.clTabs = clTabs;
    this.framLoading = framLoading;
    this.frameError = frameError;
    this.imgClearSelection = imgClearSelection;
    this.imgDelete = imgDelete;
    this.imgSelectAll = imgSelectAll;
    this.lowListAd = lowListAd;
    this.recyclerStatus = recyclerStatus;
    this.strStatusList = strStatusList;
    this.txtAll = txtAll;
    this.txtImage = txtImage;
    this.txtVideo = txtVideo;
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false; with true the new tree is added to root.
    return (FragmentSavedBinding) inflateInternal(inflater, R.layout.fragment_saved, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSavedBinding) inflateInternal(inflater, R.layout.fragment_saved, null, false, component);
  }

  /**
   * The mapper checks the view's tag for fragment_saved and throws IllegalArgumentException on a
   * mismatch.
   */
  public static FragmentSavedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSavedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSavedBinding)bind(component, view, R.layout.fragment_saved);
  }
}

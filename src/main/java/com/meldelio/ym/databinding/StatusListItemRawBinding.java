/*
 * Declares typed fields for the four views of status_list_item_raw: the ImageViews imgIsVideo,
 * imgSelected and imgStatus and a plain View named viewSelected. It also provides static factories
 * that inflate that layout or bind a view already inflated from it. All factories end in
 * inflateInternal or bind with R.layout.status_list_item_raw, and the one-argument forms pass
 * DataBindingUtil's default component. StatusListItemRawBindingImpl supplies the views through the
 * constructor.
 */
package com.meldelio.ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldelio.ym.R;

/**
 * Typed handles to the views of status_list_item_raw.
 * Fields follow the constructor in alphabetical order.
 */
public abstract class StatusListItemRawBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIsVideo;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final View viewSelected;

  /**
   * viewSelected is typed as a plain View, so only View methods are available on it without a
   * cast.
   */
  public StatusListItemRawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIsVideo, ImageView imgSelected, ImageView imgStatus, View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIsVideo = imgIsVideo;
    this.imgSelected = imgSelected;
    this.imgStatus = imgStatus;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static StatusListItemRawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's XML layout params are not resolved. A
    // list adapter should use the three-argument form with its parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusListItemRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StatusListItemRawBinding) inflateInternal(inflater, R.layout.status_list_item_raw, root, attachToRoot, component);
  }

  @NonNull
  public static StatusListItemRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. The layout id and the cast live in the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusListItemRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (StatusListItemRawBinding) inflateInternal(inflater, R.layout.status_list_item_raw, null, false, component);
  }

  public static StatusListItemRawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatusListItemRawBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a status_list_item_raw layout, or the cast fails.
    return (StatusListItemRawBinding)bind(component, view, R.layout.status_list_item_raw);
  }
}

/*
 * Declares typed fields for the three views of status_detail_list_raw: the ImageViews imgStatusBg
 * and imgStatusDetail and a JzvdStd named jzPlayer. It also provides static factories that inflate
 * that layout or bind an existing view of it. Every factory routes through inflateInternal or bind
 * with R.layout.status_detail_list_raw, and the shorter overloads supply DataBindingUtil's default
 * component. StatusDetailListRawBindingImpl passes the three views into the constructor.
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

import cn.jzvd.JzvdStd;
import com.meldelio.ym.R;

/**
 * Typed handles to the views of status_detail_list_raw.
 * Fields follow the constructor in alphabetical order.
 */
public abstract class StatusDetailListRawBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgStatusBg;

  @NonNull
  public final ImageView imgStatusDetail;

  @NonNull
  public final JzvdStd jzPlayer;

  /**
   * Fields are assigned only here. The subclass passes imgStatusBg, imgStatusDetail and jzPlayer
   * from bindings slots 1, 2 and 3.
   */
  public StatusDetailListRawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgStatusBg, ImageView imgStatusDetail, JzvdStd jzPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStatusBg = imgStatusBg;
    this.imgStatusDetail = imgStatusDetail;
    this.jzPlayer = jzPlayer;
  }

  @NonNull
  public static StatusDetailListRawBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved. Inflating into a
    // RecyclerView or other parent should use the three-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusDetailListRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StatusDetailListRawBinding) inflateInternal(inflater, R.layout.status_detail_list_raw, root, attachToRoot, component);
  }

  @NonNull
  public static StatusDetailListRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component. The deprecated four-argument form applies the layout id
    // and casts the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusDetailListRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (StatusDetailListRawBinding) inflateInternal(inflater, R.layout.status_detail_list_raw, null, false, component);
  }

  public static StatusDetailListRawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatusDetailListRawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view is the root of a status_detail_list_raw layout.
    return (StatusDetailListRawBinding)bind(component, view, R.layout.status_detail_list_raw);
  }
}

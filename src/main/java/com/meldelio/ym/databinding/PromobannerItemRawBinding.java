/*
 * Declares typed fields for the two views of promobanner_item_raw, a CardView cardAd and an
 * ImageView imgBanner. It also provides static factories that inflate that layout or bind a view
 * already inflated from it. All factories end in inflateInternal or bind with
 * R.layout.promobanner_item_raw, and the one-argument forms use DataBindingUtil's default
 * component. PromobannerItemRawBindingImpl supplies both views through the constructor.
 */
package com.meldelio.ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldelio.ym.R;

/**
 * Typed handles to the views of promobanner_item_raw.
 * Fields follow the constructor in alphabetical order.
 */
public abstract class PromobannerItemRawBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardAd;

  @NonNull
  public final ImageView imgBanner;

  /**
   * Only stores the two views it is given. The subclass passes cardAd from bindings slot 1 and
   * imgBanner from slot 2.
   */
  public PromobannerItemRawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardAd, ImageView imgBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAd = cardAd;
    this.imgBanner = imgBanner;
  }

  @NonNull
  public static PromobannerItemRawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's XML layout params are not resolved
    // against any container. An adapter that has its parent should use the three-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromobannerItemRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PromobannerItemRawBinding) inflateInternal(inflater, R.layout.promobanner_item_raw, root, attachToRoot, component);
  }

  @NonNull
  public static PromobannerItemRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component. The deprecated four-argument form is where the
    // layout id is actually applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromobannerItemRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PromobannerItemRawBinding) inflateInternal(inflater, R.layout.promobanner_item_raw, null, false, component);
  }

  public static PromobannerItemRawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromobannerItemRawBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a promobanner_item_raw layout for this cast to hold.
    return (PromobannerItemRawBinding)bind(component, view, R.layout.promobanner_item_raw);
  }
}

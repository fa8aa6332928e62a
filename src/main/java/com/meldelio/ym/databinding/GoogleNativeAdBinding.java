/*
 * Holds the single TemplateView of the google_native_ad layout and offers static factories that
 * inflate that layout or bind to an existing view. The overloads without a component read
 * DataBindingUtil's default component and forward to deprecated ones, which call ViewDataBinding's
 * inflateInternal or bind with R.layout.google_native_ad and cast the result.
 */
package com.meldelio.ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.meldelio.ym.R;

public abstract class GoogleNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final TemplateView myTemplate;

  /**
   * The concrete subclass passes the view cast from its mapped bindings, along with 0 watched
   * fields.
   */
  public GoogleNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TemplateView myTemplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTemplate = myTemplate;
  }

  @NonNull
  public static GoogleNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoogleNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast fails with ClassCastException if the binding class registered for this layout id is
    // not a GoogleNativeAdBinding.
    return (GoogleNativeAdBinding) inflateInternal(inflater, R.layout.google_native_ad, root, attachToRoot, component);
  }

  @NonNull
  public static GoogleNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoogleNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (GoogleNativeAdBinding) inflateInternal(inflater, R.layout.google_native_ad, null, false, component);
  }

  public static GoogleNativeAdBinding bind(@NonNull View view) {
    // The view must be the root of an inflated google_native_ad layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoogleNativeAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The argument order is component, view, then layout id.
    return (GoogleNativeAdBinding)bind(component, view, R.layout.google_native_ad);
  }
}

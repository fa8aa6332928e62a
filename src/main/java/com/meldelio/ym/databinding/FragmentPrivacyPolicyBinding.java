/*
 * Abstract typed handle for fragment_privacy_policy, holding its web view and framLoading, plus
 * static factories that inflate or bind the layout. Every factory hands
 * R.layout.fragment_privacy_policy to inflateInternal or bind and downcasts, which works because
 * the mapper answers that id with FragmentPrivacyPolicyBindingImpl.
 */
package com.meldelio.ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldelio.ym.R;

/**
 * Typed handles to the views of fragment_privacy_policy.
 * Fields follow the constructor in alphabetical order.
 */
public abstract class FragmentPrivacyPolicyBinding extends ViewDataBinding {
  /**
   * The view with id framLoading, filled from slot 2 of the mapped array.
   */
  @NonNull
  public final FrameLayout framLoading;

  /**
   * The view with id webViewPolicy, filled from slot 1.
   */
  @NonNull
  public final WebView webViewPolicy;

  public FragmentPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout framLoading, WebView webViewPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framLoading = framLoading;
    this.webViewPolicy = webViewPolicy;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed through unchecked as an Object; the non-deprecated overloads
   * supply the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPrivacyPolicyBinding) inflateInternal(inflater, R.layout.fragment_privacy_policy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPrivacyPolicyBinding) inflateInternal(inflater, R.layout.fragment_privacy_policy, null, false, component);
  }

  /**
   * Binds an inflated root; the mapper throws if its tag is not this layout's.
   */
  public static FragmentPrivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrivacyPolicyBinding)bind(component, view, R.layout.fragment_privacy_policy);
  }
}

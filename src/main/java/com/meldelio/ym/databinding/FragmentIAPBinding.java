/*
 * Abstract typed handle for fragment_i_a_p, with its three id'd views and static factories that
 * inflate or bind the layout. Each factory passes R.layout.fragment_i_a_p to inflateInternal or
 * bind and downcasts the result, which holds because the mapper builds FragmentIAPBindingImpl for
 * that id.
 */
package com.meldelio.ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldelio.ym.R;

/**
 * Typed handles to the views of fragment_i_a_p.
 * Fields follow the constructor in alphabetical order.
 */
public abstract class FragmentIAPBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLoading;

  @NonNull
  public final TextView txtRemoveAdMonth;

  @NonNull
  public final TextView txtRemoveAdYear;

  /**
   * The subclass passes the views in this parameter order, not in the order of their slots, so a
   * swap here would put the wrong TextView into a field of the same type without any cast error.
   */
  public FragmentIAPBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLoading, TextView txtRemoveAdMonth, TextView txtRemoveAdYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLoading = frameLoading;
    this.txtRemoveAdMonth = txtRemoveAdMonth;
    this.txtRemoveAdYear = txtRemoveAdYear;
  }

  @NonNull
  public static FragmentIAPBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIAPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentIAPBinding) inflateInternal(inflater, R.layout.fragment_i_a_p, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIAPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIAPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentIAPBinding) inflateInternal(inflater, R.layout.fragment_i_a_p, null, false, component);
  }

  /**
   * The mapper checks the view's tag for this layout and throws on a mismatch.
   */
  public static FragmentIAPBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIAPBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIAPBinding)bind(component, view, R.layout.fragment_i_a_p);
  }
}

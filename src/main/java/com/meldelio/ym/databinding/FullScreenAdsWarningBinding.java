/*
 * Wraps the full_screen_ads_warning layout, whose root must be a LinearLayout holding a TextView
 * with id txtAds. inflate builds the view tree and then bind checks for txtAds, and a missing view
 * fails fast instead of leaving a null field.
 */
package com.meldelio.ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldelio.ym.R;

public final class FullScreenAdsWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAds;

  private FullScreenAdsWarningBinding(@NonNull LinearLayout rootView, @NonNull TextView txtAds) {
    this.rootView = rootView;
    this.txtAds = txtAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenAdsWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenAdsWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, not the parent, which bind
    // needs. Passing the parent still lets its layout params apply.
    View root = inflater.inflate(R.layout.full_screen_ads_warning, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenAdsWarningBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view break out to the error path while id still holds the
    // id that was not found.
    missingId: {
      id = R.id.txtAds;
      TextView txtAds = rootView.findViewById(id);
      if (txtAds == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FullScreenAdsWarningBinding((LinearLayout) rootView, txtAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_status_list layout and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Each
 * overload without a component argument reads DataBindingUtil's default component and forwards to
 * a deprecated overload that takes one. That overload calls ViewDataBinding's inflateInternal or
 * bind with R.layout.fragment_status_list and casts the result to this type. A concrete subclass
 * supplies every view through the constructor, and since the fields are final, the references stay
 * fixed for the life of the binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.meldelio.ym.R;

public abstract class FragmentStatusListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView cardWaOption;

  @NonNull
  public final ConstraintLayout clMultipleOption;

  @NonNull
  public final ConstraintLayout clTabs;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout framLoading;

  @NonNull
  public final LinearLayout frameError;

  @NonNull
  public final Guideline guidLogo;

  @NonNull
  public final ImageView imgClearSelection;

  @NonNull
  public final ImageView imgDownloadSelected;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgHowToUse;

  @NonNull
  public final ImageView imgIAP;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgPrivacyPolicy;

  @NonNull
  public final ImageView imgRate;

  @NonNull
  public final ImageView imgSaved;

  @NonNull
  public final ImageView imgSelectAll;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgWaOption;

  @NonNull
  public final TemplateView lowListAd;

  @NonNull
  public final NavigationView navigationOption;

  @NonNull
  public final RecyclerView recyclerStatus;

  @NonNull
  public final SwipeRefreshLayout strStatusList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtHowToUse;

  @NonNull
  public final TextView txtImage;

  @NonNull
  public final TextView txtNoStatus;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtSaved;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVideo;

  @NonNull
  public final View viewHowToUse;

  @NonNull
  public final View viewPrivacyPolicy;

  @NonNull
  public final View viewRate;

  @NonNull
  public final View viewSaved;

  @NonNull
  public final View viewShare;

  /**
   * The parameter order must match the order in which the subclass casts its bindings slots.
   * Swapping two arguments of the same type, such as two ImageViews, still compiles but wires each
   * field to the other view.
   */
  public FragmentStatusListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CardView cardWaOption, ConstraintLayout clMultipleOption,
      ConstraintLayout clTabs, DrawerLayout drawerLayout, FrameLayout framLoading,
      LinearLayout frameError, Guideline guidLogo, ImageView imgClearSelection,
      ImageView imgDownloadSelected, ImageView imgError, ImageView imgHowToUse, ImageView imgIAP,
      ImageView imgLogo, ImageView imgMenu, ImageView imgPrivacyPolicy, ImageView imgRate,
      ImageView imgSaved, ImageView imgSelectAll, ImageView imgShare, ImageView imgWaOption,
      TemplateView lowListAd, NavigationView navigationOption, RecyclerView recyclerStatus,
      SwipeRefreshLayout strStatusList, Toolbar toolbar, TextView txtAll, TextView txtHowToUse,
      TextView txtImage, TextView txtNoStatus, TextView txtPrivacyPolicy, TextView txtRate,
      TextView txtSaved, TextView txtShare, TextView txtTitle, TextView txtVideo,
      View viewHowToUse, View viewPrivacyPolicy, View viewRate, View viewSaved, View viewShare) {
    // _localFieldCount sizes the base class's table of watched observable fields; the subclass
    // shown passes 0 because it watches none.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cardWaOption = cardWaOption;
    this.clMultipleOption = clMultipleOption;
    this.clTabs = clTabs;
    this.drawerLayout = drawerLayout;
    this.framLoading = framLoading;
    this.frameError = frameError;
    this.guidLogo = guidLogo;
    this.imgClearSelection = imgClearSelection;
    this.imgDownloadSelected = imgDownloadSelected;
    this.imgError = imgError;
    this.imgHowToUse = imgHowToUse;
    this.imgIAP = imgIAP;
    this.imgLogo = imgLogo;
    this.imgMenu = imgMenu;
    this.imgPrivacyPolicy = imgPrivacyPolicy;
    this.imgRate = imgRate;
    this.imgSaved = imgSaved;
    this.imgSelectAll = imgSelectAll;
    this.imgShare = imgShare;
    this.imgWaOption = imgWaOption;
    this.lowListAd = lowListAd;
    this.navigationOption = navigationOption;
    this.recyclerStatus = recyclerStatus;
    this.strStatusList = strStatusList;
    this.toolbar = toolbar;
    this.txtAll = txtAll;
    this.txtHowToUse = txtHowToUse;
    this.txtImage = txtImage;
    this.txtNoStatus = txtNoStatus;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtRate = txtRate;
    this.txtSaved = txtSaved;
    this.txtShare = txtShare;
    this.txtTitle = txtTitle;
    this.txtVideo = txtVideo;
    this.viewHowToUse = viewHowToUse;
    this.viewPrivacyPolicy = viewPrivacyPolicy;
    this.viewRate = viewRate;
    this.viewSaved = viewSaved;
    this.viewShare = viewShare;
  }

  @NonNull
  public static FragmentStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil returns whatever component was set as the default, which can be null. The
    // call then goes through the two-argument overload, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which picks the binding class registered
    // for the layout id. The cast fails with ClassCastException if that class is not a
    // FragmentStatusListBinding.
    return (FragmentStatusListBinding) inflateInternal(inflater, R.layout.fragment_status_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the non-deprecated path when the caller has a parent. It keeps root and attachToRoot
    // and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root is detached, and the caller must
    // add it to a container.
    return (FragmentStatusListBinding) inflateInternal(inflater, R.layout.fragment_status_list, null, false, component);
  }

  public static FragmentStatusListBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_status_list layout, because the layout id
    // passed on from the next overload selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatusListBinding bind(@NonNull View view, @Nullable Object component) {
    // The argument order here differs from the public overload: component first, then view, then
    // layout id.
    return (FragmentStatusListBinding)bind(component, view, R.layout.fragment_status_list);
  }
}

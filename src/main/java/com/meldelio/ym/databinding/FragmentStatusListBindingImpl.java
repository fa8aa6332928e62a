/*
 * Concrete binding for fragment_status_list that finds each view once and hands the views to the
 * parent constructor. A static table gives every view id a slot index, and the public constructor
 * has mapBindings walk the view tree into a 42-slot array. The private constructor casts each slot
 * to its view type, and it also tags the root with this binding and marks everything dirty. The
 * layout binds no variables or observable fields, so executeBindings only clears the dirty flag,
 * and the other overrides change nothing.
 */
package com.meldelio.ym.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldelio.ym.R;

public class FragmentStatusListBindingImpl extends FragmentStatusListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so mapBindings has no include tags to resolve.
    sIncludes = null;
    // Maps view id to slot index. Slots 1 to 41 are each used once, and slot 0 is the root, which
    // is found without an id. For example, R.id.recyclerStatus maps to 16, so bindings[16] is cast
    // to RecyclerView below. A new view with an id needs a new slot here, a larger count in
    // mapBindings and a matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.drawerLayout, 1);
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.imgMenu, 4);
    sViewsWithIds.put(R.id.txtTitle, 5);
    sViewsWithIds.put(R.id.imgIAP, 6);
    sViewsWithIds.put(R.id.clTabs, 7);
    sViewsWithIds.put(R.id.txtImage, 8);
    sViewsWithIds.put(R.id.txtAll, 9);
    sViewsWithIds.put(R.id.txtVideo, 10);
    sViewsWithIds.put(R.id.clMultipleOption, 11);
    sViewsWithIds.put(R.id.imgSelectAll, 12);
    sViewsWithIds.put(R.id.imgDownloadSelected, 13);
    sViewsWithIds.put(R.id.imgClearSelection, 14);
    sViewsWithIds.put(R.id.strStatusList, 15);
    sViewsWithIds.put(R.id.recyclerStatus, 16);
    sViewsWithIds.put(R.id.cardWaOption, 17);
    sViewsWithIds.put(R.id.imgWaOption, 18);
    sViewsWithIds.put(R.id.frameError, 19);
    sViewsWithIds.put(R.id.imgError, 20);
    sViewsWithIds.put(R.id.txtNoStatus, 21);
    sViewsWithIds.put(R.id.lowListAd, 22);
    sViewsWithIds.put(R.id.navigationOption, 23);
    sViewsWithIds.put(R.id.imgLogo, 24);
    sViewsWithIds.put(R.id.guidLogo, 25);
    sViewsWithIds.put(R.id.imgSaved, 26);
    sViewsWithIds.put(R.id.txtSaved, 27);
    sViewsWithIds.put(R.id.viewSaved, 28);
    sViewsWithIds.put(R.id.imgRate, 29);
    sViewsWithIds.put(R.id.txtRate, 30);
    sViewsWithIds.put(R.id.viewRate, 31);
    sViewsWithIds.put(R.id.imgShare, 32);
    sViewsWithIds.put(R.id.txtShare, 33);
    sViewsWithIds.put(R.id.viewShare, 34);
    sViewsWithIds.put(R.id.imgPrivacyPolicy, 35);
    sViewsWithIds.put(R.id.txtPrivacyPolicy, 36);
    sViewsWithIds.put(R.id.viewPrivacyPolicy, 37);
    sViewsWithIds.put(R.id.imgHowToUse, 38);
    sViewsWithIds.put(R.id.txtHowToUse, 39);
    sViewsWithIds.put(R.id.viewHowToUse, 40);
    sViewsWithIds.put(R.id.framLoading, 41);
  }
  /**
   * Starts as -1, meaning every bit is dirty. invalidateAll sets it to 1 and executeBindings
   * clears it to 0, and every access takes the lock on this.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentStatusListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 42 is the 41 id slots plus the root slot 0. A count smaller than the highest index plus one
    // would leave mapped views with no slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }
  private FragmentStatusListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are watched. Each cast index is the slot the static table
    // gave that view, for example bindings[2] for appBar.
    super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[2]
      , (androidx.cardview.widget.CardView) bindings[17]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
      , (android.widget.FrameLayout) bindings[41]
      , (android.widget.LinearLayout) bindings[19]
      , (androidx.constraintlayout.widget.Guideline) bindings[25]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[20]
      , (android.widget.ImageView) bindings[38]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[24]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[35]
      , (android.widget.ImageView) bindings[29]
      , (android.widget.ImageView) bindings[26]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[32]
      , (android.widget.ImageView) bindings[18]
      , (com.google.android.ads.nativetemplates.TemplateView) bindings[22]
      , (com.google.android.material.navigation.NavigationView) bindings[23]
      , (androidx.recyclerview.widget.RecyclerView) bindings[16]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
      , (androidx.appcompat.widget.Toolbar) bindings[3]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[39]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[36]
      , (android.widget.TextView) bindings[30]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[33]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[10]
      , (android.view.View) bindings[40]
      , (android.view.View) bindings[37]
      , (android.view.View) bindings[31]
      , (android.view.View) bindings[28]
      , (android.view.View) bindings[34]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag, which held the marker mapBindings used to recognise the layout root.
    this.mboundView0.setTag(null);
    // Stores this binding on the root under the data binding key, so that
    // DataBindingUtil.getBinding(root) returns this instance.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Sets the flag to 1 and schedules a pass, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Takes the same lock as invalidateAll and hasPendingBindings, so a reset cannot interleave
    // with their reads or writes.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flag is nonzero from construction, or after invalidateAll, until the next
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Called outside the lock; the base class schedules executeBindings rather than running it
    // here.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      // No observable fields are registered, so no change ever calls for a rebind.
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variableId as handled while storing nothing.
    return true;
  }

}

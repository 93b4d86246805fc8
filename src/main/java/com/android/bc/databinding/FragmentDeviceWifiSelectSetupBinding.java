/*
 * Binds the views of the fragment_device_wifi_select_setup layout to typed final fields, so
 * callers reach each child without their own lookups. A caller gets an instance from inflate,
 * which builds the view tree from the layout resource and hands its root to bind, or from bind
 * alone for a tree that already exists. bind resolves all twenty-one child views by id and throws
 * a NullPointerException at the first one it cannot find. A returned binding therefore has every
 * field set, and each field keeps pointing at the same view for the binding's whole life.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentDeviceWifiSelectSetupBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it is given to ConstraintLayout, so a layout
   * with another root type fails there with a ClassCastException, and only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing. It only supplies a position derived from the views it references, so
   * code that touches this field changes layout rather than what is shown.
   */
  @NonNull
  public final Barrier barrierHubWifi;

  /**
   * Setting the visibility of a ConstraintLayout Group applies it to every view the group
   * references, so one call can show or hide several children.
   */
  @NonNull
  public final Group groupOtherWifi;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LottieAnimationView lavOtherWifiLoading;

  @NonNull
  public final LinearLayout llHubWifiDisable;

  @NonNull
  public final LinearLayout llHubWifiOpening;

  /**
   * The layout must declare LoadDataView, or a subclass, under this id. Any other view class makes
   * the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvHubWifi;

  @NonNull
  public final RecyclerView rvOtherWifi;

  @NonNull
  public final TextView tvEnableButton;

  @NonNull
  public final TextView tvHubWifiDisable;

  @NonNull
  public final TextView tvHubWifiDisableTip;

  @NonNull
  public final TextView tvHubWifiOpening;

  @NonNull
  public final TextView tvHubWifiTitle;

  @NonNull
  public final TextView tvOtherWifiTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private FragmentDeviceWifiSelectSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierHubWifi, @NonNull Group groupOtherWifi, @NonNull ImageView ivHelp,
      @NonNull ImageView ivWifiIcon, @NonNull LottieAnimationView lavLoading,
      @NonNull LottieAnimationView lavOtherWifiLoading, @NonNull LinearLayout llHubWifiDisable,
      @NonNull LinearLayout llHubWifiOpening, @NonNull LoadDataView loading,
      @NonNull BCNavigationBar navBar, @NonNull NestedScrollView nsvContent,
      @NonNull RecyclerView rvHubWifi, @NonNull RecyclerView rvOtherWifi,
      @NonNull TextView tvEnableButton, @NonNull TextView tvHubWifiDisable,
      @NonNull TextView tvHubWifiDisableTip, @NonNull TextView tvHubWifiOpening,
      @NonNull TextView tvHubWifiTitle, @NonNull TextView tvOtherWifiTitle, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierHubWifi = barrierHubWifi;
    this.groupOtherWifi = groupOtherWifi;
    this.ivHelp = ivHelp;
    this.ivWifiIcon = ivWifiIcon;
    this.lavLoading = lavLoading;
    this.lavOtherWifiLoading = lavOtherWifiLoading;
    this.llHubWifiDisable = llHubWifiDisable;
    this.llHubWifiOpening = llHubWifiOpening;
    this.loading = loading;
    this.navBar = navBar;
    this.nsvContent = nsvContent;
    this.rvHubWifi = rvHubWifi;
    this.rvOtherWifi = rvOtherWifi;
    this.tvEnableButton = tvEnableButton;
    this.tvHubWifiDisable = tvHubWifiDisable;
    this.tvHubWifiDisableTip = tvHubWifiDisableTip;
    this.tvHubWifiOpening = tvHubWifiOpening;
    this.tvHubWifiTitle = tvHubWifiTitle;
    this.tvOtherWifiTitle = tvOtherWifiTitle;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params derived from a parent and is not attached.
   */
  @NonNull
  public static FragmentDeviceWifiSelectSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWifiSelectSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // attaching the root. The attach then happens below, under the caller's flag.
    View root = inflater.inflate(R.layout.fragment_device_wifi_select_setup, parent, false);
    // parent is used directly here, so a true flag needs a non-null parent. The root is added with
    // the params the inflater built above.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWifiSelectSetupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break skips the constructor call and falls to the error path below. At that point id
    // still holds the id whose lookup failed.
    missingId: {
      id = R.id.barrierHubWifi;
      Barrier barrierHubWifi = ViewBindings.findChildViewById(rootView, id);
      if (barrierHubWifi == null) {
        break missingId;
      }

      id = R.id.groupOtherWifi;
      Group groupOtherWifi = ViewBindings.findChildViewById(rootView, id);
      if (groupOtherWifi == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivWifiIcon;
      ImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.lavLoading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.lavOtherWifiLoading;
      LottieAnimationView lavOtherWifiLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavOtherWifiLoading == null) {
        break missingId;
      }

      id = R.id.llHubWifiDisable;
      LinearLayout llHubWifiDisable = ViewBindings.findChildViewById(rootView, id);
      if (llHubWifiDisable == null) {
        break missingId;
      }

      id = R.id.llHubWifiOpening;
      LinearLayout llHubWifiOpening = ViewBindings.findChildViewById(rootView, id);
      if (llHubWifiOpening == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rvHubWifi;
      RecyclerView rvHubWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvHubWifi == null) {
        break missingId;
      }

      id = R.id.rvOtherWifi;
      RecyclerView rvOtherWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherWifi == null) {
        break missingId;
      }

      id = R.id.tvEnableButton;
      TextView tvEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableButton == null) {
        break missingId;
      }

      id = R.id.tvHubWifiDisable;
      TextView tvHubWifiDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvHubWifiDisable == null) {
        break missingId;
      }

      id = R.id.tvHubWifiDisableTip;
      TextView tvHubWifiDisableTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHubWifiDisableTip == null) {
        break missingId;
      }

      id = R.id.tvHubWifiOpening;
      TextView tvHubWifiOpening = ViewBindings.findChildViewById(rootView, id);
      if (tvHubWifiOpening == null) {
        break missingId;
      }

      id = R.id.tvHubWifiTitle;
      TextView tvHubWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHubWifiTitle == null) {
        break missingId;
      }

      id = R.id.tvOtherWifiTitle;
      TextView tvOtherWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherWifiTitle == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDeviceWifiSelectSetupBinding((ConstraintLayout) rootView, barrierHubWifi,
          groupOtherWifi, ivHelp, ivWifiIcon, lavLoading, lavOtherWifiLoading, llHubWifiDisable,
          llHubWifiOpening, loading, navBar, nsvContent, rvHubWifi, rvOtherWifi, tvEnableButton,
          tvHubWifiDisable, tvHubWifiDisableTip, tvHubWifiOpening, tvHubWifiTitle,
          tvOtherWifiTitle, tvTip, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing tvTip would be reported as
    // something like ...:id/tvTip rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the homebase_repeater_config_signal_src_main layout: a ConstraintLayout root with a
 * BCNavigationBar, three ConstraintLayout and one FrameLayout container, a MaterialCardView, an
 * ImageView, four text views and a Barrier. One child, ext_wifi_layout, is found as a plain View
 * and passed to RepeaterExtWifiItemNotEditBinding.bind, and that result is stored in its place.
 * Every other child is looked up by id in turn, and the first one missing ends the lookups with a
 * NullPointerException naming that id. The inflate overloads only create the view tree and
 * delegate to bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.google.android.material.card.MaterialCardView;

public final class HomebaseRepeaterConfigSignalSrcMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final BCNavigationBar bcNavigationBar;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MaterialCardView cvExtWifiInfo;

  @NonNull
  public final ConstraintLayout extWifiItemContainer;

  /**
   * Holds the result of RepeaterExtWifiItemNotEditBinding.bind for the ext_wifi_layout view, not
   * the view itself.
   */
  @NonNull
  public final RepeaterExtWifiItemNotEditBinding extWifiLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivHubOpenWifiWarring;

  @NonNull
  public final ConstraintLayout openHubWifi;

  @NonNull
  public final TextView tvHubOpenWifiHint;

  @NonNull
  public final TextView tvHubWifiBrand;

  @NonNull
  public final TextView tvRepeaterBottomHint;

  @NonNull
  public final TextView tvTitleExtAnchor;

  private HomebaseRepeaterConfigSignalSrcMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull BCNavigationBar bcNavigationBar,
      @NonNull ConstraintLayout clContent, @NonNull MaterialCardView cvExtWifiInfo,
      @NonNull ConstraintLayout extWifiItemContainer,
      @NonNull RepeaterExtWifiItemNotEditBinding extWifiLayout, @NonNull FrameLayout flContent,
      @NonNull ImageView ivHubOpenWifiWarring, @NonNull ConstraintLayout openHubWifi,
      @NonNull TextView tvHubOpenWifiHint, @NonNull TextView tvHubWifiBrand,
      @NonNull TextView tvRepeaterBottomHint, @NonNull TextView tvTitleExtAnchor) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.bcNavigationBar = bcNavigationBar;
    this.clContent = clContent;
    this.cvExtWifiInfo = cvExtWifiInfo;
    this.extWifiItemContainer = extWifiItemContainer;
    this.extWifiLayout = extWifiLayout;
    this.flContent = flContent;
    this.ivHubOpenWifiWarring = ivHubOpenWifiWarring;
    this.openHubWifi = openHubWifi;
    this.tvHubOpenWifiHint = tvHubOpenWifiHint;
    this.tvHubWifiBrand = tvHubWifiBrand;
    this.tvRepeaterBottomHint = tvRepeaterBottomHint;
    this.tvTitleExtAnchor = tvTitleExtAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomebaseRepeaterConfigSignalSrcMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and attachToParent false, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomebaseRepeaterConfigSignalSrcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind sees this layout's root rather than the parent. A
    // given parent only supplies the root's layout parameters, and the addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.homebase_repeater_config_signal_src_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomebaseRepeaterConfigSignalSrcMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.bc_navigation_bar;
      BCNavigationBar bcNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bcNavigationBar == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cv_ExtWifiInfo;
      MaterialCardView cvExtWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvExtWifiInfo == null) {
        break missingId;
      }

      id = R.id.ext_wifi_item_container;
      ConstraintLayout extWifiItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (extWifiItemContainer == null) {
        break missingId;
      }

      id = R.id.ext_wifi_layout;
      // A null result breaks out like any other missing view, before the nested bind is tried. The
      // view is not kept in a field; only the binding built from it is.
      View extWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (extWifiLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it raises happens ahead
      // of the checks for fl_content and the views after it.
      RepeaterExtWifiItemNotEditBinding binding_extWifiLayout = RepeaterExtWifiItemNotEditBinding.bind(extWifiLayout);

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivHubOpenWifiWarring;
      ImageView ivHubOpenWifiWarring = ViewBindings.findChildViewById(rootView, id);
      if (ivHubOpenWifiWarring == null) {
        break missingId;
      }

      id = R.id.openHubWifi;
      ConstraintLayout openHubWifi = ViewBindings.findChildViewById(rootView, id);
      if (openHubWifi == null) {
        break missingId;
      }

      id = R.id.tvHubOpenWifiHint;
      TextView tvHubOpenWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHubOpenWifiHint == null) {
        break missingId;
      }

      id = R.id.tvHubWifiBrand;
      TextView tvHubWifiBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvHubWifiBrand == null) {
        break missingId;
      }

      id = R.id.tv_repeater_bottom_hint;
      TextView tvRepeaterBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeaterBottomHint == null) {
        break missingId;
      }

      id = R.id.tvTitleExtAnchor;
      TextView tvTitleExtAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExtAnchor == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups and the nested bind have returned. The root cast
      // requires a ConstraintLayout.
      return new HomebaseRepeaterConfigSignalSrcMainBinding((ConstraintLayout) rootView,
          barrierBottom, bcNavigationBar, clContent, cvExtWifiInfo, extWifiItemContainer,
          binding_extWifiLayout, flContent, ivHubOpenWifiWarring, openHubWifi, tvHubOpenWifiHint,
          tvHubWifiBrand, tvRepeaterBottomHint, tvTitleExtAnchor);
    }
    // If openHubWifi is absent, id still holds R.id.openHubWifi from the assignment before its
    // lookup, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

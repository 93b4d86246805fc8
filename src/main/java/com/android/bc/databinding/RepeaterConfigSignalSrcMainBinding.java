/*
 * Inflates or wraps the repeater signal-source layout and returns one object with typed references
 * to its root and its named child views. Callers reach bind either through one of the two inflate
 * methods or directly, on a view tree that is already inflated. bind looks up each required child
 * by resource id in a fixed order. The private constructor runs only after every lookup succeeds,
 * so every public field is set and non-null for the object's whole life. A nested binding for the
 * included ext_wifi_layout is built during the same pass.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.iot.repeater.view.RepeaterDualIntegration;
import com.bc.library.component.BCNavigationBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds view references only and never changes them after construction; callers set text,
 * visibility and listeners through the fields themselves.
 */
public final class RepeaterConfigSignalSrcMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to this type,
   * so the layout's outermost element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCNavigationBar bcNavigationBar;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MaterialCardView cvExtWifiInfo;

  @NonNull
  public final MaterialCardView cvRepeaterModeSelectContainer;

  @NonNull
  public final ConstraintLayout extWifiItemContainer;

  /**
   * A binding rather than a view: the element under ext_wifi_layout is bound with
   * RepeaterExtWifiItemNotEditBinding, so its own children are reached through this object's
   * fields.
   */
  @NonNull
  public final RepeaterExtWifiItemNotEditBinding extWifiLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final MaterialButton gotoConfigSignal;

  @NonNull
  public final ImageView ivApSignalSelected;

  @NonNull
  public final ImageView ivNoneSignalLogo;

  @NonNull
  public final ImageView ivWifiSignalSelected;

  @NonNull
  public final MaterialCardView noneWifiSignal;

  /**
   * Typed as the app's own view class, so the element under this id must be that class or a
   * subclass, or the assignment inside bind throws ClassCastException.
   */
  @NonNull
  public final RepeaterDualIntegration rdiRepeaterDualIntegration;

  @NonNull
  public final RelativeLayout rlRepeaterApMode;

  @NonNull
  public final RelativeLayout rlRepeaterWifiMode;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvModifySignalSrc;

  @NonNull
  public final TextView tvRepeaterBottomHint;

  @NonNull
  public final TextView tvRepeaterModeAnchor;

  @NonNull
  public final TextView tvTitleExtAnchor;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private RepeaterConfigSignalSrcMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar bcNavigationBar, @NonNull ConstraintLayout clContent,
      @NonNull MaterialCardView cvExtWifiInfo,
      @NonNull MaterialCardView cvRepeaterModeSelectContainer,
      @NonNull ConstraintLayout extWifiItemContainer,
      @NonNull RepeaterExtWifiItemNotEditBinding extWifiLayout, @NonNull FrameLayout flContent,
      @NonNull MaterialButton gotoConfigSignal, @NonNull ImageView ivApSignalSelected,
      @NonNull ImageView ivNoneSignalLogo, @NonNull ImageView ivWifiSignalSelected,
      @NonNull MaterialCardView noneWifiSignal,
      @NonNull RepeaterDualIntegration rdiRepeaterDualIntegration,
      @NonNull RelativeLayout rlRepeaterApMode, @NonNull RelativeLayout rlRepeaterWifiMode,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull TextView tvModifySignalSrc,
      @NonNull TextView tvRepeaterBottomHint, @NonNull TextView tvRepeaterModeAnchor,
      @NonNull TextView tvTitleExtAnchor) {
    this.rootView = rootView;
    this.bcNavigationBar = bcNavigationBar;
    this.clContent = clContent;
    this.cvExtWifiInfo = cvExtWifiInfo;
    this.cvRepeaterModeSelectContainer = cvRepeaterModeSelectContainer;
    this.extWifiItemContainer = extWifiItemContainer;
    this.extWifiLayout = extWifiLayout;
    this.flContent = flContent;
    this.gotoConfigSignal = gotoConfigSignal;
    this.ivApSignalSelected = ivApSignalSelected;
    this.ivNoneSignalLogo = ivNoneSignalLogo;
    this.ivWifiSignalSelected = ivWifiSignalSelected;
    this.noneWifiSignal = noneWifiSignal;
    this.rdiRepeaterDualIntegration = rdiRepeaterDualIntegration;
    this.rlRepeaterApMode = rlRepeaterApMode;
    this.rlRepeaterWifiMode = rlRepeaterWifiMode;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvModifySignalSrc = tvModifySignalSrc;
    this.tvRepeaterBottomHint = tvRepeaterBottomHint;
    this.tvRepeaterModeAnchor = tvRepeaterModeAnchor;
    this.tvTitleExtAnchor = tvTitleExtAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the returned view is left detached.
   */
  @NonNull
  public static RepeaterConfigSignalSrcMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView is
   * called on null and throws NullPointerException.
   */
  @NonNull
  public static RepeaterConfigSignalSrcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root rather than
    // parent; parent is still passed so the root's layout attributes become matching LayoutParams.
    View root = inflater.inflate(R.layout.repeater_config_signal_src_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree; each child is found with ViewBindings.findChildViewById
   * and assigned to its declared field type.
   */
  @NonNull
  public static RepeaterConfigSignalSrcMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is written before each lookup, so after a break out of this labeled block it still holds
    // the id that failed; for example, if tv_info2 is absent, every lookup through tv_info1
    // succeeds and the message names tv_info2.
    missingId: {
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

      id = R.id.cv_repeater_mode_select_container;
      MaterialCardView cvRepeaterModeSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvRepeaterModeSelectContainer == null) {
        break missingId;
      }

      id = R.id.ext_wifi_item_container;
      ConstraintLayout extWifiItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (extWifiItemContainer == null) {
        break missingId;
      }

      id = R.id.ext_wifi_layout;
      // Looked up as a plain View because only its subtree matters; the next step turns it into a
      // binding.
      View extWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (extWifiLayout == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException for a view missing inside the
      // included layout, before any lookup below runs.
      RepeaterExtWifiItemNotEditBinding binding_extWifiLayout = RepeaterExtWifiItemNotEditBinding.bind(extWifiLayout);

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.goto_config_signal;
      MaterialButton gotoConfigSignal = ViewBindings.findChildViewById(rootView, id);
      if (gotoConfigSignal == null) {
        break missingId;
      }

      id = R.id.iv_ap_signal_selected;
      ImageView ivApSignalSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivApSignalSelected == null) {
        break missingId;
      }

      id = R.id.iv_none_signal_logo;
      ImageView ivNoneSignalLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNoneSignalLogo == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal_selected;
      ImageView ivWifiSignalSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignalSelected == null) {
        break missingId;
      }

      id = R.id.none_wifi_signal;
      MaterialCardView noneWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (noneWifiSignal == null) {
        break missingId;
      }

      id = R.id.rdi_repeater_dual_integration;
      RepeaterDualIntegration rdiRepeaterDualIntegration = ViewBindings.findChildViewById(rootView, id);
      if (rdiRepeaterDualIntegration == null) {
        break missingId;
      }

      id = R.id.rl_repeater_ap_mode;
      RelativeLayout rlRepeaterApMode = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeaterApMode == null) {
        break missingId;
      }

      id = R.id.rl_repeater_wifi_mode;
      RelativeLayout rlRepeaterWifiMode = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeaterWifiMode == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_modify_signal_src;
      TextView tvModifySignalSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvModifySignalSrc == null) {
        break missingId;
      }

      id = R.id.tv_repeater_bottom_hint;
      TextView tvRepeaterBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeaterBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_repeater_mode_anchor;
      TextView tvRepeaterModeAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeaterModeAnchor == null) {
        break missingId;
      }

      id = R.id.tvTitleExtAnchor;
      TextView tvTitleExtAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExtAnchor == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast still throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new RepeaterConfigSignalSrcMainBinding((ConstraintLayout) rootView, bcNavigationBar,
          clContent, cvExtWifiInfo, cvRepeaterModeSelectContainer, extWifiItemContainer,
          binding_extWifiLayout, flContent, gotoConfigSignal, ivApSignalSelected, ivNoneSignalLogo,
          ivWifiSignalSelected, noneWifiSignal, rdiRepeaterDualIntegration, rlRepeaterApMode,
          rlRepeaterWifiMode, tvInfo1, tvInfo2, tvModifySignalSrc, tvRepeaterBottomHint,
          tvRepeaterModeAnchor, tvTitleExtAnchor);
    }
    // This local shares the block label's name without conflict, since Java keeps labels and
    // variables apart; getResourceName gives the qualified package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

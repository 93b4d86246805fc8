/*
 * Wraps the repeater detail layout in one object with typed, non-null references to its root and
 * twenty-five named descendants, including ConstraintLayout helpers such as a Barrier and a Flow
 * alongside ordinary views. Control runs from either inflate overload, through an optional manual
 * attach to the parent, into bind; bind can also be called alone on a tree inflated elsewhere.
 * bind resolves each id in a fixed order and calls the private constructor only after all lookups
 * succeed, so no field is ever null. It builds no nested binding; every field is a view found
 * directly.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.iot.repeater.view.NoneExtWifiSource;
import com.bc.library.component.BCNavigationBar;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds no state beyond the view references and never replaces them; a re-inflated layout needs a
 * new binding from bind.
 */
public final class RepeaterDetailMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, unlike barrierTopBottom, so the lookup accepts whatever view class the
   * layout places under this id.
   */
  @NonNull
  public final View barrierNameAnchor;

  /**
   * A ConstraintLayout Barrier is a View subclass, which is why findChildViewById returns it like
   * any other child.
   */
  @NonNull
  public final Barrier barrierTopBottom;

  @NonNull
  public final ConstraintLayout clValueContainer;

  @NonNull
  public final ConstraintLayout cvConnectNum;

  @NonNull
  public final MaterialCardView cvExtWifiInfo;

  @NonNull
  public final MaterialCardView cvExtWifiManage;

  @NonNull
  public final ConstraintLayout cvWifiSignalContainer;

  @NonNull
  public final ConstraintLayout extWifiItemContainer;

  /**
   * Flow is likewise a ConstraintLayout helper view; the views it arranges come from the ids set
   * on it, not from this binding.
   */
  @NonNull
  public final Flow flExtWifi;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivConnectNumLogo;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final ImageView ivDeviceImgBG;

  @NonNull
  public final ImageView ivExtWifiManageEndIcon;

  @NonNull
  public final ImageView ivExtWifiManageIcon;

  @NonNull
  public final ImageView ivTitleExtAnchor;

  @NonNull
  public final ImageView ivWifiSignalIntensity;

  @NonNull
  public final BCNavigationBar navigationBar;

  /**
   * Typed as the app's own view class; if the element under none_signal is another class, the
   * assignment inside bind throws ClassCastException.
   */
  @NonNull
  public final NoneExtWifiSource noneSignal;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvConnectNum;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSignalIntensity;

  @NonNull
  public final TextView tvSignalSuffix;

  @NonNull
  public final TextView tvTitleExtAnchor;

  /**
   * Private and called only from bind with views already checked, which keeps the non-null promise
   * on every public field.
   */
  private RepeaterDetailMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barrierNameAnchor, @NonNull Barrier barrierTopBottom,
      @NonNull ConstraintLayout clValueContainer, @NonNull ConstraintLayout cvConnectNum,
      @NonNull MaterialCardView cvExtWifiInfo, @NonNull MaterialCardView cvExtWifiManage,
      @NonNull ConstraintLayout cvWifiSignalContainer,
      @NonNull ConstraintLayout extWifiItemContainer, @NonNull Flow flExtWifi,
      @NonNull FrameLayout flLoading, @NonNull ImageView ivConnectNumLogo,
      @NonNull ImageView ivDeviceImg, @NonNull ImageView ivDeviceImgBG,
      @NonNull ImageView ivExtWifiManageEndIcon, @NonNull ImageView ivExtWifiManageIcon,
      @NonNull ImageView ivTitleExtAnchor, @NonNull ImageView ivWifiSignalIntensity,
      @NonNull BCNavigationBar navigationBar, @NonNull NoneExtWifiSource noneSignal,
      @NonNull ScrollView svContent, @NonNull TextView tvConnectNum, @NonNull TextView tvDeviceName,
      @NonNull TextView tvSignalIntensity, @NonNull TextView tvSignalSuffix,
      @NonNull TextView tvTitleExtAnchor) {
    this.rootView = rootView;
    this.barrierNameAnchor = barrierNameAnchor;
    this.barrierTopBottom = barrierTopBottom;
    this.clValueContainer = clValueContainer;
    this.cvConnectNum = cvConnectNum;
    this.cvExtWifiInfo = cvExtWifiInfo;
    this.cvExtWifiManage = cvExtWifiManage;
    this.cvWifiSignalContainer = cvWifiSignalContainer;
    this.extWifiItemContainer = extWifiItemContainer;
    this.flExtWifi = flExtWifi;
    this.flLoading = flLoading;
    this.ivConnectNumLogo = ivConnectNumLogo;
    this.ivDeviceImg = ivDeviceImg;
    this.ivDeviceImgBG = ivDeviceImgBG;
    this.ivExtWifiManageEndIcon = ivExtWifiManageEndIcon;
    this.ivExtWifiManageIcon = ivExtWifiManageIcon;
    this.ivTitleExtAnchor = ivTitleExtAnchor;
    this.ivWifiSignalIntensity = ivWifiSignalIntensity;
    this.navigationBar = navigationBar;
    this.noneSignal = noneSignal;
    this.svContent = svContent;
    this.tvConnectNum = tvConnectNum;
    this.tvDeviceName = tvDeviceName;
    this.tvSignalIntensity = tvSignalIntensity;
    this.tvSignalSuffix = tvSignalSuffix;
    this.tvTitleExtAnchor = tvTitleExtAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller decides where the returned root goes.
   */
  @NonNull
  public static RepeaterDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeaterDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout attributes can be resolved, never letting the
    // inflater attach, so root is the layout's own root element rather than parent.
    View root = inflater.inflate(R.layout.repeater_detail_main, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires a non-null parent or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    // Binding happens after the attach, so when a view is missing the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * The order of the lookups below decides which id is reported when several views are missing,
   * since only the first failure is seen.
   */
  @NonNull
  public static RepeaterDetailMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The label lets every failed check jump to the error code with one break, and id is set
    // before the lookup it guards; for example, if ivDeviceImgBG is absent, the twelve lookups
    // before it succeed, id holds R.id.ivDeviceImgBG at the break, and the message names that id.
    missingId: {
      id = R.id.barrier_name_anchor;
      // Since the variable is plain View, this lookup applies no narrower type check.
      View barrierNameAnchor = ViewBindings.findChildViewById(rootView, id);
      if (barrierNameAnchor == null) {
        break missingId;
      }

      id = R.id.barrier_top_bottom;
      Barrier barrierTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopBottom == null) {
        break missingId;
      }

      id = R.id.clValueContainer;
      ConstraintLayout clValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (clValueContainer == null) {
        break missingId;
      }

      id = R.id.cv_connect_num;
      ConstraintLayout cvConnectNum = ViewBindings.findChildViewById(rootView, id);
      if (cvConnectNum == null) {
        break missingId;
      }

      id = R.id.cv_ExtWifiInfo;
      MaterialCardView cvExtWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvExtWifiInfo == null) {
        break missingId;
      }

      id = R.id.cv_ExtWifiManage;
      MaterialCardView cvExtWifiManage = ViewBindings.findChildViewById(rootView, id);
      if (cvExtWifiManage == null) {
        break missingId;
      }

      id = R.id.cv_wifi_signal_container;
      ConstraintLayout cvWifiSignalContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvWifiSignalContainer == null) {
        break missingId;
      }

      id = R.id.ext_wifi_item_container;
      ConstraintLayout extWifiItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (extWifiItemContainer == null) {
        break missingId;
      }

      id = R.id.fl_ext_wifi;
      Flow flExtWifi = ViewBindings.findChildViewById(rootView, id);
      if (flExtWifi == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_connect_num_logo;
      ImageView ivConnectNumLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectNumLogo == null) {
        break missingId;
      }

      id = R.id.ivDeviceImg;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.ivDeviceImgBG;
      ImageView ivDeviceImgBG = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImgBG == null) {
        break missingId;
      }

      id = R.id.iv_ExtWifiManage_end_icon;
      ImageView ivExtWifiManageEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExtWifiManageEndIcon == null) {
        break missingId;
      }

      id = R.id.iv_ExtWifiManage_icon;
      ImageView ivExtWifiManageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExtWifiManageIcon == null) {
        break missingId;
      }

      id = R.id.iv_TitleExtAnchor;
      ImageView ivTitleExtAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleExtAnchor == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal_intensity;
      ImageView ivWifiSignalIntensity = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignalIntensity == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.none_signal;
      NoneExtWifiSource noneSignal = ViewBindings.findChildViewById(rootView, id);
      if (noneSignal == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_connect_num;
      TextView tvConnectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectNum == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvSignalIntensity;
      TextView tvSignalIntensity = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalIntensity == null) {
        break missingId;
      }

      id = R.id.tvSignalSuffix;
      TextView tvSignalSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalSuffix == null) {
        break missingId;
      }

      id = R.id.tvTitleExtAnchor;
      TextView tvTitleExtAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExtAnchor == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new RepeaterDetailMainBinding((ConstraintLayout) rootView, barrierNameAnchor,
          barrierTopBottom, clValueContainer, cvConnectNum, cvExtWifiInfo, cvExtWifiManage,
          cvWifiSignalContainer, extWifiItemContainer, flExtWifi, flLoading, ivConnectNumLogo,
          ivDeviceImg, ivDeviceImgBG, ivExtWifiManageEndIcon, ivExtWifiManageIcon, ivTitleExtAnchor,
          ivWifiSignalIntensity, navigationBar, noneSignal, svContent, tvConnectNum, tvDeviceName,
          tvSignalIntensity, tvSignalSuffix, tvTitleExtAnchor);
    }
    // This local shares the label's name without conflict, since labels have their own namespace;
    // getResourceName returns the qualified package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding and a
    // layout mismatch shows up at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

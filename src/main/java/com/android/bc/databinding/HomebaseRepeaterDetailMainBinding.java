/*
 * Binds the homebase_repeater_detail_main layout to typed fields. The two inflate methods build
 * the view tree from that layout and hand its root to bind. bind looks up every required child by
 * id and passes them all to the private constructor in one step. A binding therefore exists only
 * when every lookup succeeded, and the root view must itself be a ConstraintLayout. The fields are
 * final and public, so callers read the views straight from the binding, and getRoot returns the
 * same root that was bound.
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
import com.bc.library.component.BCNavigationBar;

/**
 * Holds one reference per bound view; instances come only from bind, since the constructor is
 * private.
 */
public final class HomebaseRepeaterDetailMainBinding implements ViewBinding {
  /**
   * The root of the bound tree is kept private and exposed through getRoot as a ConstraintLayout,
   * which is the type bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View rather than a specific widget class, so whatever view class carries
   * this id in the layout is accepted without a cast failure.
   */
  @NonNull
  public final View barrierNameAnchor;

  @NonNull
  public final Barrier barrierTopBottom;

  @NonNull
  public final ConstraintLayout clValueContainer;

  @NonNull
  public final ConstraintLayout cvConnectNum;

  @NonNull
  public final ConstraintLayout cvWifiSignalContainer;

  @NonNull
  public final ConstraintLayout extWifiItemContainer;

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
  public final ImageView ivHubOpenWifiWarring;

  @NonNull
  public final ImageView ivTitleExtAnchor;

  @NonNull
  public final ImageView ivWifiSignalIntensity;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ConstraintLayout openHubWifi;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvConnectNum;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHubOpenWifiHint;

  @NonNull
  public final TextView tvHubWifiBrand;

  @NonNull
  public final TextView tvMeshDesc;

  @NonNull
  public final TextView tvModifySignalSrc;

  @NonNull
  public final TextView tvSignalIntensity;

  @NonNull
  public final TextView tvSignalSuffix;

  @NonNull
  public final TextView tvTitleExtAnchor;

  /**
   * Only stores the references; bind has already done all the null checks, so each argument is
   * non-null when this runs.
   */
  private HomebaseRepeaterDetailMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barrierNameAnchor, @NonNull Barrier barrierTopBottom,
      @NonNull ConstraintLayout clValueContainer, @NonNull ConstraintLayout cvConnectNum,
      @NonNull ConstraintLayout cvWifiSignalContainer,
      @NonNull ConstraintLayout extWifiItemContainer, @NonNull Flow flExtWifi,
      @NonNull FrameLayout flLoading, @NonNull ImageView ivConnectNumLogo,
      @NonNull ImageView ivDeviceImg, @NonNull ImageView ivDeviceImgBG,
      @NonNull ImageView ivHubOpenWifiWarring, @NonNull ImageView ivTitleExtAnchor,
      @NonNull ImageView ivWifiSignalIntensity, @NonNull BCNavigationBar navigationBar,
      @NonNull ConstraintLayout openHubWifi, @NonNull ScrollView svContent,
      @NonNull TextView tvConnectNum, @NonNull TextView tvDeviceName,
      @NonNull TextView tvHubOpenWifiHint, @NonNull TextView tvHubWifiBrand,
      @NonNull TextView tvMeshDesc, @NonNull TextView tvModifySignalSrc,
      @NonNull TextView tvSignalIntensity, @NonNull TextView tvSignalSuffix,
      @NonNull TextView tvTitleExtAnchor) {
    this.rootView = rootView;
    this.barrierNameAnchor = barrierNameAnchor;
    this.barrierTopBottom = barrierTopBottom;
    this.clValueContainer = clValueContainer;
    this.cvConnectNum = cvConnectNum;
    this.cvWifiSignalContainer = cvWifiSignalContainer;
    this.extWifiItemContainer = extWifiItemContainer;
    this.flExtWifi = flExtWifi;
    this.flLoading = flLoading;
    this.ivConnectNumLogo = ivConnectNumLogo;
    this.ivDeviceImg = ivDeviceImg;
    this.ivDeviceImgBG = ivDeviceImgBG;
    this.ivHubOpenWifiWarring = ivHubOpenWifiWarring;
    this.ivTitleExtAnchor = ivTitleExtAnchor;
    this.ivWifiSignalIntensity = ivWifiSignalIntensity;
    this.navigationBar = navigationBar;
    this.openHubWifi = openHubWifi;
    this.svContent = svContent;
    this.tvConnectNum = tvConnectNum;
    this.tvDeviceName = tvDeviceName;
    this.tvHubOpenWifiHint = tvHubOpenWifiHint;
    this.tvHubWifiBrand = tvHubWifiBrand;
    this.tvMeshDesc = tvMeshDesc;
    this.tvModifySignalSrc = tvModifySignalSrc;
    this.tvSignalIntensity = tvSignalIntensity;
    this.tvSignalSuffix = tvSignalSuffix;
    this.tvTitleExtAnchor = tvTitleExtAnchor;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no parent to resolve against
   * and the root is not attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static HomebaseRepeaterDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout attributes become layout params that fit parent,
   * but attach is always passed as false, and the root is added by hand only when attachToParent
   * is true.
   */
  @NonNull
  public static HomebaseRepeaterDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homebase_repeater_detail_main, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException, so a parent
    // is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a lookup failure in bind leaves the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order inside the labeled block. The first lookup that
   * returns null breaks out, and the code after the block turns the id still held in id into a
   * readable error.
   */
  @NonNull
  public static HomebaseRepeaterDetailMainBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.barrier_name_anchor;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id. The generic result is cast at assignment, so a view of another class with this id
      // throws ClassCastException instead of breaking out.
      View barrierNameAnchor = ViewBindings.findChildViewById(rootView, id);
      if (barrierNameAnchor == null) {
        break missingId;
      }

      // Each following lookup repeats the same pattern of setting id first and then looking up, so
      // id always names the step that is running.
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

      id = R.id.ivHubOpenWifiWarring;
      ImageView ivHubOpenWifiWarring = ViewBindings.findChildViewById(rootView, id);
      if (ivHubOpenWifiWarring == null) {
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

      id = R.id.openHubWifi;
      ConstraintLayout openHubWifi = ViewBindings.findChildViewById(rootView, id);
      if (openHubWifi == null) {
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

      id = R.id.tv_mesh_desc;
      TextView tvMeshDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMeshDesc == null) {
        break missingId;
      }

      id = R.id.tv_modify_signal_src;
      TextView tvModifySignalSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvModifySignalSrc == null) {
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

      // Reached only when all lookups found a view. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout, and it is checked only here, after every child
      // lookup.
      return new HomebaseRepeaterDetailMainBinding((ConstraintLayout) rootView, barrierNameAnchor,
          barrierTopBottom, clValueContainer, cvConnectNum, cvWifiSignalContainer,
          extWifiItemContainer, flExtWifi, flLoading, ivConnectNumLogo, ivDeviceImg, ivDeviceImgBG,
          ivHubOpenWifiWarring, ivTitleExtAnchor, ivWifiSignalIntensity, navigationBar, openHubWifi,
          svContent, tvConnectNum, tvDeviceName, tvHubOpenWifiHint, tvHubWifiBrand, tvMeshDesc,
          tvModifySignalSrc, tvSignalIntensity, tvSignalSuffix, tvTitleExtAnchor);
    }
    // Example: if tv_device_name were absent, every earlier lookup passes and id holds that id.
    // getResourceName then gives a name of the form package:id/tv_device_name, and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind never hands back a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ptz_cruise_full_player_layout layout, a RelativeLayout root, to thirteen typed view
 * fields. They include five image views, a LoadDataView, a CardItemSwitchView, a ScrollView, a
 * RecyclerView and several containers. inflate creates the tree and passes its root to bind. bind
 * resolves twelve children by id and takes the thirteenth, ptzTabPtContainer, from the root
 * itself. It throws a NullPointerException naming the first missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemSwitchView;

public final class PtzCruiseFullPlayerLayoutBinding implements ViewBinding {
  /**
   * Same object as ptzTabPtContainer, so getRoot and that field return one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cruiseAddBtn;

  @NonNull
  public final RelativeLayout cruiseGetDataLayout;

  @NonNull
  public final LoadDataView cruiseLoadDataView;

  @NonNull
  public final ImageView cruiseStartBtn;

  @NonNull
  public final ImageView cruiseStopBtn;

  @NonNull
  public final CardItemSwitchView itemCruiseSwitch;

  @NonNull
  public final ImageView ivCruiseSetting;

  @NonNull
  public final LinearLayout llNewCruise;

  @NonNull
  public final ScrollView noDataLayout;

  @NonNull
  public final ImageView noDeviceImage;

  /**
   * Holds the root view itself, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout ptzTabPtContainer;

  @NonNull
  public final LinearLayout ptzTabViewTitle;

  @NonNull
  public final RecyclerView rcy;

  private PtzCruiseFullPlayerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cruiseAddBtn, @NonNull RelativeLayout cruiseGetDataLayout,
      @NonNull LoadDataView cruiseLoadDataView, @NonNull ImageView cruiseStartBtn,
      @NonNull ImageView cruiseStopBtn, @NonNull CardItemSwitchView itemCruiseSwitch,
      @NonNull ImageView ivCruiseSetting, @NonNull LinearLayout llNewCruise,
      @NonNull ScrollView noDataLayout, @NonNull ImageView noDeviceImage,
      @NonNull RelativeLayout ptzTabPtContainer, @NonNull LinearLayout ptzTabViewTitle,
      @NonNull RecyclerView rcy) {
    this.rootView = rootView;
    this.cruiseAddBtn = cruiseAddBtn;
    this.cruiseGetDataLayout = cruiseGetDataLayout;
    this.cruiseLoadDataView = cruiseLoadDataView;
    this.cruiseStartBtn = cruiseStartBtn;
    this.cruiseStopBtn = cruiseStopBtn;
    this.itemCruiseSwitch = itemCruiseSwitch;
    this.ivCruiseSetting = ivCruiseSetting;
    this.llNewCruise = llNewCruise;
    this.noDataLayout = noDataLayout;
    this.noDeviceImage = noDeviceImage;
    this.ptzTabPtContainer = ptzTabPtContainer;
    this.ptzTabViewTitle = ptzTabViewTitle;
    this.rcy = rcy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzCruiseFullPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzCruiseFullPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout parameters. With attachToRoot false it returns
    // the new root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.ptz_cruise_full_player_layout, parent, false);
    // Requires a non-null parent. The one-argument inflate passes false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtzCruiseFullPlayerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cruise_add_btn;
      // Lookups follow the id order below and stop at the first null, so each call reports only
      // one missing view.
      ImageView cruiseAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (cruiseAddBtn == null) {
        break missingId;
      }

      id = R.id.cruise_get_data_layout;
      RelativeLayout cruiseGetDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (cruiseGetDataLayout == null) {
        break missingId;
      }

      id = R.id.cruise_load_data_view;
      // A view of a class other than LoadDataView under this id fails at this assignment with
      // ClassCastException rather than producing null.
      LoadDataView cruiseLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (cruiseLoadDataView == null) {
        break missingId;
      }

      id = R.id.cruise_start_btn;
      ImageView cruiseStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (cruiseStartBtn == null) {
        break missingId;
      }

      id = R.id.cruise_stop_btn;
      ImageView cruiseStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (cruiseStopBtn == null) {
        break missingId;
      }

      id = R.id.itemCruiseSwitch;
      CardItemSwitchView itemCruiseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemCruiseSwitch == null) {
        break missingId;
      }

      id = R.id.ivCruiseSetting;
      ImageView ivCruiseSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivCruiseSetting == null) {
        break missingId;
      }

      id = R.id.llNewCruise;
      LinearLayout llNewCruise = ViewBindings.findChildViewById(rootView, id);
      if (llNewCruise == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      ScrollView noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.no_device_image;
      ImageView noDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceImage == null) {
        break missingId;
      }

      // Taken from the root without a search, since findChildViewById only looks below rootView.
      // id stays at no_device_image, but nothing can fail on this step, and the next lookup
      // reassigns id before any break.
      RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

      id = R.id.ptz_tab_view_title;
      LinearLayout ptzTabViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ptzTabViewTitle == null) {
        break missingId;
      }

      id = R.id.rcy;
      // Last of the twelve lookups. Reaching the constructor means all twelve returned non-null
      // views.
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      // rootView is cast twice to RelativeLayout, as the root and as ptzTabPtContainer, so both
      // constructor arguments refer to one object.
      return new PtzCruiseFullPlayerLayoutBinding((RelativeLayout) rootView, cruiseAddBtn,
          cruiseGetDataLayout, cruiseLoadDataView, cruiseStartBtn, cruiseStopBtn, itemCruiseSwitch,
          ivCruiseSetting, llNewCruise, noDataLayout, noDeviceImage, ptzTabPtContainer,
          ptzTabViewTitle, rcy);
    }
    // If llNewCruise is absent, the root cast and the four lookups after it are skipped. id still
    // holds R.id.llNewCruise, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the fragment_remote_spotlight_mode layout to sixteen typed child views. inflate builds
 * the tree from that layout and passes the root to bind. bind finds every required view by id,
 * casting each to the class its field declares, and hands them to the private constructor. If any
 * lookup fails, bind throws and nothing is returned. A successful binding therefore has non-null
 * fields and a ConstraintLayout root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.CommonSelectItemView;
import com.android.bc.component.SpotLightDetectionModeView;
import com.android.bc.component.SpotLightScheduleModeView;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private.
 */
public final class FragmentRemoteSpotlightModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names are camelCase forms of the resource ids, for example R.id.ll_night_smart gives
   * llNightSmart. Renaming an id in the layout therefore changes both the constant used in bind
   * and the field callers use.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final SpotLightDetectionModeView detectionNight;

  @NonNull
  public final SpotLightDetectionModeView detectionSmart;

  @NonNull
  public final CommonSelectItemView itemAlwaysNightOn;

  @NonNull
  public final CommonSelectItemView itemAuto;

  @NonNull
  public final CommonSelectItemView itemNightSmart;

  @NonNull
  public final CommonSelectItemView itemOff;

  @NonNull
  public final CommonSelectItemView itemSmart;

  @NonNull
  public final CommonSelectItemView itemTime;

  @NonNull
  public final LinearLayout llNightSmart;

  @NonNull
  public final LinearLayout llSmart;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar navbar;

  @NonNull
  public final SpotLightScheduleModeView scheduleSmart;

  @NonNull
  public final SpotLightScheduleModeView scheduleTime;

  /**
   * Assigns without checks. Non-null values are guaranteed only because bind rejects every missing
   * view before calling here.
   */
  private FragmentRemoteSpotlightModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView container, @NonNull SpotLightDetectionModeView detectionNight,
      @NonNull SpotLightDetectionModeView detectionSmart,
      @NonNull CommonSelectItemView itemAlwaysNightOn, @NonNull CommonSelectItemView itemAuto,
      @NonNull CommonSelectItemView itemNightSmart, @NonNull CommonSelectItemView itemOff,
      @NonNull CommonSelectItemView itemSmart, @NonNull CommonSelectItemView itemTime,
      @NonNull LinearLayout llNightSmart, @NonNull LinearLayout llSmart,
      @NonNull LinearLayout llTimer, @NonNull LoadDataView loading, @NonNull BCNavigationBar navbar,
      @NonNull SpotLightScheduleModeView scheduleSmart,
      @NonNull SpotLightScheduleModeView scheduleTime) {
    this.rootView = rootView;
    this.container = container;
    this.detectionNight = detectionNight;
    this.detectionSmart = detectionSmart;
    this.itemAlwaysNightOn = itemAlwaysNightOn;
    this.itemAuto = itemAuto;
    this.itemNightSmart = itemNightSmart;
    this.itemOff = itemOff;
    this.itemSmart = itemSmart;
    this.itemTime = itemTime;
    this.llNightSmart = llNightSmart;
    this.llSmart = llSmart;
    this.llTimer = llTimer;
    this.loading = loading;
    this.navbar = navbar;
    this.scheduleSmart = scheduleSmart;
    this.scheduleTime = scheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind, which after inflate is the inflated layout root.
    return rootView;
  }

  @NonNull
  public static FragmentRemoteSpotlightModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteSpotlightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned tree's root is this layout and not the parent.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_remote_spotlight_mode, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteSpotlightModeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      // The view is found by id under rootView and cast to the variable's type. A NestedScrollView
      // id pointing at another view class throws ClassCastException rather than triggering the
      // missing-view path.
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.detection_night;
      SpotLightDetectionModeView detectionNight = ViewBindings.findChildViewById(rootView, id);
      if (detectionNight == null) {
        break missingId;
      }

      id = R.id.detection_smart;
      SpotLightDetectionModeView detectionSmart = ViewBindings.findChildViewById(rootView, id);
      if (detectionSmart == null) {
        break missingId;
      }

      // This id is camelCase while its neighbours use underscores. The lookup needs
      // R.id.itemAlwaysNightOn exactly, and the field name matches it unchanged.
      id = R.id.itemAlwaysNightOn;
      CommonSelectItemView itemAlwaysNightOn = ViewBindings.findChildViewById(rootView, id);
      if (itemAlwaysNightOn == null) {
        break missingId;
      }

      id = R.id.item_auto;
      CommonSelectItemView itemAuto = ViewBindings.findChildViewById(rootView, id);
      if (itemAuto == null) {
        break missingId;
      }

      id = R.id.item_night_smart;
      CommonSelectItemView itemNightSmart = ViewBindings.findChildViewById(rootView, id);
      if (itemNightSmart == null) {
        break missingId;
      }

      id = R.id.item_off;
      CommonSelectItemView itemOff = ViewBindings.findChildViewById(rootView, id);
      if (itemOff == null) {
        break missingId;
      }

      id = R.id.item_smart;
      CommonSelectItemView itemSmart = ViewBindings.findChildViewById(rootView, id);
      if (itemSmart == null) {
        break missingId;
      }

      id = R.id.item_time;
      CommonSelectItemView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.ll_night_smart;
      LinearLayout llNightSmart = ViewBindings.findChildViewById(rootView, id);
      if (llNightSmart == null) {
        break missingId;
      }

      id = R.id.ll_smart;
      LinearLayout llSmart = ViewBindings.findChildViewById(rootView, id);
      if (llSmart == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navbar;
      // Resource ids are shared across the app's layouts, so the same navbar id appears in other
      // layouts. The search is limited to views under this root, so those do not interfere.
      BCNavigationBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.schedule_smart;
      SpotLightScheduleModeView scheduleSmart = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSmart == null) {
        break missingId;
      }

      id = R.id.schedule_time;
      SpotLightScheduleModeView scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups have succeeded. The cast fails if the root is not a
      // ConstraintLayout.
      return new FragmentRemoteSpotlightModeBinding((ConstraintLayout) rootView, container,
          detectionNight, detectionSmart, itemAlwaysNightOn, itemAuto, itemNightSmart, itemOff,
          itemSmart, itemTime, llNightSmart, llSmart, llTimer, loading, navbar, scheduleSmart,
          scheduleTime);
    }
    // Turns the leftover id into a readable name. For example, a missing schedule_time view yields
    // a message ending in "id/schedule_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

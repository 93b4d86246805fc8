/*
 * Gives typed access to the thirteen children of a LinearLayout-rooted layout: six TextViews, four
 * RemoteSubItemView rows, a RemoteToggleView, a BCSeekBarWithText and a ConstraintLayout. Both
 * inflate methods end in bind, which looks up each child by id in a fixed order and builds the
 * binding only when all thirteen are present. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id. Fields are final and set once in the private
 * constructor, so a binding never changes which views it points to.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBarWithText;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;

public final class RemoteRfFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPir;

  @NonNull
  public final RemoteToggleView enableRfItem;

  @NonNull
  public final RemoteSubItemView intervalValueItem;

  @NonNull
  public final RemoteSubItemView maximumValueItem;

  @NonNull
  public final BCSeekBarWithText pirSeekBar;

  @NonNull
  public final TextView rfDescriptionTv;

  @NonNull
  public final RemoteSubItemView rfScheduleItem;

  @NonNull
  public final RemoteSubItemView sensitivityValueItem;

  @NonNull
  public final TextView tvBatteryModeTip;

  @NonNull
  public final TextView tvPirDesc;

  @NonNull
  public final TextView tvPirMax;

  @NonNull
  public final TextView tvPirMin;

  @NonNull
  public final TextView tvPirTitle;

  /**
   * Private; bind is the only caller, after every lookup succeeded.
   */
  private RemoteRfFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPir, @NonNull RemoteToggleView enableRfItem,
      @NonNull RemoteSubItemView intervalValueItem, @NonNull RemoteSubItemView maximumValueItem,
      @NonNull BCSeekBarWithText pirSeekBar, @NonNull TextView rfDescriptionTv,
      @NonNull RemoteSubItemView rfScheduleItem, @NonNull RemoteSubItemView sensitivityValueItem,
      @NonNull TextView tvBatteryModeTip, @NonNull TextView tvPirDesc, @NonNull TextView tvPirMax,
      @NonNull TextView tvPirMin, @NonNull TextView tvPirTitle) {
    this.rootView = rootView;
    this.clPir = clPir;
    this.enableRfItem = enableRfItem;
    this.intervalValueItem = intervalValueItem;
    this.maximumValueItem = maximumValueItem;
    this.pirSeekBar = pirSeekBar;
    this.rfDescriptionTv = rfDescriptionTv;
    this.rfScheduleItem = rfScheduleItem;
    this.sensitivityValueItem = sensitivityValueItem;
    this.tvBatteryModeTip = tvBatteryModeTip;
    this.tvPirDesc = tvPirDesc;
    this.tvPirMax = tvPirMax;
    this.tvPirMin = tvPirMin;
    this.tvPirTitle = tvPirTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteRfFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout parameters are applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteRfFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root and not the parent.
    // Attaching, if requested, follows through addView, which throws when parent is null.
    View root = inflater.inflate(R.layout.remote_rf_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteRfFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Each lookup stops the block at its first miss, so later ids are never searched. Example: if
    // tvPirMax and tvPirTitle are both absent, the search breaks at tvPirMax, the eleventh lookup,
    // and only that name is reported.
    missingId: {
      // findChildViewById returns null when no view below the root has the id. The assignment
      // casts its generic result, so a view with this id but another class throws
      // ClassCastException rather than the NullPointerException used for absent ids.
      ConstraintLayout clPir = ViewBindings.findChildViewById(rootView, R.id.clPir);
      if (clPir == null) {
        id = R.id.clPir;
        break missingId;
      }

      RemoteToggleView enableRfItem = ViewBindings.findChildViewById(rootView, R.id.enable_rf_item);
      if (enableRfItem == null) {
        id = R.id.enable_rf_item;
        break missingId;
      }

      // The four RemoteSubItemView lookups share one class, so swapping their ids in the layout
      // would still bind each field, to another view, without any error.
      RemoteSubItemView intervalValueItem = ViewBindings.findChildViewById(rootView, R.id.interval_value_item);
      if (intervalValueItem == null) {
        id = R.id.interval_value_item;
        break missingId;
      }

      RemoteSubItemView maximumValueItem = ViewBindings.findChildViewById(rootView, R.id.maximum_value_item);
      if (maximumValueItem == null) {
        id = R.id.maximum_value_item;
        break missingId;
      }

      BCSeekBarWithText pirSeekBar = ViewBindings.findChildViewById(rootView, R.id.pirSeekBar);
      if (pirSeekBar == null) {
        id = R.id.pirSeekBar;
        break missingId;
      }

      TextView rfDescriptionTv = ViewBindings.findChildViewById(rootView, R.id.rf_description_tv);
      if (rfDescriptionTv == null) {
        id = R.id.rf_description_tv;
        break missingId;
      }

      RemoteSubItemView rfScheduleItem = ViewBindings.findChildViewById(rootView, R.id.rf_schedule_item);
      if (rfScheduleItem == null) {
        id = R.id.rf_schedule_item;
        break missingId;
      }

      RemoteSubItemView sensitivityValueItem = ViewBindings.findChildViewById(rootView, R.id.sensitivity_value_item);
      if (sensitivityValueItem == null) {
        id = R.id.sensitivity_value_item;
        break missingId;
      }

      TextView tvBatteryModeTip = ViewBindings.findChildViewById(rootView, R.id.tvBatteryModeTip);
      if (tvBatteryModeTip == null) {
        id = R.id.tvBatteryModeTip;
        break missingId;
      }

      TextView tvPirDesc = ViewBindings.findChildViewById(rootView, R.id.tvPirDesc);
      if (tvPirDesc == null) {
        id = R.id.tvPirDesc;
        break missingId;
      }

      TextView tvPirMax = ViewBindings.findChildViewById(rootView, R.id.tvPirMax);
      if (tvPirMax == null) {
        id = R.id.tvPirMax;
        break missingId;
      }

      TextView tvPirMin = ViewBindings.findChildViewById(rootView, R.id.tvPirMin);
      if (tvPirMin == null) {
        id = R.id.tvPirMin;
        break missingId;
      }

      TextView tvPirTitle = ViewBindings.findChildViewById(rootView, R.id.tvPirTitle);
      if (tvPirTitle == null) {
        id = R.id.tvPirTitle;
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups, so a root that is not a
      // LinearLayout throws ClassCastException only when every child was found.
      return new RemoteRfFragmentLayoutBinding((LinearLayout) rootView, clPir, enableRfItem,
          intervalValueItem, maximumValueItem, pirSeekBar, rfDescriptionTv, rfScheduleItem,
          sensitivityValueItem, tvBatteryModeTip, tvPirDesc, tvPirMax, tvPirMin, tvPirTitle);
    }
    // getResourceName yields the full resource name, for example one ending in tvPirMin when that
    // TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to the caller of bind or inflate; nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

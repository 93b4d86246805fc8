/*
 * Binds the go_battery_layout tree, a ConstraintLayout root holding 23 required child views, to
 * typed public fields. The inflate overloads create the tree from the layout resource and hand the
 * root to bind. bind looks each child up by id in a fixed order, stopping at the first miss and
 * reporting that id in a NullPointerException. The private constructor receives all 23 views only
 * after every lookup has succeeded. Because of that, every field is non-null, as annotated, for
 * the binding's whole life.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCBatteryPackComponentView;
import com.android.bc.component.BatteryStateView;
import com.android.bc.component.BatteryUseChart;

public final class GoBatteryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field's type differs from batteryStateView and internalBatteryPackStateView, which share
   * BatteryStateView and are told apart only by their ids.
   */
  @NonNull
  public final BCBatteryPackComponentView batteryPackStateView;

  @NonNull
  public final BatteryStateView batteryStateView;

  @NonNull
  public final BatteryUseChart chartGo;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final ConstraintLayout clBatteryPack;

  @NonNull
  public final ConstraintLayout clHint;

  @NonNull
  public final ConstraintLayout clInternalBatteryPack;

  @NonNull
  public final BatteryStateView internalBatteryPackStateView;

  @NonNull
  public final ImageView ivInternalIntoBatteryPackPage;

  @NonNull
  public final ImageView ivIntoBatteryPackPage;

  /**
   * A Barrier is a ConstraintLayout helper view. It is found and required by id like the visible
   * children, so a layout without top_battery_barrier fails bind.
   */
  @NonNull
  public final Barrier topBatteryBarrier;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBatteryPackPercent;

  @NonNull
  public final TextView tvBatteryPackTitle;

  @NonNull
  public final TextView tvBatteryPercent;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvInternalBatteryPackPercent;

  @NonNull
  public final TextView tvInternalBatteryPackTitle;

  @NonNull
  public final TextView tvLowHint;

  @NonNull
  public final TextView tvNewBatteryHint;

  @NonNull
  public final TextView tvPair;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Several parameters share a type, for example nine TextViews in a row and three
   * ConstraintLayouts. A swapped argument at the call in bind would still compile and silently
   * wire the wrong view, so the order must match the field list.
   */
  private GoBatteryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCBatteryPackComponentView batteryPackStateView,
      @NonNull BatteryStateView batteryStateView, @NonNull BatteryUseChart chartGo,
      @NonNull ConstraintLayout clBattery, @NonNull ConstraintLayout clBatteryPack,
      @NonNull ConstraintLayout clHint, @NonNull ConstraintLayout clInternalBatteryPack,
      @NonNull BatteryStateView internalBatteryPackStateView,
      @NonNull ImageView ivInternalIntoBatteryPackPage,
      @NonNull ImageView ivIntoBatteryPackPage, @NonNull Barrier topBatteryBarrier,
      @NonNull TextView tvAddress, @NonNull TextView tvBatteryPackPercent,
      @NonNull TextView tvBatteryPackTitle, @NonNull TextView tvBatteryPercent,
      @NonNull TextView tvHelp, @NonNull TextView tvInternalBatteryPackPercent,
      @NonNull TextView tvInternalBatteryPackTitle, @NonNull TextView tvLowHint,
      @NonNull TextView tvNewBatteryHint, @NonNull TextView tvPair, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.batteryPackStateView = batteryPackStateView;
    this.batteryStateView = batteryStateView;
    this.chartGo = chartGo;
    this.clBattery = clBattery;
    this.clBatteryPack = clBatteryPack;
    this.clHint = clHint;
    this.clInternalBatteryPack = clInternalBatteryPack;
    this.internalBatteryPackStateView = internalBatteryPackStateView;
    this.ivInternalIntoBatteryPackPage = ivInternalIntoBatteryPackPage;
    this.ivIntoBatteryPackPage = ivIntoBatteryPackPage;
    this.topBatteryBarrier = topBatteryBarrier;
    this.tvAddress = tvAddress;
    this.tvBatteryPackPercent = tvBatteryPackPercent;
    this.tvBatteryPackTitle = tvBatteryPackTitle;
    this.tvBatteryPercent = tvBatteryPercent;
    this.tvHelp = tvHelp;
    this.tvInternalBatteryPackPercent = tvInternalBatteryPackPercent;
    this.tvInternalBatteryPackTitle = tvInternalBatteryPackTitle;
    this.tvLowHint = tvLowHint;
    this.tvNewBatteryHint = tvNewBatteryHint;
    this.tvPair = tvPair;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, typed more narrowly than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoBatteryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent and so no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoBatteryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs. Adding it
    // to the parent by hand afterwards means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.go_battery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoBatteryLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. When a lookup returns null and the block is left, this
    // is the id that gets reported.
    int id;
    missingId: {
      // Lookups run top to bottom and the first miss ends the search. If both tvHelp and tvVersion
      // are absent, only tvHelp is reported, and the remaining lookups after it are skipped.
      id = R.id.batteryPackStateView;
      BCBatteryPackComponentView batteryPackStateView = ViewBindings.findChildViewById(rootView, id);
      if (batteryPackStateView == null) {
        break missingId;
      }

      id = R.id.batteryStateView;
      BatteryStateView batteryStateView = ViewBindings.findChildViewById(rootView, id);
      if (batteryStateView == null) {
        break missingId;
      }

      id = R.id.chart_go;
      BatteryUseChart chartGo = ViewBindings.findChildViewById(rootView, id);
      if (chartGo == null) {
        break missingId;
      }

      id = R.id.clBattery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.clBatteryPack;
      ConstraintLayout clBatteryPack = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryPack == null) {
        break missingId;
      }

      id = R.id.clHint;
      ConstraintLayout clHint = ViewBindings.findChildViewById(rootView, id);
      if (clHint == null) {
        break missingId;
      }

      id = R.id.clInternalBatteryPack;
      ConstraintLayout clInternalBatteryPack = ViewBindings.findChildViewById(rootView, id);
      if (clInternalBatteryPack == null) {
        break missingId;
      }

      id = R.id.internalBatteryPackStateView;
      BatteryStateView internalBatteryPackStateView = ViewBindings.findChildViewById(rootView, id);
      if (internalBatteryPackStateView == null) {
        break missingId;
      }

      id = R.id.ivInternalIntoBatteryPackPage;
      ImageView ivInternalIntoBatteryPackPage = ViewBindings.findChildViewById(rootView, id);
      if (ivInternalIntoBatteryPackPage == null) {
        break missingId;
      }

      id = R.id.ivIntoBatteryPackPage;
      ImageView ivIntoBatteryPackPage = ViewBindings.findChildViewById(rootView, id);
      if (ivIntoBatteryPackPage == null) {
        break missingId;
      }

      id = R.id.top_battery_barrier;
      Barrier topBatteryBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBatteryBarrier == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBatteryPackPercent;
      TextView tvBatteryPackPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPackPercent == null) {
        break missingId;
      }

      id = R.id.tvBatteryPackTitle;
      TextView tvBatteryPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPackTitle == null) {
        break missingId;
      }

      id = R.id.tvBatteryPercent;
      TextView tvBatteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPercent == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvInternalBatteryPackPercent;
      TextView tvInternalBatteryPackPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalBatteryPackPercent == null) {
        break missingId;
      }

      id = R.id.tvInternalBatteryPackTitle;
      TextView tvInternalBatteryPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalBatteryPackTitle == null) {
        break missingId;
      }

      id = R.id.tvLowHint;
      TextView tvLowHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLowHint == null) {
        break missingId;
      }

      id = R.id.tvNewBatteryHint;
      TextView tvNewBatteryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBatteryHint == null) {
        break missingId;
      }

      id = R.id.tvPair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException rather than with the missing-view message.
      return new GoBatteryLayoutBinding((ConstraintLayout) rootView, batteryPackStateView,
          batteryStateView, chartGo, clBattery, clBatteryPack, clHint, clInternalBatteryPack,
          internalBatteryPackStateView, ivInternalIntoBatteryPackPage, ivIntoBatteryPackPage,
          topBatteryBarrier, tvAddress, tvBatteryPackPercent, tvBatteryPackTitle, tvBatteryPercent,
          tvHelp, tvInternalBatteryPackPercent, tvInternalBatteryPackTitle, tvLowHint,
          tvNewBatteryHint, tvPair, tvTitle, tvVersion);
    }
    // Worked case: if tvLowHint is missing, id still holds R.id.tvLowHint, so the message ends
    // with that id's package:id/tvLowHint resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

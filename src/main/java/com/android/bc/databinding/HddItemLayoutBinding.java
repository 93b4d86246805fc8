/*
 * Binds one hdd_item_layout row: a FrameLayout holding name and capacity text views, a
 * ProgressBar, an ImageView, a format text view and a LinearLayout. bind looks up the six children
 * in a fixed order and builds the binding only if all exist; otherwise it throws with the name of
 * the first missing id. Both inflate overloads route through bind, so freshly inflated rows get
 * the same check.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class HddItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView formatBtn;

  @NonNull
  public final ImageView hddInfoIconNeedFormat;

  @NonNull
  public final TextView hddInfoName;

  @NonNull
  public final ProgressBar hddInfoPg;

  @NonNull
  public final LinearLayout hddInfoRlTop;

  @NonNull
  public final TextView hddInfoTxtCapacity;

  /**
   * Private so that every instance comes from bind with all six views already resolved.
   */
  private HddItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView formatBtn,
      @NonNull ImageView hddInfoIconNeedFormat, @NonNull TextView hddInfoName,
      @NonNull ProgressBar hddInfoPg, @NonNull LinearLayout hddInfoRlTop,
      @NonNull TextView hddInfoTxtCapacity) {
    this.rootView = rootView;
    this.formatBtn = formatBtn;
    this.hddInfoIconNeedFormat = hddInfoIconNeedFormat;
    this.hddInfoName = hddInfoName;
    this.hddInfoPg = hddInfoPg;
    this.hddInfoRlTop = hddInfoRlTop;
    this.hddInfoTxtCapacity = hddInfoTxtCapacity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HddItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned root is always the row
    // itself. The parent only shapes layout parameters, and attaching is left to the flag below.
    View root = inflater.inflate(R.layout.hdd_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HddItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For a row missing hdd_info_pg, the first three lookups succeed and id holds R.id.hdd_info_pg
    // when the break runs. The exception then names that id.
    missingId: {
      id = R.id.format_btn;
      TextView formatBtn = ViewBindings.findChildViewById(rootView, id);
      if (formatBtn == null) {
        break missingId;
      }

      id = R.id.hdd_info_icon_need_format;
      ImageView hddInfoIconNeedFormat = ViewBindings.findChildViewById(rootView, id);
      if (hddInfoIconNeedFormat == null) {
        break missingId;
      }

      id = R.id.hdd_info_name;
      TextView hddInfoName = ViewBindings.findChildViewById(rootView, id);
      if (hddInfoName == null) {
        break missingId;
      }

      id = R.id.hdd_info_pg;
      ProgressBar hddInfoPg = ViewBindings.findChildViewById(rootView, id);
      if (hddInfoPg == null) {
        break missingId;
      }

      id = R.id.hdd_info_rl_top;
      LinearLayout hddInfoRlTop = ViewBindings.findChildViewById(rootView, id);
      if (hddInfoRlTop == null) {
        break missingId;
      }

      id = R.id.hdd_info_txt_capacity;
      TextView hddInfoTxtCapacity = ViewBindings.findChildViewById(rootView, id);
      if (hddInfoTxtCapacity == null) {
        break missingId;
      }

      // The cast needs the row's root to be a FrameLayout. A different root type throws
      // ClassCastException here, not the missing-view exception.
      return new HddItemLayoutBinding((FrameLayout) rootView, formatBtn, hddInfoIconNeedFormat,
          hddInfoName, hddInfoPg, hddInfoRlTop, hddInfoTxtCapacity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

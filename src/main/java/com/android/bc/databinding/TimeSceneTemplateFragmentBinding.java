/*
 * Gives typed access to the views of R.layout.time_scene_template_fragment: a BCLoadButton, two
 * ImageViews, two LinearLayouts and ten TextViews, found under a LinearLayout root. inflate
 * produces the tree and passes its root to bind. bind searches for each id in turn and keeps the
 * id of the current search, so the first absent view can be named in a NullPointerException;
 * otherwise it hands every view to the private constructor. Nothing is shared or changed after
 * construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

/**
 * All fifteen view fields are public final and non-null, because bind returns an instance only
 * after every lookup has succeeded.
 */
public final class TimeSceneTemplateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCLoadButton btnStart;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imSnap;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llUse;

  @NonNull
  public final TextView tvBatteryHint;

  @NonNull
  public final TextView tvChangSettings;

  @NonNull
  public final TextView tvClickInfo;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationTime;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvInteval;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the single place that creates instances, and it does so only with views it
   * has already checked for null.
   */
  private TimeSceneTemplateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BCLoadButton btnStart, @NonNull ImageView imBack, @NonNull ImageView imSnap,
      @NonNull LinearLayout llError, @NonNull LinearLayout llUse, @NonNull TextView tvBatteryHint,
      @NonNull TextView tvChangSettings, @NonNull TextView tvClickInfo,
      @NonNull TextView tvDuration, @NonNull TextView tvDurationTime, @NonNull TextView tvError,
      @NonNull TextView tvFileInfo, @NonNull TextView tvInteval, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imBack = imBack;
    this.imSnap = imSnap;
    this.llError = llError;
    this.llUse = llUse;
    this.tvBatteryHint = tvBatteryHint;
    this.tvChangSettings = tvChangSettings;
    this.tvClickInfo = tvClickInfo;
    this.tvDuration = tvDuration;
    this.tvDurationTime = tvDurationTime;
    this.tvError = tvError;
    this.tvFileInfo = tvFileInfo;
    this.tvInteval = tvInteval;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSceneTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSceneTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the inflated root, which
    // bind needs; the parent still serves to build the root's layout params.
    View root = inflater.inflate(R.layout.time_scene_template_fragment, parent, false);
    // Needs a non-null parent when attachToParent is true. The root is added before binding, so if
    // bind then throws for a missing view, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSceneTemplateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from btn_start to tv_title in this order. If, say, im_snap and tv_error were both
    // absent, the break at im_snap fires first and only im_snap is named in the exception.
    missingId: {
      id = R.id.btn_start;
      BCLoadButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.im_snap;
      ImageView imSnap = ViewBindings.findChildViewById(rootView, id);
      if (imSnap == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_use;
      LinearLayout llUse = ViewBindings.findChildViewById(rootView, id);
      if (llUse == null) {
        break missingId;
      }

      id = R.id.tv_battery_hint;
      TextView tvBatteryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryHint == null) {
        break missingId;
      }

      id = R.id.tv_chang_settings;
      TextView tvChangSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvChangSettings == null) {
        break missingId;
      }

      id = R.id.tv_click_info;
      TextView tvClickInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvClickInfo == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_time;
      TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTime == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_file_info;
      TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tv_inteval;
      TextView tvInteval = ViewBindings.findChildViewById(rootView, id);
      if (tvInteval == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned a view; casting the root to LinearLayout
      // throws ClassCastException if the layout's root has another type.
      return new TimeSceneTemplateFragmentBinding((LinearLayout) rootView, btnStart, imBack, imSnap,
          llError, llUse, tvBatteryHint, tvChangSettings, tvClickInfo, tvDuration, tvDurationTime,
          tvError, tvFileInfo, tvInteval, tvTime, tvTitle);
    }
    // id here is whatever the last assignment before the break set, that is, the view that was not
    // found; its full resource name is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the R.layout.time_lapse_task_fragment tree, rooted in a LinearLayout, in sixteen public
 * view references. These are twelve TextViews, a FrameLayout, a LottieAnimationView, an ImageView
 * and a nested LinearLayout. inflate creates the tree without attaching it, adds it to the parent
 * only when asked and then calls bind. bind looks the sixteen IDs up one by one, stops at the
 * first that is not found and reports its resource name in a NullPointerException. The holder
 * itself stores only the references.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class TimeLapseTaskFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as a TextView despite its name, so the view with R.id.btn_start only has
   * to be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final FrameLayout flCover;

  /**
   * The view with R.id.im_progress must be a LottieAnimationView from the Lottie library, because
   * the lookup result is assigned to that type.
   */
  @NonNull
  public final LottieAnimationView imProgress;

  @NonNull
  public final ImageView imSnap;

  @NonNull
  public final LinearLayout llUse;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationTime;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvGen;

  @NonNull
  public final TextView tvInteval;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Twelve of these parameters share the TextView type, so swapping two arguments still compiles
   * and silently binds the wrong views. Keep this signature and the constructor call in bind in
   * the same order.
   */
  private TimeLapseTaskFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStart,
      @NonNull FrameLayout flCover, @NonNull LottieAnimationView imProgress,
      @NonNull ImageView imSnap, @NonNull LinearLayout llUse, @NonNull TextView tvCenter,
      @NonNull TextView tvDuration, @NonNull TextView tvDurationTime, @NonNull TextView tvEnd,
      @NonNull TextView tvFileInfo, @NonNull TextView tvGen, @NonNull TextView tvInteval,
      @NonNull TextView tvStart, @NonNull TextView tvTime, @NonNull TextView tvTimeEnd,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.flCover = flCover;
    this.imProgress = imProgress;
    this.imSnap = imSnap;
    this.llUse = llUse;
    this.tvCenter = tvCenter;
    this.tvDuration = tvDuration;
    this.tvDurationTime = tvDurationTime;
    this.tvEnd = tvEnd;
    this.tvFileInfo = tvFileInfo;
    this.tvGen = tvGen;
    this.tvInteval = tvInteval;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapseTaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapseTaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and the parent only lends layout parameters. If
    // attachToParent is true, the root is added through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.time_lapse_task_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapseTaskFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen lookups run in the order below, and each failure sets id and breaks out, so only
    // the first absent view is reported. For example, if both tv_gen and tv_title are absent, the
    // message names tv_gen because it is checked earlier.
    missingId: {
      TextView btnStart = ViewBindings.findChildViewById(rootView, R.id.btn_start);
      if (btnStart == null) {
        id = R.id.btn_start;
        break missingId;
      }

      FrameLayout flCover = ViewBindings.findChildViewById(rootView, R.id.fl_cover);
      if (flCover == null) {
        id = R.id.fl_cover;
        break missingId;
      }

      LottieAnimationView imProgress = ViewBindings.findChildViewById(rootView, R.id.im_progress);
      if (imProgress == null) {
        id = R.id.im_progress;
        break missingId;
      }

      ImageView imSnap = ViewBindings.findChildViewById(rootView, R.id.im_snap);
      if (imSnap == null) {
        id = R.id.im_snap;
        break missingId;
      }

      LinearLayout llUse = ViewBindings.findChildViewById(rootView, R.id.ll_use);
      if (llUse == null) {
        id = R.id.ll_use;
        break missingId;
      }

      TextView tvCenter = ViewBindings.findChildViewById(rootView, R.id.tv_center);
      if (tvCenter == null) {
        id = R.id.tv_center;
        break missingId;
      }

      TextView tvDuration = ViewBindings.findChildViewById(rootView, R.id.tv_duration);
      if (tvDuration == null) {
        id = R.id.tv_duration;
        break missingId;
      }

      TextView tvDurationTime = ViewBindings.findChildViewById(rootView, R.id.tv_duration_time);
      if (tvDurationTime == null) {
        id = R.id.tv_duration_time;
        break missingId;
      }

      TextView tvEnd = ViewBindings.findChildViewById(rootView, R.id.tv_end);
      if (tvEnd == null) {
        id = R.id.tv_end;
        break missingId;
      }

      TextView tvFileInfo = ViewBindings.findChildViewById(rootView, R.id.tv_file_info);
      if (tvFileInfo == null) {
        id = R.id.tv_file_info;
        break missingId;
      }

      TextView tvGen = ViewBindings.findChildViewById(rootView, R.id.tv_gen);
      if (tvGen == null) {
        id = R.id.tv_gen;
        break missingId;
      }

      TextView tvInteval = ViewBindings.findChildViewById(rootView, R.id.tv_inteval);
      if (tvInteval == null) {
        id = R.id.tv_inteval;
        break missingId;
      }

      TextView tvStart = ViewBindings.findChildViewById(rootView, R.id.tv_start);
      if (tvStart == null) {
        id = R.id.tv_start;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, R.id.tv_time_end);
      if (tvTimeEnd == null) {
        id = R.id.tv_time_end;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // This line is only reached after all sixteen lookups succeed, which is why every public
      // field can be non-null. The root cast throws a ClassCastException if the layout root is not
      // a LinearLayout.
      return new TimeLapseTaskFragmentBinding((LinearLayout) rootView, btnStart, flCover,
          imProgress, imSnap, llUse, tvCenter, tvDuration, tvDurationTime, tvEnd, tvFileInfo, tvGen,
          tvInteval, tvStart, tvTime, tvTimeEnd, tvTitle);
    }
    // The ID that caused the break is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

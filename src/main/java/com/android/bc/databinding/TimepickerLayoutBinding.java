/*
 * Binds the timepicker_layout resource, whose root is a LinearLayout, to nine required child views
 * that it exposes as final fields. Both inflate overloads end in bind, so every instance has
 * passed the same lookups and none of its fields is null. bind throws instead of returning a
 * partly filled object. getRoot returns the root so callers can attach or show it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class TimepickerLayoutBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to LinearLayout; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headCancel;

  @NonNull
  public final TextView headTitleTv;

  @NonNull
  public final TextView headTvDate;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgLastDay;

  @NonNull
  public final ImageView ivRecordMode;

  @NonNull
  public final ImageView playbackListModeButton;

  @NonNull
  public final RecyclerView rcyDatePick;

  @NonNull
  public final View vDiv;

  /**
   * The constructor is private, so instances come only from bind, after each argument has been
   * found.
   */
  private TimepickerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView headCancel,
      @NonNull TextView headTitleTv, @NonNull TextView headTvDate, @NonNull ImageView imgBack,
      @NonNull ImageView imgLastDay, @NonNull ImageView ivRecordMode,
      @NonNull ImageView playbackListModeButton, @NonNull RecyclerView rcyDatePick,
      @NonNull View vDiv) {
    this.rootView = rootView;
    this.headCancel = headCancel;
    this.headTitleTv = headTitleTv;
    this.headTvDate = headTvDate;
    this.imgBack = imgBack;
    this.imgLastDay = imgLastDay;
    this.ivRecordMode = ivRecordMode;
    this.playbackListModeButton = playbackListModeButton;
    this.rcyDatePick = rcyDatePick;
    this.vDiv = vDiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimepickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. The inflated root therefore gets no layout params from a
    // parent, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimepickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root and not parent.
    // Passing parent still lets the inflater build layout params for the root. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.timepicker_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepickerLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.head_cancel;
      // Each lookup searches below rootView in field order. If several IDs are absent, the error
      // names the first one, e.g. head_cancel rather than img_back.
      ImageView headCancel = ViewBindings.findChildViewById(rootView, id);
      if (headCancel == null) {
        break missingId;
      }

      id = R.id.head_title_tv;
      TextView headTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headTitleTv == null) {
        break missingId;
      }

      id = R.id.head_tv_date;
      TextView headTvDate = ViewBindings.findChildViewById(rootView, id);
      if (headTvDate == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_last_day;
      ImageView imgLastDay = ViewBindings.findChildViewById(rootView, id);
      if (imgLastDay == null) {
        break missingId;
      }

      id = R.id.ivRecordMode;
      ImageView ivRecordMode = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordMode == null) {
        break missingId;
      }

      id = R.id.playback_list_mode_button;
      ImageView playbackListModeButton = ViewBindings.findChildViewById(rootView, id);
      if (playbackListModeButton == null) {
        break missingId;
      }

      id = R.id.rcy_date_pick;
      RecyclerView rcyDatePick = ViewBindings.findChildViewById(rootView, id);
      if (rcyDatePick == null) {
        break missingId;
      }

      id = R.id.v_div;
      View vDiv = ViewBindings.findChildViewById(rootView, id);
      if (vDiv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with
      // ClassCastException, even when every child was found.
      return new TimepickerLayoutBinding((LinearLayout) rootView, headCancel, headTitleTv,
          headTvDate, imgBack, imgLastDay, ivRecordMode, playbackListModeButton, rcyDatePick,
          vDiv);
    }
    // This line is reached only through a break, so id still holds the ID whose lookup returned
    // null. getResourceName turns that ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

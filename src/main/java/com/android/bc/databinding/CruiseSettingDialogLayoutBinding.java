/*
 * Binds cruise_setting_dialog_layout: cancel, delete and store text buttons, a dialog title, two
 * BCSeekBarWithNumber bars, and add and minus images for each bar. bind checks all ten children in
 * a fixed order before building the binding, so a returned instance never holds a null field. Both
 * inflate overloads create the tree from the layout and finish through bind. getRoot returns the
 * LinearLayout that contains all of these views.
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

import com.android.bc.R;
import com.android.bc.component.BCSeekBarWithNumber;

public final class CruiseSettingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cruiseDialogCancelButton;

  @NonNull
  public final BCSeekBarWithNumber cruiseDurationSeekBar;

  @NonNull
  public final BCSeekBarWithNumber cruiseSpeedSeekBar;

  @NonNull
  public final TextView deleteCruiseButton;

  @NonNull
  public final TextView dialogTitleTextView;

  @NonNull
  public final ImageView durationAddButton;

  @NonNull
  public final ImageView durationMinusButton;

  @NonNull
  public final ImageView speedAddButton;

  @NonNull
  public final ImageView speedMinusButton;

  @NonNull
  public final TextView storeCruiseButton;

  private CruiseSettingDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cruiseDialogCancelButton,
      @NonNull BCSeekBarWithNumber cruiseDurationSeekBar,
      @NonNull BCSeekBarWithNumber cruiseSpeedSeekBar, @NonNull TextView deleteCruiseButton,
      @NonNull TextView dialogTitleTextView, @NonNull ImageView durationAddButton,
      @NonNull ImageView durationMinusButton, @NonNull ImageView speedAddButton,
      @NonNull ImageView speedMinusButton, @NonNull TextView storeCruiseButton) {
    this.rootView = rootView;
    this.cruiseDialogCancelButton = cruiseDialogCancelButton;
    this.cruiseDurationSeekBar = cruiseDurationSeekBar;
    this.cruiseSpeedSeekBar = cruiseSpeedSeekBar;
    this.deleteCruiseButton = deleteCruiseButton;
    this.dialogTitleTextView = dialogTitleTextView;
    this.durationAddButton = durationAddButton;
    this.durationMinusButton = durationMinusButton;
    this.speedAddButton = speedAddButton;
    this.speedMinusButton = speedMinusButton;
    this.storeCruiseButton = storeCruiseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CruiseSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the one-argument form never reaches addView and cannot
    // throw there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CruiseSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root the parent's layout params while still
    // returning the root itself. The later addView needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cruise_setting_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CruiseSettingDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block has a single exit that succeeds: the return at its end. Any null lookup breaks out
    // with id set to that view's ID, and the later lookups are skipped. Because of this, only the
    // first absent view is ever named, even if several are missing.
    missingId: {
      id = R.id.cruise_dialog_cancel_button;
      TextView cruiseDialogCancelButton = rootView.findViewById(id);
      if (cruiseDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.cruise_duration_seek_bar;
      BCSeekBarWithNumber cruiseDurationSeekBar = rootView.findViewById(id);
      if (cruiseDurationSeekBar == null) {
        break missingId;
      }

      id = R.id.cruise_speed_seek_bar;
      BCSeekBarWithNumber cruiseSpeedSeekBar = rootView.findViewById(id);
      if (cruiseSpeedSeekBar == null) {
        break missingId;
      }

      id = R.id.delete_cruise_button;
      TextView deleteCruiseButton = rootView.findViewById(id);
      if (deleteCruiseButton == null) {
        break missingId;
      }

      id = R.id.dialog_title_text_view;
      TextView dialogTitleTextView = rootView.findViewById(id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.duration_add_button;
      ImageView durationAddButton = rootView.findViewById(id);
      if (durationAddButton == null) {
        break missingId;
      }

      id = R.id.duration_minus_button;
      ImageView durationMinusButton = rootView.findViewById(id);
      if (durationMinusButton == null) {
        break missingId;
      }

      id = R.id.speed_add_button;
      ImageView speedAddButton = rootView.findViewById(id);
      if (speedAddButton == null) {
        break missingId;
      }

      id = R.id.speed_minus_button;
      ImageView speedMinusButton = rootView.findViewById(id);
      if (speedMinusButton == null) {
        break missingId;
      }

      id = R.id.store_cruise_button;
      TextView storeCruiseButton = rootView.findViewById(id);
      if (storeCruiseButton == null) {
        break missingId;
      }

      // The casts assume the layout root is a LinearLayout; binding a root of another type throws
      // ClassCastException.
      return new CruiseSettingDialogLayoutBinding((LinearLayout) rootView, cruiseDialogCancelButton,
          cruiseDurationSeekBar, cruiseSpeedSeekBar, deleteCruiseButton, dialogTitleTextView,
          durationAddButton, durationMinusButton, speedAddButton, speedMinusButton,
          storeCruiseButton);
    }
    // id is the ID whose lookup failed; getResourceName maps it to the resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

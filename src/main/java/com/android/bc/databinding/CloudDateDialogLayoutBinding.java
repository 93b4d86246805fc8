/*
 * Binds the children of the cloud_date_dialog_layout layout, whose root is a ScrollView, to typed
 * final fields so callers can reach them without their own lookups. Both inflate overloads end in
 * bind, which finds the eight required children by id in a fixed order. It then either builds the
 * object through the private constructor or throws, naming the first id it could not find. Nothing
 * in the object changes after construction.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.TimeRangeSliderBar;
import com.bc.library.view.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class CloudDateDialogLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final ImageView ivLastButton;

  @NonNull
  public final ImageView ivNextButton;

  @NonNull
  public final TimeRangeSliderBar timeRangeSlider;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvSelectAllDate;

  /**
   * Private, so every instance comes from bind after all eight lookups succeeded; the references
   * are stored unchanged.
   */
  private CloudDateDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull ConstraintLayout dateLayout,
      @NonNull ImageView ivLastButton, @NonNull ImageView ivNextButton,
      @NonNull TimeRangeSliderBar timeRangeSlider, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvSelectAllDate) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dateLayout = dateLayout;
    this.ivLastButton = ivLastButton;
    this.ivNextButton = ivNextButton;
    this.timeRangeSlider = timeRangeSlider;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvSelectAllDate = tvSelectAllDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to derive layout params from, and the root stays
   * detached until the caller adds it.
   */
  @NonNull
  public static CloudDateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // instead of the inflated root, and bind would then search the wrong view; attaching happens
    // below instead.
    View root = inflater.inflate(R.layout.cloud_date_dialog_layout, parent, false);
    // attachToParent requires a non-null parent, otherwise addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDateDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break out of this labelled block leaves id holding the failed lookup; because lookups run
    // in this order, a layout missing both date_layout and tvDialogCancel reports only
    // date_layout.
    missingId: {
      id = R.id.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.date_layout;
      ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.ivLastButton;
      ImageView ivLastButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLastButton == null) {
        break missingId;
      }

      id = R.id.ivNextButton;
      ImageView ivNextButton = ViewBindings.findChildViewById(rootView, id);
      if (ivNextButton == null) {
        break missingId;
      }

      id = R.id.time_range_slider;
      TimeRangeSliderBar timeRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeSlider == null) {
        break missingId;
      }

      id = R.id.tvDialogCancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogConfirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tvSelectAllDate;
      TextView tvSelectAllDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ScrollView, even after every
      // child was found.
      return new CloudDateDialogLayoutBinding((ScrollView) rootView, calendarView, dateLayout,
          ivLastButton, ivNextButton, timeRangeSlider, tvDialogCancel, tvDialogConfirm,
          tvSelectAllDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

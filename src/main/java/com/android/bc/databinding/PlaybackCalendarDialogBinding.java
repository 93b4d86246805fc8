/*
 * Binds the playback calendar dialog: a RelativeLayout root with a title bar, a
 * MaterialCalendarView, cancel and done TextViews, and last and next ImageViews. bind resolves the
 * six children in a fixed order and constructs the binding only when all six exist. inflate
 * creates the tree, attaches it on request and calls bind. The fields are public and final, so
 * code using the dialog reads them directly after either entry point.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.view.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class PlaybackCalendarDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested RelativeLayout found by calendar_title_bar, distinct from the root view of the same
   * class.
   */
  @NonNull
  public final RelativeLayout calendarTitleBar;

  /**
   * Its ID resource is calendarView in camelCase, unlike the snake_case IDs of the other children.
   */
  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final ImageView lastButton;

  @NonNull
  public final ImageView nextButton;

  /**
   * Private: only bind calls it, after confirming all six children are non-null.
   */
  private PlaybackCalendarDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout calendarTitleBar, @NonNull MaterialCalendarView calendarView,
      @NonNull TextView cancelButton, @NonNull TextView doneBtn, @NonNull ImageView lastButton,
      @NonNull ImageView nextButton) {
    this.rootView = rootView;
    this.calendarTitleBar = calendarTitleBar;
    this.calendarView = calendarView;
    this.cancelButton = cancelButton;
    this.doneBtn = doneBtn;
    this.lastButton = lastButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackCalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a given parent only supplies layout parameters, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.playback_calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackCalendarDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The title bar is checked first, so if the layout lacks several children, the exception
      // names the earliest in this order.
      id = R.id.calendar_title_bar;
      RelativeLayout calendarTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitleBar == null) {
        break missingId;
      }

      id = R.id.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.last_button;
      ImageView lastButton = ViewBindings.findChildViewById(rootView, id);
      if (lastButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six lookups succeed, so a wrong root type
      // throws ClassCastException, not the missing-view error.
      return new PlaybackCalendarDialogBinding((RelativeLayout) rootView, calendarTitleBar,
          calendarView, cancelButton, doneBtn, lastButton, nextButton);
    }
    // For example, with the title bar, calendar and cancel found but done_btn absent, id equals
    // R.id.done_btn and the message ends with done_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final references to the views of the light_schedule_layout resource, whose root is
 * a LinearLayout. inflate builds that tree and passes it to bind. bind finds ten required children
 * by ID in alphabetical field order and either constructs the binding or throws an exception
 * naming the first missing ID.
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
import com.android.bc.component.AutoLinefeedLayout;
import com.bc.library.component.BCNavigationBar;
import com.contrarywind.view.WheelView;

public final class LightScheduleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoLinefeedLayout autoFeedLayout;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final ImageView enableButton;

  @NonNull
  public final LinearLayout enableStateLayout;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final LinearLayout repeatLayout;

  @NonNull
  public final TextView turnPlugDescription;

  /**
   * wheelHour and wheelMinute share the WheelView type, so only their position in the constructor
   * call keeps them apart; swapping them would compile and bind hours to minutes.
   */
  @NonNull
  public final WheelView wheelHour;

  @NonNull
  public final LinearLayout wheelLayout;

  @NonNull
  public final WheelView wheelMinute;

  /**
   * Private, so bind is the only caller, and every argument has been checked non-null first.
   */
  private LightScheduleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AutoLinefeedLayout autoFeedLayout, @NonNull TextView deleteButton,
      @NonNull ImageView enableButton, @NonNull LinearLayout enableStateLayout,
      @NonNull BCNavigationBar navigationBar, @NonNull LinearLayout repeatLayout,
      @NonNull TextView turnPlugDescription, @NonNull WheelView wheelHour,
      @NonNull LinearLayout wheelLayout, @NonNull WheelView wheelMinute) {
    this.rootView = rootView;
    this.autoFeedLayout = autoFeedLayout;
    this.deleteButton = deleteButton;
    this.enableButton = enableButton;
    this.enableStateLayout = enableStateLayout;
    this.navigationBar = navigationBar;
    this.repeatLayout = repeatLayout;
    this.turnPlugDescription = turnPlugDescription;
    this.wheelHour = wheelHour;
    this.wheelLayout = wheelLayout;
    this.wheelMinute = wheelMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only to resolve the root's layout params and never lets LayoutInflater attach
   * it; addView does the attaching. parent must be non-null when attachToParent is true. If bind
   * then throws, the root stays in parent.
   */
  @NonNull
  public static LightScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.light_schedule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightScheduleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Example: if wheel_layout is absent, id stays R.id.wheel_layout, wheel_minute is never looked
    // up, and the message ends in id/wheel_layout.
    missingId: {
      id = R.id.auto_feed_layout;
      AutoLinefeedLayout autoFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoFeedLayout == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.enable_button;
      ImageView enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.enable_state_layout;
      LinearLayout enableStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableStateLayout == null) {
        break missingId;
      }

      // Uses R.id.navigation_bar, the same ID that LinkActionLayoutBinding and
      // LinkDeviceFragmentBinding use; each binding looks it up only under its own root.
      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.repeat_layout;
      LinearLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.turn_plug_description;
      TextView turnPlugDescription = ViewBindings.findChildViewById(rootView, id);
      if (turnPlugDescription == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      WheelView wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_layout;
      LinearLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      id = R.id.wheel_minute;
      WheelView wheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinute == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout, or this cast throws ClassCastException after every
      // child was found.
      return new LightScheduleLayoutBinding((LinearLayout) rootView, autoFeedLayout, deleteButton,
          enableButton, enableStateLayout, navigationBar, repeatLayout, turnPlugDescription,
          wheelHour, wheelLayout, wheelMinute);
    }
    // Only reached through a break; the resource name makes the message readable instead of a raw
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the remote_general_config_fragment layout to typed fields for its six child views: a
 * ClockView, three TextViews, a LottieAnimationView and a plain View. The inflate overloads create
 * the layout and pass it to bind. bind finds the children in a fixed order and either returns a
 * complete binding or throws, naming the first id it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.component.ClockView;

public final class RemoteGeneralConfigFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClockView generalClockDevice;

  @NonNull
  public final TextView generalDateItem;

  @NonNull
  public final TextView generalSyncItem;

  @NonNull
  public final TextView generalTimezoneItem;

  @NonNull
  public final LottieAnimationView imProgress;

  /**
   * Declared as a plain View, so bind accepts any view type under v_line.
   */
  @NonNull
  public final View vLine;

  /**
   * Stores the views that bind has already checked; it performs no lookups of its own.
   */
  private RemoteGeneralConfigFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ClockView generalClockDevice, @NonNull TextView generalDateItem,
      @NonNull TextView generalSyncItem, @NonNull TextView generalTimezoneItem,
      @NonNull LottieAnimationView imProgress, @NonNull View vLine) {
    this.rootView = rootView;
    this.generalClockDevice = generalClockDevice;
    this.generalDateItem = generalDateItem;
    this.generalSyncItem = generalSyncItem;
    this.generalTimezoneItem = generalTimezoneItem;
    this.imProgress = imProgress;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteGeneralConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteGeneralConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps attaching separate
    // from inflating. addView on a null parent throws when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_general_config_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteGeneralConfigFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view's
    // id, skipping the return. For example, a missing general_sync_item leaves id at
    // R.id.general_sync_item for the message.
    missingId: {
      id = R.id.general_clock_device;
      ClockView generalClockDevice = ViewBindings.findChildViewById(rootView, id);
      if (generalClockDevice == null) {
        break missingId;
      }

      id = R.id.general_date_item;
      TextView generalDateItem = ViewBindings.findChildViewById(rootView, id);
      if (generalDateItem == null) {
        break missingId;
      }

      id = R.id.general_sync_item;
      TextView generalSyncItem = ViewBindings.findChildViewById(rootView, id);
      if (generalSyncItem == null) {
        break missingId;
      }

      id = R.id.general_timezone_item;
      TextView generalTimezoneItem = ViewBindings.findChildViewById(rootView, id);
      if (generalTimezoneItem == null) {
        break missingId;
      }

      id = R.id.im_progress;
      LottieAnimationView imProgress = ViewBindings.findChildViewById(rootView, id);
      if (imProgress == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind only succeeds on a LinearLayout root.
      return new RemoteGeneralConfigFragmentBinding((LinearLayout) rootView, generalClockDevice,
          generalDateItem, generalSyncItem, generalTimezoneItem, imProgress, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException that carries the resource name, such as the one for
    // general_sync_item in the example above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

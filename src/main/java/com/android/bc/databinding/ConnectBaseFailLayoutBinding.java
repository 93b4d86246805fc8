/*
 * Binds the connect_base_fail_layout, a LinearLayout with three tip texts, a reconfigure button
 * and a BCNavigationBar, to typed fields. inflate creates the hierarchy and passes it to bind.
 * bind requires all five children, finds them in a fixed order and builds the binding through the
 * private constructor. A missing child throws NullPointerException naming it, and a
 * non-LinearLayout root throws ClassCastException. All fields are final and non-null once an
 * instance exists.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class ConnectBaseFailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseFailedTip;

  @NonNull
  public final Button btnReconfigure;

  @NonNull
  public final TextView cameraNotTooFarTip;

  /**
   * Bound by ID like the platform widgets. The layout must declare a BCNavigationBar under
   * R.id.nav, or bind reports nav as missing.
   */
  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final TextView onlyBatteryTip;

  private ConnectBaseFailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baseFailedTip, @NonNull Button btnReconfigure,
      @NonNull TextView cameraNotTooFarTip, @NonNull BCNavigationBar nav,
      @NonNull TextView onlyBatteryTip) {
    this.rootView = rootView;
    this.baseFailedTip = baseFailedTip;
    this.btnReconfigure = btnReconfigure;
    this.cameraNotTooFarTip = cameraNotTooFarTip;
    this.nav = nav;
    this.onlyBatteryTip = onlyBatteryTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectBaseFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectBaseFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is this layout's root and not a parent; addView
    // below handles attachment.
    View root = inflater.inflate(R.layout.connect_base_fail_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectBaseFailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order is base_failed_tip, btn_reconfigure, camera_not_too_far_tip, nav,
    // only_battery_tip. Because id is updated before each lookup, a missing nav leaves id equal to
    // R.id.nav and only_battery_tip is skipped.
    missingId: {
      id = R.id.base_failed_tip;
      TextView baseFailedTip = ViewBindings.findChildViewById(rootView, id);
      if (baseFailedTip == null) {
        break missingId;
      }

      id = R.id.btn_reconfigure;
      Button btnReconfigure = ViewBindings.findChildViewById(rootView, id);
      if (btnReconfigure == null) {
        break missingId;
      }

      id = R.id.camera_not_too_far_tip;
      TextView cameraNotTooFarTip = ViewBindings.findChildViewById(rootView, id);
      if (cameraNotTooFarTip == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.only_battery_tip;
      TextView onlyBatteryTip = ViewBindings.findChildViewById(rootView, id);
      if (onlyBatteryTip == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ConnectBaseFailLayoutBinding((LinearLayout) rootView, baseFailedTip,
          btnReconfigure, cameraNotTooFarTip, nav, onlyBatteryTip);
    }
    // Builds the message from the resource name of the first absent view; unknown IDs make
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

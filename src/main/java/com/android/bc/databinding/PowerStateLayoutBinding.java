/*
 * Binds power_state_layout, a LinearLayout screen with a navigation bar and two LinearLayout rows,
 * each holding an ImageView button. The inflate overloads inflate the layout and hand the root to
 * bind, which finds all five children by their snake_case ids in a fixed order. If every lookup
 * succeeds the binding exposes them as camelCase fields; otherwise it throws naming the first
 * absent id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class PowerStateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar navigationBar;

  /**
   * Found under R.id.power_off_button, paired with powerOffLayout found under
   * R.id.power_off_layout.
   */
  @NonNull
  public final ImageView powerOffButton;

  @NonNull
  public final LinearLayout powerOffLayout;

  @NonNull
  public final ImageView powerOnButton;

  @NonNull
  public final LinearLayout powerOnLayout;

  private PowerStateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar navigationBar, @NonNull ImageView powerOffButton,
      @NonNull LinearLayout powerOffLayout, @NonNull ImageView powerOnButton,
      @NonNull LinearLayout powerOnLayout) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.powerOffButton = powerOffButton;
    this.powerOffLayout = powerOffLayout;
    this.powerOnButton = powerOnButton;
    this.powerOnLayout = powerOnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment so bind sees the inflated root; attaching manually
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.power_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerStateLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is navigation_bar, power_off_button, power_off_layout, power_on_button,
    // power_on_layout; with both off views present but power_on_button absent, id is
    // R.id.power_on_button when the break reaches the throw.
    missingId: {
      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.power_off_button;
      ImageView powerOffButton = ViewBindings.findChildViewById(rootView, id);
      if (powerOffButton == null) {
        break missingId;
      }

      id = R.id.power_off_layout;
      LinearLayout powerOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerOffLayout == null) {
        break missingId;
      }

      id = R.id.power_on_button;
      ImageView powerOnButton = ViewBindings.findChildViewById(rootView, id);
      if (powerOnButton == null) {
        break missingId;
      }

      // Last lookup; only once it succeeds does control reach the constructor call.
      id = R.id.power_on_layout;
      LinearLayout powerOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerOnLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the type that getRoot returns.
      return new PowerStateLayoutBinding((LinearLayout) rootView, navigationBar, powerOffButton,
          powerOffLayout, powerOnButton, powerOnLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

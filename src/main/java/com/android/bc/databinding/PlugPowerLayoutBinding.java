/*
 * Binds the plug power layout to a navigation bar from the app's component library, a text view
 * used as a next step button, and the device image. inflate builds the tree from
 * R.layout.plug_power_layout and passes it to bind. bind finds the three ids in order and throws
 * on the first one it cannot find, naming that resource.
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
import com.bc.library.component.BCNavigationBar;

public final class PlugPowerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's BCNavigationBar, so the view under navigation_bar in this layout must
   * be that class. The same id is bound as a LinearLayout in PlugDetailLayoutBinding, so each
   * layout fixes its own class for it.
   */
  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final ImageView plugDeviceImage;

  private PlugPowerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView nextStepButton,
      @NonNull ImageView plugDeviceImage) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.nextStepButton = nextStepButton;
    this.plugDeviceImage = plugDeviceImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugPowerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself, not the parent, reaches bind. attachToParent with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.plug_power_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugPowerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.navigation_bar;
      // A view of another class under this id throws ClassCastException here instead of taking the
      // missing-id path.
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      TextView nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.plug_device_image;
      ImageView plugDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (plugDeviceImage == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root is cast to LinearLayout for
      // getRoot.
      return new PlugPowerLayoutBinding((LinearLayout) rootView, navigationBar, nextStepButton,
          plugDeviceImage);
    }
    // id still holds the first failed lookup, such as next_step_button when only the navigation
    // bar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

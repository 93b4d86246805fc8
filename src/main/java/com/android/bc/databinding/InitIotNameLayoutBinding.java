/*
 * Binds init_iot_name_layout to a holder with a name editor, a navigation bar, a next button, a
 * device image and a tip text under a ConstraintLayout root. inflate builds the tree and hands it
 * to bind, which checks each required child by id. A missing child makes bind throw
 * NullPointerException with that view's resource name. plugNameLayout is not a child but the root
 * itself, so plugNameLayout and getRoot return the same object.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class InitIotNameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText editName;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final BCLoadButton nextStepButton;

  @NonNull
  public final ImageView plugDeviceImage;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout plugNameLayout;

  @NonNull
  public final TextView tvNameTip;

  private InitIotNameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText editName, @NonNull BCNavigationBar navigationBar,
      @NonNull BCLoadButton nextStepButton, @NonNull ImageView plugDeviceImage,
      @NonNull ConstraintLayout plugNameLayout, @NonNull TextView tvNameTip) {
    this.rootView = rootView;
    this.editName = editName;
    this.navigationBar = navigationBar;
    this.nextStepButton = nextStepButton;
    this.plugDeviceImage = plugDeviceImage;
    this.plugNameLayout = plugNameLayout;
    this.tvNameTip = tvNameTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitIotNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitIotNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the next step adds it to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.init_iot_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitIotNameLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run in a fixed order and id tracks the current one, so the first absent view is the
    // one reported.
    missingId: {
      id = R.id.edit_name;
      CustomEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      BCLoadButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.plug_device_image;
      ImageView plugDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (plugDeviceImage == null) {
        break missingId;
      }

      // This field is the root itself, taken by cast instead of a lookup, so this step cannot
      // break out and leaves id unchanged. A failed cast throws ClassCastException before
      // tvNameTip is checked.
      ConstraintLayout plugNameLayout = (ConstraintLayout) rootView;

      id = R.id.tvNameTip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as plugNameLayout.
      return new InitIotNameLayoutBinding((ConstraintLayout) rootView, editName, navigationBar,
          nextStepButton, plugDeviceImage, plugNameLayout, tvNameTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the remote_config_display_location_control layout, a LinearLayout root with six ImageView
 * children: top, down, and left and right top and down buttons. inflate builds the layout and
 * passes its root to bind, which finds the six children by id and throws a NullPointerException
 * naming the first missing one. The fields are final and set once by the private constructor, so a
 * built binding holds no null views.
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

public final class RemoteConfigDisplayLocationControlBinding implements ViewBinding {
  /**
   * The view bind was given; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downButton;

  @NonNull
  public final ImageView leftDownButton;

  @NonNull
  public final ImageView leftTopButton;

  @NonNull
  public final ImageView rightDownButton;

  @NonNull
  public final ImageView rightTopButton;

  @NonNull
  public final ImageView topButton;

  private RemoteConfigDisplayLocationControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downButton, @NonNull ImageView leftDownButton,
      @NonNull ImageView leftTopButton, @NonNull ImageView rightDownButton,
      @NonNull ImageView rightTopButton, @NonNull ImageView topButton) {
    this.rootView = rootView;
    this.downButton = downButton;
    this.leftDownButton = leftDownButton;
    this.leftTopButton = leftTopButton;
    this.rightDownButton = rightDownButton;
    this.rightTopButton = rightTopButton;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayLocationControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayLocationControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent. The manual
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.remote_config_display_location_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayLocationControlBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookups run down, left_down, left_top, right_down, right_top, then top. If both down_button
    // and top_button are missing, down_button is reported because it is checked first.
    missingId: {
      id = R.id.down_button;
      ImageView downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = R.id.left_down_button;
      ImageView leftDownButton = ViewBindings.findChildViewById(rootView, id);
      if (leftDownButton == null) {
        break missingId;
      }

      id = R.id.left_top_button;
      ImageView leftTopButton = ViewBindings.findChildViewById(rootView, id);
      if (leftTopButton == null) {
        break missingId;
      }

      id = R.id.right_down_button;
      ImageView rightDownButton = ViewBindings.findChildViewById(rootView, id);
      if (rightDownButton == null) {
        break missingId;
      }

      id = R.id.right_top_button;
      ImageView rightTopButton = ViewBindings.findChildViewById(rootView, id);
      if (rightTopButton == null) {
        break missingId;
      }

      id = R.id.top_button;
      ImageView topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws ClassCastException.
      return new RemoteConfigDisplayLocationControlBinding((LinearLayout) rootView, downButton,
          leftDownButton, leftTopButton, rightDownButton, rightTopButton, topButton);
    }
    // getResourceName turns the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the remote_track_limit_fragment layout, a RelativeLayout tree, in five child views: a
 * LinearLayout and a TextView named as buttons, a plain ImageView and two LoadingImage2 views.
 * inflate creates the tree and bind checks each child by id in sequence. The binding is
 * constructed only when all five exist; otherwise bind throws with the missing view's resource
 * name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LoadingImage2;

public final class RemoteTrackLimitFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout btnClear;

  public final TextView btnSettings;

  public final ImageView demoImage;

  public final LoadingImage2 imageLeft;

  public final LoadingImage2 imageRight;

  private RemoteTrackLimitFragmentBinding(RelativeLayout rootView, LinearLayout btnClear,
      TextView btnSettings, ImageView demoImage, LoadingImage2 imageLeft,
      LoadingImage2 imageRight) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSettings = btnSettings;
    this.demoImage = demoImage;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
  }

  /**
   * Returns the same RelativeLayout object that bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteTrackLimitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteTrackLimitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the layout params. Attaching is left to
    // addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.remote_track_limit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteTrackLimitFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the constructor call. If only image_right is absent, the four
    // earlier lookups succeed and the message names image_right.
    missingId: {
      id = R.id.btn_clear;
      LinearLayout btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      TextView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.demo_image;
      ImageView demoImage = ViewBindings.findChildViewById(rootView, id);
      if (demoImage == null) {
        break missingId;
      }

      id = R.id.image_left;
      LoadingImage2 imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      LoadingImage2 imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, and only after all five
      // lookups have passed.
      return new RemoteTrackLimitFragmentBinding((RelativeLayout) rootView, btnClear, btnSettings,
          demoImage, imageLeft, imageRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

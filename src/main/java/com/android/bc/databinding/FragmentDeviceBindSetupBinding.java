/*
 * Binds the device bind setup layout: a start button, two images and three text views under a
 * ConstraintLayout root. inflate builds R.layout.fragment_device_bind_setup and passes the root to
 * bind. bind finds each of the six views by ID, then either stores them through the private
 * constructor or throws a NullPointerException naming the first one absent.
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
import com.bralerex.design.component.button.BCButton;

public final class FragmentDeviceBindSetupBinding implements ViewBinding {
  /**
   * The same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btStart;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeHint;

  @NonNull
  public final TextView tvTypeSubTitle;

  /**
   * Private; bind is the only caller and has already checked every argument.
   */
  private FragmentDeviceBindSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btStart, @NonNull ImageView ivHint, @NonNull ImageView ivType,
      @NonNull TextView tvTitle, @NonNull TextView tvTypeHint, @NonNull TextView tvTypeSubTitle) {
    this.rootView = rootView;
    this.btStart = btStart;
    this.ivHint = ivHint;
    this.ivType = ivType;
    this.tvTitle = tvTitle;
    this.tvTypeHint = tvTypeHint;
    this.tvTypeSubTitle = tvTypeSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBindSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBindSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root. A non-null parent
    // is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_bind_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBindSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    missingId: {
      // Checks run from btStart to tvTypeSubTitle. If ivHint and tvTitle are both absent, only
      // ivHint is reported.
      id = R.id.btStart;
      BCButton btStart = ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeHint;
      TextView tvTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHint == null) {
        break missingId;
      }

      id = R.id.tvTypeSubTitle;
      TextView tvTypeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSubTitle == null) {
        break missingId;
      }

      return new FragmentDeviceBindSetupBinding((ConstraintLayout) rootView, btStart, ivHint, ivType,
          tvTitle, tvTypeHint, tvTypeSubTitle);
    }
    // If the ID has no resource entry, getResourceName itself throws Resources.NotFoundException
    // instead of the message below being built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

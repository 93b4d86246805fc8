/*
 * Gives typed access to the views of the toggle_item layout. Inflate builds the tree and hands it
 * to bind, which checks six child ids in a fixed order. It returns a binding only when all six are
 * present, and otherwise throws a NullPointerException that names the first missing id. The root
 * must be a FrameLayout: it is cast both for rootView and for flContainer, so those two fields
 * refer to the same view.
 */
package com.bc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bc.library.R;

public final class ToggleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imRemoteToggle;

  @NonNull
  public final LottieAnimationView loadView;

  @NonNull
  public final ImageView remoteToggleBetaIcon;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvRemoteToggle;

  /**
   * Held as a plain View, so a view of any type with this id is accepted.
   */
  @NonNull
  public final View vRemoteToggleLine;

  private ToggleItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView imRemoteToggle, @NonNull LottieAnimationView loadView,
      @NonNull ImageView remoteToggleBetaIcon, @NonNull TextView tvExplain,
      @NonNull TextView tvRemoteToggle, @NonNull View vRemoteToggleLine) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.imRemoteToggle = imRemoteToggle;
    this.loadView = loadView;
    this.remoteToggleBetaIcon = remoteToggleBetaIcon;
    this.tvExplain = tvExplain;
    this.tvRemoteToggle = tvRemoteToggle;
    this.vRemoteToggleLine = vRemoteToggleLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root, not the parent; when
    // asked, attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails with a
      // ClassCastException before the missing-id check runs.
      FrameLayout flContainer = (FrameLayout) rootView;

      // Lookups run in this order; for example, if both load_view and tv_explain are absent, the
      // exception names load_view, because the first break fixes id.
      id = R.id.im_remote_toggle;
      ImageView imRemoteToggle = ViewBindings.findChildViewById(rootView, id);
      if (imRemoteToggle == null) {
        break missingId;
      }

      id = R.id.load_view;
      LottieAnimationView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.remote_toggle_beta_icon;
      ImageView remoteToggleBetaIcon = ViewBindings.findChildViewById(rootView, id);
      if (remoteToggleBetaIcon == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_remote_toggle;
      TextView tvRemoteToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteToggle == null) {
        break missingId;
      }

      id = R.id.v_remote_toggle_line;
      View vRemoteToggleLine = ViewBindings.findChildViewById(rootView, id);
      if (vRemoteToggleLine == null) {
        break missingId;
      }

      return new ToggleItemBinding((FrameLayout) rootView, flContainer, imRemoteToggle, loadView,
          remoteToggleBetaIcon, tvExplain, tvRemoteToggle, vRemoteToggleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds toggle_item, a FrameLayout row exposing two ImageViews, a LoadingImage, two TextViews and
 * a plain View. inflate builds the tree and hands it to bind. bind resolves six ids in a fixed
 * order and throws naming the first absent one. Otherwise it wraps the root and the children in a
 * holder with final fields.
 */
package com.android.bc.databinding;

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

import com.android.bc.R;
import com.android.bc.component.LoadingImage;

public final class ToggleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imRemoteToggle;

  /**
   * Typed as LoadingImage, so a view with this id but of another class throws ClassCastException
   * at its assignment in bind, not the missing-view exception.
   */
  @NonNull
  public final LoadingImage loadView;

  @NonNull
  public final ImageView remoteToggleBetaIcon;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvRemoteToggle;

  /**
   * Kept as a plain View, so a view of any class carrying this id is accepted.
   */
  @NonNull
  public final View vRemoteToggleLine;

  /**
   * Private; bind calls it only after all six lookups succeeded.
   */
  private ToggleItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imRemoteToggle,
      @NonNull LoadingImage loadView, @NonNull ImageView remoteToggleBetaIcon,
      @NonNull TextView tvExplain, @NonNull TextView tvRemoteToggle,
      @NonNull View vRemoteToggleLine) {
    this.rootView = rootView;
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
    // Inflates detached, without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout parameters only; addView below attaches the root, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's FrameLayout root; other root types throw ClassCastException at
   * the cast.
   */
  @NonNull
  public static ToggleItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if both im_remote_toggle and tv_explain are absent the
      // message names im_remote_toggle.
      id = R.id.im_remote_toggle;
      ImageView imRemoteToggle = ViewBindings.findChildViewById(rootView, id);
      if (imRemoteToggle == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadingImage loadView = ViewBindings.findChildViewById(rootView, id);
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

      return new ToggleItemBinding((FrameLayout) rootView, imRemoteToggle, loadView,
          remoteToggleBetaIcon, tvExplain, tvRemoteToggle, vRemoteToggleLine);
    }
    // Names the failed id through its resource entry, so the message shows which of the six views
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

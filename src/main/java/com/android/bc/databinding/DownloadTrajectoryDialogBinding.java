/*
 * Binds the eight views of the download_trajectory_dialog layout to final, non-null fields.
 * inflate creates the tree from that layout and passes its root to bind, and bind can also wrap a
 * tree that already exists. bind finds each id beneath the root in declaration order, then calls
 * the private constructor with the root cast to ConstraintLayout. If any id is absent, no binding
 * is built and a NullPointerException names the first missing one.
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

public final class DownloadTrajectoryDialogBinding implements ViewBinding {
  @NonNull
  public final ImageView ivTimestampButton;

  @NonNull
  public final ImageView ivTrajectory;

  @NonNull
  public final ConstraintLayout timestampLayout;

  @NonNull
  public final TextView tvDownloadButton;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTimestampDesc;

  @NonNull
  public final TextView tvTrajectory;

  @NonNull
  public final TextView tvTrajectoryDesc;

  /**
   * Only bind calls this, after all eight lookups have succeeded, so none of the stored views can
   * be null.
   */
  private DownloadTrajectoryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTimestampButton, @NonNull ImageView ivTrajectory,
      @NonNull ConstraintLayout timestampLayout, @NonNull TextView tvDownloadButton,
      @NonNull TextView tvTimestamp, @NonNull TextView tvTimestampDesc,
      @NonNull TextView tvTrajectory, @NonNull TextView tvTrajectoryDesc) {
    this.rootView = rootView;
    this.ivTimestampButton = ivTimestampButton;
    this.ivTrajectory = ivTrajectory;
    this.timestampLayout = timestampLayout;
    this.tvDownloadButton = tvDownloadButton;
    this.tvTimestamp = tvTimestamp;
    this.tvTimestampDesc = tvTimestampDesc;
    this.tvTrajectory = tvTrajectory;
    this.tvTrajectoryDesc = tvTrajectoryDesc;
  }

  @NonNull
  public static DownloadTrajectoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The returned binding's root is detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadTrajectoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the layout root itself. When
    // attachToParent is true, addView then attaches that root, and parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.download_trajectory_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadTrajectoryDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first lookup that returns null breaks out of this block with id still holding that
    // view's id. For example, with ivTrajectory missing, the later lookups are skipped and the
    // error names ivTrajectory.
    missingId: {
      id = R.id.ivTimestampButton;
      ImageView ivTimestampButton = ViewBindings.findChildViewById(rootView, id);
      if (ivTimestampButton == null) {
        break missingId;
      }

      id = R.id.ivTrajectory;
      ImageView ivTrajectory = ViewBindings.findChildViewById(rootView, id);
      if (ivTrajectory == null) {
        break missingId;
      }

      id = R.id.timestampLayout;
      ConstraintLayout timestampLayout = ViewBindings.findChildViewById(rootView, id);
      if (timestampLayout == null) {
        break missingId;
      }

      id = R.id.tvDownloadButton;
      TextView tvDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadButton == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tvTimestampDesc;
      TextView tvTimestampDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestampDesc == null) {
        break missingId;
      }

      id = R.id.tvTrajectory;
      TextView tvTrajectory = ViewBindings.findChildViewById(rootView, id);
      if (tvTrajectory == null) {
        break missingId;
      }

      id = R.id.tvTrajectoryDesc;
      TextView tvTrajectoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTrajectoryDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DownloadTrajectoryDialogBinding((ConstraintLayout) rootView, ivTimestampButton,
          ivTrajectory, timestampLayout, tvDownloadButton, tvTimestamp, tvTimestampDesc,
          tvTrajectory, tvTrajectoryDesc);
    }
    // Runs only after a break, turning the recorded id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;
}

/*
 * Inflates the dialog_bottom_download layout and binds eleven required children: a state icon and
 * text, a circular progress bar, share views, and cancel and retry texts grouped under a
 * ConstraintLayout Group. Inflation through either inflate overload always finishes in bind. bind
 * walks the ids in a fixed order and builds the holder only when every lookup returned a view. The
 * first id that finds nothing stops the walk and is reported in the thrown exception, so later ids
 * are never checked.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.setting.homebase.alarmLog.CircleProgressBar;

public final class DialogBottomDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root and separate from rootView itself; it is looked up
   * by its own id, while the root is not.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A ConstraintLayout Group draws nothing itself, and its visibility applies to the views it
   * references. It still needs a view id in the layout, or bind fails.
   */
  @NonNull
  public final Group groupButton;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Its type is the app's own CircleProgressBar class. The view under R.id.progressBar must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvState;

  private DialogBottomDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Group groupButton, @NonNull ImageView ivState,
      @NonNull LinearLayout llShare, @NonNull CircleProgressBar progressBar,
      @NonNull TextView tvCancel, @NonNull TextView tvHint, @NonNull TextView tvRetry,
      @NonNull TextView tvShare, @NonNull TextView tvShareHint, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.groupButton = groupButton;
    this.ivState = ivState;
    this.llShare = llShare;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
    this.tvRetry = tvRetry;
    this.tvShare = tvShare;
    this.tvShareHint = tvShareHint;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which suits a dialog that sets the returned root
    // as its content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root, never the parent. The
    // parent argument only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_download, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; adding here instead of inside inflate
      // keeps the return value the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDownloadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.clContent;
      // Lookups cover descendants of rootView at any depth, so views nested inside clContent are
      // found from the root as well.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.groupButton;
      Group groupButton = ViewBindings.findChildViewById(rootView, id);
      if (groupButton == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        // The assignment casts the found view to CircleProgressBar; a plain view under this id
        // throws ClassCastException rather than breaking out.
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        // Example: if tvHint and tvState are both absent, the walk stops at tvHint, the seventh of
        // eleven lookups, and only tvHint is reported.
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShareHint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // All eleven lookups succeeded to get here. The root cast fails with ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new DialogBottomDownloadBinding((ConstraintLayout) rootView, clContent, groupButton,
          ivState, llShare, progressBar, tvCancel, tvHint, tvRetry, tvShare, tvShareHint, tvState);
    }
    // id holds the value assigned just before the failing lookup; getResourceName expands it to a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_lan_bottom_download layout to typed fields; its views include a custom
 * CircleProgressBar and a ConstraintLayout Group. inflate builds the tree and calls bind, which
 * looks up twelve children by ID in a fixed order and gives them, with the root, to the private
 * constructor. Callers then reach every view through a public final field and the root through
 * getRoot. A binding is produced only when all twelve views are present, and the first missing one
 * ends the lookup with an exception.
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

public final class DialogLanBottomDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants, so it is a separate view from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A Group is a View placed in the tree, so it is found by ID and held like any other child.
   */
  @NonNull
  public final Group groupButton;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llState;

  /**
   * The view with this ID must be a CircleProgressBar or a subclass of it, or the implicit cast in
   * the generic lookup throws ClassCastException.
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

  /**
   * Private so that bind, which null-checks each of the twelve children first, is the only way to
   * build an instance.
   */
  private DialogLanBottomDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Group groupButton, @NonNull ImageView ivState,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llState,
      @NonNull CircleProgressBar progressBar, @NonNull TextView tvCancel, @NonNull TextView tvHint,
      @NonNull TextView tvRetry, @NonNull TextView tvShare, @NonNull TextView tvShareHint,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.groupButton = groupButton;
    this.ivState = ivState;
    this.llShare = llShare;
    this.llState = llState;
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
  public static DialogLanBottomDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanBottomDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view directly; addView below does that, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lan_bottom_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanBottomDownloadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is set before each lookup and a break leaves it unchanged, so if the first five views
    // exist but progressBar does not, id is R.id.progressBar when the exception message is built.
    missingId: {
      id = R.id.clContent;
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

      id = R.id.llState;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // Reached only after all twelve checks pass; the root cast requires the layout's top element
      // to be a ConstraintLayout.
      return new DialogLanBottomDownloadBinding((ConstraintLayout) rootView, clContent, groupButton,
          ivState, llShare, llState, progressBar, tvCancel, tvHint, tvRetry, tvShare, tvShareHint,
          tvState);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, so the message names
    // the view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the six required children of user_experience_dialog_layout: a ScrollView
 * and five TextViews under a ConstraintLayout root. inflate creates the tree and delegates to
 * bind, which fails fast on the first absent child. Any instance that exists therefore holds
 * non-null references to all six views.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class UserExperienceDialogLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout whose top element is another type fails
   * with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view carrying this id is not a ScrollView, the assignment in bind throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvAgreeButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentFromNet;

  @NonNull
  public final TextView tvDisagreeButton;

  @NonNull
  public final TextView tvTitle;

  private UserExperienceDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView svContent, @NonNull TextView tvAgreeButton, @NonNull TextView tvContent,
      @NonNull TextView tvContentFromNet, @NonNull TextView tvDisagreeButton,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.svContent = svContent;
    this.tvAgreeButton = tvAgreeButton;
    this.tvContent = tvContent;
    this.tvContentFromNet = tvContentFromNet;
    this.tvDisagreeButton = tvDisagreeButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserExperienceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is deferred so that inflation never adds the root itself. addView runs only for
   * attachToParent true, which needs a non-null parent or it throws NullPointerException.
   */
  @NonNull
  public static UserExperienceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.user_experience_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six lookups go in the order svContent, tvAgreeButton, tvContent, tvContentFromNet,
   * tvDisagreeButton, tvTitle.
   */
  @NonNull
  public static UserExperienceDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvAgreeButton;
      TextView tvAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeButton == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentFromNet;
      TextView tvContentFromNet = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFromNet == null) {
        break missingId;
      }

      id = R.id.tvDisagreeButton;
      TextView tvDisagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagreeButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UserExperienceDialogLayoutBinding((ConstraintLayout) rootView, svContent,
          tvAgreeButton, tvContent, tvContentFromNet, tvDisagreeButton, tvTitle);
    }
    // Only the first absent id is reported. If tvContent and tvTitle are both missing, id was last
    // set to tvContent, so only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

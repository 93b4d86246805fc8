/*
 * Inflates the dialog_bottom_image_detect_hint layout and binds seven required children: a
 * barrier, an inner ConstraintLayout, two images and three texts. Either inflate overload inflates
 * without attaching, optionally adds the root to the parent, and then calls bind. bind checks each
 * id in order and stops at the first one that has no matching descendant. It builds the holder
 * only when none are missing. Layout ids here use underscores, so the Java field names differ from
 * the ids bind looks up.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DialogBottomImageDetectHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier only positions views against the edges of the views it references
   * and shows nothing itself; it is still required by bind.
   */
  @NonNull
  public final Barrier barrier1;

  /**
   * The layout id is cl_root, but this is a child ConstraintLayout, not rootView. The search in
   * bind never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWarningImage;

  /**
   * Bound from the id tv_dont_show_again_today. Renaming the id in the layout changes which R.id
   * constant bind must use, while this field name can stay.
   */
  @NonNull
  public final TextView tvDontShowAgainToday;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomImageDetectHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivClose,
      @NonNull ImageView ivWarningImage, @NonNull TextView tvDontShowAgainToday,
      @NonNull TextView tvLearnMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.ivWarningImage = ivWarningImage;
    this.tvDontShowAgainToday = tvDontShowAgainToday;
    this.tvLearnMore = tvLearnMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomImageDetectHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's own layout_ attributes are ignored until some
    // container adds it, so callers such as dialogs size it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomImageDetectHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the layout root is returned even when a parent is
    // given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_image_detect_hint, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; that case needs a non-null parent, and the root becomes
      // its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomImageDetectHintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.barrier_1;
      // R.id.barrier_1 maps to field barrier1. The lookup walks the views below rootView, and a
      // view of another type under this id throws ClassCastException at this assignment.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_warning_image;
      ImageView ivWarningImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningImage == null) {
        break missingId;
      }

      id = R.id.tv_dont_show_again_today;
      TextView tvDontShowAgainToday = ViewBindings.findChildViewById(rootView, id);
      if (tvDontShowAgainToday == null) {
        // Example: if cl_root is present but tv_dont_show_again_today is absent, id is
        // R.id.tv_dont_show_again_today at the break. tv_learn_more and tv_title are then never
        // checked.
        break missingId;
      }

      id = R.id.tv_learn_more;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups found a view; casting the root fails with
      // ClassCastException if the layout's top element is another type.
      return new DialogBottomImageDetectHintBinding((ConstraintLayout) rootView, barrier1, clRoot,
          ivClose, ivWarningImage, tvDontShowAgainToday, tvLearnMore, tvTitle);
    }
    // The message uses the id left in place by the last assignment, expanded by getResourceName
    // into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_photo_filter_tip layout to typed fields: a nested container, four TextViews and
 * two plain Views. inflate builds the tree and calls bind, which finds the seven children by ID in
 * a fixed order. bind throws on the first child that is absent; otherwise it passes all seven,
 * with the root, to the private constructor. Fields are final and set once in the constructor.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DialogPhotoFilterTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants, so it is a different ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvGot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so a view of any type with this ID satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View viewDot1;

  @NonNull
  public final View viewDot2;

  private DialogPhotoFilterTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvGot, @NonNull TextView tvTitle,
      @NonNull View viewDot1, @NonNull View viewDot2) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvGot = tvGot;
    this.tvTitle = tvTitle;
    this.viewDot1 = viewDot1;
    this.viewDot2 = viewDot2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoFilterTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoFilterTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.dialog_photo_filter_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoFilterTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in this order and id is rewritten before each one, so with cl_container,
    // tv_content1 and tv_content2 present but tv_got missing, id is R.id.tv_got when the block is
    // left.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_got;
      TextView tvGot = ViewBindings.findChildViewById(rootView, id);
      if (tvGot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_dot1;
      View viewDot1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot1 == null) {
        break missingId;
      }

      id = R.id.view_dot2;
      View viewDot2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot2 == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned non-null, which the NonNull fields
      // rely on; the cast needs a ConstraintLayout root.
      return new DialogPhotoFilterTipBinding((ConstraintLayout) rootView, clContainer, tvContent1,
          tvContent2, tvGot, tvTitle, viewDot1, viewDot2);
    }
    // The resource name is looked up only on failure, so a successful bind never performs this
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the base_binocular_bar layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. The two-argument inflate adds the layout's children to
 * parent and then runs bind on parent itself, so getRoot returns that parent. bind fetches eight
 * child views, four for each side, and either returns the holder or throws naming the first absent
 * id. No detached inflate exists because the children need a parent to live in.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * Unlike the other bindings here, the root is typed as plain View, since it is whatever parent the
 * caller passed in.
 */
public final class BaseBinocularBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Left and right sides each have a card, a tab and two titles; bind needs all eight ids present.
   */
  @NonNull
  public final CardView leftCameraCard;

  @NonNull
  public final RelativeLayout leftCameraTab;

  @NonNull
  public final TextView leftCameraTitle0;

  @NonNull
  public final TextView leftCameraTitle1;

  @NonNull
  public final CardView rightCameraCard;

  @NonNull
  public final RelativeLayout rightCameraTab;

  @NonNull
  public final TextView rightCameraTitle0;

  @NonNull
  public final TextView rightCameraTitle1;

  /**
   * Called only from bind; rootView here is the parent given to inflate, not a view from the
   * layout.
   */
  private BaseBinocularBarBinding(@NonNull View rootView, @NonNull CardView leftCameraCard,
      @NonNull RelativeLayout leftCameraTab, @NonNull TextView leftCameraTitle0,
      @NonNull TextView leftCameraTitle1, @NonNull CardView rightCameraCard,
      @NonNull RelativeLayout rightCameraTab, @NonNull TextView rightCameraTitle0,
      @NonNull TextView rightCameraTitle1) {
    this.rootView = rootView;
    this.leftCameraCard = leftCameraCard;
    this.leftCameraTab = leftCameraTab;
    this.leftCameraTitle0 = leftCameraTitle0;
    this.leftCameraTitle1 = leftCameraTitle1;
    this.rightCameraCard = rightCameraCard;
    this.rightCameraTab = rightCameraTab;
    this.rightCameraTitle0 = rightCameraTitle0;
    this.rightCameraTitle1 = rightCameraTitle1;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the caller's parent view after inflate, so removing the root would also remove
    // anything else that parent holds.
    return rootView;
  }

  @NonNull
  public static BaseBinocularBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the @NonNull contract at runtime, so a null parent fails here with the message
    // "parent" instead of inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why no addView
    // step follows and why bind is given parent.
    inflater.inflate(R.layout.base_binocular_bar, parent);
    // Lookups run against parent, so a sibling already in parent with one of these ids could be
    // found instead of the newly inflated child.
    return bind(parent);
  }

  @NonNull
  public static BaseBinocularBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order is left card, tab, title 0, title 1, then the same for the right. If
      // left_camera_title_1 and right_camera_card are both absent, left_camera_title_1 is
      // reported.
      id = R.id.left_camera_card;
      CardView leftCameraCard = ViewBindings.findChildViewById(rootView, id);
      if (leftCameraCard == null) {
        break missingId;
      }

      id = R.id.left_camera_tab;
      RelativeLayout leftCameraTab = ViewBindings.findChildViewById(rootView, id);
      if (leftCameraTab == null) {
        break missingId;
      }

      id = R.id.left_camera_title_0;
      TextView leftCameraTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (leftCameraTitle0 == null) {
        break missingId;
      }

      id = R.id.left_camera_title_1;
      TextView leftCameraTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (leftCameraTitle1 == null) {
        break missingId;
      }

      id = R.id.right_camera_card;
      CardView rightCameraCard = ViewBindings.findChildViewById(rootView, id);
      if (rightCameraCard == null) {
        break missingId;
      }

      id = R.id.right_camera_tab;
      RelativeLayout rightCameraTab = ViewBindings.findChildViewById(rootView, id);
      if (rightCameraTab == null) {
        break missingId;
      }

      id = R.id.right_camera_title_0;
      TextView rightCameraTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (rightCameraTitle0 == null) {
        break missingId;
      }

      id = R.id.right_camera_title_1;
      TextView rightCameraTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (rightCameraTitle1 == null) {
        break missingId;
      }

      // No cast is needed because the field is a plain View, so bind accepts any root type.
      return new BaseBinocularBarBinding(rootView, leftCameraCard, leftCameraTab, leftCameraTitle0,
          leftCameraTitle1, rightCameraCard, rightCameraTab, rightCameraTitle0, rightCameraTitle1);
    }
    // id still holds the identifier of the child whose lookup failed, which names it in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

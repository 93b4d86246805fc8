/*
 * Keeps typed references to eight views of the dialog_record_land layout under a FrameLayout root.
 * inflate builds the tree and passes its root to bind. bind resolves the ids one at a time and
 * throws a NullPointerException naming the first missing one. Here btnShare2 is a LinearLayout and
 * there is no shareContain1, and captureImage is a BCRoundImageView as in the dialog_record
 * binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCRoundImageView;

/**
 * A view binding for the layout R.layout.dialog_record_land.
 */
public final class DialogRecordLandBinding implements ViewBinding {
  /**
   * bind casts the root it is given to FrameLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnShare1;

  /**
   * LinearLayout here, so a btn_share_2 view of another type fails when bind assigns it.
   */
  @NonNull
  public final LinearLayout btnShare2;

  @NonNull
  public final BCRoundImageView captureImage;

  @NonNull
  public final View frBg;

  @NonNull
  public final ImageView imMore;

  @NonNull
  public final ImageView imToPhotos;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvShareDes;

  /**
   * Called only from bind with eight checked, non-null views.
   */
  private DialogRecordLandBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnShare1,
      @NonNull LinearLayout btnShare2, @NonNull BCRoundImageView captureImage, @NonNull View frBg,
      @NonNull ImageView imMore, @NonNull ImageView imToPhotos, @NonNull TextView titleText,
      @NonNull TextView tvShareDes) {
    this.rootView = rootView;
    this.btnShare1 = btnShare1;
    this.btnShare2 = btnShare2;
    this.captureImage = captureImage;
    this.frBg = frBg;
    this.imMore = imMore;
    this.imToPhotos = imToPhotos;
    this.titleText = titleText;
    this.tvShareDes = tvShareDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordLandBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout's root; a non-null parent still supplies
    // layout params. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_share_1;
      // findChildViewById searches below rootView; a null result ends the block with id left at
      // the id that failed.
      LinearLayout btnShare1 = ViewBindings.findChildViewById(rootView, id);
      if (btnShare1 == null) {
        break missingId;
      }

      id = R.id.btn_share_2;
      LinearLayout btnShare2 = ViewBindings.findChildViewById(rootView, id);
      if (btnShare2 == null) {
        break missingId;
      }

      id = R.id.capture_image;
      BCRoundImageView captureImage = ViewBindings.findChildViewById(rootView, id);
      if (captureImage == null) {
        break missingId;
      }

      id = R.id.fr_bg;
      View frBg = ViewBindings.findChildViewById(rootView, id);
      if (frBg == null) {
        break missingId;
      }

      id = R.id.im_more;
      ImageView imMore = ViewBindings.findChildViewById(rootView, id);
      if (imMore == null) {
        break missingId;
      }

      id = R.id.im_to_photos;
      ImageView imToPhotos = ViewBindings.findChildViewById(rootView, id);
      if (imToPhotos == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_share_des;
      TextView tvShareDes = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDes == null) {
        break missingId;
      }

      return new DialogRecordLandBinding((FrameLayout) rootView, btnShare1, btnShare2, captureImage,
          frBg, imMore, imToPhotos, titleText, tvShareDes);
    }
    // Example: if fr_bg is missing, id holds R.id.fr_bg here and the message names it. im_more,
    // im_to_photos, title_text and tv_share_des are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

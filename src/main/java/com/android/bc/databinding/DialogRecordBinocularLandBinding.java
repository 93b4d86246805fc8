/*
 * Binds eleven views of the dialog_record_binocular_land layout under a FrameLayout root. inflate
 * creates the tree and bind resolves each required id in turn; one missing id aborts with a
 * NullPointerException that names it. Unlike the dialog_record_binocular binding, btnShare2 is a
 * LinearLayout and there is no shareContain1. So this class accepts only a tree with exactly those
 * types at those ids. Fields are final, set once by the private constructor.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.RadioImageView;

/**
 * A view binding for the layout R.layout.dialog_record_binocular_land.
 */
public final class DialogRecordBinocularLandBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires it to be a FrameLayout and casts to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnShare1;

  /**
   * Declared as LinearLayout here, so a btn_share_2 view of another type, such as a CardView,
   * fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout btnShare2;

  @NonNull
  public final RadioImageView captureImage;

  @NonNull
  public final RadioImageView captureImage2;

  /**
   * Checked by bind like the two RadioImageView fields, using its own id capture_images.
   */
  @NonNull
  public final RelativeLayout captureImages;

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
   * Only bind calls this, after every lookup returned a view, so all arguments are non-null.
   */
  private DialogRecordBinocularLandBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnShare1, @NonNull LinearLayout btnShare2,
      @NonNull RadioImageView captureImage, @NonNull RadioImageView captureImage2,
      @NonNull RelativeLayout captureImages, @NonNull View frBg, @NonNull ImageView imMore,
      @NonNull ImageView imToPhotos, @NonNull TextView titleText, @NonNull TextView tvShareDes) {
    this.rootView = rootView;
    this.btnShare1 = btnShare1;
    this.btnShare2 = btnShare2;
    this.captureImage = captureImage;
    this.captureImage2 = captureImage2;
    this.captureImages = captureImages;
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
  public static DialogRecordBinocularLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the root keeps no parent and no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinocularLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is this layout's root and not the parent. The addView
    // below does the attach and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record_binocular_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinocularLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_share_1;
      // Searches the views under rootView by id; a null here means the layout lacks that id, and
      // the block is left with id still set to it.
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
      RadioImageView captureImage = ViewBindings.findChildViewById(rootView, id);
      if (captureImage == null) {
        break missingId;
      }

      id = R.id.capture_image2;
      RadioImageView captureImage2 = ViewBindings.findChildViewById(rootView, id);
      if (captureImage2 == null) {
        break missingId;
      }

      id = R.id.capture_images;
      RelativeLayout captureImages = ViewBindings.findChildViewById(rootView, id);
      if (captureImages == null) {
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

      return new DialogRecordBinocularLandBinding((FrameLayout) rootView, btnShare1, btnShare2,
          captureImage, captureImage2, captureImages, frBg, imMore, imToPhotos, titleText,
          tvShareDes);
    }
    // Example: if every id up to im_to_photos resolves but title_text does not, id holds
    // R.id.title_text here. getResourceName gives its full resource name for the message, and
    // tv_share_des is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

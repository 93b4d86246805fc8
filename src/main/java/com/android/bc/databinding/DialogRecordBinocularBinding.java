/*
 * Holds typed references to eleven views of the dialog_record_binocular layout, reached through a
 * FrameLayout root. The inflate overloads create the tree and pass its root to bind. bind checks
 * each id in turn and returns a binding only if every one resolves; otherwise it throws a
 * NullPointerException naming the first missing id. Compared with the dialog_record binding, it
 * uses RadioImageView for both capture images and also requires capture_images. The references are
 * final and fixed when bind builds the instance.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.RadioImageView;

/**
 * A view binding for the layout R.layout.dialog_record_binocular.
 */
public final class DialogRecordBinocularBinding implements ViewBinding {
  /**
   * bind casts the passed root to FrameLayout, so this layout's root must be one or binding fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnShare1;

  @NonNull
  public final CardView btnShare2;

  /**
   * Typed as RadioImageView, so a view with id capture_image of another type makes bind fail at
   * its assignment.
   */
  @NonNull
  public final RadioImageView captureImage;

  @NonNull
  public final RadioImageView captureImage2;

  /**
   * Required like every other field; bind looks it up by its own id, capture_images, separately
   * from the two capture images.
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
  public final CardView shareContain1;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvShareDes;

  /**
   * Reached only from bind once all eleven lookups succeeded, so no field is ever null.
   */
  private DialogRecordBinocularBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnShare1, @NonNull CardView btnShare2,
      @NonNull RadioImageView captureImage, @NonNull RadioImageView captureImage2,
      @NonNull RelativeLayout captureImages, @NonNull View frBg, @NonNull ImageView imMore,
      @NonNull ImageView imToPhotos, @NonNull CardView shareContain1, @NonNull TextView titleText,
      @NonNull TextView tvShareDes) {
    this.rootView = rootView;
    this.btnShare1 = btnShare1;
    this.btnShare2 = btnShare2;
    this.captureImage = captureImage;
    this.captureImage2 = captureImage2;
    this.captureImages = captureImages;
    this.frBg = frBg;
    this.imMore = imMore;
    this.imToPhotos = imToPhotos;
    this.shareContain1 = shareContain1;
    this.titleText = titleText;
    this.tvShareDes = tvShareDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBinocularBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and no layout
    // params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinocularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is this layout's root; a non-null parent
    // still supplies layout params. The explicit addView then attaches it, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record_binocular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinocularBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_share_1;
      // Each lookup searches below rootView and returns null when no view carries the id. The type
      // comes from the declared local, so a mismatch throws ClassCastException rather than
      // breaking out.
      LinearLayout btnShare1 = ViewBindings.findChildViewById(rootView, id);
      if (btnShare1 == null) {
        break missingId;
      }

      id = R.id.btn_share_2;
      CardView btnShare2 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.share_contain1;
      CardView shareContain1 = ViewBindings.findChildViewById(rootView, id);
      if (shareContain1 == null) {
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

      return new DialogRecordBinocularBinding((FrameLayout) rootView, btnShare1, btnShare2,
          captureImage, captureImage2, captureImages, frBg, imMore, imToPhotos, shareContain1,
          titleText, tvShareDes);
    }
    // Example: with capture_image present and capture_image2 absent, id still holds
    // R.id.capture_image2 here. The message then names that resource, and capture_images and the
    // later ids are not checked at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

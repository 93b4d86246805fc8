/*
 * Wraps the views of the dialog_record layout and keeps typed references to nine of them, so
 * callers need no lookups of their own. Both inflate overloads build the view tree from
 * R.layout.dialog_record and hand its root to bind. bind looks up each required child by id in a
 * fixed order. It either builds the binding or throws, naming the first id it could not find. All
 * fields are final and set once in the private constructor, so a binding always reflects the tree
 * it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCRoundImageView;

/**
 * A view binding for the layout R.layout.dialog_record.
 */
public final class DialogRecordBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to FrameLayout, so a root of any other type
   * fails with ClassCastException before a binding exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnShare1;

  @NonNull
  public final CardView btnShare2;

  @NonNull
  public final BCRoundImageView captureImage;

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
   * Only bind calls this, and only after all nine lookups returned non-null views, so every
   * argument here is already checked.
   */
  private DialogRecordBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnShare1,
      @NonNull CardView btnShare2, @NonNull BCRoundImageView captureImage, @NonNull View frBg,
      @NonNull ImageView imMore, @NonNull ImageView imToPhotos, @NonNull CardView shareContain1,
      @NonNull TextView titleText, @NonNull TextView tvShareDes) {
    this.rootView = rootView;
    this.btnShare1 = btnShare1;
    this.btnShare2 = btnShare2;
    this.captureImage = captureImage;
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
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. A non-null parent only supplies layout params, and the attach happens in the next
    // step. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_share_1;
      // ViewBindings.findChildViewById searches the views below rootView. A null result is the
      // only failure handled here; a view of the wrong type fails at this assignment with
      // ClassCastException.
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

      return new DialogRecordBinding((FrameLayout) rootView, btnShare1, btnShare2, captureImage,
          frBg, imMore, imToPhotos, shareContain1, titleText, tvShareDes);
    }
    // Example: if btn_share_1 is found but btn_share_2 is not, id still holds R.id.btn_share_2
    // here. getResourceName turns it into its full package:type/entry name for the message, and
    // the views after it in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

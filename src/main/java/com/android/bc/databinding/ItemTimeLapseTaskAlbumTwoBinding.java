/*
 * Gives typed access to an album tile built from R.layout.item_time_lapse_task_album_two. It has
 * the same eleven ids, view types and lookup order as ItemTimeLapseTaskAlbumBinding, and differs
 * only in the layout it inflates. The inflate methods create the tree detached, add it to a parent
 * on request, and hand the root to bind. bind either finds every child and builds the binding or
 * throws, naming the first absent id. The root must be a LinearLayout for the final cast to
 * succeed.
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

public final class ItemTimeLapseTaskAlbumTwoBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a LinearLayout rather than a plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final FrameLayout downloadLayout;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivEncrypt;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ImageView thumbnailImageView;

  @NonNull
  public final CardView timeLapseAlbumItemCardView;

  @NonNull
  public final TextView timeLapseAlbumItemNameTv;

  @NonNull
  public final LinearLayout timeLapseDurationLayout;

  @NonNull
  public final TextView timeLapseDurationTv;

  @NonNull
  public final TextView tvCaching;

  private ItemTimeLapseTaskAlbumTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextView, @NonNull FrameLayout downloadLayout,
      @NonNull FrameLayout flBackground, @NonNull ImageView ivEncrypt, @NonNull ImageView ivState,
      @NonNull ImageView thumbnailImageView, @NonNull CardView timeLapseAlbumItemCardView,
      @NonNull TextView timeLapseAlbumItemNameTv,
      @NonNull LinearLayout timeLapseDurationLayout, @NonNull TextView timeLapseDurationTv,
      @NonNull TextView tvCaching) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.downloadLayout = downloadLayout;
    this.flBackground = flBackground;
    this.ivEncrypt = ivEncrypt;
    this.ivState = ivState;
    this.thumbnailImageView = thumbnailImageView;
    this.timeLapseAlbumItemCardView = timeLapseAlbumItemCardView;
    this.timeLapseAlbumItemNameTv = timeLapseAlbumItemNameTv;
    this.timeLapseDurationLayout = timeLapseDurationLayout;
    this.timeLapseDurationTv = timeLapseDurationTv;
    this.tvCaching = tvCaching;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeLapseTaskAlbumTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeLapseTaskAlbumTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the item root instead of parent, and the parent only
    // supplies layout params. addView then attaches it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_time_lapse_task_album_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeLapseTaskAlbumTwoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      // The lookup order sets which id is reported. For example, with ivState and
      // thumbnail_image_view both absent, the error names ivState.
      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.download_layout;
      FrameLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.flBackground;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.ivEncrypt;
      ImageView ivEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypt == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.thumbnail_image_view;
      ImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.time_lapse_album_item_card_view;
      CardView timeLapseAlbumItemCardView = ViewBindings.findChildViewById(rootView, id);
      if (timeLapseAlbumItemCardView == null) {
        break missingId;
      }

      id = R.id.time_lapse_album_item_name_tv;
      TextView timeLapseAlbumItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (timeLapseAlbumItemNameTv == null) {
        break missingId;
      }

      id = R.id.time_lapse_duration_layout;
      LinearLayout timeLapseDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLapseDurationLayout == null) {
        break missingId;
      }

      id = R.id.time_lapse_duration_tv;
      TextView timeLapseDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (timeLapseDurationTv == null) {
        break missingId;
      }

      id = R.id.tvCaching;
      TextView tvCaching = ViewBindings.findChildViewById(rootView, id);
      if (tvCaching == null) {
        break missingId;
      }

      // Non-LinearLayout roots fail this cast with ClassCastException. The several TextView and
      // FrameLayout arguments share types, so an order mistake among them would compile but bind
      // the wrong views.
      return new ItemTimeLapseTaskAlbumTwoBinding((LinearLayout) rootView, dateTextView,
          downloadLayout, flBackground, ivEncrypt, ivState, thumbnailImageView,
          timeLapseAlbumItemCardView, timeLapseAlbumItemNameTv, timeLapseDurationLayout,
          timeLapseDurationTv, tvCaching);
    }
    // id still holds the failing id here. getResourceName gives its full resource name and would
    // throw Resources.NotFoundException if these resources lacked that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

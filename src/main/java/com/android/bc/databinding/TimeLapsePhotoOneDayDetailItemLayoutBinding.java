/*
 * Binds the R.layout.time_lapse_photo_one_day_detail_item_layout tree, whose root is a
 * FrameLayout, to a plain View named background and two ImageViews. inflate creates the tree
 * without attaching it, adds it to the parent only on request and then calls bind. bind resolves
 * the three IDs in order and either builds the holder or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class TimeLapsePhotoOneDayDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is typed as a plain View, so any widget carrying R.id.background satisfies the
   * lookup without a narrower type being required.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView ivEncryptStatus;

  @NonNull
  public final ImageView timeLapsePhotoOneDayDetailImageView;

  private TimeLapsePhotoOneDayDetailItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View background, @NonNull ImageView ivEncryptStatus,
      @NonNull ImageView timeLapsePhotoOneDayDetailImageView) {
    this.rootView = rootView;
    this.background = background;
    this.ivEncryptStatus = ivEncryptStatus;
    this.timeLapsePhotoOneDayDetailImageView = timeLapsePhotoOneDayDetailImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapsePhotoOneDayDetailItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapsePhotoOneDayDetailItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters because attaching is forced off. The
    // explicit addView below is the only point where the root joins the parent.
    View root = inflater.inflate(R.layout.time_lapse_photo_one_day_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapsePhotoOneDayDetailItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked as background, then ivEncryptStatus, then the image view. The first
    // null sets id and breaks out, so a later lookup never runs after an earlier one fails.
    missingId: {
      View background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }

      ImageView ivEncryptStatus = ViewBindings.findChildViewById(rootView, R.id.ivEncryptStatus);
      if (ivEncryptStatus == null) {
        id = R.id.ivEncryptStatus;
        break missingId;
      }

      ImageView timeLapsePhotoOneDayDetailImageView = ViewBindings.findChildViewById(rootView, R.id.time_lapse_photo_one_day_detail_image_view);
      if (timeLapsePhotoOneDayDetailImageView == null) {
        id = R.id.time_lapse_photo_one_day_detail_image_view;
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout, or it throws a ClassCastException.
      return new TimeLapsePhotoOneDayDetailItemLayoutBinding((FrameLayout) rootView, background,
          ivEncryptStatus, timeLapsePhotoOneDayDetailImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

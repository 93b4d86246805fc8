/*
 * Wraps one inflated time_lapse_album_item_layout tree and keeps a typed, final reference to each
 * of its eight required child views. Both inflate overloads end in bind, and callers that already
 * have the view tree can call bind directly. bind looks up every child before the private
 * constructor runs. A finished instance therefore never holds a null field, and if any child is
 * absent bind throws instead of returning a partial binding.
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

public final class TimeLapseAlbumItemLayoutBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to LinearLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final FrameLayout downloadLayout;

  @NonNull
  public final ImageView thumbnailImageView;

  @NonNull
  public final CardView timeLapseAlbumItemCardView;

  @NonNull
  public final ImageView timeLapseAlbumItemDeleteButton;

  @NonNull
  public final TextView timeLapseAlbumItemNameTv;

  @NonNull
  public final LinearLayout timeLapseDurationLayout;

  @NonNull
  public final TextView timeLapseDurationTv;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it passes only
   * views it has already checked for null.
   */
  private TimeLapseAlbumItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextView, @NonNull FrameLayout downloadLayout,
      @NonNull ImageView thumbnailImageView, @NonNull CardView timeLapseAlbumItemCardView,
      @NonNull ImageView timeLapseAlbumItemDeleteButton,
      @NonNull TextView timeLapseAlbumItemNameTv,
      @NonNull LinearLayout timeLapseDurationLayout, @NonNull TextView timeLapseDurationTv) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.downloadLayout = downloadLayout;
    this.thumbnailImageView = thumbnailImageView;
    this.timeLapseAlbumItemCardView = timeLapseAlbumItemCardView;
    this.timeLapseAlbumItemDeleteButton = timeLapseAlbumItemDeleteButton;
    this.timeLapseAlbumItemNameTv = timeLapseAlbumItemNameTv;
    this.timeLapseDurationLayout = timeLapseDurationLayout;
    this.timeLapseDurationTv = timeLapseDurationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapseAlbumItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for a null parent and false, so the new tree is neither given a parent nor
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapseAlbumItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, even when a parent is given. The parent only
    // supplies layout parameters for the root, and attaching happens separately below, so root
    // stays the inflated item view rather than becoming the parent.
    View root = inflater.inflate(R.layout.time_lapse_album_item_layout, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView, so a caller
    // that passes true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapseAlbumItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing, the first one in
      // this sequence is the one reported. For example, if date_text_view is found but
      // download_layout is not, the break happens with id set to R.id.download_layout.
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

      id = R.id.time_lapse_album_item_delete_button;
      ImageView timeLapseAlbumItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (timeLapseAlbumItemDeleteButton == null) {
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

      // If the tree given to bind has a root other than a LinearLayout, this cast throws
      // ClassCastException instead.
      return new TimeLapseAlbumItemLayoutBinding((LinearLayout) rootView, dateTextView,
          downloadLayout, thumbnailImageView, timeLapseAlbumItemCardView,
          timeLapseAlbumItemDeleteButton, timeLapseAlbumItemNameTv, timeLapseDurationLayout,
          timeLapseDurationTv);
    }
    // This is reached only through a break. getResourceName returns the package:type/entry form,
    // so a missing download_layout produces a message ending in id/download_layout; an id the
    // resources do not know would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to one album tile: a card with a thumbnail, state and encrypt icons, a
 * download area, a name, a date, a duration block and a caching label. Both inflate methods build
 * R.layout.item_time_lapse_task_album without attaching, optionally add it to a parent, and pass
 * the root to bind. bind checks eleven ids in a fixed sequence and only then constructs the
 * binding. Any absent id ends the sequence and throws, and the root must be a LinearLayout. Each
 * field is final and set once in the private constructor, so a binding always refers to the same
 * views.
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

public final class ItemTimeLapseTaskAlbumBinding implements ViewBinding {
  /**
   * Reached through getRoot, which returns it typed as LinearLayout for callers that need that
   * type.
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

  private ItemTimeLapseTaskAlbumBinding(@NonNull LinearLayout rootView,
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
  public static ItemTimeLapseTaskAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeLapseTaskAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root itself, and attaching happens by addView below.
    // That call needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_time_lapse_task_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeLapseTaskAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      // Checks run in this order, which decides which id the exception names. For example, with
      // both download_layout and tvCaching absent, download_layout is reported.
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

      // The cast throws ClassCastException for a non-LinearLayout root. Four arguments are
      // TextViews, so misordering dateTextView, timeLapseAlbumItemNameTv, timeLapseDurationTv or
      // tvCaching would compile but cross-wire those fields.
      return new ItemTimeLapseTaskAlbumBinding((LinearLayout) rootView, dateTextView, downloadLayout,
          flBackground, ivEncrypt, ivState, thumbnailImageView, timeLapseAlbumItemCardView,
          timeLapseAlbumItemNameTv, timeLapseDurationLayout, timeLapseDurationTv, tvCaching);
    }
    // getResourceName turns the failing id into its full resource name. It would itself throw
    // Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

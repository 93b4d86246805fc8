/*
 * Holds the three views of R.layout.time_lapse_photo_album_item under a LinearLayout root: a
 * CardView, a TextView and a RecyclerView. inflate builds the tree from the layout and hands it to
 * bind, which looks each child up by ID in a fixed order and stops at the first one not found. The
 * binding is only constructed once all three lookups succeed, so every public field is non-null
 * afterwards.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class TimeLapsePhotoAlbumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView timeLapsePhotoAlbumCardItem;

  @NonNull
  public final TextView timeLapsePhotoAlbumDateTv;

  @NonNull
  public final RecyclerView timeLapsePhotoAlbumRecyelerView;

  private TimeLapsePhotoAlbumItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView timeLapsePhotoAlbumCardItem, @NonNull TextView timeLapsePhotoAlbumDateTv,
      @NonNull RecyclerView timeLapsePhotoAlbumRecyelerView) {
    this.rootView = rootView;
    this.timeLapsePhotoAlbumCardItem = timeLapsePhotoAlbumCardItem;
    this.timeLapsePhotoAlbumDateTv = timeLapsePhotoAlbumDateTv;
    this.timeLapsePhotoAlbumRecyelerView = timeLapsePhotoAlbumRecyelerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapsePhotoAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapsePhotoAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, and the parent only supplies
    // layout parameters. Attaching happens through addView when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.time_lapse_photo_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapsePhotoAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: card, then date text, then RecyclerView. If both the card and the
    // RecyclerView are absent, only the card's ID reaches the exception message, because the break
    // leaves the block at the first failure.
    missingId: {
      CardView timeLapsePhotoAlbumCardItem = ViewBindings.findChildViewById(rootView, R.id.time_lapse_photo_album_card_item);
      if (timeLapsePhotoAlbumCardItem == null) {
        id = R.id.time_lapse_photo_album_card_item;
        break missingId;
      }

      TextView timeLapsePhotoAlbumDateTv = ViewBindings.findChildViewById(rootView, R.id.time_lapse_photo_album_date_tv);
      if (timeLapsePhotoAlbumDateTv == null) {
        id = R.id.time_lapse_photo_album_date_tv;
        break missingId;
      }

      RecyclerView timeLapsePhotoAlbumRecyelerView = ViewBindings.findChildViewById(rootView, R.id.time_lapse_photo_album_recyeler_view);
      if (timeLapsePhotoAlbumRecyelerView == null) {
        id = R.id.time_lapse_photo_album_recyeler_view;
        break missingId;
      }

      return new TimeLapsePhotoAlbumItemBinding((LinearLayout) rootView, timeLapsePhotoAlbumCardItem,
          timeLapsePhotoAlbumDateTv, timeLapsePhotoAlbumRecyelerView);
    }
    // getResourceName turns the numeric ID back into its full resource name so that the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the base_carmera_list_recyclerview_item layout, rooted in a LinearLayout, to two images,
 * an inner layout and a title text. The inflate overloads create the item and pass its root to
 * bind. bind looks each child up in a fixed order and builds the holder only when all four exist;
 * otherwise it throws naming the first id it could not find. Field names follow the ids exactly,
 * including their mixed spellings.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class BaseCarmeraListRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id spelling differs between children (base_camera_list_item_left_image versus
   * base_carmera_list_item_right_image), and each lookup must use the exact one declared in the
   * layout.
   */
  @NonNull
  public final ImageView baseCameraListItemLeftImage;

  /**
   * An inner LinearLayout, separate from the LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout baseCameraListLayout;

  @NonNull
  public final ImageView baseCarmeraListItemRightImage;

  @NonNull
  public final TextView baseCarmeraListItemTile;

  /**
   * Two arguments are ImageViews, so swapping the left and right images here would still compile;
   * the order must match the call in bind.
   */
  private BaseCarmeraListRecyclerviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView baseCameraListItemLeftImage,
      @NonNull LinearLayout baseCameraListLayout,
      @NonNull ImageView baseCarmeraListItemRightImage,
      @NonNull TextView baseCarmeraListItemTile) {
    this.rootView = rootView;
    this.baseCameraListItemLeftImage = baseCameraListItemLeftImage;
    this.baseCameraListLayout = baseCameraListLayout;
    this.baseCarmeraListItemRightImage = baseCarmeraListItemRightImage;
    this.baseCarmeraListItemTile = baseCarmeraListItemTile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCarmeraListRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item with no parent LayoutParams applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCarmeraListRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; it is attached below, and only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_carmera_list_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCarmeraListRecyclerviewItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.base_camera_list_item_left_image;
      // Lookups go left image, list layout, right image, title. If the right image and the title
      // are both absent, the message names base_carmera_list_item_right_image.
      ImageView baseCameraListItemLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (baseCameraListItemLeftImage == null) {
        break missingId;
      }

      id = R.id.base_camera_list_layout;
      LinearLayout baseCameraListLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseCameraListLayout == null) {
        break missingId;
      }

      id = R.id.base_carmera_list_item_right_image;
      ImageView baseCarmeraListItemRightImage = ViewBindings.findChildViewById(rootView, id);
      if (baseCarmeraListItemRightImage == null) {
        break missingId;
      }

      id = R.id.base_carmera_list_item_tile;
      TextView baseCarmeraListItemTile = ViewBindings.findChildViewById(rootView, id);
      if (baseCarmeraListItemTile == null) {
        break missingId;
      }

      // The cast requires the item's root to be a LinearLayout; any other root throws
      // ClassCastException after all lookups succeed.
      return new BaseCarmeraListRecyclerviewItemBinding((LinearLayout) rootView,
          baseCameraListItemLeftImage, baseCameraListLayout, baseCarmeraListItemRightImage,
          baseCarmeraListItemTile);
    }
    // id is the identifier of the failed lookup, so the message points to the child absent from
    // the inflated item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

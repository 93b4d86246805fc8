/*
 * Gives typed access to the views of the unbind_recyclerview_item layout. inflate builds the view
 * tree and passes its root to bind, which finds five child views by id and stores them in final
 * fields next to a LinearLayout root; bind also works on a tree inflated elsewhere. A missing id
 * ends binding with a NullPointerException that names the resource.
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

/**
 * A view binding class represents a layout file.
 */
public final class UnbindRecyclerviewItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts its argument to LinearLayout, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView baseCameraListItemLeftImage;

  @NonNull
  public final ImageView baseCameraListItemRightImage;

  @NonNull
  public final LinearLayout baseCameraListLayout;

  @NonNull
  public final TextView baseCarmeraListItemTile;

  /**
   * Held as a LottieAnimationView from the Lottie library rather than a plain ImageView, so
   * callers get the animation view's own methods through this field.
   */
  @NonNull
  public final LottieAnimationView baseUnbindLoadImage;

  private UnbindRecyclerviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView baseCameraListItemLeftImage,
      @NonNull ImageView baseCameraListItemRightImage,
      @NonNull LinearLayout baseCameraListLayout, @NonNull TextView baseCarmeraListItemTile,
      @NonNull LottieAnimationView baseUnbindLoadImage) {
    this.rootView = rootView;
    this.baseCameraListItemLeftImage = baseCameraListItemLeftImage;
    this.baseCameraListItemRightImage = baseCameraListItemRightImage;
    this.baseCameraListLayout = baseCameraListLayout;
    this.baseCarmeraListItemTile = baseCarmeraListItemTile;
    this.baseUnbindLoadImage = baseUnbindLoadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnbindRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent only to get its layout params, and addView attaches it
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static UnbindRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unbind_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnbindRecyclerviewItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order of id name; the first null breaks out with its id still in
    // id, and the code after the block reports it.
    missingId: {
      id = R.id.base_camera_list_item_left_image;
      ImageView baseCameraListItemLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (baseCameraListItemLeftImage == null) {
        break missingId;
      }

      id = R.id.base_camera_list_item_right_image;
      ImageView baseCameraListItemRightImage = ViewBindings.findChildViewById(rootView, id);
      if (baseCameraListItemRightImage == null) {
        break missingId;
      }

      id = R.id.base_camera_list_layout;
      LinearLayout baseCameraListLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseCameraListLayout == null) {
        break missingId;
      }

      id = R.id.base_carmera_list_item_tile;
      TextView baseCarmeraListItemTile = ViewBindings.findChildViewById(rootView, id);
      if (baseCarmeraListItemTile == null) {
        break missingId;
      }

      id = R.id.base_unbind_loadImage;
      LottieAnimationView baseUnbindLoadImage = ViewBindings.findChildViewById(rootView, id);
      if (baseUnbindLoadImage == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new UnbindRecyclerviewItemBinding((LinearLayout) rootView, baseCameraListItemLeftImage,
          baseCameraListItemRightImage, baseCameraListLayout, baseCarmeraListItemTile,
          baseUnbindLoadImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the remote_base_camera_manage_recycler_holder layout to typed fields, so
 * callers reach the card's two images, its linear layout and its title text without looking them
 * up again. Callers either use an inflate method, which ends in bind, or pass an already inflated
 * root straight to bind. bind checks each required child in turn and builds an instance only when
 * all four are found, so every public field is non-null afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteBaseCameraManageRecyclerHolderBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to CardView; getRoot returns it unchanged.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView baseCameraListItemLeftImage;

  @NonNull
  public final ImageView baseCameraListItemRightImage;

  @NonNull
  public final LinearLayout baseCameraListLayout;

  @NonNull
  public final TextView baseCarmeraListItemTile;

  private RemoteBaseCameraManageRecyclerHolderBinding(@NonNull CardView rootView,
      @NonNull ImageView baseCameraListItemLeftImage,
      @NonNull ImageView baseCameraListItemRightImage, @NonNull LinearLayout baseCameraListLayout,
      @NonNull TextView baseCarmeraListItemTile) {
    this.rootView = rootView;
    this.baseCameraListItemLeftImage = baseCameraListItemLeftImage;
    this.baseCameraListItemRightImage = baseCameraListItemRightImage;
    this.baseCameraListLayout = baseCameraListLayout;
    this.baseCarmeraListItemTile = baseCarmeraListItemTile;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteBaseCameraManageRecyclerHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteBaseCameraManageRecyclerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent,
    // which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.remote_base_camera_manage_recycler_holder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteBaseCameraManageRecyclerHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so on the first null result the break leaves id holding
    // the missing view's ID and later views are not looked up.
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

      // The cast throws ClassCastException if the root is not a CardView, even after all four
      // children were found.
      return new RemoteBaseCameraManageRecyclerHolderBinding((CardView) rootView,
          baseCameraListItemLeftImage, baseCameraListItemRightImage, baseCameraListLayout,
          baseCarmeraListItemTile);
    }
    // Reached only through a break; getResourceName turns the missing ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

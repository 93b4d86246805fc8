/*
 * Binds the ptz_cruise_add_item_layout layout, whose ConstraintLayout root holds an icon, a shaped
 * image, a selection image and a title. bind resolves those four children by id in that order and
 * throws a NullPointerException naming the first one absent. The root itself is exposed twice: as
 * rootView through getRoot, and as ptzTabPtContainer.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PtzCruiseAddItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView presetItemIcon;

  @NonNull
  public final ShapeableImageView presetItemImage;

  @NonNull
  public final ImageView presetItemSelBtn;

  @NonNull
  public final TextView presetItemTitle;

  /**
   * Same object as rootView. bind assigns it by casting the root rather than by searching for it.
   */
  @NonNull
  public final ConstraintLayout ptzTabPtContainer;

  private PtzCruiseAddItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView presetItemIcon, @NonNull ShapeableImageView presetItemImage,
      @NonNull ImageView presetItemSelBtn, @NonNull TextView presetItemTitle,
      @NonNull ConstraintLayout ptzTabPtContainer) {
    this.rootView = rootView;
    this.presetItemIcon = presetItemIcon;
    this.presetItemImage = presetItemImage;
    this.presetItemSelBtn = presetItemSelBtn;
    this.presetItemTitle = presetItemTitle;
    this.ptzTabPtContainer = ptzTabPtContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzCruiseAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzCruiseAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root parent's layout parameters
    // without adding it. Adding happens only when attachToParent is true, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.ptz_cruise_add_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtzCruiseAddItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.preset_item_icon;
      ImageView presetItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (presetItemIcon == null) {
        break missingId;
      }

      id = R.id.preset_item_image;
      ShapeableImageView presetItemImage = ViewBindings.findChildViewById(rootView, id);
      if (presetItemImage == null) {
        break missingId;
      }

      id = R.id.preset_item_sel_btn;
      ImageView presetItemSelBtn = ViewBindings.findChildViewById(rootView, id);
      if (presetItemSelBtn == null) {
        break missingId;
      }

      id = R.id.preset_item_title;
      TextView presetItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetItemTitle == null) {
        break missingId;
      }

      // There is no lookup and no null check here. The root is not among the descendants that
      // findChildViewById searches, and it is already known to be non-null, so the container is
      // simply the root cast.
      ConstraintLayout ptzTabPtContainer = (ConstraintLayout) rootView;

      // The first and last constructor arguments come from the same cast, so a root that is not a
      // ConstraintLayout fails before the binding is built.
      return new PtzCruiseAddItemLayoutBinding((ConstraintLayout) rootView, presetItemIcon,
          presetItemImage, presetItemSelBtn, presetItemTitle, ptzTabPtContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

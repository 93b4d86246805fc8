/*
 * Binds the views of the ptz_preset_item_full_layout resource, which holds a card with content,
 * edit and remove buttons, an icon, a ShapeableImageView and a title. inflate creates the tree and
 * always routes it through bind. bind searches for each child by id in a fixed order and builds
 * the instance only when all seven are found. Otherwise it throws with the resource name of the
 * first missing id. The root is stored twice, as rootView and as ptzTabPtContainer.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PtzPresetItemFullLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and identical to ptzTabPtContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView presetItemCard;

  @NonNull
  public final ConstraintLayout presetItemContent;

  @NonNull
  public final ImageView presetItemEditBtn;

  @NonNull
  public final ImageView presetItemIcon;

  /**
   * ShapeableImageView comes from the Material Components library. The lookup is typed to it, so
   * the view under preset_item_image must be that class.
   */
  @NonNull
  public final ShapeableImageView presetItemImage;

  @NonNull
  public final ImageView presetItemRemoveBtn;

  @NonNull
  public final TextView presetItemTitle;

  @NonNull
  public final RelativeLayout ptzTabPtContainer;

  /**
   * Private, so only bind creates instances, and only after every lookup returned non-null.
   */
  private PtzPresetItemFullLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView presetItemCard, @NonNull ConstraintLayout presetItemContent,
      @NonNull ImageView presetItemEditBtn, @NonNull ImageView presetItemIcon,
      @NonNull ShapeableImageView presetItemImage, @NonNull ImageView presetItemRemoveBtn,
      @NonNull TextView presetItemTitle, @NonNull RelativeLayout ptzTabPtContainer) {
    this.rootView = rootView;
    this.presetItemCard = presetItemCard;
    this.presetItemContent = presetItemContent;
    this.presetItemEditBtn = presetItemEditBtn;
    this.presetItemIcon = presetItemIcon;
    this.presetItemImage = presetItemImage;
    this.presetItemRemoveBtn = presetItemRemoveBtn;
    this.presetItemTitle = presetItemTitle;
    this.ptzTabPtContainer = ptzTabPtContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzPresetItemFullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzPresetItemFullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. A given parent only provides layout params,
    // and the addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ptz_preset_item_full_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the attach means a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PtzPresetItemFullLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so the throw after the block reports which one failed.
    int id;
    // A break anywhere inside jumps past the return to the throw. Completing the block means every
    // child was found.
    missingId: {
      id = R.id.preset_item_card;
      // Searches the views below rootView. A null result means the id is not present in this tree.
      CardView presetItemCard = ViewBindings.findChildViewById(rootView, id);
      if (presetItemCard == null) {
        break missingId;
      }

      id = R.id.preset_item_content;
      ConstraintLayout presetItemContent = ViewBindings.findChildViewById(rootView, id);
      if (presetItemContent == null) {
        break missingId;
      }

      id = R.id.preset_item_edit_btn;
      ImageView presetItemEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (presetItemEditBtn == null) {
        break missingId;
      }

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

      id = R.id.preset_item_remove_btn;
      ImageView presetItemRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (presetItemRemoveBtn == null) {
        break missingId;
      }

      id = R.id.preset_item_title;
      TextView presetItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetItemTitle == null) {
        break missingId;
      }

      // The root is cast after all seven lookups. A root of another type therefore surfaces as
      // ClassCastException only once every child has been found.
      RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

      return new PtzPresetItemFullLayoutBinding((RelativeLayout) rootView, presetItemCard,
          presetItemContent, presetItemEditBtn, presetItemIcon, presetItemImage,
          presetItemRemoveBtn, presetItemTitle, ptzTabPtContainer);
    }
    // Example: with no preset_item_title in the tree, the six earlier lookups pass, id is
    // R.id.preset_item_title, and that resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of an item layout that is inflated straight into a caller's parent, so the
 * parent itself becomes the binding root. inflate adds the layout's children to the parent and
 * then calls bind on that parent. bind looks up four required views beneath it and returns typed
 * references, or throws naming the first one it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class FisheyeImageTypeItemViewBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind; when the binding comes from inflate this is the
   * caller's parent, not a view from the item layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTitle;

  private FisheyeImageTypeItemViewBinding(@NonNull View rootView, @NonNull CardView card,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FisheyeImageTypeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked by hand because the layout is added to it directly and it then serves
    // as the root for bind, so a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fisheye_image_type_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FisheyeImageTypeItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id holding the first missing view
    // in lookup order; for example, if iv_icon is absent, iv_select is never sought and the
    // message names iv_icon.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FisheyeImageTypeItemViewBinding(rootView, card, ivIcon, ivSelect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

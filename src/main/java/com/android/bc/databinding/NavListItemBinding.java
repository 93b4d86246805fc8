/*
 * Binds the nav_list_item layout, whose root is a RelativeLayout, to six typed fields. The inflate
 * overloads inflate the layout and hand its root to bind. bind finds five children by id and
 * throws on the first one missing; it takes the sixth, llContainer, as the root itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class NavListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idImgView;

  @NonNull
  public final TextView idTextView;

  /**
   * The same object as rootView, so getRoot and llContainer can be used interchangeably.
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final ImageView navItemRedDot;

  @NonNull
  public final TextView tvSub;

  /**
   * Held as a plain View, so the view with this id may be any View subclass.
   */
  @NonNull
  public final View vDiv;

  private NavListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idImgView,
      @NonNull TextView idTextView, @NonNull RelativeLayout llContainer,
      @NonNull ImageView navItemRedDot, @NonNull TextView tvSub, @NonNull View vDiv) {
    this.rootView = rootView;
    this.idImgView = idImgView;
    this.idTextView = idTextView;
    this.llContainer = llContainer;
    this.navItemRedDot = navItemRedDot;
    this.tvSub = tvSub;
    this.vDiv = vDiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned view is the item's root; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.nav_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_img_view;
      ImageView idImgView = ViewBindings.findChildViewById(rootView, id);
      if (idImgView == null) {
        break missingId;
      }

      id = R.id.id_text_view;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never cause the missing-view
      // exception. The cast throws ClassCastException if the root is not a RelativeLayout, before
      // the remaining lookups run.
      RelativeLayout llContainer = (RelativeLayout) rootView;

      id = R.id.nav_item_red_dot;
      ImageView navItemRedDot = ViewBindings.findChildViewById(rootView, id);
      if (navItemRedDot == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.v_div;
      View vDiv = ViewBindings.findChildViewById(rootView, id);
      if (vDiv == null) {
        break missingId;
      }

      return new NavListItemBinding((RelativeLayout) rootView, idImgView, idTextView, llContainer,
          navItemRedDot, tvSub, vDiv);
    }
    // id holds whichever lookup broke out. For example, it is R.id.tv_sub when the image, text and
    // red dot were all found but tv_sub was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

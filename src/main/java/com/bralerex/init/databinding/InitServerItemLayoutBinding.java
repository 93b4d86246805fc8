/*
 * Holds the views of R.layout.init_server_item_layout, whose root is a RelativeLayout. inflate
 * builds the tree and passes its root to bind, which looks up three children by id and throws,
 * naming the first one absent. The fourth field, ptzTabPtContainer, is not looked up: it is the
 * root itself, so an instance holds the same RelativeLayout twice, once as rootView and once in
 * that field.
 */
package com.bralerex.init.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.bralerex.init.R;

public final class InitServerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemSelBtn;

  @NonNull
  public final TextView itemTitle;

  /**
   * A LottieAnimationView from the Lottie library; this class neither starts nor stops its
   * animation.
   */
  @NonNull
  public final LottieAnimationView loadView;

  @NonNull
  public final RelativeLayout ptzTabPtContainer;

  private InitServerItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemSelBtn, @NonNull TextView itemTitle,
      @NonNull LottieAnimationView loadView, @NonNull RelativeLayout ptzTabPtContainer) {
    this.rootView = rootView;
    this.itemSelBtn = itemSelBtn;
    this.itemTitle = itemTitle;
    this.loadView = loadView;
    this.ptzTabPtContainer = ptzTabPtContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitServerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitServerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params for the RelativeLayout root; attachToRoot is false, so
    // the root, not parent, is returned.
    View root = inflater.inflate(R.layout.init_server_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitServerItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_sel_btn;
      ImageView itemSelBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemSelBtn == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.load_view;
      LottieAnimationView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken by casting
      // rootView instead of by a lookup.
      RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

      return new InitServerItemLayoutBinding((RelativeLayout) rootView, itemSelBtn, itemTitle,
          loadView, ptzTabPtContainer);
    }
    // id holds whichever of item_sel_btn, item_title or load_view failed first, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

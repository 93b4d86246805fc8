/*
 * Binds the display_image_layout_fragment layout's four child views to final fields: two
 * FisheyeImageTypeItemView items, a cover ImageView and a BCNavigationBar. Both inflate overloads
 * end in bind. bind finds each child by id in declaration order and returns a binding only when
 * all four exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.FisheyeImageTypeItemView;
import com.bc.library.component.BCNavigationBar;

public final class DisplayImageLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FisheyeImageTypeItemView itemExpand;

  @NonNull
  public final FisheyeImageTypeItemView itemFisheye;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final BCNavigationBar navBar;

  /**
   * Private, so a binding is only produced by bind after all four lookups succeeded, which keeps
   * every public field non-null.
   */
  private DisplayImageLayoutFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FisheyeImageTypeItemView itemExpand,
      @NonNull FisheyeImageTypeItemView itemFisheye, @NonNull ImageView ivCover,
      @NonNull BCNavigationBar navBar) {
    this.rootView = rootView;
    this.itemExpand = itemExpand;
    this.itemFisheye = itemFisheye;
    this.ivCover = ivCover;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayImageLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayImageLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens separately so that the layout
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.display_image_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayImageLayoutFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks to the throw with id left at that view; for example, a missing iv_cover
    // after both items were found reports iv_cover, and nav_bar is never checked.
    missingId: {
      id = R.id.item_expand;
      FisheyeImageTypeItemView itemExpand = ViewBindings.findChildViewById(rootView, id);
      if (itemExpand == null) {
        break missingId;
      }

      id = R.id.item_fisheye;
      FisheyeImageTypeItemView itemFisheye = ViewBindings.findChildViewById(rootView, id);
      if (itemFisheye == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new DisplayImageLayoutFragmentBinding((ConstraintLayout) rootView, itemExpand,
          itemFisheye, ivCover, navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

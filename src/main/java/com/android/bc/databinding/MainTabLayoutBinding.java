/*
 * Binds the main_tab_layout layout, exposing four ImageViews and four LinearLayouts whose names
 * pair up as explore, home, me and service. The inflate methods inflate the layout and pass its
 * root to bind. bind checks the eight ids in a fixed order, the ImageViews first and then the
 * LinearLayouts. The first id not found ends the checks and is named in a NullPointerException, so
 * only a layout with all eight yields a binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class MainTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExplore;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final LinearLayout llExploreLayout;

  @NonNull
  public final LinearLayout llHomeLayout;

  @NonNull
  public final LinearLayout llMeLayout;

  @NonNull
  public final LinearLayout llSerViceLayout;

  private MainTabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivExplore,
      @NonNull ImageView ivHome, @NonNull ImageView ivMe, @NonNull ImageView ivService,
      @NonNull LinearLayout llExploreLayout, @NonNull LinearLayout llHomeLayout,
      @NonNull LinearLayout llMeLayout, @NonNull LinearLayout llSerViceLayout) {
    this.rootView = rootView;
    this.ivExplore = ivExplore;
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.ivService = ivService;
    this.llExploreLayout = llExploreLayout;
    this.llHomeLayout = llHomeLayout;
    this.llMeLayout = llMeLayout;
    this.llSerViceLayout = llSerViceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached so bind gets the layout root itself. When
   * attachToParent is true, addView appends it as parent's last child. A null parent in that case
   * throws a NullPointerException before bind runs.
   */
  @NonNull
  public static MainTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The block is left at the first miss. For example, if both ivMe and llHomeLayout are missing,
   * the exception names ivMe, because the ImageView ids are checked before the LinearLayout ids.
   */
  @NonNull
  public static MainTabLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ivExplore;
      ImageView ivExplore = ViewBindings.findChildViewById(rootView, id);
      if (ivExplore == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMe;
      ImageView ivMe = ViewBindings.findChildViewById(rootView, id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.ivService;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.llExploreLayout;
      LinearLayout llExploreLayout = ViewBindings.findChildViewById(rootView, id);
      if (llExploreLayout == null) {
        break missingId;
      }

      id = R.id.llHomeLayout;
      LinearLayout llHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHomeLayout == null) {
        break missingId;
      }

      id = R.id.llMeLayout;
      LinearLayout llMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMeLayout == null) {
        break missingId;
      }

      id = R.id.llSerViceLayout;
      LinearLayout llSerViceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSerViceLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups return views. The root must be a ConstraintLayout or
      // this cast throws.
      return new MainTabLayoutBinding((ConstraintLayout) rootView, ivExplore, ivHome, ivMe,
          ivService, llExploreLayout, llHomeLayout, llMeLayout, llSerViceLayout);
    }
    // The message carries the resource name of the id still held in id, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_record_photo_album_page layout: a root ConstraintLayout, two
 * bars named clBar and clLandscapeBar, each with its own back image, menu image and title, and a
 * ViewPager2. The portrait-named and land-named views must all be present in the same inflated
 * layout, because bind requires all nine and rejects the layout otherwise. The inflate methods
 * only create the view tree and then hand it to bind, which builds the instance.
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
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;

public final class FragmentRecordPhotoAlbumPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final ConstraintLayout clLandscapeBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLandBack;

  @NonNull
  public final ImageView ivLandMenu;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvLandTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only from bind, after every view has been checked to be non-null.
   */
  private FragmentRecordPhotoAlbumPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBar, @NonNull ConstraintLayout clLandscapeBar,
      @NonNull ImageView ivBack, @NonNull ImageView ivLandBack, @NonNull ImageView ivLandMenu,
      @NonNull ImageView ivMenu, @NonNull TextView tvLandTitle, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clBar = clBar;
    this.clLandscapeBar = clLandscapeBar;
    this.ivBack = ivBack;
    this.ivLandBack = ivLandBack;
    this.ivLandMenu = ivLandMenu;
    this.ivMenu = ivMenu;
    this.tvLandTitle = tvLandTitle;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordPhotoAlbumPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordPhotoAlbumPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; passing the parent only lets the inflater build fitting layout
    // params.
    View root = inflater.inflate(R.layout.fragment_record_photo_album_page, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordPhotoAlbumPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in a fixed order, so when several are missing only the first one in this
    // order is named in the error.
    missingId: {
      id = R.id.clBar;
      // Each assignment casts the found view to the declared type, so a view of a different class
      // under this id throws ClassCastException instead of breaking out.
      ConstraintLayout clBar = ViewBindings.findChildViewById(rootView, id);
      if (clBar == null) {
        break missingId;
      }

      // clLandscapeBar is required alongside clBar; a layout without either one fails here.
      id = R.id.clLandscapeBar;
      ConstraintLayout clLandscapeBar = ViewBindings.findChildViewById(rootView, id);
      if (clLandscapeBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLandBack;
      ImageView ivLandBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLandBack == null) {
        break missingId;
      }

      id = R.id.ivLandMenu;
      ImageView ivLandMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivLandMenu == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tvLandTitle;
      TextView tvLandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLandTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The ViewPager2 is checked last, so if it and an earlier view are both absent, the earlier
      // one is reported.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only now, after all nine children exist; a non-ConstraintLayout root
      // throws ClassCastException here.
      return new FragmentRecordPhotoAlbumPageBinding((ConstraintLayout) rootView, clBar,
          clLandscapeBar, ivBack, ivLandBack, ivLandMenu, ivMenu, tvLandTitle, tvTitle, viewPager);
    }
    // id still holds the failed lookup, and its resource name, in package:type/entry form, is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

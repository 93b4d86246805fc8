/*
 * Binds the select_mode_icon_layout tree, a LinearLayout root holding ten mode icon ImageViews, to
 * typed final fields. bind checks the ten icons by id in a fixed order and then stores the root
 * twice, as rootView and as llSelectModeIcon, so both fields refer to one object. The inflate
 * overloads only inflate the layout and pass the root to bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class SelectModeIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivModeCamp;

  @NonNull
  public final ImageView ivModeCommon;

  @NonNull
  public final ImageView ivModeHill;

  @NonNull
  public final ImageView ivModeHome;

  @NonNull
  public final ImageView ivModeNight;

  @NonNull
  public final ImageView ivModePet;

  @NonNull
  public final ImageView ivModeReset;

  @NonNull
  public final ImageView ivModeStore;

  @NonNull
  public final ImageView ivModeTravel;

  @NonNull
  public final ImageView ivModeWork;

  /**
   * Same object as rootView: bind casts the root rather than searching for it, so this is never a
   * separate child view.
   */
  @NonNull
  public final LinearLayout llSelectModeIcon;

  private SelectModeIconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivModeCamp, @NonNull ImageView ivModeCommon, @NonNull ImageView ivModeHill,
      @NonNull ImageView ivModeHome, @NonNull ImageView ivModeNight, @NonNull ImageView ivModePet,
      @NonNull ImageView ivModeReset, @NonNull ImageView ivModeStore,
      @NonNull ImageView ivModeTravel, @NonNull ImageView ivModeWork,
      @NonNull LinearLayout llSelectModeIcon) {
    this.rootView = rootView;
    this.ivModeCamp = ivModeCamp;
    this.ivModeCommon = ivModeCommon;
    this.ivModeHill = ivModeHill;
    this.ivModeHome = ivModeHome;
    this.ivModeNight = ivModeNight;
    this.ivModePet = ivModePet;
    this.ivModeReset = ivModeReset;
    this.ivModeStore = ivModeStore;
    this.ivModeTravel = ivModeTravel;
    this.ivModeWork = ivModeWork;
    this.llSelectModeIcon = llSelectModeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectModeIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller adds getRoot() to a container and supplies its
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectModeIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.select_mode_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectModeIconLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Ten lookups in order from ivModeCamp to ivModeWork; each one that returns null ends the
    // block. For a layout that lacks only ivModeNight, the four icons before it are found and the
    // message names ivModeNight.
    missingId: {
      id = R.id.ivModeCamp;
      ImageView ivModeCamp = ViewBindings.findChildViewById(rootView, id);
      if (ivModeCamp == null) {
        break missingId;
      }

      id = R.id.ivModeCommon;
      ImageView ivModeCommon = ViewBindings.findChildViewById(rootView, id);
      if (ivModeCommon == null) {
        break missingId;
      }

      id = R.id.ivModeHill;
      ImageView ivModeHill = ViewBindings.findChildViewById(rootView, id);
      if (ivModeHill == null) {
        break missingId;
      }

      id = R.id.ivModeHome;
      ImageView ivModeHome = ViewBindings.findChildViewById(rootView, id);
      if (ivModeHome == null) {
        break missingId;
      }

      id = R.id.ivModeNight;
      ImageView ivModeNight = ViewBindings.findChildViewById(rootView, id);
      if (ivModeNight == null) {
        break missingId;
      }

      id = R.id.ivModePet;
      ImageView ivModePet = ViewBindings.findChildViewById(rootView, id);
      if (ivModePet == null) {
        break missingId;
      }

      id = R.id.ivModeReset;
      ImageView ivModeReset = ViewBindings.findChildViewById(rootView, id);
      if (ivModeReset == null) {
        break missingId;
      }

      id = R.id.ivModeStore;
      ImageView ivModeStore = ViewBindings.findChildViewById(rootView, id);
      if (ivModeStore == null) {
        break missingId;
      }

      id = R.id.ivModeTravel;
      ImageView ivModeTravel = ViewBindings.findChildViewById(rootView, id);
      if (ivModeTravel == null) {
        break missingId;
      }

      id = R.id.ivModeWork;
      ImageView ivModeWork = ViewBindings.findChildViewById(rootView, id);
      if (ivModeWork == null) {
        break missingId;
      }

      // The root is used directly, with no id lookup: findChildViewById searches only below the
      // root, so the root's own view could never be found that way.
      LinearLayout llSelectModeIcon = (LinearLayout) rootView;

      // A non-LinearLayout root would already have failed the cast above; here the same root fills
      // both rootView and llSelectModeIcon.
      return new SelectModeIconLayoutBinding((LinearLayout) rootView, ivModeCamp, ivModeCommon,
          ivModeHill, ivModeHome, ivModeNight, ivModePet, ivModeReset, ivModeStore, ivModeTravel,
          ivModeWork, llSelectModeIcon);
    }
    // Only reached through a break, so id always holds one of the ten icon ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

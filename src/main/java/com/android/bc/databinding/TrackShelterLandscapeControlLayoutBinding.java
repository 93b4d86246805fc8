/*
 * Holds typed references to eleven required views inside a ConstraintLayout root: eight
 * ImageViews, a nested ConstraintLayout, a PanAndTiltControlViewLandscape and a LinearLayout. It
 * can be built from a fresh inflation or from a view that already exists.
 * TrackShelterLayoutBinding.bind() uses the second route, passing a child of its own layout to
 * bind() here. bind() checks each child in a fixed order and stops at the first one missing. This
 * means an instance exists only when every field refers to a real view.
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
import com.android.bc.player.consolefragment.view.PanAndTiltControlViewLandscape;

public final class TrackShelterLandscapeControlLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot(). It is the very view handed to bind(), so a nested use shares it
   * with the enclosing layout's tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLandClosePtzButton;

  @NonNull
  public final ImageView ivLandscapeBack;

  @NonNull
  public final ImageView ivLandscapeCancelButton;

  @NonNull
  public final ImageView ivLandscapeConfirmButton;

  @NonNull
  public final ImageView ivLandscapeFocus;

  @NonNull
  public final ImageView ivLandscapeList;

  @NonNull
  public final ImageView ivLandscapePtz;

  @NonNull
  public final ImageView ivLandscapeZoom;

  @NonNull
  public final ConstraintLayout landscapePtzLayout;

  @NonNull
  public final PanAndTiltControlViewLandscape landscapePtzView;

  @NonNull
  public final LinearLayout llLandscapeSaveLayout;

  /**
   * Private, so bind() is the only way to obtain an instance. That keeps every public field
   * non-null.
   */
  private TrackShelterLandscapeControlLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLandClosePtzButton, @NonNull ImageView ivLandscapeBack,
      @NonNull ImageView ivLandscapeCancelButton, @NonNull ImageView ivLandscapeConfirmButton,
      @NonNull ImageView ivLandscapeFocus, @NonNull ImageView ivLandscapeList,
      @NonNull ImageView ivLandscapePtz, @NonNull ImageView ivLandscapeZoom,
      @NonNull ConstraintLayout landscapePtzLayout,
      @NonNull PanAndTiltControlViewLandscape landscapePtzView,
      @NonNull LinearLayout llLandscapeSaveLayout) {
    this.rootView = rootView;
    this.ivLandClosePtzButton = ivLandClosePtzButton;
    this.ivLandscapeBack = ivLandscapeBack;
    this.ivLandscapeCancelButton = ivLandscapeCancelButton;
    this.ivLandscapeConfirmButton = ivLandscapeConfirmButton;
    this.ivLandscapeFocus = ivLandscapeFocus;
    this.ivLandscapeList = ivLandscapeList;
    this.ivLandscapePtz = ivLandscapePtz;
    this.ivLandscapeZoom = ivLandscapeZoom;
    this.landscapePtzLayout = landscapePtzLayout;
    this.landscapePtzView = landscapePtzView;
    this.llLandscapeSaveLayout = llLandscapeSaveLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackShelterLandscapeControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root from a container. The caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackShelterLandscapeControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When a parent is given, it only shapes the root's layout params,
    // and attaching is done by hand afterwards. A true attachToParent with a null parent therefore
    // fails at addView.
    View root = inflater.inflate(R.layout.track_shelter_landscape_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackShelterLandscapeControlLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    // There are eleven lookups in declaration order. If ivLandscapeFocus and llLandscapeSaveLayout
    // were both absent, only ivLandscapeFocus would be named.
    missingId: {
      id = R.id.ivLandClosePtzButton;
      ImageView ivLandClosePtzButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandClosePtzButton == null) {
        break missingId;
      }

      id = R.id.ivLandscapeBack;
      ImageView ivLandscapeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeBack == null) {
        break missingId;
      }

      id = R.id.ivLandscapeCancelButton;
      ImageView ivLandscapeCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeCancelButton == null) {
        break missingId;
      }

      id = R.id.ivLandscapeConfirmButton;
      ImageView ivLandscapeConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeConfirmButton == null) {
        break missingId;
      }

      id = R.id.ivLandscapeFocus;
      ImageView ivLandscapeFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeFocus == null) {
        break missingId;
      }

      id = R.id.ivLandscapeList;
      ImageView ivLandscapeList = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeList == null) {
        break missingId;
      }

      id = R.id.ivLandscapePtz;
      ImageView ivLandscapePtz = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapePtz == null) {
        break missingId;
      }

      id = R.id.ivLandscapeZoom;
      ImageView ivLandscapeZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeZoom == null) {
        break missingId;
      }

      id = R.id.landscapePtzLayout;
      ConstraintLayout landscapePtzLayout = ViewBindings.findChildViewById(rootView, id);
      if (landscapePtzLayout == null) {
        break missingId;
      }

      id = R.id.landscapePtzView;
      // findChildViewById is generic, so the target type here comes from the variable. A view with
      // this id but of another class fails with ClassCastException at this assignment, not with
      // the missing-view exception.
      PanAndTiltControlViewLandscape landscapePtzView = ViewBindings.findChildViewById(rootView, id);
      if (landscapePtzView == null) {
        break missingId;
      }

      id = R.id.llLandscapeSaveLayout;
      LinearLayout llLandscapeSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLandscapeSaveLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view given to bind() is a
      // ConstraintLayout. This applies to the child passed in by TrackShelterLayoutBinding as
      // well.
      return new TrackShelterLandscapeControlLayoutBinding((ConstraintLayout) rootView,
          ivLandClosePtzButton, ivLandscapeBack, ivLandscapeCancelButton, ivLandscapeConfirmButton, ivLandscapeFocus, ivLandscapeList, ivLandscapePtz, ivLandscapeZoom, landscapePtzLayout, landscapePtzView, llLandscapeSaveLayout);
    }
    // id is the value set right before the failed lookup. When this bind() runs nested, its
    // exception reaches the outer caller unchanged and names this inner id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the layout_common_toolbar resource so callers reach its left, center and
 * right slots through typed final fields instead of repeated lookups. Callers either inflate that
 * layout and hand the new root to bind, or call bind directly on a view already inflated from it.
 * bind looks up each required child, throws if any is absent, and only then builds the instance
 * through the private constructor. The root Toolbar is stored twice, as rootView for getRoot and
 * as commonToolbar, so both fields refer to one object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class LayoutCommonToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar commonToolbar;

  @NonNull
  public final RelativeLayout commonToolbarCenterContainer;

  @NonNull
  public final TextView commonToolbarCenterText;

  @NonNull
  public final RelativeLayout commonToolbarLeftContainer;

  @NonNull
  public final ImageView commonToolbarLeftImage;

  @NonNull
  public final TextView commonToolbarLeftText;

  @NonNull
  public final RelativeLayout commonToolbarRightContainer;

  @NonNull
  public final ImageView commonToolbarRightImage;

  @NonNull
  public final TextView commonToolbarRightText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself does no checks.
   */
  private LayoutCommonToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar commonToolbar,
      @NonNull RelativeLayout commonToolbarCenterContainer,
      @NonNull TextView commonToolbarCenterText,
      @NonNull RelativeLayout commonToolbarLeftContainer,
      @NonNull ImageView commonToolbarLeftImage, @NonNull TextView commonToolbarLeftText,
      @NonNull RelativeLayout commonToolbarRightContainer,
      @NonNull ImageView commonToolbarRightImage, @NonNull TextView commonToolbarRightText) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.commonToolbarCenterContainer = commonToolbarCenterContainer;
    this.commonToolbarCenterText = commonToolbarCenterText;
    this.commonToolbarLeftContainer = commonToolbarLeftContainer;
    this.commonToolbarLeftImage = commonToolbarLeftImage;
    this.commonToolbarLeftText = commonToolbarLeftText;
    this.commonToolbarRightContainer = commonToolbarRightContainer;
    this.commonToolbarRightImage = commonToolbarRightImage;
    this.commonToolbarRightText = commonToolbarRightText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach as false, so the returned view is the layout's own root
    // rather than the parent, and the parent is used only to build layout params. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_common_toolbar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonToolbarBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a Toolbar fails here with
    // ClassCastException rather than with the missing-ID message.
    Toolbar commonToolbar = (Toolbar) rootView;

    int id;
    // Each step stores the resource id in id before its lookup, so a break out of this labeled
    // block leaves id naming the first view not found. The checks run in field order, so if both
    // the left image and the right text are missing, the error names the left image.
    missingId: {
      id = R.id.common_toolbar_center_container;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // fails with ClassCastException at this assignment instead of yielding null.
      RelativeLayout commonToolbarCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarCenterContainer == null) {
        break missingId;
      }

      id = R.id.common_toolbar_center_text;
      TextView commonToolbarCenterText = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarCenterText == null) {
        break missingId;
      }

      id = R.id.common_toolbar_left_container;
      RelativeLayout commonToolbarLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarLeftContainer == null) {
        break missingId;
      }

      id = R.id.common_toolbar_left_image;
      ImageView commonToolbarLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarLeftImage == null) {
        break missingId;
      }

      id = R.id.common_toolbar_left_text;
      TextView commonToolbarLeftText = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarLeftText == null) {
        break missingId;
      }

      id = R.id.common_toolbar_right_container;
      RelativeLayout commonToolbarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarRightContainer == null) {
        break missingId;
      }

      id = R.id.common_toolbar_right_image;
      ImageView commonToolbarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarRightImage == null) {
        break missingId;
      }

      id = R.id.common_toolbar_right_text;
      TextView commonToolbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarRightText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new LayoutCommonToolbarBinding((Toolbar) rootView, commonToolbar,
          commonToolbarCenterContainer, commonToolbarCenterText, commonToolbarLeftContainer,
          commonToolbarLeftImage, commonToolbarLeftText, commonToolbarRightContainer,
          commonToolbarRightImage, commonToolbarRightText);
    }
    // Turns the numeric id into its full resource name for the message; for example, a missing
    // center text yields a message ending in the name of common_toolbar_center_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

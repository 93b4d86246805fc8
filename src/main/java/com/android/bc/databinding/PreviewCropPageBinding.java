/*
 * Wraps the crop page layout so callers reach its root RelativeLayout and eight named child views
 * through final fields instead of repeated id lookups. Callers either inflate, which builds the
 * view tree from R.layout.preview_crop_page and hands it to bind, or call bind on a tree they
 * already hold. bind resolves every child before it builds the object, so a returned binding never
 * holds a null field. The first id not found ends the lookups and throws. The private constructor
 * sets each field once, and none changes afterwards.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LiveCropView;
import com.android.bc.realplay.LoadDataView;

public final class PreviewCropPageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final LoadDataView clipLoadView;

  @NonNull
  public final ImageView clipNotSupportImage;

  @NonNull
  public final RelativeLayout clipNotSupportView;

  @NonNull
  public final ImageView ivUninitialized;

  @NonNull
  public final LinearLayout liveCropLoadLayout;

  @NonNull
  public final LiveCropView liveCropView;

  @NonNull
  public final View titleView;

  private PreviewCropPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelButton,
      @NonNull LoadDataView clipLoadView, @NonNull ImageView clipNotSupportImage,
      @NonNull RelativeLayout clipNotSupportView, @NonNull ImageView ivUninitialized,
      @NonNull LinearLayout liveCropLoadLayout, @NonNull LiveCropView liveCropView,
      @NonNull View titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clipLoadView = clipLoadView;
    this.clipNotSupportImage = clipNotSupportImage;
    this.clipNotSupportView = clipNotSupportView;
    this.ivUninitialized = ivUninitialized;
    this.liveCropLoadLayout = liveCropLoadLayout;
    this.liveCropView = liveCropView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewCropPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewCropPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params and
    // this method does the attach step itself. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.preview_crop_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewCropPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a break leaves this labeled block, id
    // names the view that was not found. Views are checked in this fixed order, and only the first
    // missing one is reported.
    missingId: {
      id = R.id.cancel_button;
      // The assignment casts the found view to the local's type. A view with this id but of
      // another class therefore throws ClassCastException instead of breaking out.
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clip_load_view;
      LoadDataView clipLoadView = ViewBindings.findChildViewById(rootView, id);
      if (clipLoadView == null) {
        break missingId;
      }

      id = R.id.clip_not_support_image;
      ImageView clipNotSupportImage = ViewBindings.findChildViewById(rootView, id);
      if (clipNotSupportImage == null) {
        break missingId;
      }

      id = R.id.clip_not_support_view;
      RelativeLayout clipNotSupportView = ViewBindings.findChildViewById(rootView, id);
      if (clipNotSupportView == null) {
        break missingId;
      }

      id = R.id.iv_uninitialized;
      ImageView ivUninitialized = ViewBindings.findChildViewById(rootView, id);
      if (ivUninitialized == null) {
        break missingId;
      }

      id = R.id.live_crop_load_layout;
      LinearLayout liveCropLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveCropLoadLayout == null) {
        break missingId;
      }

      id = R.id.live_crop_view;
      LiveCropView liveCropView = ViewBindings.findChildViewById(rootView, id);
      if (liveCropView == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the root of the bound tree
      // to be a RelativeLayout.
      return new PreviewCropPageBinding((RelativeLayout) rootView, cancelButton, clipLoadView,
          clipNotSupportImage, clipNotSupportView, ivUninitialized, liveCropLoadLayout,
          liveCropView, titleView);
    }
    // Turns the numeric id into its resource name so the message says which view the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

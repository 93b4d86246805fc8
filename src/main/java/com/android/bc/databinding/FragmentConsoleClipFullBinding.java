/*
 * Binds the views of the console clip full layout, whose root is a RelativeLayout. inflate builds
 * R.layout.fragment_console_clip_full, and bind finds eight child views by their snake_case XML
 * IDs. It stops at the first one absent with a NullPointerException naming it, and otherwise
 * passes the views with the root to the private constructor. The instance keeps those references
 * and nothing else.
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
import com.android.bc.player.playerv2.console.clip.LiveCropV2View;
import com.android.bc.realplay.LoadDataView;

public final class FragmentConsoleClipFullBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind. If the layout's root were another ViewGroup,
   * bind would throw ClassCastException after all lookups had passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names are camel-case forms of the XML IDs; for example, cancelButton comes from
   * cancel_button. Errors quote the XML form.
   */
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
  public final LiveCropV2View liveCropView;

  @NonNull
  public final RelativeLayout titleView;

  /**
   * Only bind creates instances, and every argument has already been checked non-null.
   */
  private FragmentConsoleClipFullBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelButton, @NonNull LoadDataView clipLoadView,
      @NonNull ImageView clipNotSupportImage, @NonNull RelativeLayout clipNotSupportView,
      @NonNull ImageView ivUninitialized, @NonNull LinearLayout liveCropLoadLayout,
      @NonNull LiveCropV2View liveCropView, @NonNull RelativeLayout titleView) {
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
  public static FragmentConsoleClipFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsoleClipFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately, so the returned
    // view is the RelativeLayout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_console_clip_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsoleClipFullBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    missingId: {
      // If cancel_button is found but clip_load_view is not, the block breaks at the second check
      // with id equal to R.id.clip_load_view, and the remaining six views are not searched.
      id = R.id.cancel_button;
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
      LiveCropV2View liveCropView = ViewBindings.findChildViewById(rootView, id);
      if (liveCropView == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentConsoleClipFullBinding((RelativeLayout) rootView, cancelButton, clipLoadView,
          clipNotSupportImage, clipNotSupportView, ivUninitialized, liveCropLoadLayout, liveCropView,
          titleView);
    }
    // The message uses the ID's resource name, so in that example the failure reads as the package
    // followed by :id/clip_load_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the picture selector layout's three text views, named for cancel, pick
 * picture and take photo, under a RelativeLayout root. inflate builds the tree, and bind resolves
 * the three children. bind returns a binding only when all three exist; otherwise it throws.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class LayoutPictureSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pictureSelectorCancelBtn;

  @NonNull
  public final TextView pictureSelectorPickPictureBtn;

  @NonNull
  public final TextView pictureSelectorTakePhotoBtn;

  /**
   * Private, so a binding can only come from bind after every child lookup has succeeded.
   */
  private LayoutPictureSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pictureSelectorCancelBtn,
      @NonNull TextView pictureSelectorPickPictureBtn,
      @NonNull TextView pictureSelectorTakePhotoBtn) {
    this.rootView = rootView;
    this.pictureSelectorCancelBtn = pictureSelectorCancelBtn;
    this.pictureSelectorPickPictureBtn = pictureSelectorPickPictureBtn;
    this.pictureSelectorTakePhotoBtn = pictureSelectorTakePhotoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned View is the layout's own root rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.layout_picture_selector, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureSelectorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits this block, and id, assigned before each search, identifies the child
    // that was not found.
    missingId: {
      id = R.id.picture_selector_cancel_btn;
      TextView pictureSelectorCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (pictureSelectorCancelBtn == null) {
        break missingId;
      }

      id = R.id.picture_selector_pick_picture_btn;
      TextView pictureSelectorPickPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (pictureSelectorPickPictureBtn == null) {
        break missingId;
      }

      id = R.id.picture_selector_take_photo_btn;
      TextView pictureSelectorTakePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (pictureSelectorTakePhotoBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutPictureSelectorBinding((RelativeLayout) rootView, pictureSelectorCancelBtn,
          pictureSelectorPickPictureBtn, pictureSelectorTakePhotoBtn);
    }
    // If the take photo view is missing, the two earlier lookups succeed and the message names
    // picture_selector_take_photo_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

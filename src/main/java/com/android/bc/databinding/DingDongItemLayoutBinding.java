/*
 * Binds the ding_dong_item_layout layout and exposes three of its views: two ImageViews,
 * bottomLine and selectImage, and the TextView dingDongName. inflate builds the tree and bind
 * looks the views up in the order bottom_line, ding_dong_name, select_image. bind throws a
 * NullPointerException naming the first id it cannot find. The root must be a ConstraintLayout,
 * which bind casts to.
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

import com.android.bc.R;

/**
 * A view binding for the layout R.layout.ding_dong_item_layout.
 */
public final class DingDongItemLayoutBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final TextView dingDongName;

  @NonNull
  public final ImageView selectImage;

  /**
   * Reached only from bind after all three lookups succeeded.
   */
  private DingDongItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomLine, @NonNull TextView dingDongName,
      @NonNull ImageView selectImage) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.dingDongName = dingDongName;
    this.selectImage = selectImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DingDongItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DingDongItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned; a non-null parent only supplies
    // layout params, and the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ding_dong_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DingDongItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_line;
      // Searches below rootView; a null here leaves the block with id still set to
      // R.id.bottom_line.
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.ding_dong_name;
      TextView dingDongName = ViewBindings.findChildViewById(rootView, id);
      if (dingDongName == null) {
        break missingId;
      }

      id = R.id.select_image;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      return new DingDongItemLayoutBinding((ConstraintLayout) rootView, bottomLine, dingDongName,
          selectImage);
    }
    // Example: if bottom_line and ding_dong_name resolve but select_image does not, id holds
    // R.id.select_image, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

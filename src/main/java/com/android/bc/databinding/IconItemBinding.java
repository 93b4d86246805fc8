/*
 * Binds the icon_item layout, a ConstraintLayout root with one TextView, three ImageViews and one
 * plain View, to final typed fields. inflate creates the tree, and bind checks each required id
 * before calling the private constructor. A returned binding therefore has all five references
 * set, and a missing id ends in a NullPointerException that names it.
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

public final class IconItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imEnd;

  @NonNull
  public final ImageView imRight;

  @NonNull
  public final TextView imTitle;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vRemoteSubLine;

  @NonNull
  public final ImageView wifiFrequency;

  private IconItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imEnd,
      @NonNull ImageView imRight, @NonNull TextView imTitle, @NonNull View vRemoteSubLine,
      @NonNull ImageView wifiFrequency) {
    this.rootView = rootView;
    this.imEnd = imEnd;
    this.imRight = imRight;
    this.imTitle = imTitle;
    this.vRemoteSubLine = vRemoteSubLine;
    this.wifiFrequency = wifiFrequency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a non-null parent when attachToParent is true; otherwise the parent is used only to
   * resolve the root's layout params.
   */
  @NonNull
  public static IconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks im_end, im_right, im_title, v_remote_sub_line and wifi_frequency in that order. It
   * stops at the first absent one and leaves its id in id for the error message.
   */
  @NonNull
  public static IconItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_end;
      ImageView imEnd = ViewBindings.findChildViewById(rootView, id);
      if (imEnd == null) {
        break missingId;
      }

      id = R.id.im_right;
      ImageView imRight = ViewBindings.findChildViewById(rootView, id);
      if (imRight == null) {
        break missingId;
      }

      id = R.id.im_title;
      TextView imTitle = ViewBindings.findChildViewById(rootView, id);
      if (imTitle == null) {
        break missingId;
      }

      id = R.id.v_remote_sub_line;
      View vRemoteSubLine = ViewBindings.findChildViewById(rootView, id);
      if (vRemoteSubLine == null) {
        break missingId;
      }

      id = R.id.wifi_frequency;
      ImageView wifiFrequency = ViewBindings.findChildViewById(rootView, id);
      if (wifiFrequency == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root comes after all checks and throws ClassCastException
      // for any other root type.
      return new IconItemBinding((ConstraintLayout) rootView, imEnd, imRight, imTitle,
          vRemoteSubLine, wifiFrequency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

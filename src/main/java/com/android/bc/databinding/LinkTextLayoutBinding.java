/*
 * Binds the link_text_layout layout, giving typed access to a left AutoFitImageView and a main
 * TextView inside a RelativeLayout root. Both inflate overloads end in bind, which checks that
 * both children exist before building the instance.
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
import com.android.bc.component.AutoFitImageView;

public final class LinkTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitImageView leftImage;

  @NonNull
  public final TextView mainText;

  private LinkTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitImageView leftImage, @NonNull TextView mainText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout's root, which bind expects;
    // the parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.link_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_image;
      // The generic lookup casts to AutoFitImageView on assignment, so a left_image view of
      // another class fails with ClassCastException.
      AutoFitImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      return new LinkTextLayoutBinding((RelativeLayout) rootView, leftImage, mainText);
    }
    // Reached only by a break, with id naming whichever of left_image or main_text was absent
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

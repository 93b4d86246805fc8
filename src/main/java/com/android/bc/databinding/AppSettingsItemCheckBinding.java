/*
 * Binds the app_settings_item_check layout into a caller-supplied parent, holding typed references
 * to a LinearLayout, an ImageView and two TextViews. Unlike the other holders here, inflate adds
 * the layout's views straight into parent and binds parent itself. The root is therefore the
 * caller's container, and no LinearLayout cast is made.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class AppSettingsItemCheckBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final TextView textSubView;

  @NonNull
  public final TextView textView;

  private AppSettingsItemCheckBinding(@NonNull View rootView,
      @NonNull LinearLayout layoutContainer, @NonNull ImageView rightImageView,
      @NonNull TextView textSubView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.rightImageView = rightImageView;
    this.textSubView = textSubView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingsItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required, because the views are inflated into it and it becomes the binding's
    // root. A null parent is rejected at once with a NullPointerException whose message is just
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views inside parent,
    // and the returned view is not used.
    inflater.inflate(R.layout.app_settings_item_check, parent);
    // Binds parent rather than an inflated view, so the lookups search everything under parent,
    // including views the caller added earlier.
    return bind(parent);
  }

  @NonNull
  public static AppSettingsItemCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // As in the other holders, the first missing view breaks out with id naming it. If
    // layout_container is absent, the remaining three lookups are skipped.
    missingId: {
      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.right_image_view;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.text_sub_view;
      TextView textSubView = ViewBindings.findChildViewById(rootView, id);
      if (textSubView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view whose subtree holds all four
      // ids can be bound.
      return new AppSettingsItemCheckBinding(rootView, layoutContainer, rightImageView, textSubView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

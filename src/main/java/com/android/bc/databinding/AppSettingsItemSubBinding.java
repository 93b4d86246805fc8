/*
 * Binds a settings row layout whose views are added straight into a caller-supplied parent, so the
 * parent itself becomes the binding's root. inflate attaches the layout's views to the parent and
 * then hands the parent to bind. bind looks up seven child views by id and stores them in final
 * fields. It stops at the first id it cannot find and throws, so a binding object only exists when
 * every view was found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class AppSettingsItemSubBinding implements ViewBinding {
  /**
   * The parent given to inflate, or whatever view was passed to bind; it stays a plain View
   * because no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemIconLeft;

  @NonNull
  public final ImageView itemRedDot;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvEnd;

  private AppSettingsItemSubBinding(@NonNull View rootView, @NonNull ImageView itemIconLeft,
      @NonNull ImageView itemRedDot, @NonNull ConstraintLayout layoutContainer,
      @NonNull ImageView rightImageView, @NonNull TextView textDescription,
      @NonNull TextView textView, @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.itemIconLeft = itemIconLeft;
    this.itemRedDot = itemRedDot;
    this.layoutContainer = layoutContainer;
    this.rightImageView = rightImageView;
    this.textDescription = textDescription;
    this.textView = textView;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingsItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout can only be placed into an existing container, so a null parent is rejected up
    // front with the message "parent" instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated views to parent. The
    // return value is ignored because bind searches parent directly.
    inflater.inflate(R.layout.app_settings_item_sub, parent);
    return bind(parent);
  }

  @NonNull
  public static AppSettingsItemSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_icon_left;
      ImageView itemIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemIconLeft == null) {
        break missingId;
      }

      id = R.id.item_red_dot;
      ImageView itemRedDot = ViewBindings.findChildViewById(rootView, id);
      if (itemRedDot == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.right_image_view;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      return new AppSettingsItemSubBinding(rootView, itemIconLeft, itemRedDot, layoutContainer,
          rightImageView, textDescription, textView, tvEnd);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

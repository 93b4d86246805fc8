/*
 * Binds the congfig_item_layout layout, a FrameLayout with two ImageViews and two TextViews, to
 * typed fields. inflate builds the tree and passes it to bind, which resolves each child id in
 * order and throws NullPointerException naming the first one not found. Instances are only made by
 * bind, so each field is non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class CongfigItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemConfigIcon;

  @NonNull
  public final ImageView itemConfigImgRight;

  @NonNull
  public final TextView itemConfigSubtitle;

  @NonNull
  public final TextView itemConfigTitle;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private CongfigItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemConfigIcon,
      @NonNull ImageView itemConfigImgRight, @NonNull TextView itemConfigSubtitle,
      @NonNull TextView itemConfigTitle) {
    this.rootView = rootView;
    this.itemConfigIcon = itemConfigIcon;
    this.itemConfigImgRight = itemConfigImgRight;
    this.itemConfigSubtitle = itemConfigSubtitle;
    this.itemConfigTitle = itemConfigTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CongfigItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attachment happens through addView when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static CongfigItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.congfig_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked icon, img_right, subtitle, title; with subtitle and title both missing, only
   * subtitle is reported.
   */
  @NonNull
  public static CongfigItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_config_icon;
      ImageView itemConfigIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigIcon == null) {
        break missingId;
      }

      id = R.id.item_config_img_right;
      ImageView itemConfigImgRight = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigImgRight == null) {
        break missingId;
      }

      id = R.id.item_config_subtitle;
      TextView itemConfigSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigSubtitle == null) {
        break missingId;
      }

      id = R.id.item_config_title;
      TextView itemConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new CongfigItemLayoutBinding((FrameLayout) rootView, itemConfigIcon,
          itemConfigImgRight, itemConfigSubtitle, itemConfigTitle);
    }
    // Resolves the failed id to its resource name so the exception shows a readable id instead of
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

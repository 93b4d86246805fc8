/*
 * Binds the remote_config_display_quality_item layout, rooted at a LinearLayout, to typed fields
 * for its seven children: five TextViews, one nested LinearLayout and one ImageView. inflate
 * inflates the layout and passes its root to bind, which finds each child by resource ID in a
 * fixed order and throws a NullPointerException naming the first ID it cannot find. A binding
 * returned by either method therefore has every field set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteConfigDisplayQualityItemBinding implements ViewBinding {
  /**
   * Private, with getRoot returning it as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView encodingFormatTv;

  @NonNull
  public final TextView frameRateTv;

  @NonNull
  public final LinearLayout llEncode;

  @NonNull
  public final TextView qualityMaxBitrateTv;

  @NonNull
  public final TextView qualityResolutionTv;

  @NonNull
  public final ImageView rightImageButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind once all seven lookups have succeeded; the
   * references are stored without checks.
   */
  private RemoteConfigDisplayQualityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView encodingFormatTv, @NonNull TextView frameRateTv,
      @NonNull LinearLayout llEncode, @NonNull TextView qualityMaxBitrateTv,
      @NonNull TextView qualityResolutionTv, @NonNull ImageView rightImageButton,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.encodingFormatTv = encodingFormatTv;
    this.frameRateTv = frameRateTv;
    this.llEncode = llEncode;
    this.qualityMaxBitrateTv = qualityMaxBitrateTv;
    this.qualityResolutionTv = qualityResolutionTv;
    this.rightImageButton = rightImageButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayQualityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayQualityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item's own root, which bind needs; a given
    // parent supplies only layout parameters here.
    View root = inflater.inflate(R.layout.remote_config_display_quality_item, parent, false);
    // addView is called directly on parent, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayQualityItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so on a break id names the failing view and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.encoding_format_tv;
      TextView encodingFormatTv = ViewBindings.findChildViewById(rootView, id);
      if (encodingFormatTv == null) {
        break missingId;
      }

      id = R.id.frame_rate_tv;
      TextView frameRateTv = ViewBindings.findChildViewById(rootView, id);
      if (frameRateTv == null) {
        break missingId;
      }

      id = R.id.ll_encode;
      LinearLayout llEncode = ViewBindings.findChildViewById(rootView, id);
      if (llEncode == null) {
        break missingId;
      }

      id = R.id.quality_max_bitrate_tv;
      TextView qualityMaxBitrateTv = ViewBindings.findChildViewById(rootView, id);
      if (qualityMaxBitrateTv == null) {
        break missingId;
      }

      id = R.id.quality_resolution_tv;
      TextView qualityResolutionTv = ViewBindings.findChildViewById(rootView, id);
      if (qualityResolutionTv == null) {
        break missingId;
      }

      id = R.id.right_image_button;
      ImageView rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all seven views are found; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new RemoteConfigDisplayQualityItemBinding((LinearLayout) rootView, encodingFormatTv,
          frameRateTv, llEncode, qualityMaxBitrateTv, qualityResolutionTv, rightImageButton,
          tvTitle);
    }
    // Example: if right_image_button is the only absent ID, six lookups pass, id stays
    // R.id.right_image_button, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

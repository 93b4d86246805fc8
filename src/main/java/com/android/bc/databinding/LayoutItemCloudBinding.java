/*
 * Gives typed access to the cloud item layout's two image views and three text views under a
 * RelativeLayout root. inflate builds the tree, and bind resolves each child in declared order.
 * bind builds the binding only when all five children exist; otherwise it throws an exception
 * naming the first missing ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class LayoutItemCloudBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imCloudIcon;

  @NonNull
  public final ImageView imNew;

  @NonNull
  public final TextView tvCloudItemSubtitle;

  @NonNull
  public final TextView tvCloudItemTitle;

  @NonNull
  public final TextView tvCloudItemTitleSingle;

  private LayoutItemCloudBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imCloudIcon,
      @NonNull ImageView imNew, @NonNull TextView tvCloudItemSubtitle,
      @NonNull TextView tvCloudItemTitle, @NonNull TextView tvCloudItemTitleSingle) {
    this.rootView = rootView;
    this.imCloudIcon = imCloudIcon;
    this.imNew = imNew;
    this.tvCloudItemSubtitle = tvCloudItemSubtitle;
    this.tvCloudItemTitle = tvCloudItemTitle;
    this.tvCloudItemTitleSingle = tvCloudItemTitleSingle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterwards lets one path serve both attach choices,
    // while parent still lends its layout parameters.
    View root = inflater.inflate(R.layout.layout_item_cloud, parent, false);
    // A true flag requires a non-null parent; the one-argument inflate passes null with false, so
    // it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCloudBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block to the error path, skipping every
    // lookup after it.
    missingId: {
      id = R.id.im_cloud_icon;
      ImageView imCloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (imCloudIcon == null) {
        break missingId;
      }

      id = R.id.im_new;
      ImageView imNew = ViewBindings.findChildViewById(rootView, id);
      if (imNew == null) {
        break missingId;
      }

      id = R.id.tv_cloud_item_subtitle;
      TextView tvCloudItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_cloud_item_title;
      TextView tvCloudItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_cloud_item_title_single;
      TextView tvCloudItemTitleSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudItemTitleSingle == null) {
        break missingId;
      }

      // Reaching this point means all five children were found; the cast needs the root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new LayoutItemCloudBinding((RelativeLayout) rootView, imCloudIcon, imNew,
          tvCloudItemSubtitle, tvCloudItemTitle, tvCloudItemTitleSingle);
    }
    // getResourceName maps id back to its package-qualified name. For a missing im_new, the name
    // ends in id/im_new, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eleven required children of the cloud_fragment layout, whose root is a
 * ConstraintLayout. Each inflate overload inflates the layout and hands its root to bind. bind
 * resolves the children one id at a time and either passes all of them to the private constructor
 * or throws a NullPointerException naming the first absent id. Callers then use the public final
 * fields directly.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class CloudFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWarrantyService;

  @NonNull
  public final Group groupWarranty;

  @NonNull
  public final ImageView ivWarrantyIcon;

  @NonNull
  public final RecyclerView rvCloud;

  @NonNull
  public final Space spTop;

  @NonNull
  public final TextView tvCloudService;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public final TextView tvWarrantyContent;

  @NonNull
  public final TextView tvWarrantyService;

  @NonNull
  public final TextView tvWarrantyTime;

  @NonNull
  public final TextView tvWarrantyTitle;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no field of a
   * constructed binding is null.
   */
  private CloudFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWarrantyService, @NonNull Group groupWarranty,
      @NonNull ImageView ivWarrantyIcon, @NonNull RecyclerView rvCloud, @NonNull Space spTop,
      @NonNull TextView tvCloudService, @NonNull TextView tvTabTitle,
      @NonNull TextView tvWarrantyContent, @NonNull TextView tvWarrantyService,
      @NonNull TextView tvWarrantyTime, @NonNull TextView tvWarrantyTitle) {
    this.rootView = rootView;
    this.clWarrantyService = clWarrantyService;
    this.groupWarranty = groupWarranty;
    this.ivWarrantyIcon = ivWarrantyIcon;
    this.rvCloud = rvCloud;
    this.spTop = spTop;
    this.tvCloudService = tvCloudService;
    this.tvTabTitle = tvTabTitle;
    this.tvWarrantyContent = tvWarrantyContent;
    this.tvWarrantyService = tvWarrantyService;
    this.tvWarrantyTime = tvWarrantyTime;
    this.tvWarrantyTitle = tvWarrantyTitle;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without parent layout params and
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still lets the inflater build layout params from it,
    // so the root's layout_width and layout_height attributes apply once it is added.
    View root = inflater.inflate(R.layout.cloud_fragment, parent, false);
    if (attachToParent) {
      // addView appends the root after the parent's existing children, keeping the params
      // generated by the inflate call above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // As soon as one lookup returns null, the break skips every remaining lookup and the
    // constructor call, so each failed call reports exactly one missing id.
    missingId: {
      id = R.id.clWarrantyService;
      ConstraintLayout clWarrantyService = ViewBindings.findChildViewById(rootView, id);
      if (clWarrantyService == null) {
        break missingId;
      }

      id = R.id.groupWarranty;
      // groupWarranty is required just like the visible views; a layout without it fails the whole
      // bind.
      Group groupWarranty = ViewBindings.findChildViewById(rootView, id);
      if (groupWarranty == null) {
        break missingId;
      }

      id = R.id.ivWarrantyIcon;
      ImageView ivWarrantyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarrantyIcon == null) {
        break missingId;
      }

      id = R.id.rvCloud;
      RecyclerView rvCloud = ViewBindings.findChildViewById(rootView, id);
      if (rvCloud == null) {
        break missingId;
      }

      id = R.id.spTop;
      Space spTop = ViewBindings.findChildViewById(rootView, id);
      if (spTop == null) {
        break missingId;
      }

      id = R.id.tvCloudService;
      TextView tvCloudService = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudService == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.tvWarrantyContent;
      TextView tvWarrantyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWarrantyContent == null) {
        break missingId;
      }

      id = R.id.tvWarrantyService;
      TextView tvWarrantyService = ViewBindings.findChildViewById(rootView, id);
      if (tvWarrantyService == null) {
        break missingId;
      }

      id = R.id.tvWarrantyTime;
      TextView tvWarrantyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWarrantyTime == null) {
        break missingId;
      }

      id = R.id.tvWarrantyTitle;
      TextView tvWarrantyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarrantyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout; this check comes only
      // after all eleven lookups succeed.
      return new CloudFragmentBinding((ConstraintLayout) rootView, clWarrantyService, groupWarranty,
          ivWarrantyIcon, rvCloud, spTop, tvCloudService, tvTabTitle, tvWarrantyContent,
          tvWarrantyService, tvWarrantyTime, tvWarrantyTitle);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into a package:type/entry name for the message, for example ending
    // in id/rvCloud when rvCloud is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated old_product_item tree, whose top view must be a RelativeLayout, to typed
 * references to one ImageView and three TextViews. inflate builds the tree and passes it to bind,
 * which looks up each child ID in turn, throws with the resource name of the first one missing,
 * and otherwise builds the object through the private constructor.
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

/**
 * Every field is non-null once built, since bind returns an instance only after all four lookups
 * succeed.
 */
public final class OldProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imDevice;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUid;

  private OldProductItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imDevice,
      @NonNull TextView tvModel, @NonNull TextView tvName, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.imDevice = imDevice;
    this.tvModel = tvModel;
    this.tvName = tvName;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.old_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_device;
      ImageView imDevice = ViewBindings.findChildViewById(rootView, id);
      if (imDevice == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root runs last, so a wrong root class fails with
      // ClassCastException only after all children are found.
      return new OldProductItemBinding((RelativeLayout) rootView, imDevice, tvModel, tvName, tvUid);
    }
    // If tv_name is absent, the break leaves id at R.id.tv_name and the message ends with that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

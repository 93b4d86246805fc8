/*
 * Binds product_item, a FrameLayout with three ImageViews and four TextViews, into a holder of
 * final fields. Both inflate overloads pass the new tree to bind, which resolves the seven ids in
 * order and throws a NullPointerException naming the first one it cannot find. In the
 * three-argument inflate, the parent only supplies layout params unless attachToParent asks for
 * the root to be added.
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

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imDevice;

  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final ImageView imSubModel;

  @NonNull
  public final TextView tvInOtherOrder;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUid;

  private ProductItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imDevice,
      @NonNull ImageView imSelect, @NonNull ImageView imSubModel,
      @NonNull TextView tvInOtherOrder, @NonNull TextView tvModel, @NonNull TextView tvName,
      @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.imDevice = imDevice;
    this.imSelect = imSelect;
    this.imSubModel = imSubModel;
    this.tvInOtherOrder = tvInOtherOrder;
    this.tvModel = tvModel;
    this.tvName = tvName;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent layout params that nothing has attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params derived
    // from the parent without adding it, so the caller decides whether it joins the parent.
    // addView runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the current lookup, so a break at any of the seven checks leaves the failing id
      // ready for the message after the block.
      id = R.id.im_device;
      ImageView imDevice = ViewBindings.findChildViewById(rootView, id);
      if (imDevice == null) {
        break missingId;
      }

      id = R.id.im_select;
      ImageView imSelect = ViewBindings.findChildViewById(rootView, id);
      if (imSelect == null) {
        break missingId;
      }

      id = R.id.im_sub_model;
      ImageView imSubModel = ViewBindings.findChildViewById(rootView, id);
      if (imSubModel == null) {
        break missingId;
      }

      // tv_in_other_order is looked up fourth, after the three images. If it and a later text view
      // are both absent, this is the one reported.
      id = R.id.tv_in_other_order;
      TextView tvInOtherOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvInOtherOrder == null) {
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

      // The cast needs a FrameLayout at the top of product_item. The seven views follow
      // constructor order, with the images first and then the text views.
      return new ProductItemBinding((FrameLayout) rootView, imDevice, imSelect, imSubModel,
          tvInOtherOrder, tvModel, tvName, tvUid);
    }
    // Reached only through a break. The full resource name of the missing id is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

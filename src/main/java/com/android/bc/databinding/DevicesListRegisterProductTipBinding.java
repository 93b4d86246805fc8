/*
 * Maps the devices_list_register_product_tip layout to four typed fields under a ConstraintLayout
 * root: one ImageView and three TextViews. The inflate overloads create the tree and delegate to
 * bind, which resolves ivClose, tvGet, tvRegisterProductContent and tvRegisterProductTitle in that
 * order. Any absent child ends binding with a NullPointerException naming it.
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

/**
 * Each instance is tied to one inflated tree. Binding a different root through bind yields a new
 * object; nothing here is reused or reassigned.
 */
public final class DevicesListRegisterProductTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvRegisterProductContent;

  @NonNull
  public final TextView tvRegisterProductTitle;

  private DevicesListRegisterProductTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvGet,
      @NonNull TextView tvRegisterProductContent, @NonNull TextView tvRegisterProductTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGet = tvGet;
    this.tvRegisterProductContent = tvRegisterProductContent;
    this.tvRegisterProductTitle = tvRegisterProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DevicesListRegisterProductTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesListRegisterProductTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching happens through addView below, and
    // a null parent with a true flag throws NullPointerException there.
    View root = inflater.inflate(R.layout.devices_list_register_product_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesListRegisterProductTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvRegisterProductContent;
      TextView tvRegisterProductContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterProductContent == null) {
        break missingId;
      }

      id = R.id.tvRegisterProductTitle;
      TextView tvRegisterProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterProductTitle == null) {
        break missingId;
      }

      // The three TextView arguments are positional, so their order must match the constructor's
      // parameter order. The root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DevicesListRegisterProductTipBinding((ConstraintLayout) rootView, ivClose, tvGet,
          tvRegisterProductContent, tvRegisterProductTitle);
    }
    // If, for example, only tvRegisterProductTitle is absent, the three earlier lookups pass and
    // the last assignment leaves id set to it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

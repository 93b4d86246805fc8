/*
 * Binds the email_verified_layout views: a BCImageView, a LinearLayout and a TextView inside a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind, which resolves
 * the three children in order and either builds the binding or throws naming the first missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bralerex.uilib.BCImageView;

public final class EmailVerifiedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCImageView ivBackButton;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final TextView tvDesc;

  private EmailVerifiedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCImageView ivBackButton, @NonNull LinearLayout llContentLayout,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.llContentLayout = llContentLayout;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailVerifiedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailVerifiedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.email_verified_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailVerifiedLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // If llContentLayout is absent, ivBackButton is still found, id ends as R.id.llContentLayout
    // and tvDesc is not searched.
    missingId: {
      id = R.id.ivBackButton;
      BCImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.llContentLayout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new EmailVerifiedLayoutBinding((ConstraintLayout) rootView, ivBackButton,
          llContentLayout, tvDesc);
    }
    // getResourceName expands the saved id into its package:id/name form so the exception message
    // names the missing view, for example ending in id/llContentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to three image views and a title text view inside a ConstraintLayout root. A
 * binding is built through bind, reached directly or through either inflate method. bind resolves
 * the four children in a fixed order and returns a binding only when every one exists; otherwise
 * it throws with the name of the first missing id.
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

public final class RemoteConfigFisheyeInstallationMethodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHanging;

  @NonNull
  public final ImageView ivLifting;

  @NonNull
  public final ImageView ivStanding;

  @NonNull
  public final TextView tvTitle;

  private RemoteConfigFisheyeInstallationMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHanging, @NonNull ImageView ivLifting, @NonNull ImageView ivStanding,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHanging = ivHanging;
    this.ivLifting = ivLifting;
    this.ivStanding = ivStanding;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static RemoteConfigFisheyeInstallationMethodItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigFisheyeInstallationMethodItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.remote_config_fisheye_installation_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigFisheyeInstallationMethodItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is spelled iv_Hanging, with a capital H. Renaming it in the layout means changing
      // this reference too.
      id = R.id.iv_Hanging;
      ImageView ivHanging = ViewBindings.findChildViewById(rootView, id);
      if (ivHanging == null) {
        break missingId;
      }

      id = R.id.iv_lifting;
      ImageView ivLifting = ViewBindings.findChildViewById(rootView, id);
      if (ivLifting == null) {
        break missingId;
      }

      id = R.id.iv_standing;
      ImageView ivStanding = ViewBindings.findChildViewById(rootView, id);
      if (ivStanding == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RemoteConfigFisheyeInstallationMethodItemBinding((ConstraintLayout) rootView,
          ivHanging, ivLifting, ivStanding, tvTitle);
    }
    // getResourceName turns the saved id into a full name of the form package:id/entry. So a
    // missing tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds shelter_list_dialog_layout, with a ConstraintLayout root, to four required children:
 * ivCloseShelterList, the RecyclerView shelterList, and two TextViews, tvNoMaskTip and tvTitle.
 * Inflation runs through inflate into bind, or bind is called directly on an existing root. Each
 * field is final and non-null once bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ShelterListDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseShelterList;

  @NonNull
  public final RecyclerView shelterList;

  @NonNull
  public final TextView tvNoMaskTip;

  @NonNull
  public final TextView tvTitle;

  private ShelterListDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseShelterList, @NonNull RecyclerView shelterList,
      @NonNull TextView tvNoMaskTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCloseShelterList = ivCloseShelterList;
    this.shelterList = shelterList;
    this.tvNoMaskTip = tvNoMaskTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShelterListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShelterListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the root is added to parent only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.shelter_list_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShelterListDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as ivCloseShelterList, shelterList, tvNoMaskTip, tvTitle and stop at the first
    // gap; with shelterList absent the message names shelterList even if tvTitle is also missing.
    missingId: {
      id = R.id.ivCloseShelterList;
      ImageView ivCloseShelterList = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseShelterList == null) {
        break missingId;
      }

      id = R.id.shelterList;
      RecyclerView shelterList = ViewBindings.findChildViewById(rootView, id);
      if (shelterList == null) {
        break missingId;
      }

      id = R.id.tvNoMaskTip;
      TextView tvNoMaskTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMaskTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ShelterListDialogLayoutBinding((ConstraintLayout) rootView, ivCloseShelterList,
          shelterList, tvNoMaskTip, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

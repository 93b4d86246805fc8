/*
 * Binds the item_record_photo_page_loading layout to four children: a Group for the failure state,
 * a failure ImageView, a LottieAnimationView for loading and a retry TextView. inflate builds the
 * tree and passes it to bind. bind resolves the four children by id in that order and throws a
 * NullPointerException naming the first missing one, so no field of a built binding is null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class ItemRecordPhotoPageLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupFailed;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final TextView tvRetry;

  /**
   * Only bind calls this, after all four lookups have returned views.
   */
  private ItemRecordPhotoPageLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupFailed, @NonNull ImageView ivFailed,
      @NonNull LottieAnimationView ivLoading, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.groupFailed = groupFailed;
    this.ivFailed = ivFailed;
    this.ivLoading = ivLoading;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordPhotoPageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordPhotoPageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only, and with attachToParent true it must be non-null because
    // addView then attaches the root.
    View root = inflater.inflate(R.layout.item_record_photo_page_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordPhotoPageLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // groupFailed is checked first, so if it is among several missing views it is the one
      // reported.
      id = R.id.groupFailed;
      Group groupFailed = ViewBindings.findChildViewById(rootView, id);
      if (groupFailed == null) {
        break missingId;
      }

      id = R.id.ivFailed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new ItemRecordPhotoPageLoadingBinding((ConstraintLayout) rootView, groupFailed,
          ivFailed, ivLoading, tvRetry);
    }
    // For a layout lacking tvRetry, the first three lookups pass, id is R.id.tvRetry, and the
    // thrown message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the photo album load-more layout's root and its children. These are an
 * inner ConstraintLayout clLoaing, a Lottie animation view, and four text views named for loading,
 * load complete, load end and load failed. inflate builds the tree, and bind checks all six
 * children in order. bind throws an exception naming the first child it cannot find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class LayoutPhotoAlbumLoadMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoaing;

  /**
   * A LottieAnimationView from the Lottie library, which plays vector animations; inflating this
   * layout needs that library at run time.
   */
  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final TextView tvLoadComplete;

  @NonNull
  public final TextView tvLoadEnd;

  @NonNull
  public final TextView tvLoadFailed;

  @NonNull
  public final TextView tvLoading;

  private LayoutPhotoAlbumLoadMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoaing, @NonNull LottieAnimationView ivLoading,
      @NonNull TextView tvLoadComplete, @NonNull TextView tvLoadEnd, @NonNull TextView tvLoadFailed,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.clLoaing = clLoaing;
    this.ivLoading = ivLoading;
    this.tvLoadComplete = tvLoadComplete;
    this.tvLoadEnd = tvLoadEnd;
    this.tvLoadFailed = tvLoadFailed;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoAlbumLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoAlbumLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true; parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_photo_album_load_more, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoAlbumLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order; the first one that returns null breaks out with id
    // holding that child's ID.
    missingId: {
      id = R.id.clLoaing;
      ConstraintLayout clLoaing = ViewBindings.findChildViewById(rootView, id);
      if (clLoaing == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadComplete;
      TextView tvLoadComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadComplete == null) {
        break missingId;
      }

      id = R.id.tvLoadEnd;
      TextView tvLoadEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadEnd == null) {
        break missingId;
      }

      id = R.id.tvLoadFailed;
      TextView tvLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFailed == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout, separate from the inner
      // clLoaing found above.
      return new LayoutPhotoAlbumLoadMoreBinding((ConstraintLayout) rootView, clLoaing, ivLoading,
          tvLoadComplete, tvLoadEnd, tvLoadFailed, tvLoading);
    }
    // For example, if only tvLoadFailed is absent, the first four lookups succeed and the fifth
    // breaks out. The message names tvLoadFailed, and tvLoading is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the connecting_dialog layout: a FrameLayout root holding one Lottie animation view, bound
 * by ID. Inflating goes through bind, which returns the binding only when that view is found and
 * otherwise throws, naming its ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class ConnectingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView connectingDialogLoadingImage;

  private ConnectingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView connectingDialogLoadingImage) {
    this.rootView = rootView;
    this.connectingDialogLoadingImage = connectingDialogLoadingImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root itself is returned, then attaches by hand only when
    // asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.connecting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectingDialogBinding bind(@NonNull View rootView) {
    // id keeps the ID of the first required view that is missing.
    int id;
    // With one required view the block has one exit: a null lookup breaks to the error path. The
    // cast below throws ClassCastException if rootView is not a FrameLayout.
    missingId: {
      id = R.id.connecting_dialog_loading_image;
      LottieAnimationView connectingDialogLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (connectingDialogLoadingImage == null) {
        break missingId;
      }

      return new ConnectingDialogBinding((FrameLayout) rootView, connectingDialogLoadingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the verify_dialog_layout layout. inflate builds the tree and bind looks up an ImageView
 * and a TextView under a FrameLayout root. The loading_state_image id is also read by
 * TlLoadingDialogLayoutBinding, but each class searches only the root passed to its own bind.
 * Callers use the two public fields for the views and getRoot for the frame.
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

public final class VerifyDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view passed in to FrameLayout, throwing ClassCastException
   * for other types.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingStateImage;

  @NonNull
  public final TextView tvProcessLoading;

  private VerifyDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loadingStateImage, @NonNull TextView tvProcessLoading) {
    this.rootView = rootView;
    this.loadingStateImage = loadingStateImage;
    this.tvProcessLoading = tvProcessLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result is not inside any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below. Calling with attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.verify_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is loading_state_image, then tv_process_loading. A break leaves id on the view that
    // was not found; for example, if only the image exists, the message names tv_process_loading.
    missingId: {
      id = R.id.loading_state_image;
      ImageView loadingStateImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateImage == null) {
        break missingId;
      }

      id = R.id.tv_process_loading;
      TextView tvProcessLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessLoading == null) {
        break missingId;
      }

      return new VerifyDialogLayoutBinding((FrameLayout) rootView, loadingStateImage,
          tvProcessLoading);
    }
    // Reached only when one of the lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

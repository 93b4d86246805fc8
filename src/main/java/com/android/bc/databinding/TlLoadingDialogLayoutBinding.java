/*
 * Binds the tl_loading_dialog_layout layout. inflate creates the view tree and passes its root to
 * bind, which fetches an ImageView and two TextViews by id. They are kept in public final fields
 * alongside the FrameLayout root. A missing child stops binding with a NullPointerException naming
 * the first absent id, so a partly filled binding is never returned.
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

public final class TlLoadingDialogLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts its argument to FrameLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingStateImage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvProcess;

  private TlLoadingDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loadingStateImage, @NonNull TextView tvCancel, @NonNull TextView tvProcess) {
    this.rootView = rootView;
    this.loadingStateImage = loadingStateImage;
    this.tvCancel = tvCancel;
    this.tvProcess = tvProcess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlLoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlLoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added below with addView only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tl_loading_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlLoadingDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is loading_state_image, tv_cancel, tv_process. Each step overwrites id, so on a
    // break id holds the id that failed.
    missingId: {
      id = R.id.loading_state_image;
      ImageView loadingStateImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      return new TlLoadingDialogLayoutBinding((FrameLayout) rootView, loadingStateImage, tvCancel,
          tvProcess);
    }
    // Runs only after a break out of the labeled block, because a successful pass returns first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives direct access to the two ImageViews and two TextViews of the view_qr_code_layout layout
 * and to its ConstraintLayout root. Callers either inflate through one of the overloads or pass an
 * existing tree to bind. bind resolves ivImage, ivQrImage, tvDeviceName and tvDeviceUID in that
 * order, then either returns a fully populated binding or throws for the first id it cannot find.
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

public final class ViewQrCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivQrImage;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceUID;

  private ViewQrCodeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivQrImage, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceUID) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivQrImage = ivQrImage;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceUID = tvDeviceUID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.view_qr_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQrCodeLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: with ivQrImage absent, the break fires after ivImage was found, id holds
    // R.id.ivQrImage, and neither text view is looked up.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivQrImage;
      ImageView ivQrImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQrImage == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceUID;
      TextView tvDeviceUID = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUID == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other view type throws here.
      return new ViewQrCodeLayoutBinding((ConstraintLayout) rootView, ivImage, ivQrImage,
          tvDeviceName, tvDeviceUID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

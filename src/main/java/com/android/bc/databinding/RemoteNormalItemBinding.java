/*
 * Gives typed access to a FrameLayout root and its three children: an ImageView, a TextView and a
 * plain View. inflate builds the tree and calls bind, which checks the children in the order
 * im_check, tv_remote_normal, v_remote_normal_line. It throws a NullPointerException naming the
 * first one it cannot find.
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

public final class RemoteNormalItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imCheck;

  @NonNull
  public final TextView tvRemoteNormal;

  @NonNull
  public final View vRemoteNormalLine;

  private RemoteNormalItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imCheck,
      @NonNull TextView tvRemoteNormal, @NonNull View vRemoteNormalLine) {
    this.rootView = rootView;
    this.imCheck = imCheck;
    this.tvRemoteNormal = tvRemoteNormal;
    this.vRemoteNormalLine = vRemoteNormalLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root. A parent, when given, still
    // supplies layout parameters, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.remote_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteNormalItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      ImageView imCheck = ViewBindings.findChildViewById(rootView, R.id.im_check);
      if (imCheck == null) {
        id = R.id.im_check;
        break missingId;
      }

      TextView tvRemoteNormal = ViewBindings.findChildViewById(rootView, R.id.tv_remote_normal);
      if (tvRemoteNormal == null) {
        id = R.id.tv_remote_normal;
        break missingId;
      }

      // Declared as View, this lookup cannot fail on a class mismatch; only an absent id stops it.
      View vRemoteNormalLine = ViewBindings.findChildViewById(rootView, R.id.v_remote_normal_line);
      if (vRemoteNormalLine == null) {
        id = R.id.v_remote_normal_line;
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException, but only after
      // all three children were found.
      return new RemoteNormalItemBinding((FrameLayout) rootView, imCheck, tvRemoteNormal,
          vRemoteNormalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

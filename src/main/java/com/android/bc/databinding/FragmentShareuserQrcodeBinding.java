/*
 * Binds the fragment_shareuser_qrcode layout: a ConstraintLayout root with two buttons, an image
 * view and two text views, each exposed as a final field. The inflate overloads create the view
 * tree and hand its root to bind. bind resolves the five children one by one and builds the
 * instance only when every lookup succeeds. Otherwise it throws a NullPointerException whose
 * message carries the resource name of the first missing id, so a layout change that drops or
 * renames a view fails on the first bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class FragmentShareuserQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnShareUserQrCode;

  @NonNull
  public final Button btnShareUserQrCodeCopy;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvShareUserQrCodeSubtitle;

  @NonNull
  public final TextView tvShareUserQrCodeTitle;

  private FragmentShareuserQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnShareUserQrCode, @NonNull Button btnShareUserQrCodeCopy,
      @NonNull ImageView ivQrCode, @NonNull TextView tvShareUserQrCodeSubtitle,
      @NonNull TextView tvShareUserQrCodeTitle) {
    this.rootView = rootView;
    this.btnShareUserQrCode = btnShareUserQrCode;
    this.btnShareUserQrCodeCopy = btnShareUserQrCodeCopy;
    this.ivQrCode = ivQrCode;
    this.tvShareUserQrCodeSubtitle = tvShareUserQrCodeSubtitle;
    this.tvShareUserQrCodeTitle = tvShareUserQrCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareuserQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareuserQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets inflation build layout params for it, while the false flag keeps the
    // return value the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_shareuser_qrcode, parent, false);
    // Attaching happens only after inflation; a true flag with a null parent would fail at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareuserQrcodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming exactly the view that
    // was not found. For example, if both buttons resolve but ivQrCode is absent, the message
    // names ivQrCode.
    missingId: {
      id = R.id.btnShareUserQrCode;
      Button btnShareUserQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnShareUserQrCode == null) {
        break missingId;
      }

      id = R.id.btnShareUserQrCodeCopy;
      Button btnShareUserQrCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnShareUserQrCodeCopy == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvShareUserQrCodeSubtitle;
      TextView tvShareUserQrCodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserQrCodeSubtitle == null) {
        break missingId;
      }

      id = R.id.tvShareUserQrCodeTitle;
      TextView tvShareUserQrCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserQrCodeTitle == null) {
        break missingId;
      }

      // Only reached when all five lookups returned non-null views. The cast assumes the layout's
      // root is a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentShareuserQrcodeBinding((ConstraintLayout) rootView, btnShareUserQrCode,
          btnShareUserQrCodeCopy, ivQrCode, tvShareUserQrCodeSubtitle, tvShareUserQrCodeTitle);
    }
    // The block either returns or breaks, so control arrives here only with a missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the scan_qr_code_help_fragment layout to typed fields. inflate builds the
 * view tree and hands it to bind. bind looks up five child views by id, then either wraps them
 * with the root in one object or throws naming the first id not found. Callers reach the tip row,
 * demo image, navigation bar, next button and video view through the public fields, and the tree
 * root through getRoot.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCGradientButton;
import com.bc.library.component.BCNavigationBar;

public final class ScanQrCodeHelpFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is ConstraintLayout rather
   * than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final ImageView scanQrCodeHelpDemoImageView;

  @NonNull
  public final BCNavigationBar scanQrCodeHelpNavigationBar;

  @NonNull
  public final BCGradientButton scanQrCodeHelpNextButton;

  @NonNull
  public final VideoView scanQrCodeHelpVideoView;

  /**
   * Called only from bind after every lookup has returned non-null, so no field of a built
   * instance is null.
   */
  private ScanQrCodeHelpFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTip, @NonNull ImageView scanQrCodeHelpDemoImageView,
      @NonNull BCNavigationBar scanQrCodeHelpNavigationBar,
      @NonNull BCGradientButton scanQrCodeHelpNextButton, @NonNull VideoView scanQrCodeHelpVideoView) {
    this.rootView = rootView;
    this.llTip = llTip;
    this.scanQrCodeHelpDemoImageView = scanQrCodeHelpDemoImageView;
    this.scanQrCodeHelpNavigationBar = scanQrCodeHelpNavigationBar;
    this.scanQrCodeHelpNextButton = scanQrCodeHelpNextButton;
    this.scanQrCodeHelpVideoView = scanQrCodeHelpVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanQrCodeHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanQrCodeHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout's own root instead of the
    // parent; a given parent only supplies layout parameters. If attachToParent is true with a
    // null parent, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.scan_qr_code_help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanQrCodeHelpFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Views are looked up in this order, so when several are absent the first of them in this
      // sequence is the one reported.
      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_help_demo_image_view;
      ImageView scanQrCodeHelpDemoImageView = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeHelpDemoImageView == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_help_navigation_bar;
      BCNavigationBar scanQrCodeHelpNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeHelpNavigationBar == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_help_next_button;
      BCGradientButton scanQrCodeHelpNextButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeHelpNextButton == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_help_video_view;
      VideoView scanQrCodeHelpVideoView = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeHelpVideoView == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found; a root of another type throws
      // ClassCastException.
      return new ScanQrCodeHelpFragmentBinding((ConstraintLayout) rootView, llTip,
          scanQrCodeHelpDemoImageView, scanQrCodeHelpNavigationBar, scanQrCodeHelpNextButton,
          scanQrCodeHelpVideoView);
    }
    // The id holds the failing lookup at the break. For example, if ll_tip is found but the demo
    // image is not, the message names scan_qr_code_help_demo_image_view in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six named children of the init_finsih_ap_page layout under its
 * RelativeLayout root. Either inflate overload inflates the layout and passes the root to bind.
 * bind resolves the children one by one in a fixed order, then either builds the holder through
 * the private constructor or throws. Callers reach the views through the public final fields and
 * the root through getRoot.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.init.R;

public final class InitFinsihApPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once by the constructor and never null, since bind refuses to build the holder unless
   * every lookup succeeded.
   */
  @NonNull
  public final BCLoadButton nextBtn;

  @NonNull
  public final BCNavigationBar nvrInitFinishBar;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final ImageView saveQrCodeButton;

  @NonNull
  public final CardView saveQrCodeLayout;

  @NonNull
  public final LinearLayout topLayout;

  private InitFinsihApPageBinding(@NonNull RelativeLayout rootView,
      @NonNull BCLoadButton nextBtn, @NonNull BCNavigationBar nvrInitFinishBar,
      @NonNull ImageView qrCodeImage, @NonNull ImageView saveQrCodeButton,
      @NonNull CardView saveQrCodeLayout, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.nvrInitFinishBar = nvrInitFinishBar;
    this.qrCodeImage = qrCodeImage;
    this.saveQrCodeButton = saveQrCodeButton;
    this.saveQrCodeLayout = saveQrCodeLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitFinsihApPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitFinsihApPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it without
    // adding the view. addView then attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.init_finsih_ap_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitFinsihApPageBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id, which
    // skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.next_btn;
      BCLoadButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nvr_init_finish_bar;
      BCNavigationBar nvrInitFinishBar = ViewBindings.findChildViewById(rootView, id);
      if (nvrInitFinishBar == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.save_qr_code_button;
      ImageView saveQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCodeButton == null) {
        break missingId;
      }

      id = R.id.save_qr_code_layout;
      CardView saveQrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCodeLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new InitFinsihApPageBinding((RelativeLayout) rootView, nextBtn, nvrInitFinishBar,
          qrCodeImage, saveQrCodeButton, saveQrCodeLayout, topLayout);
    }
    // getResourceName turns the int id into its full package:id/entry name. For example, if
    // next_btn is found but nvr_init_finish_bar is not, the checks stop there and the message ends
    // with the nvr_init_finish_bar name, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the init-finish layout's views to typed fields: a navigation bar, a description, a QR code
 * image with a save control, a samba-enable row inside a card, and a load button. The inflate
 * overloads build the view tree and hand it to bind. bind looks up each of the ten children by ID
 * in a fixed order and constructs the binding only when every one is found. Otherwise it throws an
 * exception naming the first missing ID.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.init.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once a
 * binding exists.
 */
public final class InitFinishLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView enableSambaButton;

  @NonNull
  public final LinearLayout enableSambaLayout;

  @NonNull
  public final TextView enableSambaText;

  @NonNull
  public final BCLoadButton initFinishButton;

  @NonNull
  public final TextView initFinishDescription;

  @NonNull
  public final BCNavigationBar initFinishNavigationBar;

  @NonNull
  public final ImageView initFinishQrCode;

  @NonNull
  public final CardView sambaCardLayout;

  @NonNull
  public final ImageView saveQrCodeButton;

  @NonNull
  public final CardView saveQrCodeLayout;

  /**
   * Stores the views that bind already found, unchanged. The root has already been cast to
   * RelativeLayout.
   */
  private InitFinishLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView enableSambaButton, @NonNull LinearLayout enableSambaLayout,
      @NonNull TextView enableSambaText, @NonNull BCLoadButton initFinishButton,
      @NonNull TextView initFinishDescription, @NonNull BCNavigationBar initFinishNavigationBar,
      @NonNull ImageView initFinishQrCode, @NonNull CardView sambaCardLayout,
      @NonNull ImageView saveQrCodeButton, @NonNull CardView saveQrCodeLayout) {
    this.rootView = rootView;
    this.enableSambaButton = enableSambaButton;
    this.enableSambaLayout = enableSambaLayout;
    this.enableSambaText = enableSambaText;
    this.initFinishButton = initFinishButton;
    this.initFinishDescription = initFinishDescription;
    this.initFinishNavigationBar = initFinishNavigationBar;
    this.initFinishQrCode = initFinishQrCode;
    this.sambaCardLayout = sambaCardLayout;
    this.saveQrCodeButton = saveQrCodeButton;
    this.saveQrCodeLayout = saveQrCodeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view passed to bind, which is the top view of the inflated layout.
    return rootView;
  }

  @NonNull
  public static InitFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only supplies layout params and attaching
    // happens in the next step. A null parent with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.init_finish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitFinishLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. The order of the
    // lookups decides which ID is reported when several are absent. For example, if
    // enable_samba_text and save_qr_code_button are both missing, only enable_samba_text is named.
    missingId: {
      id = R.id.enable_samba_button;
      ImageView enableSambaButton = ViewBindings.findChildViewById(rootView, id);
      if (enableSambaButton == null) {
        break missingId;
      }

      id = R.id.enable_samba_layout;
      LinearLayout enableSambaLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableSambaLayout == null) {
        break missingId;
      }

      id = R.id.enable_samba_text;
      TextView enableSambaText = ViewBindings.findChildViewById(rootView, id);
      if (enableSambaText == null) {
        break missingId;
      }

      id = R.id.init_finish_button;
      // The lookup's result is cast to the declared type on assignment, so a view with this ID of
      // another class throws ClassCastException instead of the missing-view error.
      BCLoadButton initFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (initFinishButton == null) {
        break missingId;
      }

      id = R.id.init_finish_description;
      TextView initFinishDescription = ViewBindings.findChildViewById(rootView, id);
      if (initFinishDescription == null) {
        break missingId;
      }

      id = R.id.init_finish_navigation_bar;
      BCNavigationBar initFinishNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (initFinishNavigationBar == null) {
        break missingId;
      }

      id = R.id.init_finish_qr_code;
      ImageView initFinishQrCode = ViewBindings.findChildViewById(rootView, id);
      if (initFinishQrCode == null) {
        break missingId;
      }

      id = R.id.samba_card_layout;
      CardView sambaCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (sambaCardLayout == null) {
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

      // The cast needs the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new InitFinishLayoutBinding((RelativeLayout) rootView, enableSambaButton,
          enableSambaLayout, enableSambaText, initFinishButton, initFinishDescription,
          initFinishNavigationBar, initFinishQrCode, sambaCardLayout, saveQrCodeButton,
          saveQrCodeLayout);
    }
    // Reached only through a break, with id holding the ID of the lookup that failed. The name has
    // the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

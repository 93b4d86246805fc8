/*
 * Binds ten child views of the init_finish_layout resource to final typed fields, with a
 * RelativeLayout as the root. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each child by ID in a fixed order and builds the binding only if every one is
 * found. If any is absent, bind throws an exception naming the first missing ID. An instance holds
 * nothing but these view references and never changes after construction.
 */
package com.android.bc.databinding;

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

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class InitFinishLayoutBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, reachable only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is non-null once built, because bind throws rather than construct a
   * binding with a missing view.
   */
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
   * Private, so instances come only from bind (directly or through inflate), which has already
   * checked every argument.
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

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static InitFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; giving the parent still lets the inflater
    // build the root's layout params from it.
    View root = inflater.inflate(R.layout.init_finish_layout, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws when the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere; it must be a RelativeLayout, or the cast on return throws
   * ClassCastException.
   */
  @NonNull
  public static InitFinishLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // id always holds the ID being tried, so a break leaves it at the first missing one. For
    // example, if enable_samba_button is found but enable_samba_layout is not, id stays at
    // enable_samba_layout and the eight later lookups never run.
    missingId: {
      id = R.id.enable_samba_button;
      // findChildViewById returns null when no view with the ID is found; a view of another type
      // fails the typed assignment instead.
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

      // Reached only when all ten lookups succeeded; the root is cast only after its children are
      // resolved.
      return new InitFinishLayoutBinding((RelativeLayout) rootView, enableSambaButton,
          enableSambaLayout, enableSambaText, initFinishButton, initFinishDescription,
          initFinishNavigationBar, initFinishQrCode, sambaCardLayout, saveQrCodeButton,
          saveQrCodeLayout);
    }
    // Turns the numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with a readable name instead of handing back a binding that has a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

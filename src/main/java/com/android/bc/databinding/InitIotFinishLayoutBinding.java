/*
 * Binds init_iot_finish_layout to public final fields under a RelativeLayout root. Its eight
 * required children include two card views, a load button, a navigation bar, a toggle and two
 * image views. inflate creates the tree and always routes it through bind, so every holder passes
 * the same id checks. bind looks each child up in a fixed order and stops at the first missing
 * one, throwing NullPointerException with that view's resource name rather than returning a
 * partial holder.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.bc.library.component.RemoteToggleView;

public final class InitIotFinishLayoutBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as RelativeLayout so callers need no cast to place it
   * in a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final BCLoadButton initFinishButton;

  @NonNull
  public final TextView initFinishDescription;

  @NonNull
  public final BCNavigationBar initFinishNavigationBar;

  @NonNull
  public final ImageView initFinishQrCode;

  @NonNull
  public final RemoteToggleView loginLockToggle;

  @NonNull
  public final ImageView saveQrCodeButton;

  @NonNull
  public final CardView saveQrCodeLayout;

  private InitIotFinishLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardContent, @NonNull BCLoadButton initFinishButton,
      @NonNull TextView initFinishDescription,
      @NonNull BCNavigationBar initFinishNavigationBar, @NonNull ImageView initFinishQrCode,
      @NonNull RemoteToggleView loginLockToggle, @NonNull ImageView saveQrCodeButton,
      @NonNull CardView saveQrCodeLayout) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.initFinishButton = initFinishButton;
    this.initFinishDescription = initFinishDescription;
    this.initFinishNavigationBar = initFinishNavigationBar;
    this.initFinishQrCode = initFinishQrCode;
    this.loginLockToggle = loginLockToggle;
    this.saveQrCodeButton = saveQrCodeButton;
    this.saveQrCodeLayout = saveQrCodeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitIotFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached tree, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitIotFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through: the tree is always inflated unattached and then
    // attached with addView. parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.init_iot_finish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitIotFinishLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // id is reassigned before every lookup, so after a break it holds the one that failed. If
    // card_content and init_finish_button exist but init_finish_description does not, the message
    // names init_finish_description and the five later ids are never searched.
    missingId: {
      id = R.id.card_content;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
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

      id = R.id.login_lock_toggle;
      RemoteToggleView loginLockToggle = ViewBindings.findChildViewById(rootView, id);
      if (loginLockToggle == null) {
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

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // supplied view is not a RelativeLayout.
      return new InitIotFinishLayoutBinding((RelativeLayout) rootView, cardContent, initFinishButton,
          initFinishDescription, initFinishNavigationBar, initFinishQrCode, loginLockToggle,
          saveQrCodeButton, saveQrCodeLayout);
    }
    // Resolves the int id to its package-qualified resource name so the error text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the scan_qr_help_layout, a LinearLayout root holding a result TextView, an ImageView, a
 * Button and a BCNavigationBar. Both inflate overloads inflate the tree and pass it to bind, and
 * bind can also wrap a view inflated elsewhere. bind resolves the four children one after another
 * and creates the binding only if all are present. The resulting fields are final view references.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class ScanQrHelpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scanHelpResultText;

  @NonNull
  public final ImageView scanQrHelpAnimation;

  /**
   * Typed as Button, so the view with this id must be a Button or a subclass, or bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button scanQrHelpConfirmButton;

  @NonNull
  public final BCNavigationBar scanQrHelpNavigation;

  /**
   * Private, so bind is the only caller; each argument is a view that bind has just found, cast to
   * its declared type.
   */
  private ScanQrHelpLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scanHelpResultText, @NonNull ImageView scanQrHelpAnimation,
      @NonNull Button scanQrHelpConfirmButton, @NonNull BCNavigationBar scanQrHelpNavigation) {
    this.rootView = rootView;
    this.scanHelpResultText = scanHelpResultText;
    this.scanQrHelpAnimation = scanQrHelpAnimation;
    this.scanQrHelpConfirmButton = scanQrHelpConfirmButton;
    this.scanQrHelpNavigation = scanQrHelpNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanQrHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanQrHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root, not the parent. When attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.scan_qr_help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanQrHelpLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The checks run in alphabetical id order: result text, animation, confirm button,
      // navigation. For example, with only the navigation bar missing, all three earlier lookups
      // succeed and id ends as scan_qr_help_navigation.
      id = R.id.scan_help_result_text;
      TextView scanHelpResultText = ViewBindings.findChildViewById(rootView, id);
      if (scanHelpResultText == null) {
        break missingId;
      }

      id = R.id.scan_qr_help_animation;
      ImageView scanQrHelpAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scanQrHelpAnimation == null) {
        break missingId;
      }

      id = R.id.scan_qr_help_confirm_button;
      Button scanQrHelpConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrHelpConfirmButton == null) {
        break missingId;
      }

      id = R.id.scan_qr_help_navigation;
      BCNavigationBar scanQrHelpNavigation = ViewBindings.findChildViewById(rootView, id);
      if (scanQrHelpNavigation == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Each argument has a distinct type, so the compiler
      // catches most order mistakes here.
      return new ScanQrHelpLayoutBinding((LinearLayout) rootView, scanHelpResultText,
          scanQrHelpAnimation, scanQrHelpConfirmButton, scanQrHelpNavigation);
    }
    // id names the first lookup that returned null, and getResourceName gives its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the four child views of the wifi_test_help_dialog layout, whose root is a FrameLayout, to
 * typed fields. Both inflate overloads end in bind, which looks up each child by ID. It builds the
 * binding only when all four are found, and otherwise throws a NullPointerException naming the
 * first missing ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * Holds the root and the child views found once by bind, so callers can reach them without
 * repeated lookups.
 */
public final class WifiTestHelpDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRecon;

  @NonNull
  public final TextView checkNumberText;

  @NonNull
  public final LinearLayout llHide5g;

  @NonNull
  public final TextView wifiTestHelpMoreHelpButton;

  private WifiTestHelpDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRecon,
      @NonNull TextView checkNumberText, @NonNull LinearLayout llHide5g,
      @NonNull TextView wifiTestHelpMoreHelpButton) {
    this.rootView = rootView;
    this.btnRecon = btnRecon;
    this.checkNumberText = checkNumberText;
    this.llHide5g = llHide5g;
    this.wifiTestHelpMoreHelpButton = wifiTestHelpMoreHelpButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiTestHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiTestHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
    // the view itself; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.wifi_test_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiTestHelpDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the ID that failed and the
    // error message can name it.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw.
    missingId: {
      id = R.id.btn_recon;
      TextView btnRecon = ViewBindings.findChildViewById(rootView, id);
      if (btnRecon == null) {
        break missingId;
      }

      id = R.id.check_number_text;
      TextView checkNumberText = ViewBindings.findChildViewById(rootView, id);
      if (checkNumberText == null) {
        break missingId;
      }

      id = R.id.ll_hide_5g;
      LinearLayout llHide5g = ViewBindings.findChildViewById(rootView, id);
      if (llHide5g == null) {
        break missingId;
      }

      id = R.id.wifi_test_help_more_help_button;
      TextView wifiTestHelpMoreHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiTestHelpMoreHelpButton == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root view to be a FrameLayout.
      return new WifiTestHelpDialogBinding((FrameLayout) rootView, btnRecon, checkNumberText,
          llHide5g, wifiTestHelpMoreHelpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the share layout: a LinearLayout root with a BCNavigationBar, three TextViews and an
 * ImageView. inflate creates the tree, attaches it if asked, and passes it to bind. bind looks up
 * the five children in declaration order and builds the object only if all of them are found;
 * otherwise it throws a NullPointerException carrying the missing view's resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class RemoteShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar shareTitleBar;

  @NonNull
  public final TextView tvShareBase;

  @NonNull
  public final ImageView uidCode;

  @NonNull
  public final TextView uidScanTip;

  @NonNull
  public final TextView uidText;

  /**
   * Private so instances exist only through bind, after each of the five views was confirmed
   * non-null.
   */
  private RemoteShareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar shareTitleBar, @NonNull TextView tvShareBase,
      @NonNull ImageView uidCode, @NonNull TextView uidScanTip, @NonNull TextView uidText) {
    this.rootView = rootView;
    this.shareTitleBar = shareTitleBar;
    this.tvShareBase = tvShareBase;
    this.uidCode = uidCode;
    this.uidScanTip = uidScanTip;
    this.uidText = uidText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false regardless of the flag, so the inflater never attaches; parent
    // is passed so the root picks up layout params, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.remote_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteShareLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_title_bar;
      BCNavigationBar shareTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (shareTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_share_base;
      TextView tvShareBase = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBase == null) {
        break missingId;
      }

      id = R.id.uid_code;
      ImageView uidCode = ViewBindings.findChildViewById(rootView, id);
      if (uidCode == null) {
        break missingId;
      }

      id = R.id.uid_scan_tip;
      TextView uidScanTip = ViewBindings.findChildViewById(rootView, id);
      if (uidScanTip == null) {
        break missingId;
      }

      id = R.id.uid_text;
      TextView uidText = ViewBindings.findChildViewById(rootView, id);
      if (uidText == null) {
        break missingId;
      }

      return new RemoteShareLayoutBinding((LinearLayout) rootView, shareTitleBar, tvShareBase,
          uidCode, uidScanTip, uidText);
    }
    // Runs only when a lookup returned null; with just uid_text missing, id still holds
    // R.id.uid_text from the last assignment and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

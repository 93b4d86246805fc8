/*
 * Binds the nas_auto_upgrade_layout layout. The inflate overloads inflate it and pass the root to
 * bind, which looks up two RemoteItemLayout children by id and wraps them together with the
 * LinearLayout root. A missing child stops bind with a NullPointerException naming its id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.common.RemoteItemLayout;

public final class NasAutoUpgradeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteItemLayout autoUpgradeItem;

  @NonNull
  public final RemoteItemLayout manualUpgradeItem;

  /**
   * Reached only from bind, once both items were found.
   */
  private NasAutoUpgradeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteItemLayout autoUpgradeItem, @NonNull RemoteItemLayout manualUpgradeItem) {
    this.rootView = rootView;
    this.autoUpgradeItem = autoUpgradeItem;
    this.manualUpgradeItem = manualUpgradeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NasAutoUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NasAutoUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by addView below so that bind
    // gets the layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.nas_auto_upgrade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NasAutoUpgradeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.auto_upgrade_item;
      RemoteItemLayout autoUpgradeItem = ViewBindings.findChildViewById(rootView, id);
      if (autoUpgradeItem == null) {
        break missingId;
      }

      // Checked only when the auto upgrade item was found, so if both are missing, only
      // auto_upgrade_item is named in the exception.
      id = R.id.manual_upgrade_item;
      RemoteItemLayout manualUpgradeItem = ViewBindings.findChildViewById(rootView, id);
      if (manualUpgradeItem == null) {
        break missingId;
      }

      return new NasAutoUpgradeLayoutBinding((LinearLayout) rootView, autoUpgradeItem,
          manualUpgradeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

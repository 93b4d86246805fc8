/*
 * Binds the dialog_smart_home_unlink layout, whose root is a LinearLayout, and exposes its two
 * text views, tvCancel and tvUnlink. inflate builds the tree and bind looks up tvCancel and then
 * tvUnlink. If either id is missing, bind throws a NullPointerException naming it.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * A view binding for the layout R.layout.dialog_smart_home_unlink.
 */
public final class DialogSmartHomeUnlinkBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUnlink;

  /**
   * Only bind calls this, after both lookups returned views.
   */
  private DialogSmartHomeUnlinkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvUnlink) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvUnlink = tvUnlink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmartHomeUnlinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmartHomeUnlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root. A non-null parent still
    // supplies layout params, and the addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_smart_home_unlink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmartHomeUnlinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tvCancel;
      // The ids here are tvCancel and tvUnlink as written, not snake case; a layout using other
      // ids makes the lookup return null.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvUnlink;
      TextView tvUnlink = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlink == null) {
        break missingId;
      }

      return new DialogSmartHomeUnlinkBinding((LinearLayout) rootView, tvCancel, tvUnlink);
    }
    // Example: if tvCancel resolves but tvUnlink does not, id holds R.id.tvUnlink and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

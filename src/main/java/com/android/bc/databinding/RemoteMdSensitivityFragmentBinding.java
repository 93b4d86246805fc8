/*
 * Binds remote_md_sensitivity_fragment, a LinearLayout root holding a TextView and a RecyclerView,
 * to typed fields. Either inflate overload creates the layout and calls bind. bind requires both
 * children and otherwise throws with the missing view's resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteMdSensitivityFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imToSingle;

  /**
   * Only a reference to the RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mdSensitivityItems;

  private RemoteMdSensitivityFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imToSingle, @NonNull RecyclerView mdSensitivityItems) {
    this.rootView = rootView;
    this.imToSingle = imToSingle;
    this.mdSensitivityItems = mdSensitivityItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteMdSensitivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteMdSensitivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching happens only through the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.remote_md_sensitivity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteMdSensitivityFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If im_to_single is missing, md_sensitivity_items is never looked up and id still holds
    // R.id.im_to_single at the throw.
    missingId: {
      id = R.id.im_to_single;
      TextView imToSingle = ViewBindings.findChildViewById(rootView, id);
      if (imToSingle == null) {
        break missingId;
      }

      id = R.id.md_sensitivity_items;
      RecyclerView mdSensitivityItems = ViewBindings.findChildViewById(rootView, id);
      if (mdSensitivityItems == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new RemoteMdSensitivityFragmentBinding((LinearLayout) rootView, imToSingle,
          mdSensitivityItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the remote_config_display_mode_item layout, a LinearLayout holding three
 * RemoteDisplayAdvanceItem children, to typed fields. inflate inflates the layout and passes its
 * root to bind, which finds mode_ahd_item, mode_auto_item and mode_tvi_item in that order and
 * throws a NullPointerException naming the first one absent, so a returned binding never has a
 * null field.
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
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public final class RemoteConfigDisplayModeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDisplayAdvanceItem modeAhdItem;

  @NonNull
  public final RemoteDisplayAdvanceItem modeAutoItem;

  @NonNull
  public final RemoteDisplayAdvanceItem modeTviItem;

  /**
   * Private, so instances exist only after bind has found all three items.
   */
  private RemoteConfigDisplayModeItemBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDisplayAdvanceItem modeAhdItem,
      @NonNull RemoteDisplayAdvanceItem modeAutoItem, @NonNull RemoteDisplayAdvanceItem modeTviItem) {
    this.rootView = rootView;
    this.modeAhdItem = modeAhdItem;
    this.modeAutoItem = modeAutoItem;
    this.modeTviItem = modeTviItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so root is the item layout itself; parent, when given,
    // supplies layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.remote_config_display_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayModeItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only mode_tvi_item is missing, the first two lookups succeed, id is left as
    // R.id.mode_tvi_item, and that resource name goes into the exception message.
    missingId: {
      id = R.id.mode_ahd_item;
      RemoteDisplayAdvanceItem modeAhdItem = ViewBindings.findChildViewById(rootView, id);
      if (modeAhdItem == null) {
        break missingId;
      }

      id = R.id.mode_auto_item;
      RemoteDisplayAdvanceItem modeAutoItem = ViewBindings.findChildViewById(rootView, id);
      if (modeAutoItem == null) {
        break missingId;
      }

      id = R.id.mode_tvi_item;
      RemoteDisplayAdvanceItem modeTviItem = ViewBindings.findChildViewById(rootView, id);
      if (modeTviItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new RemoteConfigDisplayModeItemBinding((LinearLayout) rootView, modeAhdItem,
          modeAutoItem, modeTviItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

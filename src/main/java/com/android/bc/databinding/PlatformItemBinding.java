/*
 * Binds a platform list item: a FrameLayout root with one TextView, tvPlat; inflate builds it and
 * bind checks for that TextView before constructing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PlatformItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null on every instance, because bind constructs only after finding it.
   */
  @NonNull
  public final TextView tvPlat;

  private PlatformItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvPlat) {
    this.rootView = rootView;
    this.tvPlat = tvPlat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only provides layout parameters, and attaching is
    // done below when requested.
    View root = inflater.inflate(R.layout.platform_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformItemBinding bind(@NonNull View rootView) {
    // The required child view is looked up; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_plat;
      TextView tvPlat = ViewBindings.findChildViewById(rootView, id);
      if (tvPlat == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new PlatformItemBinding((FrameLayout) rootView, tvPlat);
    }
    // Reached only when tv_plat is absent; the message then ends with that entry name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

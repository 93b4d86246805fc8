/*
 * Wraps the cellular_data_cover layout, a RelativeLayout root with one ImageView child, in a typed
 * holder. inflate creates the layout and forwards its root to bind. bind finds the single child by
 * ID and builds the holder, or throws when it is missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * Cellular Data cover layout
 */
public final class CellularDataCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cellularDataCoverBtn;

  private CellularDataCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cellularDataCoverBtn) {
    this.rootView = rootView;
    this.cellularDataCoverBtn = cellularDataCoverBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellularDataCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellularDataCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.cellular_data_cover, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attaching is done by this explicit call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellularDataCoverBinding bind(@NonNull View rootView) {
    // A missing child breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cellular_data_cover_btn;
      ImageView cellularDataCoverBtn = ViewBindings.findChildViewById(rootView, id);
      if (cellularDataCoverBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException at this cast.
      return new CellularDataCoverBinding((RelativeLayout) rootView, cellularDataCoverBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

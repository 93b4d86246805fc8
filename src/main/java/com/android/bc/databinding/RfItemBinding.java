/*
 * Binds one rf_item row, a LinearLayout holding an icon image, a selection image and a text view,
 * to typed fields. inflate builds the row and bind confirms all three views exist before
 * returning, so none of the fields is ever null; a missing one makes bind throw with its resource
 * name.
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

public final class RfItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rfItemIcon;

  @NonNull
  public final ImageView rfItemSelected;

  @NonNull
  public final TextView rfItemText;

  private RfItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView rfItemIcon,
      @NonNull ImageView rfItemSelected, @NonNull TextView rfItemText) {
    this.rootView = rootView;
    this.rfItemIcon = rfItemIcon;
    this.rfItemSelected = rfItemSelected;
    this.rfItemText = rfItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated against parent without being attached, so it picks up layout params from
    // that parent; it is added only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.rf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfItemBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    // Three lookups in the order icon, selected marker, text; the first one missing sets id and
    // breaks out, skipping the rest.
    missingId: {
      id = R.id.rf_item_icon;
      ImageView rfItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (rfItemIcon == null) {
        break missingId;
      }

      id = R.id.rf_item_selected;
      ImageView rfItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (rfItemSelected == null) {
        break missingId;
      }

      id = R.id.rf_item_text;
      TextView rfItemText = ViewBindings.findChildViewById(rootView, id);
      if (rfItemText == null) {
        break missingId;
      }

      // Cast fails if the row's root is not a LinearLayout.
      return new RfItemBinding((LinearLayout) rootView, rfItemIcon, rfItemSelected, rfItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the battery_unusual_dialog_layout view, a LinearLayout holding a Button and a TextView, to
 * two final fields. inflate creates the view and passes it to bind. bind requires both children to
 * exist and otherwise throws a NullPointerException naming the first absent id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class BatteryUnusualDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button goButton;

  @NonNull
  public final TextView unusualText;

  private BatteryUnusualDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button goButton, @NonNull TextView unusualText) {
    this.rootView = rootView;
    this.goButton = goButton;
    this.unusualText = unusualText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryUnusualDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryUnusualDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here. It must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.battery_unusual_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryUnusualDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // go_button is checked first, so if both children are missing the error names go_button, not
      // unusual_text.
      id = R.id.go_button;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.unusual_text;
      TextView unusualText = ViewBindings.findChildViewById(rootView, id);
      if (unusualText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException after both
      // lookups pass.
      return new BatteryUnusualDialogLayoutBinding((LinearLayout) rootView, goButton, unusualText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one device row with a help image, a name text, a state text and a plain View marker, under
 * a ConstraintLayout root. inflate creates the row and passes it to bind, which finds the four
 * children in a fixed order and only then calls the private constructor. A missing child ends in a
 * NullPointerException that names it. viewSelectTip is typed as View, so any view type with that
 * ID is accepted.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ItemHomebaseDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final View viewSelectTip;

  private ItemHomebaseDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHelp,
      @NonNull TextView tvName, @NonNull TextView tvState, @NonNull View viewSelectTip) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.tvName = tvName;
    this.tvState = tvState;
    this.viewSelectTip = viewSelectTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomebaseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomebaseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate, then an optional addView: parent only supplies layout params unless
    // attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.item_homebase_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomebaseDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order is ivHelp, tvName, tvState, viewSelectTip. With tvState missing, for example, id is
    // R.id.tvState at the break and viewSelectTip is skipped.
    missingId: {
      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.viewSelectTip;
      View viewSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectTip == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemHomebaseDeviceBinding((ConstraintLayout) rootView, ivHelp, tvName, tvState,
          viewSelectTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sensitivity_time_item layout, a LinearLayout row with one required TextView child.
 * inflate feeds bind, which either returns a holder for the row and its text view or throws when
 * sensitivity_tv cannot be found under the root.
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

public final class SensitivityTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sensitivityTv;

  private SensitivityTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sensitivityTv) {
    this.rootView = rootView;
    this.sensitivityTv = sensitivityTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensitivityTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensitivityTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the same path serves both detached use and the manual attach
    // below.
    View root = inflater.inflate(R.layout.sensitivity_time_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensitivityTimeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With only one lookup, any break from this block means sensitivity_tv is missing, so the
    // exception message names that id.
    missingId: {
      id = R.id.sensitivity_tv;
      TextView sensitivityTv = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SensitivityTimeItemBinding((LinearLayout) rootView, sensitivityTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sensityvity_value_item layout, whose LinearLayout root contains a CardView and a
 * TextView, both required. The inflate overloads end in bind. bind searches for the card first and
 * the text second, and builds the holder only when both exist.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class SensityvityValueItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView sensitivityValueCardView;

  @NonNull
  public final TextView sensitivityValueTv;

  private SensityvityValueItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView sensitivityValueCardView, @NonNull TextView sensitivityValueTv) {
    this.rootView = rootView;
    this.sensitivityValueCardView = sensitivityValueCardView;
    this.sensitivityValueTv = sensitivityValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensityvityValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensityvityValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent.
    View root = inflater.inflate(R.layout.sensityvity_value_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensityvityValueItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If the card is found but the text view is not, id has already moved on to
    // R.id.sensitivity_value_tv, so that is the id reported.
    missingId: {
      id = R.id.sensitivity_value_card_view;
      CardView sensitivityValueCardView = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityValueCardView == null) {
        break missingId;
      }

      id = R.id.sensitivity_value_tv;
      TextView sensitivityValueTv = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityValueTv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException for any other root type.
      return new SensityvityValueItemBinding((LinearLayout) rootView, sensitivityValueCardView,
          sensitivityValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

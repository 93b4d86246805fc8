/*
 * Gives typed access to the country name text and the top divider of one country_select_list_item
 * row. inflate builds the row from that layout and passes it to bind, which requires both children
 * to exist before the private constructor stores them.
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
 * A view binding class for the country_select_list_item.xml
 */
public final class CountrySelectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final View topDivider;

  private CountrySelectListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryName, @NonNull View topDivider) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the row take layout params from the parent, while the
    // decision to attach stays with attachToParent.
    View root = inflater.inflate(R.layout.country_select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast needs the row's root to be a LinearLayout; a different root type raises
      // ClassCastException even when both children were found.
      return new CountrySelectListItemBinding((LinearLayout) rootView, countryName, topDivider);
    }
    // id holds whichever lookup failed: R.id.country_name if the first child is absent, otherwise
    // R.id.top_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives callers typed access to the two RecyclerViews, the navigation bar and the text view of
 * country_select_layout. Both inflate overloads build the tree from that layout and pass the root
 * to bind. bind looks up each required child by ID and only then calls the private constructor.
 * bind also accepts a tree that was inflated elsewhere.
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
import com.bc.library.component.BCNavigationBar;

/**
 * A view binding class for the country_select_layout.xml
 */
public final class CountrySelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView alphaList;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final BCNavigationBar navigation;

  @NonNull
  public final TextView selectCountry;

  private CountrySelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView alphaList, @NonNull RecyclerView countryList,
      @NonNull BCNavigationBar navigation, @NonNull TextView selectCountry) {
    this.rootView = rootView;
    this.alphaList = alphaList;
    this.countryList = countryList;
    this.navigation = navigation;
    this.selectCountry = selectCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: parent only supplies layout params, and addView
    // below throws a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.country_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the failed
    // lookup, e.g. R.id.navigation when alpha_list and country_list were found but navigation was
    // not.
    missingId: {
      id = R.id.alpha_list;
      RecyclerView alphaList = ViewBindings.findChildViewById(rootView, id);
      if (alphaList == null) {
        break missingId;
      }

      id = R.id.country_list;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.navigation;
      BCNavigationBar navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.select_country;
      TextView selectCountry = ViewBindings.findChildViewById(rootView, id);
      if (selectCountry == null) {
        break missingId;
      }

      return new CountrySelectLayoutBinding((LinearLayout) rootView, alphaList, countryList,
          navigation, selectCountry);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

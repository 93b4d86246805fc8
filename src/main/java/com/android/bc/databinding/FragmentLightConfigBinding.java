/*
 * Gives typed access to seven required views of the fragment_light_config layout, whose root is a
 * ConstraintLayout. A binding comes either from inflate, which inflates the layout and delegates
 * to bind, or from bind alone on a tree inflated elsewhere. The private constructor is reached
 * only from bind after every lookup has succeeded, so no field is ever null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentLightConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of four CardItemView rows, each found under its own id; bind needs all four present.
   */
  @NonNull
  public final CardItemView itemButtonLight;

  @NonNull
  public final CardItemView itemInfraredLight;

  @NonNull
  public final CardItemView itemLed;

  @NonNull
  public final CardItemView itemSpotlight;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final NestedScrollView scrollContent;

  private FragmentLightConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardItemView itemButtonLight, @NonNull CardItemView itemInfraredLight,
      @NonNull CardItemView itemLed, @NonNull CardItemView itemSpotlight,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navBar,
      @NonNull NestedScrollView scrollContent) {
    this.rootView = rootView;
    this.itemButtonLight = itemButtonLight;
    this.itemInfraredLight = itemInfraredLight;
    this.itemLed = itemLed;
    this.itemSpotlight = itemSpotlight;
    this.loadDataView = loadDataView;
    this.navBar = navBar;
    this.scrollContent = scrollContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container-generated layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_light_config, parent, false);
    if (attachToParent) {
      // Attaching here rather than through inflate keeps root pointing at the layout root that
      // bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightConfigBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if item_led is absent,
    // the two lookups before it succeed, id is left at R.id.item_led, the break skips the
    // remaining three, and the exception names that entry.
    missingId: {
      id = R.id.item_button_light;
      CardItemView itemButtonLight = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonLight == null) {
        break missingId;
      }

      id = R.id.item_infrared_light;
      CardItemView itemInfraredLight = ViewBindings.findChildViewById(rootView, id);
      if (itemInfraredLight == null) {
        break missingId;
      }

      id = R.id.item_led;
      CardItemView itemLed = ViewBindings.findChildViewById(rootView, id);
      if (itemLed == null) {
        break missingId;
      }

      id = R.id.item_spotlight;
      CardItemView itemSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (itemSpotlight == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; getRoot returns this same object.
      return new FragmentLightConfigBinding((ConstraintLayout) rootView, itemButtonLight,
          itemInfraredLight, itemLed, itemSpotlight, loadDataView, navBar, scrollContent);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

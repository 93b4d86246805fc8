/*
 * Binds the chime settings home layout's views to typed fields. inflate builds
 * R.layout.fragment_chime_setting_home, and bind looks up four CardItemView entries, a
 * LinearLayout and a navigation bar by ID, then hands them to the private constructor. Any absent
 * view stops binding with a NullPointerException naming its ID, so a returned instance always
 * holds all six.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentChimeSettingHomeBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; a root of another type makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardItemView cardHubRing;

  @NonNull
  public final CardItemView cardIndoorChimeConfig;

  @NonNull
  public final CardItemView cardBralerexChimeConfig;

  @NonNull
  public final CardItemView itemSmartHome;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final BCNavigationBar navBar;

  /**
   * Only bind calls this, after every lookup has succeeded, which is what backs the NonNull
   * markings.
   */
  private FragmentChimeSettingHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardItemView cardHubRing, @NonNull CardItemView cardIndoorChimeConfig,
      @NonNull CardItemView cardBralerexChimeConfig, @NonNull CardItemView itemSmartHome,
      @NonNull LinearLayout llContainer, @NonNull BCNavigationBar navBar) {
    this.rootView = rootView;
    this.cardHubRing = cardHubRing;
    this.cardIndoorChimeConfig = cardIndoorChimeConfig;
    this.cardBralerexChimeConfig = cardBralerexChimeConfig;
    this.itemSmartHome = itemSmartHome;
    this.llContainer = llContainer;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChimeSettingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied, and the view stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChimeSettingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout root
    // itself. The parent only lends layout params and must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_chime_setting_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChimeSettingHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    missingId: {
      // Order decides the error. With cardHubRing present and cardIndoorChimeConfig absent, the
      // block exits at the second check with id equal to R.id.cardIndoorChimeConfig, and the later
      // views are never searched.
      id = R.id.cardHubRing;
      CardItemView cardHubRing = ViewBindings.findChildViewById(rootView, id);
      if (cardHubRing == null) {
        break missingId;
      }

      id = R.id.cardIndoorChimeConfig;
      CardItemView cardIndoorChimeConfig = ViewBindings.findChildViewById(rootView, id);
      if (cardIndoorChimeConfig == null) {
        break missingId;
      }

      id = R.id.cardBralerexChimeConfig;
      CardItemView cardBralerexChimeConfig = ViewBindings.findChildViewById(rootView, id);
      if (cardBralerexChimeConfig == null) {
        break missingId;
      }

      id = R.id.itemSmartHome;
      CardItemView itemSmartHome = ViewBindings.findChildViewById(rootView, id);
      if (itemSmartHome == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new FragmentChimeSettingHomeBinding((ConstraintLayout) rootView, cardHubRing,
          cardIndoorChimeConfig, cardBralerexChimeConfig, itemSmartHome, llContainer, navBar);
    }
    // getResourceName returns the package:type/entry form of the ID, so the message names the XML
    // ID in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

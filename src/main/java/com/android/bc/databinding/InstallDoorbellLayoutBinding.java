/*
 * Binds the install_doorbell_layout resource. The inflate overloads build the tree, and bind finds
 * five required children by id: install_poe_tips, navigation_bar and three CardViews. It returns a
 * holder of final references, or throws at the first absent child. The root must be a LinearLayout
 * and is what getRoot returns.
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
import com.bc.library.component.BCNavigationBar;

/**
 * The three CardView fields are separate views found by their own ids; none of them is the root.
 */
public final class InstallDoorbellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView installPoeTips;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final CardView networkCableCard;

  @NonNull
  public final CardView poweredCard;

  @NonNull
  public final CardView wiringCard;

  private InstallDoorbellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView installPoeTips, @NonNull BCNavigationBar navigationBar,
      @NonNull CardView networkCableCard, @NonNull CardView poweredCard,
      @NonNull CardView wiringCard) {
    this.rootView = rootView;
    this.installPoeTips = installPoeTips;
    this.navigationBar = navigationBar;
    this.networkCableCard = networkCableCard;
    this.poweredCard = poweredCard;
    this.wiringCard = wiringCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallDoorbellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallDoorbellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below does the attaching and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.install_doorbell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallDoorbellLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. If powered_card is absent, the first three succeed, id holds
    // R.id.powered_card at the break, and wiring_card is never checked.
    missingId: {
      id = R.id.install_poe_tips;
      TextView installPoeTips = ViewBindings.findChildViewById(rootView, id);
      if (installPoeTips == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.network_cable_card;
      CardView networkCableCard = ViewBindings.findChildViewById(rootView, id);
      if (networkCableCard == null) {
        break missingId;
      }

      id = R.id.powered_card;
      CardView poweredCard = ViewBindings.findChildViewById(rootView, id);
      if (poweredCard == null) {
        break missingId;
      }

      id = R.id.wiring_card;
      CardView wiringCard = ViewBindings.findChildViewById(rootView, id);
      if (wiringCard == null) {
        break missingId;
      }

      // Builds the holder only after all five lookups succeed; the cast fails with
      // ClassCastException if the root is another view type.
      return new InstallDoorbellLayoutBinding((LinearLayout) rootView, installPoeTips, navigationBar, networkCableCard, poweredCard, wiringCard);
    }
    // Reports the missing view by its full resource name, taken from the id left by the last
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

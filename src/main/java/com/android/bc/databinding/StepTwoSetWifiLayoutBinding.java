/*
 * Binds the step_two_set_wifi_layout layout to seven required child views, including a ListView
 * and an untyped View, held in final fields. The inflate overloads create the tree and hand it to
 * bind, which is also usable on a root inflated elsewhere. bind finds the children one by one in a
 * fixed order, stops at the first absent one and throws naming it. Otherwise it builds the binding
 * around a RelativeLayout root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;

public final class StepTwoSetWifiLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to RelativeLayout, so the layout's root element must be of
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final SwannWifiSetUpWizardIndicator indicatorLayout;

  @NonNull
  public final Button lastButton;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View remoteBaseItemTopLoneDiver;

  @NonNull
  public final Button setWifiNextButton;

  @NonNull
  public final TextView setWifiTip;

  @NonNull
  public final ListView wifiList;

  private StepTwoSetWifiLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout,
      @NonNull SwannWifiSetUpWizardIndicator indicatorLayout, @NonNull Button lastButton,
      @NonNull View remoteBaseItemTopLoneDiver, @NonNull Button setWifiNextButton,
      @NonNull TextView setWifiTip, @NonNull ListView wifiList) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.indicatorLayout = indicatorLayout;
    this.lastButton = lastButton;
    this.remoteBaseItemTopLoneDiver = remoteBaseItemTopLoneDiver;
    this.setWifiNextButton = setWifiNextButton;
    this.setWifiTip = setWifiTip;
    this.wifiList = wifiList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepTwoSetWifiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout_* attributes have nothing to be measured against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepTwoSetWifiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater and the attach is done by hand with addView. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.step_two_set_wifi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepTwoSetWifiLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so that, after a break, it names the missing view. With
      // bottom_layout present but indicator_layout absent, id ends as R.id.indicator_layout.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      SwannWifiSetUpWizardIndicator indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.last_button;
      Button lastButton = ViewBindings.findChildViewById(rootView, id);
      if (lastButton == null) {
        break missingId;
      }

      id = R.id.remote_base_item_top_lone_diver;
      // Any view with this id is accepted here, since the target type is View and no narrower
      // class is required.
      View remoteBaseItemTopLoneDiver = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemTopLoneDiver == null) {
        break missingId;
      }

      id = R.id.set_wifi_next_button;
      Button setWifiNextButton = ViewBindings.findChildViewById(rootView, id);
      if (setWifiNextButton == null) {
        break missingId;
      }

      id = R.id.set_wifi_tip;
      TextView setWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (setWifiTip == null) {
        break missingId;
      }

      id = R.id.wifi_list;
      ListView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. A root that is not a RelativeLayout makes the
      // cast throw ClassCastException.
      return new StepTwoSetWifiLayoutBinding((RelativeLayout) rootView, bottomLayout,
          indicatorLayout, lastButton, remoteBaseItemTopLoneDiver, setWifiNextButton, setWifiTip,
          wifiList);
    }
    // Looks up the resource name of the last stored id, so the exception names the first view
    // missing in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

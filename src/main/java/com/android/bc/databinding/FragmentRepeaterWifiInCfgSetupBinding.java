/*
 * Binds the fragment_repeater_wifi_in_cfg_setup layout under a ConstraintLayout root: two buttons,
 * two CustomEditText fields, a logo image, a LoadDataView, a navigation bar, a NestedScrollView
 * and three text views. inflate creates the tree and passes its root to bind, which resolves all
 * eleven ids in order and builds the instance through the private constructor. Any absent id ends
 * in a NullPointerException instead of a binding with null fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;
import com.bralerex.design.component.button.BCButton;

public final class FragmentRepeaterWifiInCfgSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btAp;

  @NonNull
  public final BCButton btNext;

  @NonNull
  public final CustomEditText cetKey;

  @NonNull
  public final CustomEditText cetSsid;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final NestedScrollView nslContent;

  @NonNull
  public final TextView tvApTip;

  @NonNull
  public final TextView tvPageDesc;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * btAp and btNext are both BCButton, and cetKey and cetSsid are both CustomEditText, so the
   * compiler cannot catch swapped arguments. bind passes them in field order, and that order must
   * be kept in step with this signature.
   */
  private FragmentRepeaterWifiInCfgSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btAp, @NonNull BCButton btNext, @NonNull CustomEditText cetKey,
      @NonNull CustomEditText cetSsid, @NonNull ImageView ivLogo, @NonNull LoadDataView loading,
      @NonNull BCNavigationBar navBar, @NonNull NestedScrollView nslContent,
      @NonNull TextView tvApTip, @NonNull TextView tvPageDesc, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.btAp = btAp;
    this.btNext = btNext;
    this.cetKey = cetKey;
    this.cetSsid = cetSsid;
    this.ivLogo = ivLogo;
    this.loading = loading;
    this.navBar = navBar;
    this.nslContent = nslContent;
    this.tvApTip = tvApTip;
    this.tvPageDesc = tvPageDesc;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeaterWifiInCfgSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeaterWifiInCfgSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned View is the layout root that bind expects.
    // With true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_repeater_wifi_in_cfg_setup, parent, false);
    // Adding the view after inflating, rather than through inflate, keeps the layout parameters
    // computed from the parent while bind still gets the layout root. parent must be non-null on
    // this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeaterWifiInCfgSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if every view through navBar is found but nslContent is absent, id equals
    // R.id.nslContent at the break, and the last three lookups are never tried.
    missingId: {
      id = R.id.btAp;
      BCButton btAp = ViewBindings.findChildViewById(rootView, id);
      if (btAp == null) {
        break missingId;
      }

      id = R.id.btNext;
      BCButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cetKey;
      CustomEditText cetKey = ViewBindings.findChildViewById(rootView, id);
      if (cetKey == null) {
        break missingId;
      }

      id = R.id.cetSsid;
      CustomEditText cetSsid = ViewBindings.findChildViewById(rootView, id);
      if (cetSsid == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nslContent;
      NestedScrollView nslContent = ViewBindings.findChildViewById(rootView, id);
      if (nslContent == null) {
        break missingId;
      }

      id = R.id.tvApTip;
      TextView tvApTip = ViewBindings.findChildViewById(rootView, id);
      if (tvApTip == null) {
        break missingId;
      }

      id = R.id.tvPageDesc;
      TextView tvPageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPageDesc == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven children are found. A layout
      // with a different root type throws ClassCastException here.
      return new FragmentRepeaterWifiInCfgSetupBinding((ConstraintLayout) rootView, btAp, btNext,
          cetKey, cetSsid, ivLogo, loading, navBar, nslContent, tvApTip, tvPageDesc, tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

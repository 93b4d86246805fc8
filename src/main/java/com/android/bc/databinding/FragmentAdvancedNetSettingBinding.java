/*
 * Holds typed references to the advanced network setting layout: five
 * CardItemSwitchWithSubContentView rows and one LinearLayout under a root ConstraintLayout.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent by hand,
 * and passes the root to bind. bind looks up the six children in declaration order and either
 * returns a binding with all six set or throws a NullPointerException naming the first missing id.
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
import com.android.bc.view.CardItemSwitchWithSubContentView;

public final class FragmentAdvancedNetSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five row fields share one type and are matched only by id, so swapping two ids in the
   * layout silently swaps the fields' views.
   */
  @NonNull
  public final CardItemSwitchWithSubContentView itemHttp;

  @NonNull
  public final CardItemSwitchWithSubContentView itemHttps;

  @NonNull
  public final CardItemSwitchWithSubContentView itemOnvif;

  @NonNull
  public final CardItemSwitchWithSubContentView itemRtmp;

  @NonNull
  public final CardItemSwitchWithSubContentView itemRtsp;

  /**
   * A LinearLayout found among the root's descendants; bind checks only that it exists and that it
   * is of this type.
   */
  @NonNull
  public final LinearLayout llRtsp;

  /**
   * Private, so bind is the only way to get an instance. The five row parameters share a type, so
   * an argument swap in bind would compile.
   */
  private FragmentAdvancedNetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardItemSwitchWithSubContentView itemHttp,
      @NonNull CardItemSwitchWithSubContentView itemHttps,
      @NonNull CardItemSwitchWithSubContentView itemOnvif,
      @NonNull CardItemSwitchWithSubContentView itemRtmp,
      @NonNull CardItemSwitchWithSubContentView itemRtsp, @NonNull LinearLayout llRtsp) {
    this.rootView = rootView;
    this.itemHttp = itemHttp;
    this.itemHttps = itemHttps;
    this.itemOnvif = itemOnvif;
    this.itemRtmp = itemRtmp;
    this.itemRtsp = itemRtsp;
    this.llRtsp = llRtsp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedNetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedNetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params, and the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_advanced_net_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedNetSettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each lookup casts the generic result to CardItemSwitchWithSubContentView, so a different
      // view class under this id throws ClassCastException rather than the missing-view error.
      id = R.id.itemHttp;
      CardItemSwitchWithSubContentView itemHttp = ViewBindings.findChildViewById(rootView, id);
      if (itemHttp == null) {
        break missingId;
      }

      id = R.id.itemHttps;
      CardItemSwitchWithSubContentView itemHttps = ViewBindings.findChildViewById(rootView, id);
      if (itemHttps == null) {
        break missingId;
      }

      id = R.id.itemOnvif;
      CardItemSwitchWithSubContentView itemOnvif = ViewBindings.findChildViewById(rootView, id);
      if (itemOnvif == null) {
        break missingId;
      }

      id = R.id.itemRtmp;
      CardItemSwitchWithSubContentView itemRtmp = ViewBindings.findChildViewById(rootView, id);
      if (itemRtmp == null) {
        break missingId;
      }

      id = R.id.itemRtsp;
      CardItemSwitchWithSubContentView itemRtsp = ViewBindings.findChildViewById(rootView, id);
      if (itemRtsp == null) {
        break missingId;
      }

      id = R.id.llRtsp;
      LinearLayout llRtsp = ViewBindings.findChildViewById(rootView, id);
      if (llRtsp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentAdvancedNetSettingBinding((ConstraintLayout) rootView, itemHttp, itemHttps,
          itemOnvif, itemRtmp, itemRtsp, llRtsp);
    }
    // Only the first failure is reported: if itemOnvif is missing, itemRtmp, itemRtsp and llRtsp
    // are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

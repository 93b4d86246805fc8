/*
 * Gives typed access to the repeater_none_ext_wifi_src layout, whose root is a MaterialCardView
 * holding a MaterialButton, an ImageView and two text views. inflate builds the tree and passes
 * its root to bind, which can also wrap an existing view. Four fields are found by id below the
 * root. noneWifiSignal is not looked up at all but is the root itself, so it holds the same object
 * that getRoot returns.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class RepeaterNoneExtWifiSrcBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton gotoConfigSignal;

  @NonNull
  public final ImageView ivNoneSignalLogo;

  /**
   * The same object as rootView, not a separate child card.
   */
  @NonNull
  public final MaterialCardView noneWifiSignal;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private RepeaterNoneExtWifiSrcBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton gotoConfigSignal, @NonNull ImageView ivNoneSignalLogo,
      @NonNull MaterialCardView noneWifiSignal, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.gotoConfigSignal = gotoConfigSignal;
    this.ivNoneSignalLogo = ivNoneSignalLogo;
    this.noneWifiSignal = noneWifiSignal;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * A null parent means the card's layout_ attributes are ignored until it is added to a
   * container.
   */
  @NonNull
  public static RepeaterNoneExtWifiSrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeaterNoneExtWifiSrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the card rather than parent, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.repeater_none_ext_wifi_src, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in order, and the first absent one is named in the exception; for
   * instance a missing goto_config_signal is reported before tv_info1.
   */
  @NonNull
  public static RepeaterNoneExtWifiSrcBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.goto_config_signal;
      MaterialButton gotoConfigSignal = ViewBindings.findChildViewById(rootView, id);
      if (gotoConfigSignal == null) {
        break missingId;
      }

      id = R.id.iv_none_signal_logo;
      ImageView ivNoneSignalLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNoneSignalLogo == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath the view it is given, so it would not
      // find the root. The root is cast instead, and a root that is not a MaterialCardView throws
      // ClassCastException here, before the text views are checked.
      MaterialCardView noneWifiSignal = (MaterialCardView) rootView;

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      return new RepeaterNoneExtWifiSrcBinding((MaterialCardView) rootView, gotoConfigSignal,
          ivNoneSignalLogo, noneWifiSignal, tvInfo1, tvInfo2);
    }
    // The id that broke out of the block is turned into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

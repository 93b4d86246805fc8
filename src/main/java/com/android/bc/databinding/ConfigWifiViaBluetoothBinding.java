/*
 * Binds the config_wifi_via_bluetooth layout to eleven public final fields. Its LinearLayout root
 * holds two CustomEditText inputs, three image views, a nested LinearLayout, the navigation bar
 * and four text views. inflate creates the tree from the resource and always routes through bind,
 * which resolves each child by id. Binding stops at the first absent child with a
 * NullPointerException that carries its resource name. Only when all eleven are found does bind
 * call the private constructor, so every field of a returned instance is non-null and keeps
 * pointing at the same view for the instance's life.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class ConfigWifiViaBluetoothBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot(). It is the inflated layout's own root, not
   * the parent, because inflation never attaches before bind runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText editPassword;

  @NonNull
  public final CustomEditText editWifiSSID;

  @NonNull
  public final ImageView ivFirstFrequencyEnable;

  @NonNull
  public final ImageView ivSecondFrequency;

  @NonNull
  public final ImageView ivSecondFrequencyEnable;

  @NonNull
  public final LinearLayout llWifiFrequency;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvFirstFrequency;

  @NonNull
  public final TextView tvNextButton;

  @NonNull
  public final TextView tvSecondFrequency;

  @NonNull
  public final TextView tvWifiTip;

  /**
   * Private, so callers cannot build an instance with unchecked or null views; bind is the only
   * way in.
   */
  private ConfigWifiViaBluetoothBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText editPassword, @NonNull CustomEditText editWifiSSID,
      @NonNull ImageView ivFirstFrequencyEnable, @NonNull ImageView ivSecondFrequency,
      @NonNull ImageView ivSecondFrequencyEnable, @NonNull LinearLayout llWifiFrequency,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView tvFirstFrequency,
      @NonNull TextView tvNextButton, @NonNull TextView tvSecondFrequency,
      @NonNull TextView tvWifiTip) {
    this.rootView = rootView;
    this.editPassword = editPassword;
    this.editWifiSSID = editWifiSSID;
    this.ivFirstFrequencyEnable = ivFirstFrequencyEnable;
    this.ivSecondFrequency = ivSecondFrequency;
    this.ivSecondFrequencyEnable = ivSecondFrequencyEnable;
    this.llWifiFrequency = llWifiFrequency;
    this.navigationBar = navigationBar;
    this.tvFirstFrequency = tvFirstFrequency;
    this.tvNextButton = tvNextButton;
    this.tvSecondFrequency = tvSecondFrequency;
    this.tvWifiTip = tvWifiTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigWifiViaBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached, with no parent to
    // supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigWifiViaBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the layout's root. With true it would
    // return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.config_wifi_via_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigWifiViaBluetoothBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id names it.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of the field names. When editWifiSSID and tvWifiTip
      // are both absent, only editWifiSSID is reported; fixing it and running again then reports
      // tvWifiTip.
      id = R.id.editPassword;
      // The lookup's generic result is cast to CustomEditText at this assignment, so a view with
      // this id but of a different class throws ClassCastException instead of breaking out.
      CustomEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editWifiSSID;
      CustomEditText editWifiSSID = ViewBindings.findChildViewById(rootView, id);
      if (editWifiSSID == null) {
        break missingId;
      }

      id = R.id.ivFirstFrequencyEnable;
      ImageView ivFirstFrequencyEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstFrequencyEnable == null) {
        break missingId;
      }

      id = R.id.ivSecondFrequency;
      ImageView ivSecondFrequency = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondFrequency == null) {
        break missingId;
      }

      id = R.id.ivSecondFrequencyEnable;
      ImageView ivSecondFrequencyEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondFrequencyEnable == null) {
        break missingId;
      }

      id = R.id.llWifiFrequency;
      LinearLayout llWifiFrequency = ViewBindings.findChildViewById(rootView, id);
      if (llWifiFrequency == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tvFirstFrequency;
      TextView tvFirstFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstFrequency == null) {
        break missingId;
      }

      id = R.id.tvNextButton;
      TextView tvNextButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNextButton == null) {
        break missingId;
      }

      id = R.id.tvSecondFrequency;
      TextView tvSecondFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondFrequency == null) {
        break missingId;
      }

      id = R.id.tvWifiTip;
      TextView tvWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTip == null) {
        break missingId;
      }

      return new ConfigWifiViaBluetoothBinding((LinearLayout) rootView, editPassword, editWifiSSID,
          ivFirstFrequencyEnable, ivSecondFrequency, ivSecondFrequencyEnable, llWifiFrequency,
          navigationBar, tvFirstFrequency, tvNextButton, tvSecondFrequency, tvWifiTip);
    }
    // getResourceName turns the int kept in id back into its full resource name for the message,
    // so the exception names the missing layout entry rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

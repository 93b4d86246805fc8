/*
 * Binds the views of the bluetooth_or_scan_layout resource: two LinearLayout cards and a
 * BCNavigationBar, held in final fields. inflate creates the tree and passes its root to bind,
 * which looks each child up by id and returns an instance only when all three exist.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class BluetoothOrScanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBluetoothCard;

  @NonNull
  public final LinearLayout llScanCard;

  @NonNull
  public final BCNavigationBar navigationBar;

  private BluetoothOrScanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBluetoothCard, @NonNull LinearLayout llScanCard,
      @NonNull BCNavigationBar navigationBar) {
    this.rootView = rootView;
    this.llBluetoothCard = llBluetoothCard;
    this.llScanCard = llScanCard;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothOrScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; the inflater uses it just to give the
   * root layout params, and the view is added to it afterwards on request.
   */
  @NonNull
  public static BluetoothOrScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bluetooth_or_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothOrScanLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Checked in order llBluetoothCard, llScanCard, navigationBar; a break leaves id set to the
    // first one missing, so only that one is reported even if later ones are missing too.
    missingId: {
      id = R.id.llBluetoothCard;
      LinearLayout llBluetoothCard = ViewBindings.findChildViewById(rootView, id);
      if (llBluetoothCard == null) {
        break missingId;
      }

      id = R.id.llScanCard;
      LinearLayout llScanCard = ViewBindings.findChildViewById(rootView, id);
      if (llScanCard == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast happens only after all three lookups succeed.
      return new BluetoothOrScanLayoutBinding((LinearLayout) rootView, llBluetoothCard, llScanCard,
          navigationBar);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

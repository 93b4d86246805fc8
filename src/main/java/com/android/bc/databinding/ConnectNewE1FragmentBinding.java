/*
 * Binds the views of the connect_new_e1_fragment layout to typed final fields, so callers reach
 * the button, two images and navigation bar without their own ID lookups. Both inflate overloads
 * end in bind, which can also be called on a view inflated elsewhere. bind either returns a fully
 * filled object through the private constructor or throws, so every field is non-null and never
 * changes.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class ConnectNewE1FragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCLoadButton btnConnect;

  @NonNull
  public final ImageView imCable;

  @NonNull
  public final ImageView imPower;

  @NonNull
  public final BCNavigationBar nav;

  private ConnectNewE1FragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BCLoadButton btnConnect, @NonNull ImageView imCable, @NonNull ImageView imPower,
      @NonNull BCNavigationBar nav) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.imCable = imCable;
    this.imPower = imPower;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectNewE1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectNewE1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself, so bind always sees the layout's
    // own root; with attachToParent true, a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.connect_new_e1_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectNewE1FragmentBinding bind(@NonNull View rootView) {
    // id keeps the ID of the first required view that is missing.
    int id;
    // Setting id before each lookup means a break leaves it on the view that was not found; if
    // several are missing, the first in this order is named.
    missingId: {
      id = R.id.btn_connect;
      BCLoadButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.im_cable;
      ImageView imCable = ViewBindings.findChildViewById(rootView, id);
      if (imCable == null) {
        break missingId;
      }

      id = R.id.im_power;
      ImageView imPower = ViewBindings.findChildViewById(rootView, id);
      if (imPower == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      return new ConnectNewE1FragmentBinding((LinearLayout) rootView, btnConnect, imCable, imPower,
          nav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

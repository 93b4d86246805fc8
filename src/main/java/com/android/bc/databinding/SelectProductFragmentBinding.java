/*
 * Binds the select_product_fragment tree, a LinearLayout root with a confirm button, a
 * LoadDataView, a navigation bar, a RecyclerView of choices and a no-device text, to typed final
 * fields. The inflate overloads inflate the resource and call bind, which resolves the five
 * children by id and constructs the binding only if all exist.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;

public final class SelectProductFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCButton btEnsure;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final RecyclerView rcyToSelect;

  @NonNull
  public final TextView tvNoDevice;

  /**
   * Private so instances only come from bind, after every view reference was checked non-null.
   */
  private SelectProductFragmentBinding(@NonNull LinearLayout rootView, @NonNull BCButton btEnsure,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar nav,
      @NonNull RecyclerView rcyToSelect, @NonNull TextView tvNoDevice) {
    this.rootView = rootView;
    this.btEnsure = btEnsure;
    this.loadDataView = loadDataView;
    this.nav = nav;
    this.rcyToSelect = rcyToSelect;
    this.tvNoDevice = tvNoDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attaching, if asked for, is done once by
    // addView below.
    View root = inflater.inflate(R.layout.select_product_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Order is btEnsure, load_data_view, nav, rcy_to_select, tv_no_device; when the layout lacks
    // both nav and tv_no_device, the exception reports nav and the rest are not searched.
    missingId: {
      id = R.id.btEnsure;
      BCButton btEnsure = ViewBindings.findChildViewById(rootView, id);
      if (btEnsure == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.rcy_to_select;
      RecyclerView rcyToSelect = ViewBindings.findChildViewById(rootView, id);
      if (rcyToSelect == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SelectProductFragmentBinding((LinearLayout) rootView, btEnsure, loadDataView, nav,
          rcyToSelect, tvNoDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

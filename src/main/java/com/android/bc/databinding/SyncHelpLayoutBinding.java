/*
 * Holds typed references to the sync help layout's views so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree detached and end in bind; bind can
 * also take a root that is already inflated. bind finds ten child views by id in a fixed order and
 * passes them, with the root cast to LinearLayout, to the private constructor. If an id cannot be
 * found, binding stops with a NullPointerException that names that resource. All fields are final,
 * so the binding never changes after construction.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class SyncHelpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardWifi;

  @NonNull
  public final LinearLayout frPort;

  @NonNull
  public final LinearLayout frWifi;

  @NonNull
  public final ImageView imPortDown;

  @NonNull
  public final ImageView imWifiDown;

  @NonNull
  public final ImageView imWifiQr;

  @NonNull
  public final LinearLayout llContainerPort;

  @NonNull
  public final LinearLayout llContainerWifi;

  @NonNull
  public final LoadDataView loadView;

  @NonNull
  public final BCNavigationBar nav;

  private SyncHelpLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView cardWifi,
      @NonNull LinearLayout frPort, @NonNull LinearLayout frWifi, @NonNull ImageView imPortDown,
      @NonNull ImageView imWifiDown, @NonNull ImageView imWifiQr,
      @NonNull LinearLayout llContainerPort, @NonNull LinearLayout llContainerWifi,
      @NonNull LoadDataView loadView, @NonNull BCNavigationBar nav) {
    this.rootView = rootView;
    this.cardWifi = cardWifi;
    this.frPort = frPort;
    this.frWifi = frWifi;
    this.imPortDown = imPortDown;
    this.imWifiDown = imWifiDown;
    this.imWifiQr = imWifiQr;
    this.llContainerPort = llContainerPort;
    this.llContainerWifi = llContainerWifi;
    this.loadView = loadView;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout attributes in the XML are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of
    // parent, which is the view bind needs. A non-null parent still lets the inflater give the
    // root matching layout params.
    View root = inflater.inflate(R.layout.sync_help_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent at this point throws
      // NullPointerException, so callers that want the view attached must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncHelpLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_wifi;
      // The lookup searches the children of rootView, not rootView itself. The generic result is
      // cast to CardView on assignment, so a view of another class under this id throws
      // ClassCastException rather than counting as missing.
      CardView cardWifi = ViewBindings.findChildViewById(rootView, id);
      if (cardWifi == null) {
        // Leaves the labeled block with id still holding R.id.card_wifi, so the message names this
        // view. None of the later views are looked up.
        break missingId;
      }

      id = R.id.fr_port;
      LinearLayout frPort = ViewBindings.findChildViewById(rootView, id);
      if (frPort == null) {
        break missingId;
      }

      id = R.id.fr_wifi;
      LinearLayout frWifi = ViewBindings.findChildViewById(rootView, id);
      if (frWifi == null) {
        break missingId;
      }

      id = R.id.im_port_down;
      ImageView imPortDown = ViewBindings.findChildViewById(rootView, id);
      if (imPortDown == null) {
        break missingId;
      }

      id = R.id.im_wifi_down;
      ImageView imWifiDown = ViewBindings.findChildViewById(rootView, id);
      if (imWifiDown == null) {
        break missingId;
      }

      id = R.id.im_wifi_qr;
      ImageView imWifiQr = ViewBindings.findChildViewById(rootView, id);
      if (imWifiQr == null) {
        break missingId;
      }

      id = R.id.ll_container_port;
      LinearLayout llContainerPort = ViewBindings.findChildViewById(rootView, id);
      if (llContainerPort == null) {
        break missingId;
      }

      id = R.id.ll_container_wifi;
      LinearLayout llContainerWifi = ViewBindings.findChildViewById(rootView, id);
      if (llContainerWifi == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadDataView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the view
      // passed to bind is not a LinearLayout.
      return new SyncHelpLayoutBinding((LinearLayout) rootView, cardWifi, frPort, frWifi,
          imPortDown, imWifiDown, imWifiQr, llContainerPort, llContainerWifi, loadView, nav);
    }
    // Reached only through a break. getResourceName turns the recorded int id into its
    // package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

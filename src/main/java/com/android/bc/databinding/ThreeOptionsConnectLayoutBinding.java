/*
 * Binds the connection choice layout, whose ConstraintLayout root holds three LinearLayout cards,
 * a navigation bar and two TextView titles. Both inflate overloads produce a detached root and
 * route it through bind, so bind is the single place where views are resolved. It looks up the six
 * ids in declaration order and builds the binding only when every one is present. Otherwise it
 * throws a NullPointerException that names the first missing id. Once built, the binding's
 * references are final and do not change.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class ThreeOptionsConnectLayoutBinding implements ViewBinding {
  /**
   * Private so that getRoot is the only access point; it returns the root already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAlreadyConnectCard;

  @NonNull
  public final LinearLayout llWifiCard;

  @NonNull
  public final LinearLayout llWireCard;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiTitle;

  private ThreeOptionsConnectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAlreadyConnectCard, @NonNull LinearLayout llWifiCard,
      @NonNull LinearLayout llWireCard, @NonNull BCNavigationBar navigationBar,
      @NonNull TextView tvTitle, @NonNull TextView tvWifiTitle) {
    this.rootView = rootView;
    this.llAlreadyConnectCard = llAlreadyConnectCard;
    this.llWifiCard = llWifiCard;
    this.llWireCard = llWireCard;
    this.navigationBar = navigationBar;
    this.tvTitle = tvTitle;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeOptionsConnectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes from the XML are not turned into layout
    // params, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeOptionsConnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root itself, not parent. A true
    // value would hand bind the parent, and the lookups and root cast would then run against the
    // wrong view.
    View root = inflater.inflate(R.layout.three_options_connect_layout, parent, false);
    if (attachToParent) {
      // Attachment happens only on request. With attachToParent true, parent must be non-null or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeOptionsConnectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llAlreadyConnectCard;
      // The lookup searches beneath rootView. A view under this id that is not a LinearLayout
      // throws ClassCastException at this assignment rather than being reported as missing.
      LinearLayout llAlreadyConnectCard = ViewBindings.findChildViewById(rootView, id);
      if (llAlreadyConnectCard == null) {
        // Exits the labeled block with id set to R.id.llAlreadyConnectCard. The other five views
        // are then never searched, so only this id is reported.
        break missingId;
      }

      id = R.id.llWifiCard;
      LinearLayout llWifiCard = ViewBindings.findChildViewById(rootView, id);
      if (llWifiCard == null) {
        break missingId;
      }

      id = R.id.llWireCard;
      LinearLayout llWireCard = ViewBindings.findChildViewById(rootView, id);
      if (llWireCard == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWifiTitle;
      TextView tvWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast requires the root passed to bind to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ThreeOptionsConnectLayoutBinding((ConstraintLayout) rootView, llAlreadyConnectCard,
          llWifiCard, llWireCard, navigationBar, tvTitle, tvWifiTitle);
    }
    // Runs only after a break. id still holds the failing lookup's value, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

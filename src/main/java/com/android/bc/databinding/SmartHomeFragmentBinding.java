/*
 * Exposes the login tip, the login container, the load button and the toggle container of the
 * smart_home_fragment layout. inflate creates the view tree and passes it to bind, which checks
 * the four views in order and returns one immutable instance, or throws a NullPointerException for
 * the first view the layout lacks.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

public final class SmartHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginTip;

  @NonNull
  public final LinearLayout showLoginLl;

  @NonNull
  public final BCLoadButton switchSmartHome;

  @NonNull
  public final LinearLayout switchToggleLl;

  private SmartHomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView loginTip,
      @NonNull LinearLayout showLoginLl, @NonNull BCLoadButton switchSmartHome,
      @NonNull LinearLayout switchToggleLl) {
    this.rootView = rootView;
    this.loginTip = loginTip;
    this.showLoginLl = showLoginLl;
    this.switchSmartHome = switchSmartHome;
    this.switchToggleLl = switchToggleLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root then has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params here; attaching is done separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartHomeFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Every check that fails records its id and breaks to the throw after this block, so only the
    // earliest missing view is reported and later lookups are skipped.
    missingId: {
      TextView loginTip = ViewBindings.findChildViewById(rootView, R.id.login_tip);
      if (loginTip == null) {
        id = R.id.login_tip;
        break missingId;
      }

      LinearLayout showLoginLl = ViewBindings.findChildViewById(rootView, R.id.show_login_ll);
      if (showLoginLl == null) {
        id = R.id.show_login_ll;
        break missingId;
      }

      // For example, with login_tip and show_login_ll present but switch_smart_home absent, id is
      // set to R.id.switch_smart_home and switch_toggle_ll is never searched for.
      BCLoadButton switchSmartHome = ViewBindings.findChildViewById(rootView, R.id.switch_smart_home);
      if (switchSmartHome == null) {
        id = R.id.switch_smart_home;
        break missingId;
      }

      LinearLayout switchToggleLl = ViewBindings.findChildViewById(rootView, R.id.switch_toggle_ll);
      if (switchToggleLl == null) {
        id = R.id.switch_toggle_ll;
        break missingId;
      }

      // Reached only when all four views exist; the root must also be a LinearLayout for the cast
      // to succeed.
      return new SmartHomeFragmentBinding((LinearLayout) rootView, loginTip, showLoginLl,
          switchSmartHome, switchToggleLl);
    }
    // Converts the recorded id to its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

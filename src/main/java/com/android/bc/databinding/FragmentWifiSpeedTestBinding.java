/*
 * Binds the fragment_wifi_speed_test layout, whose root is a LinearLayout, to six typed child
 * fields. Each inflate overload creates the views and delegates to bind. bind resolves every child
 * by id in a fixed order and throws on the first one it cannot find. The constructor runs only
 * after all six lookups succeed, so every public field is non-null. The two inflate overloads
 * differ only in whether a parent is involved.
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

public final class FragmentWifiSpeedTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btStartSpeedTest;

  @NonNull
  public final ImageView ivSpeedTest;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvSpeedTestTip1;

  @NonNull
  public final TextView tvSpeedTestTip2;

  @NonNull
  public final TextView tvSpeedTestTip3;

  private FragmentWifiSpeedTestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btStartSpeedTest, @NonNull ImageView ivSpeedTest,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView tvSpeedTestTip1,
      @NonNull TextView tvSpeedTestTip2, @NonNull TextView tvSpeedTestTip3) {
    this.rootView = rootView;
    this.btStartSpeedTest = btStartSpeedTest;
    this.ivSpeedTest = ivSpeedTest;
    this.navigationBar = navigationBar;
    this.tvSpeedTestTip1 = tvSpeedTestTip1;
    this.tvSpeedTestTip2 = tvSpeedTestTip2;
    this.tvSpeedTestTip3 = tvSpeedTestTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the root is returned unattached. It is then
    // added by hand, which makes a non-null parent a precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wifi_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiSpeedTestBinding bind(@NonNull View rootView) {
    // Worked case: if iv_speed_test is absent, id still holds R.id.iv_speed_test when the block is
    // left, and that is the name reported. Later lookups such as navigation_bar are never
    // attempted, so only the first missing view in this order is named.
    int id;
    missingId: {
      id = R.id.bt_start_speed_test;
      TextView btStartSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (btStartSpeedTest == null) {
        break missingId;
      }

      id = R.id.iv_speed_test;
      ImageView ivSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedTest == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_speed_test_tip1;
      TextView tvSpeedTestTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTestTip1 == null) {
        break missingId;
      }

      id = R.id.tv_speed_test_tip2;
      TextView tvSpeedTestTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTestTip2 == null) {
        break missingId;
      }

      id = R.id.tv_speed_test_tip3;
      TextView tvSpeedTestTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTestTip3 == null) {
        break missingId;
      }

      // A root of any other type fails the LinearLayout cast with ClassCastException rather than
      // with the missing-view message.
      return new FragmentWifiSpeedTestBinding((LinearLayout) rootView, btStartSpeedTest,
          ivSpeedTest, navigationBar, tvSpeedTestTip1, tvSpeedTestTip2, tvSpeedTestTip3);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message names the
    // view unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

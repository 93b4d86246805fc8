/*
 * Wraps the remote_wifi_item layout, a RelativeLayout row, in eight child views: lockImg and
 * signalIntensity images, the ssidTv text view, the remoteBaseItemLayout LinearLayout and four
 * plain views named remoteBaseItem…Diver. inflate builds the row and hands it to bind, which finds
 * each child by id in a fixed order. The binding is constructed only when all eight exist;
 * otherwise bind throws with the missing id's resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteWifiItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView lockImg;

  /**
   * The four Diver fields are typed as plain View, so without a cast only View methods such as
   * setVisibility apply to them.
   */
  public final View remoteBaseItemBottomLoneDiver;

  public final View remoteBaseItemBottomShortDiver;

  public final LinearLayout remoteBaseItemLayout;

  public final View remoteBaseItemTopLoneDiver;

  public final View remoteBaseItemTopShortDiver;

  public final ImageView signalIntensity;

  public final TextView ssidTv;

  private RemoteWifiItemBinding(RelativeLayout rootView, ImageView lockImg,
      View remoteBaseItemBottomLoneDiver, View remoteBaseItemBottomShortDiver,
      LinearLayout remoteBaseItemLayout, View remoteBaseItemTopLoneDiver,
      View remoteBaseItemTopShortDiver, ImageView signalIntensity, TextView ssidTv) {
    this.rootView = rootView;
    this.lockImg = lockImg;
    this.remoteBaseItemBottomLoneDiver = remoteBaseItemBottomLoneDiver;
    this.remoteBaseItemBottomShortDiver = remoteBaseItemBottomShortDiver;
    this.remoteBaseItemLayout = remoteBaseItemLayout;
    this.remoteBaseItemTopLoneDiver = remoteBaseItemTopLoneDiver;
    this.remoteBaseItemTopShortDiver = remoteBaseItemTopShortDiver;
    this.signalIntensity = signalIntensity;
    this.ssidTv = ssidTv;
  }

  /**
   * Returns the RelativeLayout row that bind cast, the view to add to a list or container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the row comes back unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteWifiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still sets the layout params.
    // addView attaches afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_wifi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteWifiItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups start with lock_img and end with ssid_tv. If both signal_intensity and ssid_tv are
    // absent, the exception names signal_intensity, because the break happens there.
    missingId: {
      id = R.id.lock_img;
      ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.remote_base_item_bottom_lone_diver;
      View remoteBaseItemBottomLoneDiver = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemBottomLoneDiver == null) {
        break missingId;
      }

      id = R.id.remote_base_item_bottom_short_diver;
      View remoteBaseItemBottomShortDiver = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemBottomShortDiver == null) {
        break missingId;
      }

      id = R.id.remote_base_item_layout;
      LinearLayout remoteBaseItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemLayout == null) {
        break missingId;
      }

      id = R.id.remote_base_item_top_lone_diver;
      View remoteBaseItemTopLoneDiver = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemTopLoneDiver == null) {
        break missingId;
      }

      id = R.id.remote_base_item_top_short_diver;
      View remoteBaseItemTopShortDiver = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemTopShortDiver == null) {
        break missingId;
      }

      id = R.id.signal_intensity;
      ImageView signalIntensity = ViewBindings.findChildViewById(rootView, id);
      if (signalIntensity == null) {
        break missingId;
      }

      id = R.id.ssid_tv;
      TextView ssidTv = ViewBindings.findChildViewById(rootView, id);
      if (ssidTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root, and it runs only
      // after all eight lookups have returned non-null views.
      return new RemoteWifiItemBinding((RelativeLayout) rootView, lockImg,
          remoteBaseItemBottomLoneDiver, remoteBaseItemBottomShortDiver, remoteBaseItemLayout,
          remoteBaseItemTopLoneDiver, remoteBaseItemTopShortDiver, signalIntensity, ssidTv);
    }
    // Turns the int id of the failed lookup into its full resource name, so the
    // NullPointerException message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

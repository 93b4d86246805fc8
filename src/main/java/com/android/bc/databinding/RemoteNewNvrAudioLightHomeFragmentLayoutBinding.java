/*
 * Binds the remote_new_nvr_audio_light_home_fragment_layout screen: three RemoteSubItemView
 * entries for infrared, LED and spot light plus a RemoteToggleView for audio recording, all below
 * a root LinearLayout. Callers inflate the screen or bind a view already inflated; both routes end
 * in bind, which resolves the four custom views by id. The holder is returned only when all four
 * exist, and its final fields then stay tied to that one view tree.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;

public final class RemoteNewNvrAudioLightHomeFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteSubItemView remoteNewNvrInfraredLight;

  @NonNull
  public final RemoteSubItemView remoteNewNvrLedLight;

  @NonNull
  public final RemoteToggleView remoteNewNvrRecordAudioToggle;

  @NonNull
  public final RemoteSubItemView remoteNewNvrSpotLight;

  private RemoteNewNvrAudioLightHomeFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteSubItemView remoteNewNvrInfraredLight,
      @NonNull RemoteSubItemView remoteNewNvrLedLight,
      @NonNull RemoteToggleView remoteNewNvrRecordAudioToggle,
      @NonNull RemoteSubItemView remoteNewNvrSpotLight) {
    this.rootView = rootView;
    this.remoteNewNvrInfraredLight = remoteNewNvrInfraredLight;
    this.remoteNewNvrLedLight = remoteNewNvrLedLight;
    this.remoteNewNvrRecordAudioToggle = remoteNewNvrRecordAudioToggle;
    this.remoteNewNvrSpotLight = remoteNewNvrSpotLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteNewNvrAudioLightHomeFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteNewNvrAudioLightHomeFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout parameters; with attachToParent true the root
    // is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_new_nvr_audio_light_home_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteNewNvrAudioLightHomeFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the error path, with id holding the id that was
    // not found; the lookups run in field order, infrared light first and spot light last.
    missingId: {
      id = R.id.remote_new_nvr_infrared_light;
      RemoteSubItemView remoteNewNvrInfraredLight = rootView.findViewById(id);
      if (remoteNewNvrInfraredLight == null) {
        break missingId;
      }

      id = R.id.remote_new_nvr_led_light;
      RemoteSubItemView remoteNewNvrLedLight = rootView.findViewById(id);
      if (remoteNewNvrLedLight == null) {
        break missingId;
      }

      id = R.id.remote_new_nvr_record_audio_toggle;
      // findViewById is generic, so the cast to RemoteToggleView happens at this assignment; a
      // view of another class with this id throws ClassCastException here instead of being
      // reported as missing.
      RemoteToggleView remoteNewNvrRecordAudioToggle = rootView.findViewById(id);
      if (remoteNewNvrRecordAudioToggle == null) {
        break missingId;
      }

      id = R.id.remote_new_nvr_spot_light;
      RemoteSubItemView remoteNewNvrSpotLight = rootView.findViewById(id);
      if (remoteNewNvrSpotLight == null) {
        break missingId;
      }

      return new RemoteNewNvrAudioLightHomeFragmentLayoutBinding((LinearLayout) rootView,
          remoteNewNvrInfraredLight, remoteNewNvrLedLight, remoteNewNvrRecordAudioToggle,
          remoteNewNvrSpotLight);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; the
    // NullPointerException is unchecked, so callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

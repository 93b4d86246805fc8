/*
 * Binds the btNext button, the ivPCClient image, and the tvContent and tvTitle text views of the
 * screen_wifi_nvr_connect layout. inflate puts the layout into a given parent and binds from
 * there, while bind alone works on an existing tree. bind returns an instance only after all four
 * lookups succeed, and otherwise throws with the resource name of the first missing ID.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.design.component.button.BCButton;
import com.bralerex.init.R;

/**
 * Here btNext is a BCButton rather than a BCLoadingButton, so the view under that ID in this
 * layout must be a BCButton for the cast in bind to succeed.
 */
public final class ScreenWifiNvrConnectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BCButton btNext;

  @NonNull
  public final ImageView ivPCClient;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, once every view is known to be non-null.
   */
  private ScreenWifiNvrConnectBinding(@NonNull View rootView, @NonNull BCButton btNext,
      @NonNull ImageView ivPCClient, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivPCClient = ivPCClient;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenWifiNvrConnectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced when the method runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes inflate attach the layout to it, which is why bind below starts its
    // search at parent.
    inflater.inflate(R.layout.screen_wifi_nvr_connect, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenWifiNvrConnectBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    // A view missing here, such as tvContent, makes the break skip the remaining lookup for
    // tvTitle and go straight to the exception.
    missingId: {
      id = R.id.btNext;
      BCButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ivPCClient;
      ImageView ivPCClient = ViewBindings.findChildViewById(rootView, id);
      if (ivPCClient == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ScreenWifiNvrConnectBinding(rootView, btNext, ivPCClient, tvContent, tvTitle);
    }
    // The message uses the resource name rather than the raw integer, so the absent view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

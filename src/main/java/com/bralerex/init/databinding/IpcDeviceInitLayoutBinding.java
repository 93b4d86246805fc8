/*
 * Binds the ipc_device_init_layout layout, whose ScrollView root must contain one required child,
 * a BCButton with the attention_next_button ID. The inflate overloads create the tree and hand it
 * to bind. bind either returns a binding or throws naming the missing ID.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.design.component.button.BCButton;
import com.bralerex.init.R;

public final class IpcDeviceInitLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BCButton attentionNextButton;

  private IpcDeviceInitLayoutBinding(@NonNull ScrollView rootView,
      @NonNull BCButton attentionNextButton) {
    this.rootView = rootView;
    this.attentionNextButton = attentionNextButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IpcDeviceInitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpcDeviceInitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipc_device_init_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpcDeviceInitLayoutBinding bind(@NonNull View rootView) {
    // Look up the required child view; fail with its ID if missing.
    int id;
    missingId: {
      id = R.id.attention_next_button;
      // A view with this ID that is not a BCButton throws ClassCastException on assignment.
      BCButton attentionNextButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionNextButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new IpcDeviceInitLayoutBinding((ScrollView) rootView, attentionNextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds ipc_device_init_layout and exposes its load button and navigation bar as typed fields.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each child by id,
 * throws on the first absent one, and otherwise wraps the RelativeLayout root with the two
 * children.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class IpcDeviceInitLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BCLoadButton attentionNextButton;

  @NonNull
  public final BCNavigationBar ipcDeviceInitNav;

  /**
   * Private, and bind is the only caller, so both children are present whenever a binding exists.
   */
  private IpcDeviceInitLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BCLoadButton attentionNextButton, @NonNull BCNavigationBar ipcDeviceInitNav) {
    this.rootView = rootView;
    this.attentionNextButton = attentionNextButton;
    this.ipcDeviceInitNav = ipcDeviceInitNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpcDeviceInitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached and gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpcDeviceInitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.ipc_device_init_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be this layout's RelativeLayout root; any other root type throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static IpcDeviceInitLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // attention_next_button is checked before ipc_device_init_nav, so if both are missing the
      // message names the button.
      id = R.id.attention_next_button;
      BCLoadButton attentionNextButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionNextButton == null) {
        break missingId;
      }

      id = R.id.ipc_device_init_nav;
      BCNavigationBar ipcDeviceInitNav = ViewBindings.findChildViewById(rootView, id);
      if (ipcDeviceInitNav == null) {
        break missingId;
      }

      return new IpcDeviceInitLayoutBinding((RelativeLayout) rootView, attentionNextButton,
          ipcDeviceInitNav);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

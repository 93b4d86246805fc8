/*
 * Binds the remote_config_push_button_warning layout, a LinearLayout root with a single ImageView
 * close button. inflate creates the layout and runs bind on its root. bind finds the close button
 * by id or throws a NullPointerException naming it.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteConfigPushButtonWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pushWarningCloseButton;

  private RemoteConfigPushButtonWarningBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pushWarningCloseButton) {
    this.rootView = rootView;
    this.pushWarningCloseButton = pushWarningCloseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigPushButtonWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigPushButtonWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_config_push_button_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigPushButtonWarningBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.push_warning_close_button;
      // With only one required view, any failure here always reports push_warning_close_button.
      ImageView pushWarningCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (pushWarningCloseButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new RemoteConfigPushButtonWarningBinding((LinearLayout) rootView,
          pushWarningCloseButton);
    }
    // The message carries the full resource name from getResourceName rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

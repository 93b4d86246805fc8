/*
 * Wraps the views of the remote_reconnect_fragment layout: a BCNavigationBar and three TextViews
 * under a FrameLayout root. Both inflate overloads build the view tree and pass its root to bind,
 * and bind can also wrap a view tree inflated elsewhere. bind resolves every required child before
 * it calls the private constructor, so a binding only exists once all four views have been found.
 * After construction the fields are final and never change.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class RemoteReconnectFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Private, so bind is the only way to create a binding, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private RemoteReconnectFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull BCNavigationBar nav, @NonNull TextView tvOr, @NonNull TextView tvRetry,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.nav = nav;
    this.tvOr = tvOr;
    this.tvRetry = tvRetry;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteReconnectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout parameters from a container
    // and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteReconnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the layout's own root, because LayoutInflater
    // returns the parent instead when attaching. The parent, if given, only supplies layout
    // parameters. Attaching happens in the next step, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.remote_reconnect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteReconnectFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a view of another type passed to
      // bind raises ClassCastException here instead of the missing-view error.
      return new RemoteReconnectFragmentBinding((FrameLayout) rootView, nav, tvOr, tvRetry,
          tvSwitch);
    }
    // Reached only through a break, with id still holding the lookup that failed: with nav present
    // but tv_or absent it is R.id.tv_or, and getResourceName turns it into a package:id/tv_or
    // style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

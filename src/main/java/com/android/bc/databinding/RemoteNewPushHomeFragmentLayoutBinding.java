/*
 * Gives typed access to a layout made of a LinearLayout root and one RecyclerView child. Both
 * inflate methods build the view tree and pass its root to bind. bind looks the child up by id and
 * throws a NullPointerException naming that id when it is absent, so a returned binding always
 * holds both views.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteNewPushHomeFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyPushHome;

  private RemoteNewPushHomeFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyPushHome) {
    this.rootView = rootView;
    this.rcyPushHome = rcyPushHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteNewPushHomeFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteNewPushHomeFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new root rather than the parent, and the
    // parent, if any, only supplies layout parameters. A true attachToParent with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.remote_new_push_home_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteNewPushHomeFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      RecyclerView rcyPushHome = ViewBindings.findChildViewById(rootView, R.id.rcy_push_home);
      if (rcyPushHome == null) {
        id = R.id.rcy_push_home;
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new RemoteNewPushHomeFragmentLayoutBinding((LinearLayout) rootView, rcyPushHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

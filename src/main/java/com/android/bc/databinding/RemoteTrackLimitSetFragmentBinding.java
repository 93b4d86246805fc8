/*
 * Wraps the remote_track_limit_set_fragment layout, a LinearLayout tree, in four custom views: a
 * BCLoadButton, a BCNavigationBar, a BCPlayerCell and a PTZDirectionControlView. inflate builds
 * the tree and passes it to bind, which resolves each view by id in order. bind then either wraps
 * all four with the cast root or throws, naming the first id it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.component.PTZDirectionControlView;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class RemoteTrackLimitSetFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final BCLoadButton confirmNextBtn;

  public final BCNavigationBar nav;

  public final BCPlayerCell playerCell;

  public final PTZDirectionControlView ptzFmgDirectionControl;

  private RemoteTrackLimitSetFragmentBinding(LinearLayout rootView, BCLoadButton confirmNextBtn,
      BCNavigationBar nav, BCPlayerCell playerCell,
      PTZDirectionControlView ptzFmgDirectionControl) {
    this.rootView = rootView;
    this.confirmNextBtn = confirmNextBtn;
    this.nav = nav;
    this.playerCell = playerCell;
    this.ptzFmgDirectionControl = ptzFmgDirectionControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteTrackLimitSetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteTrackLimitSetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.remote_track_limit_set_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteTrackLimitSetFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run confirm_next_btn, nav, player_cell, ptz_fmg_direction_control; the first null
    // breaks out, so later ids are never checked.
    missingId: {
      id = R.id.confirm_next_btn;
      BCLoadButton confirmNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmNextBtn == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.player_cell;
      BCPlayerCell playerCell = ViewBindings.findChildViewById(rootView, id);
      if (playerCell == null) {
        break missingId;
      }

      id = R.id.ptz_fmg_direction_control;
      // findChildViewById is generic, so its result is assigned straight to
      // PTZDirectionControlView. A view of another type with this id fails with ClassCastException
      // here, not with the missing-view error.
      PTZDirectionControlView ptzFmgDirectionControl = ViewBindings.findChildViewById(rootView, id);
      if (ptzFmgDirectionControl == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type.
      return new RemoteTrackLimitSetFragmentBinding((LinearLayout) rootView, confirmNextBtn, nav,
          playerCell, ptzFmgDirectionControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds position_setting_layout, a ConstraintLayout screen holding a BCNavigationBar, a
 * BCPlayerCell and a PTZControlViewDark. The inflate overloads inflate it and pass the root to
 * bind, which looks the three views up in order and stops at the first one missing. The returned
 * binding gives direct, non-null references to all three plus the root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.component.PTZControlViewDark;
import com.bc.library.component.BCNavigationBar;

public final class PositionSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the camelCase id R.id.navigationBar, like the other two fields here.
   */
  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final BCPlayerCell playerCell;

  @NonNull
  public final PTZControlViewDark ptzControl;

  private PositionSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar navigationBar, @NonNull BCPlayerCell playerCell,
      @NonNull PTZControlViewDark ptzControl) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.playerCell = playerCell;
    this.ptzControl = ptzControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always receives the layout root; with attachToParent
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.position_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionSettingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run navigationBar, playerCell, then ptzControl; each success overwrites id, so if
    // playerCell is missing the exception names playerCell and ptzControl is never searched.
    missingId: {
      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.playerCell;
      BCPlayerCell playerCell = ViewBindings.findChildViewById(rootView, id);
      if (playerCell == null) {
        break missingId;
      }

      // The lookup is typed by the assignment, so a view with this id that is not a
      // PTZControlViewDark raises ClassCastException here rather than the missing-view error.
      id = R.id.ptzControl;
      PTZControlViewDark ptzControl = ViewBindings.findChildViewById(rootView, id);
      if (ptzControl == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top view; any other root type throws
      // ClassCastException.
      return new PositionSettingLayoutBinding((ConstraintLayout) rootView, navigationBar,
          playerCell, ptzControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

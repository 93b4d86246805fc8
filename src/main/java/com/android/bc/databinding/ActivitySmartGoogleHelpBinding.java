/*
 * Gives typed access to the four child views of the activity_smart_google_help layout. inflate
 * creates the tree and delegates to bind, which resolves navigationBar, playerView,
 * tvGoogleLearnMore and tvHelpText in that order. The constructor runs only after all four are
 * found, and a missing one ends in a NullPointerException naming its id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallView2;
import com.bc.library.component.BCNavigationBar;

public final class ActivitySmartGoogleHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCNavigationBar navigationBar;

  /**
   * Held as the project's VideoInstallView2 type; bind casts the found view to it, so the layout
   * must declare that class under this id.
   */
  @NonNull
  public final VideoInstallView2 playerView;

  @NonNull
  public final TextView tvGoogleLearnMore;

  @NonNull
  public final TextView tvHelpText;

  private ActivitySmartGoogleHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar navigationBar, @NonNull VideoInstallView2 playerView,
      @NonNull TextView tvGoogleLearnMore, @NonNull TextView tvHelpText) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.playerView = playerView;
    this.tvGoogleLearnMore = tvGoogleLearnMore;
    this.tvHelpText = tvHelpText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartGoogleHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartGoogleHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; attachment happens below, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_google_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartGoogleHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so on a break it holds the first id not found, e.g.
    // R.id.playerView when navigationBar exists but playerView does not.
    missingId: {
      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.playerView;
      VideoInstallView2 playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvGoogleLearnMore;
      TextView tvGoogleLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleLearnMore == null) {
        break missingId;
      }

      id = R.id.tvHelpText;
      TextView tvHelpText = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpText == null) {
        break missingId;
      }

      return new ActivitySmartGoogleHelpBinding((ConstraintLayout) rootView, navigationBar,
          playerView, tvGoogleLearnMore, tvHelpText);
    }
    // Only reached via break; getResourceName gives the readable id name used in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the app_upgrade_fragment view tree: the root RelativeLayout plus a bottom button, a
 * navigation bar, a tip area with error image, progress view and text, and a version label.
 * inflate builds the tree and passes it to bind. bind looks up each child by ID in a fixed order
 * and either returns a binding holding all of them or throws a NullPointerException naming the
 * first ID not found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCGradientButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.ProgressSurfaceView;

public final class AppUpgradeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BCGradientButton bottomButton;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final RelativeLayout tipContainer;

  @NonNull
  public final ImageView tipErrorImage;

  @NonNull
  public final ProgressSurfaceView tipProgress;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView versionText;

  private AppUpgradeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BCGradientButton bottomButton, @NonNull BCNavigationBar navigationBar,
      @NonNull RelativeLayout tipContainer, @NonNull ImageView tipErrorImage,
      @NonNull ProgressSurfaceView tipProgress, @NonNull TextView tipText,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.navigationBar = navigationBar;
    this.tipContainer = tipContainer;
    this.tipErrorImage = tipErrorImage;
    this.tipProgress = tipProgress;
    this.tipText = tipText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached, then added by hand when attachToParent is true, so
    // in that case the parent must not be null.
    View root = inflater.inflate(R.layout.app_upgrade_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpgradeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of this block with id still holding the view it was searching
    // for. Lookups run in field order, so only the first missing view is reported. Example: if
    // both tip_container and tip_text are absent, the exception names tip_container.
    missingId: {
      id = R.id.bottom_button;
      BCGradientButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tip_container;
      RelativeLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.tip_error_image;
      ImageView tipErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (tipErrorImage == null) {
        break missingId;
      }

      id = R.id.tip_progress;
      ProgressSurfaceView tipProgress = ViewBindings.findChildViewById(rootView, id);
      if (tipProgress == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and any other root type throws ClassCastException
      // here.
      return new AppUpgradeFragmentBinding((RelativeLayout) rootView, bottomButton, navigationBar,
          tipContainer, tipErrorImage, tipProgress, tipText, versionText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the advanced_settings_repeater_fragment layout, whose ConstraintLayout root holds eight
 * required children: a nested ConstraintLayout, a card container, a divider, a toggle, a
 * navigation bar, a settings RecyclerView and two text views. inflate builds the tree and forwards
 * its root to bind, which resolves the children one by one and constructs the holder only after
 * all eight are found. A missing child stops binding with an exception that names it, so a
 * returned instance never has a null field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.RemoteToggleView;
import com.google.android.material.card.MaterialCardView;

public final class AdvancedSettingsRepeaterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MaterialCardView cvDeviceManageContainer;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RemoteToggleView loginLockToggle;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final TextView tvReboot;

  @NonNull
  public final TextView tvRestore;

  /**
   * Private, so instances come only from bind, which has checked every argument first.
   */
  private AdvancedSettingsRepeaterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull MaterialCardView cvDeviceManageContainer,
      @NonNull View dividerLine, @NonNull RemoteToggleView loginLockToggle,
      @NonNull BCNavigationBar nav, @NonNull RecyclerView rvSettings, @NonNull TextView tvReboot,
      @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.cvDeviceManageContainer = cvDeviceManageContainer;
    this.dividerLine = dividerLine;
    this.loginLockToggle = loginLockToggle;
    this.nav = nav;
    this.rvSettings = rvSettings;
    this.tvReboot = tvReboot;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedSettingsRepeaterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedSettingsRepeaterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root for bind; a given parent
    // still shapes the root's layout params, and attachment, if requested, follows through addView
    // on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.advanced_settings_repeater_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedSettingsRepeaterFragmentBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    // With eight sequential lookups the reported ID is the earliest failure: if both tv_reboot and
    // tv_restore are absent, the break comes at tv_reboot with id set to R.id.tv_reboot, and
    // tv_restore is never checked.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cv_device_manage_container;
      MaterialCardView cvDeviceManageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceManageContainer == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // Typed as plain View, so whatever widget carries this ID is accepted; the other lookups
      // also require their declared class.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.login_lock_toggle;
      RemoteToggleView loginLockToggle = ViewBindings.findChildViewById(rootView, id);
      if (loginLockToggle == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.rv_settings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = R.id.tv_reboot;
      TextView tvReboot = ViewBindings.findChildViewById(rootView, id);
      if (tvReboot == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout and is a separate object from clContent, which
      // is a child found by ID.
      return new AdvancedSettingsRepeaterFragmentBinding((ConstraintLayout) rootView, clContent,
          cvDeviceManageContainer, dividerLine, loginLockToggle, nav, rvSettings, tvReboot,
          tvRestore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

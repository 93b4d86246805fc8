/*
 * Holds one inflated wizard_change_password_layout tree and direct references to fourteen of its
 * child views, among them three BCClearEditView children. inflate builds the tree and hands it to
 * bind, or a caller runs bind on a tree it already has. bind looks up every child once and only
 * then calls the private constructor. A missing child makes bind throw, so a returned instance
 * never has a null field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCClearEditView;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;
import com.bc.library.component.ProgressBar;

public final class WizardChangePasswordLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to RelativeLayout before storing it here,
   * and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwannWifiSetUpWizardIndicator changePasswordIndicatorLayout;

  @NonNull
  public final Button changePasswordNextButton;

  @NonNull
  public final BCClearEditView confirmPassword;

  @NonNull
  public final RelativeLayout confirmPasswordLayout;

  @NonNull
  public final ProgressBar descriptionBar;

  @NonNull
  public final BCClearEditView nameYourCamera;

  @NonNull
  public final ImageView nameYourCameraIcon;

  @NonNull
  public final RelativeLayout nameYourCameraLayout;

  @NonNull
  public final BCClearEditView newPassword;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final ImageView showPasswordImage;

  @NonNull
  public final LinearLayout showPasswordLayout;

  @NonNull
  public final Button skipButton;

  /**
   * Only bind calls this, after all fourteen lookups have returned non-null views; the arguments
   * follow the field order.
   */
  private WizardChangePasswordLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SwannWifiSetUpWizardIndicator changePasswordIndicatorLayout,
      @NonNull Button changePasswordNextButton, @NonNull BCClearEditView confirmPassword,
      @NonNull RelativeLayout confirmPasswordLayout, @NonNull ProgressBar descriptionBar,
      @NonNull BCClearEditView nameYourCamera, @NonNull ImageView nameYourCameraIcon,
      @NonNull RelativeLayout nameYourCameraLayout, @NonNull BCClearEditView newPassword,
      @NonNull ImageView passwordIcon, @NonNull RelativeLayout passwordLayout,
      @NonNull ImageView showPasswordImage, @NonNull LinearLayout showPasswordLayout,
      @NonNull Button skipButton) {
    this.rootView = rootView;
    this.changePasswordIndicatorLayout = changePasswordIndicatorLayout;
    this.changePasswordNextButton = changePasswordNextButton;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.descriptionBar = descriptionBar;
    this.nameYourCamera = nameYourCamera;
    this.nameYourCameraIcon = nameYourCameraIcon;
    this.nameYourCameraLayout = nameYourCameraLayout;
    this.newPassword = newPassword;
    this.passwordIcon = passwordIcon;
    this.passwordLayout = passwordLayout;
    this.showPasswordImage = showPasswordImage;
    this.showPasswordLayout = showPasswordLayout;
    this.skipButton = skipButton;
  }

  /**
   * Returns the same RelativeLayout on every call, the view a caller adds to a container or sets
   * as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardChangePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout_ attributes are not turned into
    // layout parameters; the caller sets them when it adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardChangePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return parent instead of the
    // new root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.wizard_change_password_layout, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardChangePasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the child's resource id, so when a lookup returns null and
    // breaks out, id names that child for the message below.
    missingId: {
      id = R.id.change_password_indicator_layout;
      SwannWifiSetUpWizardIndicator changePasswordIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.change_password_next_button;
      Button changePasswordNextButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNextButton == null) {
        break missingId;
      }

      // confirm_password is checked before new_password, so if both are missing the error names
      // confirm_password.
      id = R.id.confirm_password;
      BCClearEditView confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      RelativeLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.description_bar;
      ProgressBar descriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBar == null) {
        break missingId;
      }

      id = R.id.name_your_camera;
      BCClearEditView nameYourCamera = ViewBindings.findChildViewById(rootView, id);
      if (nameYourCamera == null) {
        break missingId;
      }

      id = R.id.name_your_camera_icon;
      ImageView nameYourCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameYourCameraIcon == null) {
        break missingId;
      }

      id = R.id.name_your_camera_layout;
      RelativeLayout nameYourCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameYourCameraLayout == null) {
        break missingId;
      }

      id = R.id.new_password;
      BCClearEditView newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.password_layout;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.show_password_image;
      ImageView showPasswordImage = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordImage == null) {
        break missingId;
      }

      id = R.id.show_password_layout;
      LinearLayout showPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordLayout == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass; the cast fails with ClassCastException if the
      // root of the bound tree is not a RelativeLayout.
      return new WizardChangePasswordLayoutBinding((RelativeLayout) rootView,
          changePasswordIndicatorLayout, changePasswordNextButton, confirmPassword,
          confirmPasswordLayout, descriptionBar, nameYourCamera, nameYourCameraIcon,
          nameYourCameraLayout, newPassword, passwordIcon, passwordLayout, showPasswordImage,
          showPasswordLayout, skipButton);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, such
    // as package:id/skip_button when only the last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    // bind itself changes nothing in the tree, so a root that inflate already attached to parent
    // stays attached when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

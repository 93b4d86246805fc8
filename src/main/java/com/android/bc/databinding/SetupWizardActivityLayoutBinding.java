/*
 * Binds the setup_wizard_activity_layout root and its single required child, the RelativeLayout
 * with ID setup_wizard_fragment_container. inflate builds the view tree and hands it to bind,
 * which checks for that child before building the object, so the field is never null once an
 * instance exists.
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

public final class SetupWizardActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout setupWizardFragmentContainer;

  private SetupWizardActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout setupWizardFragmentContainer) {
    this.rootView = rootView;
    this.setupWizardFragmentContainer = setupWizardFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupWizardActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupWizardActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true; a true flag
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.setup_wizard_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupWizardActivityLayoutBinding bind(@NonNull View rootView) {
    // With one required child there is no labelled block: the lookup either succeeds or throws at
    // once with that ID's resource name.
    int id = R.id.setup_wizard_fragment_container;
    RelativeLayout setupWizardFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (setupWizardFragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new SetupWizardActivityLayoutBinding((RelativeLayout) rootView,
        setupWizardFragmentContainer);
  }
}

/*
 * Binds the compliance_layout layout, rooted in a ConstraintLayout, to a BCNavigationBar and one
 * SettingsItemLayout. inflate builds the tree and passes its root to bind. bind looks up both
 * children in order and either returns a binding holding both, or throws with the id that failed.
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
import com.android.bc.sysconfig.SettingsItemLayout;
import com.bc.library.component.BCNavigationBar;

/**
 * <p>It connects the views which have ids in the corresponding Layout file with
 * the attribute of this class.
 * </p>
 */
public final class ComplianceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final SettingsItemLayout pstiItemLayout;

  /**
   * Private, so a binding exists only once bind has found both children.
   */
  private ComplianceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar navigationBar, @NonNull SettingsItemLayout pstiItemLayout) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.pstiItemLayout = pstiItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplianceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplianceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false supplies layout params but returns the root itself; attaching is
    // left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.compliance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplianceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below, so the constructor sees only
    // found views.
    missingId: {
      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.pstiItemLayout;
      SettingsItemLayout pstiItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (pstiItemLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new ComplianceLayoutBinding((ConstraintLayout) rootView, navigationBar,
          pstiItemLayout);
    }
    // id is the lookup that failed: if navigationBar is found but pstiItemLayout is not, the
    // message names pstiItemLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

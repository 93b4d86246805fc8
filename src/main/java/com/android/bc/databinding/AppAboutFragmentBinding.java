/*
 * Wraps the app_about_fragment layout in a holder of typed references to its LinearLayout root and
 * ten child views, so callers reach them as final fields instead of repeated lookups. Callers
 * either use an inflate overload, which inflates the layout and passes the result to bind, or call
 * bind on a view they already inflated. bind resolves every required child in a fixed order and
 * runs the private constructor only after all of them are found. If any child is missing it
 * throws, so no partly filled holder is ever returned.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.bc.library.component.BCNavigationBar;

public final class AppAboutFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsItemLayout aboutItemLayout;

  @NonNull
  public final BCNavigationBar aboutNavigationBar;

  @NonNull
  public final SettingsItemLayout appVersionItemLayout;

  @NonNull
  public final View complianceDivideLine;

  @NonNull
  public final SettingsItemLayout complianceStatementLayout;

  @NonNull
  public final SettingsItemLayout diagnosisItemLayout;

  @NonNull
  public final SettingsItemLayout followItemLayout;

  @NonNull
  public final SettingsItemLayout policyItemLayout;

  @NonNull
  public final SettingsItemLayout termsItemLayout;

  @NonNull
  public final TextView tvCopyright;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private AppAboutFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsItemLayout aboutItemLayout, @NonNull BCNavigationBar aboutNavigationBar,
      @NonNull SettingsItemLayout appVersionItemLayout, @NonNull View complianceDivideLine,
      @NonNull SettingsItemLayout complianceStatementLayout,
      @NonNull SettingsItemLayout diagnosisItemLayout, @NonNull SettingsItemLayout followItemLayout,
      @NonNull SettingsItemLayout policyItemLayout, @NonNull SettingsItemLayout termsItemLayout,
      @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.aboutItemLayout = aboutItemLayout;
    this.aboutNavigationBar = aboutNavigationBar;
    this.appVersionItemLayout = appVersionItemLayout;
    this.complianceDivideLine = complianceDivideLine;
    this.complianceStatementLayout = complianceStatementLayout;
    this.diagnosisItemLayout = diagnosisItemLayout;
    this.followItemLayout = followItemLayout;
    this.policyItemLayout = policyItemLayout;
    this.termsItemLayout = termsItemLayout;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params and
    // attaching is left to the explicit addView below. The view handed to bind is therefore the
    // layout's own root, which is what bind's LinearLayout cast expects.
    View root = inflater.inflate(R.layout.app_about_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppAboutFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break skips the constructor and falls through to the throw, with id still holding the
    // lookup that failed. For example, if about_item_layout is found but about_navigation_bar is
    // not, id is left at R.id.about_navigation_bar.
    missingId: {
      id = R.id.about_item_layout;
      SettingsItemLayout aboutItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutItemLayout == null) {
        break missingId;
      }

      id = R.id.about_navigation_bar;
      BCNavigationBar aboutNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (aboutNavigationBar == null) {
        break missingId;
      }

      id = R.id.app_version_item_layout;
      SettingsItemLayout appVersionItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (appVersionItemLayout == null) {
        break missingId;
      }

      id = R.id.complianceDivideLine;
      View complianceDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (complianceDivideLine == null) {
        break missingId;
      }

      id = R.id.complianceStatementLayout;
      SettingsItemLayout complianceStatementLayout = ViewBindings.findChildViewById(rootView, id);
      if (complianceStatementLayout == null) {
        break missingId;
      }

      id = R.id.diagnosis_item_layout;
      SettingsItemLayout diagnosisItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisItemLayout == null) {
        break missingId;
      }

      id = R.id.follow_item_layout;
      SettingsItemLayout followItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (followItemLayout == null) {
        break missingId;
      }

      id = R.id.policy_item_layout;
      SettingsItemLayout policyItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (policyItemLayout == null) {
        break missingId;
      }

      id = R.id.terms_item_layout;
      SettingsItemLayout termsItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsItemLayout == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast assumes the bound view is a
      // LinearLayout; any other root fails here with ClassCastException even though every child
      // was found.
      return new AppAboutFragmentBinding((LinearLayout) rootView, aboutItemLayout,
          aboutNavigationBar, appVersionItemLayout, complianceDivideLine,
          complianceStatementLayout, diagnosisItemLayout, followItemLayout, policyItemLayout,
          termsItemLayout, tvCopyright);
    }
    // Turns the failing id into its full resource name in package:type/entry form, so the message
    // names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

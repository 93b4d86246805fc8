/*
 * Gives typed access to the five child views of the activity_smart_home_link_result layout.
 * inflate produces the tree and delegates to bind, which looks up btnFinish, ivLinkResult,
 * navigationBar, tvLinkResult and tvLinkResultDetail in order. The private constructor runs only
 * after all five are found, so a returned binding always has every field set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;

public final class ActivitySmartHomeLinkResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btnFinish;

  @NonNull
  public final AppCompatImageView ivLinkResult;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvLinkResult;

  @NonNull
  public final TextView tvLinkResultDetail;

  private ActivitySmartHomeLinkResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btnFinish, @NonNull AppCompatImageView ivLinkResult,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView tvLinkResult,
      @NonNull TextView tvLinkResultDetail) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.ivLinkResult = ivLinkResult;
    this.navigationBar = navigationBar;
    this.tvLinkResult = tvLinkResult;
    this.tvLinkResultDetail = tvLinkResultDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartHomeLinkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartHomeLinkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself; the branch below does so, and it dereferences
    // parent, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_smart_home_link_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartHomeLinkResultBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup the break skips the remaining steps with id still set to the failing
    // one, e.g. R.id.tvLinkResult if the first three were found.
    missingId: {
      id = R.id.btnFinish;
      BCButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.ivLinkResult;
      AppCompatImageView ivLinkResult = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkResult == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tvLinkResult;
      TextView tvLinkResult = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkResult == null) {
        break missingId;
      }

      id = R.id.tvLinkResultDetail;
      TextView tvLinkResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkResultDetail == null) {
        break missingId;
      }

      // tvLinkResult and tvLinkResultDetail share a type, so their argument order must match the
      // constructor's or the two fields would be silently swapped.
      return new ActivitySmartHomeLinkResultBinding((ConstraintLayout) rootView, btnFinish,
          ivLinkResult, navigationBar, tvLinkResult, tvLinkResultDetail);
    }
    // Builds the exception text from the resource name of the id kept at the break, e.g. a name
    // ending in id/btnFinish when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

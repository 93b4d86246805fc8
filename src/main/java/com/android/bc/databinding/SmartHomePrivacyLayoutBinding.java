/*
 * Binds the disagree TextView and the BCLoadingButton agree button of the
 * smart_home_privacy_layout resource under a LinearLayout root. inflate builds the tree and passes
 * it to bind, which checks both children by id and builds the instance only when both are present.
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
import com.bralerex.design.component.button.BCLoadingButton;

public final class SmartHomePrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disagreeButton;

  @NonNull
  public final BCLoadingButton smartHomePrivacyAgreeButton;

  private SmartHomePrivacyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disagreeButton,
      @NonNull BCLoadingButton smartHomePrivacyAgreeButton) {
    this.rootView = rootView;
    this.disagreeButton = disagreeButton;
    this.smartHomePrivacyAgreeButton = smartHomePrivacyAgreeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartHomePrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is left detached, and its root layout params from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartHomePrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true, then added with addView.
    // That path needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_home_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartHomePrivacyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // disagree_button is checked first, so if both views are missing, the error names
    // disagree_button.
    missingId: {
      id = R.id.disagree_button;
      TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.smart_home_privacy_agree_button;
      BCLoadingButton smartHomePrivacyAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (smartHomePrivacyAgreeButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast needs the root to be a LinearLayout.
      return new SmartHomePrivacyLayoutBinding((LinearLayout) rootView, disagreeButton,
          smartHomePrivacyAgreeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

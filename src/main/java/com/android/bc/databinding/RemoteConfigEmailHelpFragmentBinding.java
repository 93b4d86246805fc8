/*
 * Wraps an inflated layout whose root is a LinearLayout and gives typed access to its help text
 * view and navigation bar. Callers either use one of the two inflate methods, which both end in
 * bind, or call bind on a view they already have. bind looks up each required child and either
 * returns a binding holding all of them or throws.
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
import com.bc.library.component.BCNavigationBar;

public final class RemoteConfigEmailHelpFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getSmtpHelpTv;

  @NonNull
  public final BCNavigationBar remoteConfigEmailHelpNavigationbar;

  private RemoteConfigEmailHelpFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView getSmtpHelpTv, @NonNull BCNavigationBar remoteConfigEmailHelpNavigationbar) {
    this.rootView = rootView;
    this.getSmtpHelpTv = getSmtpHelpTv;
    this.remoteConfigEmailHelpNavigationbar = remoteConfigEmailHelpNavigationbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigEmailHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigEmailHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters.
    // The view is attached separately below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.remote_config_email_help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigEmailHelpFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its resource id in id before checking it. The first null lookup breaks
    // out of this block, which lets the code after it name the missing view.
    missingId: {
      id = R.id.get_smtp_help_tv;
      TextView getSmtpHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (getSmtpHelpTv == null) {
        break missingId;
      }

      id = R.id.remote_config_email_help_navigationbar;
      BCNavigationBar remoteConfigEmailHelpNavigationbar = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigEmailHelpNavigationbar == null) {
        break missingId;
      }

      return new RemoteConfigEmailHelpFragmentBinding((LinearLayout) rootView, getSmtpHelpTv,
          remoteConfigEmailHelpNavigationbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

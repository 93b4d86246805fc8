/*
 * Binds the remote_email_help layout to a content text view, a BCNavigationBar and a title text
 * view. inflate builds the tree and passes its root to bind, which finds the three children by id
 * and builds the immutable holder. A missing child makes bind throw a NullPointerException that
 * names it. getRoot returns the top-level LinearLayout.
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

public final class RemoteEmailHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailHelpContent;

  @NonNull
  public final BCNavigationBar emailHelpNav;

  @NonNull
  public final TextView emailHelpTitle;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private RemoteEmailHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailHelpContent, @NonNull BCNavigationBar emailHelpNav,
      @NonNull TextView emailHelpTitle) {
    this.rootView = rootView;
    this.emailHelpContent = emailHelpContent;
    this.emailHelpNav = emailHelpNav;
    this.emailHelpTitle = emailHelpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteEmailHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteEmailHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. attachToRoot is false, so the returned view is the
    // layout's root, which bind requires.
    View root = inflater.inflate(R.layout.remote_email_help, parent, false);
    // A null parent with attachToParent true fails in addView, so attaching needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteEmailHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks content, then navigation bar, then title; the first one missing is the one the
    // exception reports.
    missingId: {
      id = R.id.email_help_content;
      TextView emailHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (emailHelpContent == null) {
        break missingId;
      }

      id = R.id.email_help_nav;
      BCNavigationBar emailHelpNav = ViewBindings.findChildViewById(rootView, id);
      if (emailHelpNav == null) {
        break missingId;
      }

      id = R.id.email_help_title;
      TextView emailHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailHelpTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RemoteEmailHelpBinding((LinearLayout) rootView, emailHelpContent, emailHelpNav,
          emailHelpTitle);
    }
    // Converts the remembered numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

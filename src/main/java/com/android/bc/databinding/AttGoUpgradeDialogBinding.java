/*
 * View binding for the upgrade dialog layout. Its root is a FrameLayout that holds a close button,
 * a do-not-remind button, a scroll view with a maximum height and a help link text. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up the four children in a fixed
 * order and wraps them. The fields are set once in the constructor and refer to the views of one
 * inflated tree.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.MaxHeightScrollView;

public final class AttGoUpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView notRemindButton;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView upgradeHelpUrl;

  private AttGoUpgradeDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView closeButton,
      @NonNull TextView notRemindButton, @NonNull MaxHeightScrollView scrollView,
      @NonNull TextView upgradeHelpUrl) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.notRemindButton = notRemindButton;
    this.scrollView = scrollView;
    this.upgradeHelpUrl = upgradeHelpUrl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttGoUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttGoUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so the parent only supplies layout params. Attaching is done by
    // addView below, which keeps the layout's own root as the binding's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.att_go_upgrade_dialog, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttGoUpgradeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing view ends the search and is the one named
    // in the exception.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.not_remind_button;
      TextView notRemindButton = ViewBindings.findChildViewById(rootView, id);
      if (notRemindButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.upgrade_help_url;
      TextView upgradeHelpUrl = ViewBindings.findChildViewById(rootView, id);
      if (upgradeHelpUrl == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another type fails with a cast
      // error.
      return new AttGoUpgradeDialogBinding((FrameLayout) rootView, closeButton, notRemindButton,
          scrollView, upgradeHelpUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the statement_dialog layout by inflating it or taking an already inflated root, then
 * finding five required child views by id and keeping them in final fields. Both inflate overloads
 * end in bind. bind either returns a binding with every field set or throws, naming the first view
 * it could not find, so callers never hold a binding with a null field.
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
import com.bralerex.design.component.button.BCButton;

public final class StatementDialogBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed FrameLayout because bind casts the given
   * view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BCButton btn;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView privacyDescription;

  @NonNull
  public final TextView textWelcomeTitle;

  @NonNull
  public final TextView tvStatement;

  private StatementDialogBinding(@NonNull FrameLayout rootView, @NonNull BCButton btn,
      @NonNull TextView cancelButton, @NonNull TextView privacyDescription,
      @NonNull TextView textWelcomeTitle, @NonNull TextView tvStatement) {
    this.rootView = rootView;
    this.btn = btn;
    this.cancelButton = cancelButton;
    this.privacyDescription = privacyDescription;
    this.textWelcomeTitle = textWelcomeTitle;
    this.tvStatement = tvStatement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching is done by addView below, which means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.statement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id on the view that was not found.
      // For example, if cancel_button is absent, id still holds R.id.cancel_button when control
      // reaches the throw.
      id = R.id.btn;
      BCButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.privacy_description;
      TextView privacyDescription = ViewBindings.findChildViewById(rootView, id);
      if (privacyDescription == null) {
        break missingId;
      }

      id = R.id.text_welcome_title;
      TextView textWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeTitle == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvStatement == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new StatementDialogBinding((FrameLayout) rootView, btn, cancelButton,
          privacyDescription, textWelcomeTitle, tvStatement);
    }
    // Converts the numeric id into its resource name, such as one ending in id/tv_statement, so
    // the exception message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

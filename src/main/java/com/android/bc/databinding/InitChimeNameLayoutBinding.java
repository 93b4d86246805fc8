/*
 * Binds the init_chime_name_layout layout, whose root must be a ConstraintLayout, to final typed
 * fields. inflate creates the tree, and bind looks up four required children by id.
 * fragmentContainer is not looked up at all but is taken as the root itself. A missing child stops
 * bind with a NullPointerException naming its id; otherwise the private constructor stores every
 * reference.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class InitChimeNameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText chimeNameEdit;

  @NonNull
  public final TextView finishButton;

  /**
   * Same object as the root returned by getRoot; bind sets it from the root view rather than from
   * a child lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView stepTitle;

  private InitChimeNameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText chimeNameEdit, @NonNull TextView finishButton,
      @NonNull ConstraintLayout fragmentContainer, @NonNull BCNavigationBar navigationBar,
      @NonNull TextView stepTitle) {
    this.rootView = rootView;
    this.chimeNameEdit = chimeNameEdit;
    this.finishButton = finishButton;
    this.fragmentContainer = fragmentContainer;
    this.navigationBar = navigationBar;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitChimeNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitChimeNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false; otherwise addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.init_chime_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitChimeNameLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chime_name_edit;
      CustomEditText chimeNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (chimeNameEdit == null) {
        break missingId;
      }

      id = R.id.finish_button;
      TextView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only the root's descendants.
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before the
      // later lookups run, and it does not change id.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.step_title;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      return new InitChimeNameLayoutBinding((ConstraintLayout) rootView, chimeNameEdit, finishButton,
          fragmentContainer, navigationBar, stepTitle);
    }
    // Example: if chime_name_edit is present but finish_button is absent, id holds finish_button's
    // id and the message ends with a name like package:id/finish_button. The root cast and the
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

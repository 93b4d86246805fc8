/*
 * Holds typed references to the six child views of custom_edit_text_layout: the EditText, the
 * error text and four ImageViews. The inflate overloads build that layout and delegate to bind.
 * bind checks the children in a fixed order, clear_button first and password_visible_button last,
 * and the constructor runs only when all six were found. Otherwise the first absent ID is reported
 * in a NullPointerException, so a layout missing several of these views names just one of them per
 * failure.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * A view binding class for the custom_edit_text_layout.xml
 * <p>
 * Layout for CustomEditText
 */
public final class CustomEditTextLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot, cast from the view given to bind, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Clear button
   */
  @NonNull
  public final ImageView clearButton;

  /**
   * The divider line of item
   */
  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView errorText;

  /**
   * Error tip button
   */
  @NonNull
  public final ImageView errorTipButton;

  @NonNull
  public final ImageView passwordVisibleButton;

  private CustomEditTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearButton, @NonNull ImageView dividerLine, @NonNull EditText editText,
      @NonNull TextView errorText, @NonNull ImageView errorTipButton,
      @NonNull ImageView passwordVisibleButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.dividerLine = dividerLine;
    this.editText = editText;
    this.errorText = errorText;
    this.errorTipButton = errorTipButton;
    this.passwordVisibleButton = passwordVisibleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditTextLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Order matters for reporting: if both edit_text and error_text are absent, id is
    // R.id.edit_text when the break happens, because edit_text is checked first.
    missingId: {
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_tip_button;
      ImageView errorTipButton = ViewBindings.findChildViewById(rootView, id);
      if (errorTipButton == null) {
        break missingId;
      }

      id = R.id.password_visible_button;
      ImageView passwordVisibleButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibleButton == null) {
        break missingId;
      }

      return new CustomEditTextLayoutBinding((ConstraintLayout) rootView, clearButton, dividerLine,
          editText, errorText, errorTipButton, passwordVisibleButton);
    }
    // id is always one of the six R.id values assigned above, since each step sets it before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

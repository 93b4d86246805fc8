/*
 * Binds vertical_edit_text_layout: an EditText with a title, error text, a required-item label, a
 * divider and three ImageViews, all under a ConstraintLayout root. inflate builds the tree and
 * defers to bind, which finds the eight children by id in a fixed order and throws on the first
 * one absent. The private constructor stores the results, so all eight public fields are non-null
 * in any instance.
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

public final class VerticalEditTextLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout whose top element differs fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearButton;

  /**
   * Typed as ImageView, so the layout must use an ImageView or a subclass under this id, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView dividerLine;

  /**
   * Held as a plain EditText. A subclass placed under this id still binds, but only EditText
   * methods are visible through this field.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView editTextTitle;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView errorTipButton;

  @NonNull
  public final ImageView passwordVisibleButton;

  @NonNull
  public final TextView requiredItem;

  /**
   * Private, so instances come only from bind after all eight lookups have returned non-null
   * views.
   */
  private VerticalEditTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearButton, @NonNull ImageView dividerLine, @NonNull EditText editText,
      @NonNull TextView editTextTitle, @NonNull TextView errorText,
      @NonNull ImageView errorTipButton, @NonNull ImageView passwordVisibleButton,
      @NonNull TextView requiredItem) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.dividerLine = dividerLine;
    this.editText = editText;
    this.editTextTitle = editTextTitle;
    this.errorText = errorText;
    this.errorTipButton = errorTipButton;
    this.passwordVisibleButton = passwordVisibleButton;
    this.requiredItem = requiredItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is created without a parent, so it carries no container layout parameters until the
   * caller adds it.
   */
  @NonNull
  public static VerticalEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent but attach is false. addView then runs only when attachToParent
   * is true, so passing true with a null parent throws NullPointerException.
   */
  @NonNull
  public static VerticalEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.vertical_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers the root's descendants in field order, from clear_button through
   * required_item. A match on the root view itself is never considered.
   */
  @NonNull
  public static VerticalEditTextLayoutBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.edit_text_title;
      TextView editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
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

      id = R.id.required_item;
      TextView requiredItem = ViewBindings.findChildViewById(rootView, id);
      if (requiredItem == null) {
        break missingId;
      }

      return new VerticalEditTextLayoutBinding((ConstraintLayout) rootView, clearButton, dividerLine,
          editText, editTextTitle, errorText, errorTipButton, passwordVisibleButton, requiredItem);
    }
    // For example, if clear_button, divider_line and edit_text resolve but edit_text_title does
    // not, id holds R.id.edit_text_title. The remaining four lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fourteen child views of custom_edit_text_layout under a
 * ConstraintLayout root. They are an EditText, ImageViews for clear, password visibility, error
 * tip and a divider, title, tips, required, right-button and error TextViews, a Lottie loading
 * animation, a bottom spacer, a Barrier and a Group. inflate delegates to bind, which checks the
 * children one after another and constructs the binding only when all fourteen are found. A layout
 * variant missing any of them makes bind throw a NullPointerException naming the first missing id
 * in lookup order, so every id bound here must stay in the XML.
 */
package com.bc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bc.library.R;

public final class CustomEditTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods such as visibility and layout params,
   * whatever concrete widget the layout uses for this id.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView clearButton;

  /**
   * Here divider_line must be an ImageView, while RemoteDialogHolderLayoutBinding binds an id of
   * the same name as a plain View in its own layout.
   */
  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final EditText editText;

  /**
   * Barrier and Group are ConstraintLayout helpers but are found by id like ordinary children, so
   * they must carry these ids. Setting visibility on the Group applies it to the views it
   * references.
   */
  @NonNull
  public final Barrier errorBarrier;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView errorTipButton;

  @NonNull
  public final Group groupTitle;

  /**
   * Comes from the Lottie library, so this binding needs that dependency on the classpath.
   */
  @NonNull
  public final LottieAnimationView lottieLoadingView;

  @NonNull
  public final ImageView passwordVisibleButton;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvRightButton;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private CustomEditTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull ImageView clearButton, @NonNull ImageView dividerLine,
      @NonNull EditText editText, @NonNull Barrier errorBarrier, @NonNull TextView errorText,
      @NonNull ImageView errorTipButton, @NonNull Group groupTitle,
      @NonNull LottieAnimationView lottieLoadingView, @NonNull ImageView passwordVisibleButton,
      @NonNull TextView tvRequired, @NonNull TextView tvRightButton, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.clearButton = clearButton;
    this.dividerLine = dividerLine;
    this.editText = editText;
    this.errorBarrier = errorBarrier;
    this.errorText = errorText;
    this.errorTipButton = errorTipButton;
    this.groupTitle = groupTitle;
    this.lottieLoadingView = lottieLoadingView;
    this.passwordVisibleButton = passwordVisibleButton;
    this.tvRequired = tvRequired;
    this.tvRightButton = tvRightButton;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The manual addView means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditTextLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Fourteen checks run in field order, and id is overwritten before each. At a break it names
    // the view just missed: with edit_text absent, bottomSpace, clear_button and divider_line pass
    // and the error names edit_text.
    missingId: {
      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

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

      id = R.id.errorBarrier;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with a ClassCastException at this assignment, not with the missing-view error. The same
      // holds for every typed lookup here.
      Barrier errorBarrier = ViewBindings.findChildViewById(rootView, id);
      if (errorBarrier == null) {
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

      id = R.id.groupTitle;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.lottieLoadingView;
      LottieAnimationView lottieLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingView == null) {
        break missingId;
      }

      id = R.id.password_visible_button;
      ImageView passwordVisibleButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibleButton == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.tvRightButton;
      TextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root must be a ConstraintLayout for
      // the cast.
      return new CustomEditTextLayoutBinding((ConstraintLayout) rootView, bottomSpace, clearButton,
          dividerLine, editText, errorBarrier, errorText, errorTipButton, groupTitle,
          lottieLoadingView, passwordVisibleButton, tvRequired, tvRightButton, tvTips, tvTitle);
    }
    // Builds the message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

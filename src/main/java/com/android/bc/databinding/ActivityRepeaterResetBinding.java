/*
 * Gives typed access to the views of the activity_repeater_reset layout. Either inflate builds the
 * tree and passes it to bind, or a caller passes an already inflated tree to bind directly. bind
 * looks up all seven child views by id before it calls the private constructor, so every public
 * field is non-null once a binding exists. A missing child makes bind throw rather than return a
 * partial binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.DrawableAlignTextView;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;
import com.bralerex.design.component.check.BCCheckBox;

public final class ActivityRepeaterResetBinding implements ViewBinding {
  /**
   * getRoot hands this out; bind casts the passed view to ConstraintLayout, so a layout whose root
   * is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btNext;

  @NonNull
  public final BCCheckBox checkbox;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final DrawableAlignTextView tvTip1;

  @NonNull
  public final DrawableAlignTextView tvTip2;

  private ActivityRepeaterResetBinding(@NonNull ConstraintLayout rootView, @NonNull BCButton btNext,
      @NonNull BCCheckBox checkbox, @NonNull ImageView ivReset, @NonNull LinearLayout llContent,
      @NonNull BCNavigationBar navBar, @NonNull DrawableAlignTextView tvTip1,
      @NonNull DrawableAlignTextView tvTip2) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.checkbox = checkbox;
    this.ivReset = ivReset;
    this.llContent = llContent;
    this.navBar = navBar;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepeaterResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepeaterResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params, and attaching
    // happens below instead; with attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_repeater_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepeaterResetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first missing view;
    // lookups run in field order, so if checkbox and tvTip2 are both absent only checkbox is
    // reported.
    missingId: {
      id = R.id.btNext;
      BCButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.checkbox;
      BCCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      DrawableAlignTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      DrawableAlignTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      return new ActivityRepeaterResetBinding((ConstraintLayout) rootView, btNext, checkbox, ivReset,
          llContent, navBar, tvTip1, tvTip2);
    }
    // Reached only through a break; the resource name replaces the bare integer in the message,
    // e.g. a missing R.id.navBar gives a name ending in id/navBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

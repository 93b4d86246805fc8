/*
 * Gives typed access to the thirteen named views of the fragment_repeater_reset_tip layout, among
 * them a nested ConstraintLayout called hint, two ImageViews and six TextViews. The
 * ConstraintLayout root is exposed through getRoot. Construction runs one way: inflate builds the
 * views, then bind looks up each id in turn beneath the root. Only when all thirteen are present
 * does bind call the private constructor. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id it failed to find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;
import com.bralerex.design.component.check.BCCheckBox;

public final class FragmentRepeaterResetTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btNext;

  @NonNull
  public final BCCheckBox checkbox;

  /**
   * A ConstraintLayout inside the layout, separate from rootView. Both have the same type, but
   * bind finds this one by R.id.hint.
   */
  @NonNull
  public final ConstraintLayout hint;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivWarningIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFirstTip;

  @NonNull
  public final TextView tvNotFirst;

  @NonNull
  public final TextView tvNotFirstTip;

  @NonNull
  public final TextView tvNotFirstTip2;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Called only from bind. Argument order must match the order in bind's return statement: six
   * parameters share the type TextView, so swapping two of them would still compile and silently
   * bind the wrong views.
   */
  private FragmentRepeaterResetTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btNext, @NonNull BCCheckBox checkbox, @NonNull ConstraintLayout hint,
      @NonNull ImageView ivReset, @NonNull ImageView ivWarningIcon, @NonNull LinearLayout llContent,
      @NonNull BCNavigationBar navBar, @NonNull TextView tvFirst, @NonNull TextView tvFirstTip,
      @NonNull TextView tvNotFirst, @NonNull TextView tvNotFirstTip,
      @NonNull TextView tvNotFirstTip2, @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.checkbox = checkbox;
    this.hint = hint;
    this.ivReset = ivReset;
    this.ivWarningIcon = ivWarningIcon;
    this.llContent = llContent;
    this.navBar = navBar;
    this.tvFirst = tvFirst;
    this.tvFirstTip = tvFirstTip;
    this.tvNotFirst = tvNotFirst;
    this.tvNotFirstTip = tvNotFirstTip;
    this.tvNotFirstTip2 = tvNotFirstTip2;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentRepeaterResetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeaterResetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not the parent.
    // The parent is attached to separately below and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_repeater_reset_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeaterResetTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups run in declaration order, and if several views are missing only the first
    // one reached is reported. For example, with both tvFirst and tv_warning_text absent, the
    // message names tvFirst and the lookups after it are never tried.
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

      id = R.id.hint;
      ConstraintLayout hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_warning_icon;
      ImageView ivWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningIcon == null) {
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

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvFirstTip;
      TextView tvFirstTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTip == null) {
        break missingId;
      }

      id = R.id.tvNotFirst;
      TextView tvNotFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFirst == null) {
        break missingId;
      }

      id = R.id.tvNotFirstTip;
      TextView tvNotFirstTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFirstTip == null) {
        break missingId;
      }

      id = R.id.tvNotFirstTip2;
      TextView tvNotFirstTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFirstTip2 == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      return new FragmentRepeaterResetTipBinding((ConstraintLayout) rootView, btNext, checkbox,
          hint, ivReset, ivWarningIcon, llContent, navBar, tvFirst, tvFirstTip, tvNotFirst,
          tvNotFirstTip, tvNotFirstTip2, tvWarningText);
    }
    // getResourceName gives the package:type/entry form of the id, so the exception text shows
    // which layout entry is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

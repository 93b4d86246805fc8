/*
 * Gives typed, non-null access to the root and nine child views of the
 * fragment_repeater_expand_failed layout: a retry button, an icon, a navigation bar, five text
 * views and three tip views. inflate creates the tree and delegates to bind. bind looks up each
 * view by id beneath the given root and builds the binding only when every one is present.
 * Otherwise it throws with the name of the first missing id, so callers never see a partly filled
 * instance.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.DrawableAlignTextView;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;

public final class FragmentRepeaterExpandFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btRetry;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final DrawableAlignTextView tvTip1;

  @NonNull
  public final DrawableAlignTextView tvTip2;

  @NonNull
  public final DrawableAlignTextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views that bind has already checked for null. It does no lookup or validation of its
   * own.
   */
  private FragmentRepeaterExpandFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btRetry, @NonNull ImageView ivIcon, @NonNull BCNavigationBar navBar,
      @NonNull TextView tvReset, @NonNull TextView tvSubTitle, @NonNull DrawableAlignTextView tvTip1,
      @NonNull DrawableAlignTextView tvTip2, @NonNull DrawableAlignTextView tvTip3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.ivIcon = ivIcon;
    this.navBar = navBar;
    this.tvReset = tvReset;
    this.tvSubTitle = tvSubTitle;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the returned root is detached and gets no layout
   * params derived from a parent.
   */
  @NonNull
  public static FragmentRepeaterExpandFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeaterExpandFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_repeater_expand_failed, parent, false);
    // Attaching happens here, after inflation, so both attach modes reach bind with the same root.
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeaterExpandFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first miss. If btRetry through tvTip1 all
    // resolve but tvTip2 does not, the break leaves id as R.id.tvTip2, and tvTip3 and tvTitle are
    // skipped.
    missingId: {
      id = R.id.btRetry;
      BCButton btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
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

      id = R.id.tvTip3;
      DrawableAlignTextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all nine views were found. The cast requires the root itself to
      // be a ConstraintLayout.
      return new FragmentRepeaterExpandFailedBinding((ConstraintLayout) rootView, btRetry, ivIcon,
          navBar, tvReset, tvSubTitle, tvTip1, tvTip2, tvTip3, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view in readable form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

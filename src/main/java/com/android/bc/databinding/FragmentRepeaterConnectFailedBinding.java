/*
 * Connects the fragment_repeater_connect_failed layout to eight typed child views. inflate builds
 * that layout and delegates to bind. bind resolves each view by id in a fixed order and stops at
 * the first one that is absent, then throws with that view's resource name. Only a fully resolved
 * set reaches the private constructor. A returned binding therefore never holds a null field, and
 * its root is a ConstraintLayout.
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

public final class FragmentRepeaterConnectFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must hold a BCButton, or a subclass of it, under this id, because bind assigns the
   * found view to this type.
   */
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

  /**
   * Both tip views must be DrawableAlignTextView instances, not plain TextViews. A plain TextView
   * under either id makes bind throw ClassCastException.
   */
  @NonNull
  public final DrawableAlignTextView tvTip1;

  @NonNull
  public final DrawableAlignTextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  /**
   * No checks here, since bind has already rejected each missing view.
   */
  private FragmentRepeaterConnectFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btRetry, @NonNull ImageView ivIcon, @NonNull BCNavigationBar navBar,
      @NonNull TextView tvReset, @NonNull TextView tvSubTitle,
      @NonNull DrawableAlignTextView tvTip1, @NonNull DrawableAlignTextView tvTip2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.ivIcon = ivIcon;
    this.navBar = navBar;
    this.tvReset = tvReset;
    this.tvSubTitle = tvSubTitle;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeaterConnectFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeaterConnectFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToRoot false keeps the returned tree rooted
    // at this layout.
    View root = inflater.inflate(R.layout.fragment_repeater_connect_failed, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeaterConnectFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btRetry;
      // The lookup order decides which absent view is reported. If both btRetry and tvTitle are
      // missing, btRetry is named, because the block exits at the first failure.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentRepeaterConnectFailedBinding((ConstraintLayout) rootView, btRetry, ivIcon,
          navBar, tvReset, tvSubTitle, tvTip1, tvTip2, tvTitle);
    }
    // The id left by the block becomes its resource name, for example "id/tvTip2" when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

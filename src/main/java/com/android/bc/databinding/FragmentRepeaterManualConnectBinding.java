/*
 * Holds typed, non-null references to the fragment_repeater_manual_connect layout: its
 * ConstraintLayout root and six children, namely a connect button, a tip image, a navigation bar,
 * two text views and a tip view. inflate builds the layout and delegates to bind. bind fetches
 * each child by id beneath the root and either returns a complete binding or throws naming the
 * first id it could not find.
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

public final class FragmentRepeaterManualConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btConnect;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNotFound;

  @NonNull
  public final DrawableAlignTextView tvTip;

  /**
   * Only bind calls this, after checking each view for null, so the constructor just stores its
   * arguments.
   */
  private FragmentRepeaterManualConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btConnect, @NonNull ImageView ivTip, @NonNull BCNavigationBar navBar,
      @NonNull TextView tvDesc, @NonNull TextView tvNotFound,
      @NonNull DrawableAlignTextView tvTip) {
    this.rootView = rootView;
    this.btConnect = btConnect;
    this.ivTip = ivTip;
    this.navBar = navBar;
    this.tvDesc = tvDesc;
    this.tvNotFound = tvNotFound;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeaterManualConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeaterManualConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies parent's layout params to the root.
    // The optional add follows, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_repeater_manual_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeaterManualConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result from any lookup jumps out of this block with id still set to that lookup. If
    // btConnect, ivTip and navBar are found but tvDesc is not, the exception names tvDesc, and
    // tvNotFound and tvTip go unsearched.
    missingId: {
      id = R.id.btConnect;
      BCButton btConnect = ViewBindings.findChildViewById(rootView, id);
      if (btConnect == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      id = R.id.tvTip;
      DrawableAlignTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This is reached only with all six views in hand. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentRepeaterManualConnectBinding((ConstraintLayout) rootView, btConnect, ivTip,
          navBar, tvDesc, tvNotFound, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, not its numeric value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

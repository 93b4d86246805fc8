/*
 * Binds password_strength_layout, giving typed access to three ImageViews and a strength TextView.
 * Both inflate paths end in bind. bind checks the four ids in a fixed order, throws on the first
 * absent one, and otherwise builds a holder around the LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * Every field is final and set once by the private constructor, so a binding stays tied to the
 * view tree it was built from.
 */
public final class PasswordStrengthLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView passwordStrengthHigh;

  @NonNull
  public final ImageView passwordStrengthLow;

  @NonNull
  public final ImageView passwordStrengthMid;

  @NonNull
  public final TextView passwordStrengthText;

  /**
   * Called only from bind after all four lookups succeeded.
   */
  private PasswordStrengthLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView passwordStrengthHigh, @NonNull ImageView passwordStrengthLow,
      @NonNull ImageView passwordStrengthMid, @NonNull TextView passwordStrengthText) {
    this.rootView = rootView;
    this.passwordStrengthHigh = passwordStrengthHigh;
    this.passwordStrengthLow = passwordStrengthLow;
    this.passwordStrengthMid = passwordStrengthMid;
    this.passwordStrengthText = passwordStrengthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordStrengthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordStrengthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater make layout parameters that fit the
    // parent. The manual addView then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.password_strength_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, otherwise the cast in the return throws
   * ClassCastException. Views are looked up among its descendants by id.
   */
  @NonNull
  public static PasswordStrengthLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // The order is high, low, mid, then text, so when several views are absent the exception
      // names the earliest in this sequence.
      id = R.id.password_strength_high;
      ImageView passwordStrengthHigh = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthHigh == null) {
        break missingId;
      }

      id = R.id.password_strength_low;
      ImageView passwordStrengthLow = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthLow == null) {
        break missingId;
      }

      id = R.id.password_strength_mid;
      ImageView passwordStrengthMid = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthMid == null) {
        break missingId;
      }

      id = R.id.password_strength_text;
      TextView passwordStrengthText = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthText == null) {
        break missingId;
      }

      return new PasswordStrengthLayoutBinding((LinearLayout) rootView, passwordStrengthHigh,
          passwordStrengthLow, passwordStrengthMid, passwordStrengthText);
    }
    // Turns the id left by the failed step into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

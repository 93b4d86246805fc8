/*
 * Exposes the password_strength_layout views: a LinearLayout root with three ImageViews for low,
 * mid and high strength and a TextView for the strength label. A binding is created through
 * inflate, which calls bind, or by calling bind directly. bind locates the four children and
 * builds the instance only if all exist, so a returned binding has every field set. A missing
 * child ends bind with a NullPointerException naming the first absent id, in the order high, low,
 * mid, text.
 */
package com.bc.library.databinding;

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

import com.bc.library.R;

public final class PasswordStrengthLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three strength images are independent references. Nothing in the binding links them to a
   * strength value; the calling code decides which to show.
   */
  @NonNull
  public final ImageView passwordStrengthHigh;

  @NonNull
  public final ImageView passwordStrengthLow;

  @NonNull
  public final ImageView passwordStrengthMid;

  @NonNull
  public final TextView passwordStrengthText;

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
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordStrengthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only layout params. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.password_strength_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordStrengthLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Checks run high, low, mid, text, which is not low to high. With both low and mid absent, the
    // error names password_strength_low because it is checked first.
    missingId: {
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

      // Reached only after all four lookups succeed. The root must be a LinearLayout for the cast.
      return new PasswordStrengthLayoutBinding((LinearLayout) rootView, passwordStrengthHigh,
          passwordStrengthLow, passwordStrengthMid, passwordStrengthText);
    }
    // The resource name of the failed id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

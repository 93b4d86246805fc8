/*
 * Gives typed access to four views of the expand_horizontal_larger resource under a RelativeLayout
 * root. inflate builds the tree and calls bind. bind finds each view by ID in order and throws,
 * naming the first missing one, unless all four exist.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/** A view binding class for the 'expand_horizontal_larger.xml' layout resource file. */
public final class ExpandHorizontalLargerBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so another root type throws ClassCastException.
   */
  private final RelativeLayout rootView;

  /** The 'button_add' view in the layout. */
  public final ImageView buttonAdd;

  /** The 'button_expand' view in the layout. */
  public final ImageView buttonExpand;

  /** The 'button_minus' view in the layout. */
  public final ImageView buttonMinus;

  /** The 'tv_expand' view in the layout. */
  public final TextView tvExpand;

  private ExpandHorizontalLargerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonAdd, @NonNull ImageView buttonExpand,
      @NonNull ImageView buttonMinus, @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonExpand = buttonExpand;
    this.buttonMinus = buttonMinus;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandHorizontalLargerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandHorizontalLargerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.expand_horizontal_larger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandHorizontalLargerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves the missing view's ID. For example, if
    // button_minus is absent, id is R.id.button_minus and tv_expand is never searched.
    missingId: {
      id = R.id.button_add;
      ImageView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_expand;
      ImageView buttonExpand = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpand == null) {
        break missingId;
      }

      id = R.id.button_minus;
      ImageView buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      // All four views are non-null at this point.
      return new ExpandHorizontalLargerBinding((RelativeLayout) rootView, buttonAdd, buttonExpand,
          buttonMinus, tvExpand);
    }
    // The leftover ID is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

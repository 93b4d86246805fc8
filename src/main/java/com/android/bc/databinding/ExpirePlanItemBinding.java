/*
 * Binds the expire_plan_item views, two ImageViews and two TextViews under a ConstraintLayout
 * root. inflate builds the tree and bind resolves each child by id, constructing the binding only
 * when all four exist and otherwise throwing with the name of the first missing id.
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

public final class ExpirePlanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final ImageView expireItemNextButton;

  @NonNull
  public final TextView expireTimeText;

  @NonNull
  public final TextView planName;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private ExpirePlanItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomLine,
      @NonNull ImageView expireItemNextButton, @NonNull TextView expireTimeText,
      @NonNull TextView planName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.expireItemNextButton = expireItemNextButton;
    this.expireTimeText = expireTimeText;
    this.planName = planName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpirePlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpirePlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expire_plan_item, parent, false);
    // parent.addView runs only on request and needs a non-null parent; the inflater itself never
    // attaches, so root is always the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpirePlanItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      // Each find casts to the declared type on assignment; a bottom_line view that is not an
      // ImageView throws ClassCastException instead of failing the null check.
      id = R.id.bottom_line;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.expire_item_next_button;
      ImageView expireItemNextButton = ViewBindings.findChildViewById(rootView, id);
      if (expireItemNextButton == null) {
        break missingId;
      }

      id = R.id.expire_time_text;
      TextView expireTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeText == null) {
        break missingId;
      }

      // plan_name is checked last, so it is reported only when the three earlier ids were all
      // found.
      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      return new ExpirePlanItemBinding((ConstraintLayout) rootView, bottomLine,
          expireItemNextButton, expireTimeText, planName);
    }
    // The id left by the block is turned into its package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

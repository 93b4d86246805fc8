/*
 * Wraps preview_stream_mode_pop_layout, a LinearLayout holding three TextView buttons, in a holder
 * with one final field per button. Both inflate overloads end in bind, which needs all three ids
 * to resolve before it constructs the holder.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PreviewStreamModePopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView fluentButton;

  private PreviewStreamModePopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceButton, @NonNull TextView clearButton,
      @NonNull TextView fluentButton) {
    this.rootView = rootView;
    this.balanceButton = balanceButton;
    this.clearButton = clearButton;
    this.fluentButton = fluentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewStreamModePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewStreamModePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_stream_mode_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewStreamModePopLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order balance, clear, fluent. When several views are missing, the
      // exception names only the first of these that is absent.
      id = R.id.balance_button;
      TextView balanceButton = ViewBindings.findChildViewById(rootView, id);
      if (balanceButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.fluent_button;
      TextView fluentButton = ViewBindings.findChildViewById(rootView, id);
      if (fluentButton == null) {
        break missingId;
      }

      // Arguments follow constructor order. All three are TextView, so swapping two of them would
      // still compile and silently bind the wrong buttons; keep balanceButton, clearButton and
      // fluentButton in this order.
      return new PreviewStreamModePopLayoutBinding((LinearLayout) rootView, balanceButton,
          clearButton, fluentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

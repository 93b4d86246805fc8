/*
 * Holds the LinearLayout root of the init_nvr_wifi layout and its two required children, a
 * BCLoadButton under next_btn and a TextView under step_tv. bind fills these in after either
 * inflate overload builds the tree, and throws a NullPointerException naming the id if a child is
 * absent.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.component.BCLoadButton;
import com.bralerex.init.R;

public final class InitNvrWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCLoadButton nextBtn;

  @NonNull
  public final TextView stepTv;

  private InitNvrWifiBinding(@NonNull LinearLayout rootView, @NonNull BCLoadButton nextBtn,
      @NonNull TextView stepTv) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitNvrWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitNvrWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attach is false. addView below attaches
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.init_nvr_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitNvrWifiBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // There are only two lookups and next_btn is checked first, so if both views are absent the
    // exception names next_btn.
    missingId: {
      id = R.id.next_btn;
      BCLoadButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new InitNvrWifiBinding((LinearLayout) rootView, nextBtn, stepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

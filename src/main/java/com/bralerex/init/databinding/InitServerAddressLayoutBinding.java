/*
 * Holds the three child views of R.layout.init_server_address_layout: a BCLoadButton, a
 * RecyclerView and a TextView under a LinearLayout root. inflate builds the tree and passes its
 * root to bind. bind looks up next_btn, rcy and step_tv in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.component.BCLoadButton;
import com.bralerex.init.R;

public final class InitServerAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCLoadButton nextBtn;

  /**
   * Bound as a RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView stepTv;

  private InitServerAddressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCLoadButton nextBtn, @NonNull RecyclerView rcy, @NonNull TextView stepTv) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.rcy = rcy;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitServerAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitServerAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root, not parent, is returned; parent is added to
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.init_server_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitServerAddressLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    // If rcy is missing, id holds R.id.rcy when the block exits, and step_tv is never looked up.
    missingId: {
      id = R.id.next_btn;
      BCLoadButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new InitServerAddressLayoutBinding((LinearLayout) rootView, nextBtn, rcy, stepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a LinearLayout root with three children: a BCLoadButton, a RecyclerView
 * and a TextView. inflate builds the tree and calls bind, which checks next_btn, rcy and step_tv
 * in that order and throws a NullPointerException naming the first one absent.
 */
package com.android.bc.databinding;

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

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

public final class RemoteServerChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCLoadButton nextBtn;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView stepTv;

  private RemoteServerChooseLayoutBinding(@NonNull LinearLayout rootView,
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
  public static RemoteServerChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteServerChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return this layout's root for bind. With attachToParent
    // true the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.remote_server_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteServerChooseLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Example: with rcy and step_tv both missing, the block breaks at rcy after next_btn was
    // found, and the message names rcy only.
    missingId: {
      BCLoadButton nextBtn = ViewBindings.findChildViewById(rootView, R.id.next_btn);
      if (nextBtn == null) {
        id = R.id.next_btn;
        break missingId;
      }

      RecyclerView rcy = ViewBindings.findChildViewById(rootView, R.id.rcy);
      if (rcy == null) {
        id = R.id.rcy;
        break missingId;
      }

      TextView stepTv = ViewBindings.findChildViewById(rootView, R.id.step_tv);
      if (stepTv == null) {
        id = R.id.step_tv;
        break missingId;
      }

      // The root cast runs after all three lookups; a root of another type throws
      // ClassCastException here.
      return new RemoteServerChooseLayoutBinding((LinearLayout) rootView, nextBtn, rcy, stepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_home_base_ipc_delete layout to typed fields so callers reach its views without
 * repeated ID lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * finds one LinearLayout and five TextViews by ID and passes them, with the root, to the private
 * constructor. All fields are final, and bind is the only factory, so a binding exists only when
 * every required view was found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DialogHomeBaseIpcDeleteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNotUse;

  @NonNull
  public final TextView tvUseAlone;

  /**
   * Only bind calls this, and only after null-checking every argument, which is what makes the
   * NonNull field annotations hold.
   */
  private DialogHomeBaseIpcDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llType, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvDelete, @NonNull TextView tvNotUse, @NonNull TextView tvUseAlone) {
    this.rootView = rootView;
    this.llType = llType;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvNotUse = tvNotUse;
    this.tvUseAlone = tvUseAlone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeBaseIpcDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeBaseIpcDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params and attaching happens
    // separately below; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_home_base_ipc_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeBaseIpcDeleteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each lookup overwrites id before it runs, so a break leaves id naming the view that failed:
    // with llType, tvCancel and tvContent found but tvDelete absent, id is R.id.tvDelete when
    // control reaches the message code.
    missingId: {
      id = R.id.llType;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvNotUse;
      TextView tvNotUse = ViewBindings.findChildViewById(rootView, id);
      if (tvNotUse == null) {
        break missingId;
      }

      id = R.id.tvUseAlone;
      TextView tvUseAlone = ViewBindings.findChildViewById(rootView, id);
      if (tvUseAlone == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogHomeBaseIpcDeleteBinding((ConstraintLayout) rootView, llType, tvCancel,
          tvContent, tvDelete, tvNotUse, tvUseAlone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the dialog_common_select layout and binds nine required children: a title, description
 * and empty-state text, a selection RecyclerView, select-all, cancel and confirm texts, plus a
 * barrier and an inner ConstraintLayout. The inflate overloads both finish in bind, which can also
 * wrap a root inflated elsewhere. bind looks the ids up in a fixed order and keeps the last id
 * tried, and it builds the holder only when all nine were found. Otherwise it throws, naming the
 * first missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DialogCommonSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier places views against the edges of the views it references and shows
   * nothing itself. It still needs to exist in the layout for bind to succeed.
   */
  @NonNull
  public final Barrier barrierList;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Only the view is bound; an adapter and a layout manager must be attached by the code that uses
   * this binding.
   */
  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  /**
   * Bound like every other child, so it must be present in the layout even if it is normally
   * hidden.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierList, @NonNull ConstraintLayout clContent,
      @NonNull RecyclerView rvSelect, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc, @NonNull TextView tvEmpty, @NonNull TextView tvSelectAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierList = barrierList;
    this.clContent = clContent;
    this.rvSelect = rvSelect;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root has no parent-derived layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is what returns, never the parent; the parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_common_select, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the root is appended after the parent's
      // existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.barrierList;
      // The search covers the views below rootView but not rootView itself. A view of another
      // class under this id throws ClassCastException at the assignment instead of breaking out.
      Barrier barrierList = ViewBindings.findChildViewById(rootView, id);
      if (barrierList == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.rvSelect;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        // Example: with the first six views present and tvEmpty absent, id equals R.id.tvEmpty at
        // the break. tvSelectAll and tvTitle are not checked, even if they are also absent.
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views; the root cast throws
      // ClassCastException if the top element is not a ConstraintLayout.
      return new DialogCommonSelectBinding((ConstraintLayout) rootView, barrierList, clContent,
          rvSelect, tvCancel, tvConfirm, tvDesc, tvEmpty, tvSelectAll, tvTitle);
    }
    // getResourceName expands the last id assigned into a package:type/entry name, which
    // identifies the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

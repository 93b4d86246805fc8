/*
 * Inflates the dialog_bottom_menu layout and binds its three required children: an inner
 * ConstraintLayout, a RecyclerView for the menu and a cancel text. The inflate overloads inflate
 * without attaching, add the root to a parent only on request, and hand it to bind. bind looks the
 * three ids up in order and throws for the first one it cannot find, so a holder exists only with
 * all three views in place.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DialogBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Only the view is bound here; its adapter and layout manager have to be set by whoever uses
   * this binding.
   */
  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvCancel;

  private DialogBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvMenu,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rvMenu = rvMenu;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root; the parent, when given,
    // only provides layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_menu, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent cannot work, so callers that attach must pass a
      // real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      // Searched below rootView, possibly inside clContent. If clContent is present but rvMenu is
      // not, id is R.id.rvMenu here and tvCancel is never checked.
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new DialogBottomMenuBinding((ConstraintLayout) rootView, clContent, rvMenu, tvCancel);
    }
    // Expands the last id tried into a package:type/entry resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eight child views of the repeater_ext_wifi_item layout, so callers use
 * final fields instead of repeated id lookups. inflate builds the view tree from that layout and
 * passes its root to bind; bind can also wrap a view the caller already holds. bind resolves every
 * child once and hands them all to the private constructor, so a finished binding never holds a
 * null field. If any child is absent, binding stops with a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.editText.CustomEditText;

public final class RepeaterExtWifiItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierNamePsRight;

  @NonNull
  public final View divider;

  /**
   * edtName and edtPassword are CustomEditText here, while the read-only row binding uses the same
   * field names typed as plain TextView.
   */
  @NonNull
  public final CustomEditText edtName;

  @NonNull
  public final CustomEditText edtPassword;

  @NonNull
  public final TextView tvNameAnchor;

  @NonNull
  public final TextView tvPasswordAnchor;

  @NonNull
  public final TextView tvWifiBrand;

  private RepeaterExtWifiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierNamePsRight, @NonNull View divider,
      @NonNull CustomEditText edtName, @NonNull CustomEditText edtPassword,
      @NonNull TextView tvNameAnchor, @NonNull TextView tvPasswordAnchor,
      @NonNull TextView tvWifiBrand) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierNamePsRight = barrierNamePsRight;
    this.divider = divider;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.tvNameAnchor = tvNameAnchor;
    this.tvPasswordAnchor = tvPasswordAnchor;
    this.tvWifiBrand = tvWifiBrand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied until it is added to a container
   * with its own params.
   */
  @NonNull
  public static RepeaterExtWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeaterExtWifiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's layout
    // params from parent. Attaching by hand below keeps root as the layout's own top view;
    // inflating with true would return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.repeater_ext_wifi_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order below, and the first absent one decides the message. For
   * example, if both edt_name and tv_wifi_brand are missing, the exception names edt_name, because
   * the block is left before tv_wifi_brand is looked up.
   */
  @NonNull
  public static RepeaterExtWifiItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_name_ps_right;
      Barrier barrierNamePsRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierNamePsRight == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edt_name;
      CustomEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_password;
      CustomEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.tv_name_anchor;
      TextView tvNameAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAnchor == null) {
        break missingId;
      }

      id = R.id.tv_password_anchor;
      TextView tvPasswordAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordAnchor == null) {
        break missingId;
      }

      id = R.id.tv_wifi_brand;
      TextView tvWifiBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiBrand == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root throws
      // ClassCastException here, after all children were found.
      return new RepeaterExtWifiItemBinding((ConstraintLayout) rootView, barrierBottom,
          barrierNamePsRight, divider, edtName, edtPassword, tvNameAnchor, tvPasswordAnchor,
          tvWifiBrand);
    }
    // getResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

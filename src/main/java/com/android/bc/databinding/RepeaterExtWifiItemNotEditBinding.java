/*
 * Gives typed access to the nine child views of the repeater_ext_wifi_item_not_edit layout.
 * inflate builds the tree from that layout and passes its root to bind, which can also be called
 * on an existing view. bind resolves each child by id and builds the binding through the private
 * constructor. The shape follows RepeaterExtWifiItemBinding, except that edtName and edtPassword
 * are plain TextView and an ImageView ivEye is added. Code shared between the two bindings
 * therefore cannot treat those fields as editable. Any absent child makes bind throw a
 * NullPointerException carrying the id's resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RepeaterExtWifiItemNotEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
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
   * Typed as TextView here, whereas the editable binding binds the same id as CustomEditText.
   */
  @NonNull
  public final TextView edtName;

  @NonNull
  public final TextView edtPassword;

  /**
   * Only this row variant binds ivEye. Its id is the camelCase R.id.ivEye, unlike the snake_case
   * ids around it.
   */
  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final TextView tvNameAnchor;

  @NonNull
  public final TextView tvPasswordAnchor;

  @NonNull
  public final TextView tvWifiBrand;

  private RepeaterExtWifiItemNotEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierNamePsRight, @NonNull View divider,
      @NonNull TextView edtName, @NonNull TextView edtPassword, @NonNull ImageView ivEye,
      @NonNull TextView tvNameAnchor, @NonNull TextView tvPasswordAnchor,
      @NonNull TextView tvWifiBrand) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierNamePsRight = barrierNamePsRight;
    this.divider = divider;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.ivEye = ivEye;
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
   * A null parent means the root's layout_ attributes are ignored until it is added to a
   * container.
   */
  @NonNull
  public static RepeaterExtWifiItemNotEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeaterExtWifiItemNotEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than parent,
    // while parent still supplies layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.repeater_ext_wifi_item_not_edit, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first null. That child's id, for example
   * edt_name ahead of ivEye, is the one reported in the exception.
   */
  @NonNull
  public static RepeaterExtWifiItemNotEditBinding bind(@NonNull View rootView) {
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
      TextView edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_password;
      TextView edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, even though
      // every child was found.
      return new RepeaterExtWifiItemNotEditBinding((ConstraintLayout) rootView, barrierBottom,
          barrierNamePsRight, divider, edtName, edtPassword, ivEye, tvNameAnchor,
          tvPasswordAnchor, tvWifiBrand);
    }
    // The numeric id is converted to its package:type/name string so the error shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

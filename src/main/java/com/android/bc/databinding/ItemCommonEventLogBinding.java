/*
 * Binds item_common_event_log, a ConstraintLayout root with a Group, four image views (one a
 * ShapeableImageView) and five text views, to typed fields. clContent is not a child: bind takes
 * it from the root view itself, so it and getRoot return the same object. The other ten views are
 * looked up one by one. The first one missing ends the lookup with a NullPointerException naming
 * its id, so a returned holder has every field set.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCommonEventLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; changes made through this field affect the root itself.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Group is a ConstraintLayout helper whose visibility setting is applied to the views it
   * references, so toggling it can show or hide several views at once.
   */
  @NonNull
  public final Group groupDeleted;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivDeleted;

  @NonNull
  public final ImageView ivEncrypt;

  @NonNull
  public final TextView tvAlarmType;

  @NonNull
  public final TextView tvDeleted;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvTime;

  private ItemCommonEventLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Group groupDeleted, @NonNull ImageView ivArrow,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivDeleted,
      @NonNull ImageView ivEncrypt, @NonNull TextView tvAlarmType, @NonNull TextView tvDeleted,
      @NonNull TextView tvDevice, @NonNull TextView tvLength, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.groupDeleted = groupDeleted;
    this.ivArrow = ivArrow;
    this.ivCover = ivCover;
    this.ivDeleted = ivDeleted;
    this.ivEncrypt = ivEncrypt;
    this.tvAlarmType = tvAlarmType;
    this.tvDeleted = tvDeleted;
    this.tvDevice = tvDevice;
    this.tvLength = tvLength;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonEventLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; the root is added to parent by addView, and only when
   * attachToParent is true. In that case a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ItemCommonEventLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_event_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonEventLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup for clContent, because it is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Ten lookups follow in a fixed order, from groupDeleted to tvTime. Before each search, id
      // is set to that view's id, so on a break it holds the first id that is absent.
      id = R.id.groupDeleted;
      Group groupDeleted = ViewBindings.findChildViewById(rootView, id);
      if (groupDeleted == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // The found view is cast to the declared local type on assignment. An ivCover that is a
      // plain ImageView would throw ClassCastException here, not the missing-id error.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDeleted;
      ImageView ivDeleted = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleted == null) {
        break missingId;
      }

      id = R.id.ivEncrypt;
      ImageView ivEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypt == null) {
        break missingId;
      }

      id = R.id.tvAlarmType;
      TextView tvAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmType == null) {
        break missingId;
      }

      id = R.id.tvDeleted;
      TextView tvDeleted = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleted == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvLength;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clContent.
      return new ItemCommonEventLogBinding((ConstraintLayout) rootView, clContent, groupDeleted,
          ivArrow, ivCover, ivDeleted, ivEncrypt, tvAlarmType, tvDeleted, tvDevice, tvLength,
          tvTime);
    }
    // Reached only through a break; by then id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
